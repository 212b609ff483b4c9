/*
 * Binds the account list into RecyclerView rows, each showing the account's name, a type icon or
 * profile picture, a marker for the signed-in account and a delete icon. setupAccounts replaces
 * the whole list, then onBindViewHolder decides per row whether to show a section header from the
 * row's position and the types of the rows before it. Row and delete taps go to the
 * OnAccountClickListener, which has to be set before the first tap. The signed-in id is read from
 * Settings on every bind, so the marker follows changes once rows are bound again.
 */
package com.talraria.melretor.accounts.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.listeners.OnAccountClickListener;
import com.talraria.melretor.databinding.AccountListItemViewBinding;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.settings.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class AccountsAdapter extends RecyclerView.Adapter {
    public final String TAG = getClass().getSimpleName();
    public Context context;
    public ArrayList<Account> items = new ArrayList<>();
    public OnAccountClickListener accountClickListener;
    public Settings settings;
    /**
     * Reset by setupAccounts and raised each time the first network row is bound, so rebinding
     * that row raises it again.
     */
    public int proAccountCount = 0;

    public AccountsAdapter(Context context) {
        setHasStableIds(true);
        this.context = context;
        this.settings = Settings.getInstance(context);
    }

    public void setOnAccountClickListener(OnAccountClickListener accountClickListener) {
        this.accountClickListener = accountClickListener;
    }

    public void setupAccounts(ArrayList<Account> items) {
        // Clears and copies, so later changes to the caller's list do not reach the rows until the
        // next call.
        proAccountCount = 0;

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AccountListItemViewBinding binding = AccountListItemViewBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                parent,
                false
        );

        return new AccountViewHolder(binding);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Ignores the argument, so stable ids stay on even if a caller passes false.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so after a reorder the same id can name a different account;
        // notifyDataSetChanged in setupAccounts rebinds every row anyway.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Account account = items.get(position);
        AccountViewHolder accountHolder = (AccountViewHolder) holder;

        // Row 0 hides its separator, and a free account there also gets the personal header.
        if (position == 0) {
            // Hide the first separator
            accountHolder.separator.setVisibility(View.GONE);

            if (!account.isNetworkAccount()) {
                accountHolder.accountTypeLayout.setVisibility(View.VISIBLE);
                accountHolder.accountTypeText.setText(R.string.personal_account);
            }
        }

        if (account.isNetworkAccount()) {
            accountHolder.title.setText(account.getNetworkName());
            accountHolder.subtitle.setText(account.getName());
            accountHolder.subtitle.setVisibility(View.VISIBLE);

            accountHolder.freeAccountIcon.setVisibility(View.GONE);
            accountHolder.proAccountIcon.setVisibility(View.VISIBLE);

            accountHolder.profileImage.setImageResource(R.drawable.background_circle_secondary);

            // Only the earliest network row gets the pro header. For items free, network, network:
            // row 1 shows the header and no separator, and row 2 shows a separator and no header.
            if (isFirstNetworkAccount(position)) {
                accountHolder.separator.setVisibility(View.GONE);
                accountHolder.accountTypeLayout.setVisibility(View.VISIBLE);
                accountHolder.accountTypeText.setText(R.string.pro_account);

                proAccountCount++;
            }
            else {
                // Show separator because there won't be the pro header anymore
                accountHolder.separator.setVisibility(View.VISIBLE);
                accountHolder.accountTypeLayout.setVisibility(View.GONE);
            }
        }
        else {
            accountHolder.title.setText(account.getName());

            accountHolder.freeAccountIcon.setVisibility(View.VISIBLE);
            accountHolder.proAccountIcon.setVisibility(View.GONE);
            accountHolder.subtitle.setVisibility(View.GONE);
            accountHolder.profileImage.setImageResource(R.drawable.background_circle_primary);
        }

        // A profile file that exists on disk replaces the colored circle and hides both type
        // icons.
        File profileImageFile = getProfileImageFile(account);
        if (profileImageFile != null && profileImageFile.exists()) {
            // Hide the account type icons
            accountHolder.freeAccountIcon.setVisibility(View.GONE);
            accountHolder.proAccountIcon.setVisibility(View.GONE);

            accountHolder.profileImage.setImageURI(Uri.fromFile(profileImageFile));
        }

        // Set the selected item icon visible
        if (account.getId().equals(settings.getUserId())) {
            accountHolder.selectedIconLayout.setVisibility(View.VISIBLE);
            accountHolder.deleteIcon.setVisibility(View.GONE);
        }
        else {
            accountHolder.selectedIconLayout.setVisibility(View.INVISIBLE);
            /*
             * Set delete icon visible if this is a pro account and the user is
             * not connected with it.
             */
            if (account.isNetworkAccount()) {
                accountHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            else {
                // The user won't be able to delete his free account
                accountHolder.deleteIcon.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so a recycled row reports the account it now
        // shows.
        accountHolder.deleteIcon.setOnClickListener(view -> onDeleteClick(account, view));
        accountHolder.rowLayout.setOnClickListener(view -> onItemClick(account, view));
    }

    private boolean isFirstNetworkAccount(int position) {
        // Scans the rows before position, so an early network row stops the search and a late one
        // costs a pass over all earlier rows.
        for (int i = 0; i < position; i++) {
            if (items.get(i).isNetworkAccount()) {
                return false;
            }
        }
        return true;
    }

    public final File getProfileImageFile(Account account) {
        // A null or empty image name gives null. Otherwise the path is the app's external files
        // directory, then Images, the account id, profile and the image name; id 7 with image
        // p.jpg gives .../Images/7/profile/p.jpg.
        if (account.getProfileImage() != null) {
            if (!account.getProfileImage().equals("")) {
                String path = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/" +
                        account.getId() + "/profile/" + account.getProfileImage();

                return new File(path);
            }
        }

        return null;
    }

    public final void onDeleteClick(Account account, View view) {
        // Both click handlers pass the account bound to the row straight to the listener.
        accountClickListener.onDeleteAccountClick(account);
    }

    public final void onItemClick(Account account, View view) {
        accountClickListener.onAccountClick(account);
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public RelativeLayout separator;
        public RelativeLayout accountTypeLayout;
        public TextView accountTypeText;
        public RelativeLayout selectedIconLayout;
        public RelativeLayout rowLayout;
        public ImageView deleteIcon;
        public ImageView freeAccountIcon;
        public ImageView proAccountIcon;
        public CircleImageView profileImage;

        /**
         * Keeps references to the binding's views so each bind sets them without looking them up
         * again.
         */
        public AccountViewHolder(AccountListItemViewBinding binding) {
            super(binding.getRoot());

            title = binding.title;
            subtitle = binding.subtitle;
            separator = binding.separator;
            accountTypeLayout = binding.accountType;
            accountTypeText = binding.accountTypeText;
            selectedIconLayout = binding.accountSelectedIconLayout;
            rowLayout = binding.accountRowLayout;
            deleteIcon = binding.deleteIcon;
            freeAccountIcon = binding.freeAccountIcon;
            proAccountIcon = binding.proAccountIcon;
            profileImage = binding.accountProfileImage;
        }
    }
}
