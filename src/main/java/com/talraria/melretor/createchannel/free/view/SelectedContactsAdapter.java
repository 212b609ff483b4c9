/*
 * Shows the contacts already chosen for a new channel as a list sorted by name, each row with a
 * name, a separator and an avatar. setupSelectedContacts copies the given users into the adapter's
 * own list, sorts them and refreshes the view. onBindViewHolder then picks, for each row, between
 * the deleted-account look, a profile image file read from app-specific external storage, and a
 * default icon. The images root is worked out once in the constructor and used by every bind.
 * Stable ids and one view type per position tie each row's view to its position.
 */
package com.talraria.melretor.createchannel.free.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.SelectedUserListItemViewBinding;
import com.talraria.melretor.room.entity.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectedContactsAdapter extends RecyclerView.Adapter {

    public static final String TAG = "SelectedUsersAdapter";

    public ArrayList<User> users;
    public Context context;
    public String imagesPath;

    public SelectedContactsAdapter(Context context) {

        users = new ArrayList<>();

        // Stable ids are switched on here and again by the setHasStableIds override below, so
        // RecyclerView takes item ids from getItemId.
        setHasStableIds(true);

        this.context = context;
        // getExternalFilesDir returns null when shared storage is unavailable; imagesPath then
        // stays null and onBindViewHolder does not touch the avatar views.
        if (context.getExternalFilesDir(null) != null)
            imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final User user = users.get(position);
        // The cast holds because onCreateViewHolder only ever returns SelectedContactViewHolder.
        final SelectedContactViewHolder holder = (SelectedContactViewHolder) viewHolder;

        // The first row has nothing above it, so its separator is removed; both branches set
        // visibility so the row does not depend on the holder's earlier state.
        if (position == 0) {
            holder.separatorView.setVisibility(View.GONE);

        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

        // A stored name of exactly "Deleted Account" is shown as a localized string resource
        // instead; the same test chooses the avatar below.
        if (user.getName().equals("Deleted Account")) {
            holder.titleView.setText(R.string.deleted_account_name);
        } else {
            holder.titleView.setText(user.getName());
        }

        if (imagesPath != null) {

            // Avatar files live under imagesPath/<user id>/profile/<profile image name>; for id
            // "42" and image "a.jpg" the path is imagesPath + "42/profile/a.jpg".
            File imageFile = new File(imagesPath + user.getId() + "/profile/" + user.getProfileImage());
            if (user.getName().equals("Deleted Account")) {
                holder.defaultIconView.setVisibility(View.GONE);
                holder.profileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.deletedAccountIconView.setVisibility(View.VISIBLE);
            } else if (imageFile.exists()) {
                // The image file exists, so both overlay icons are hidden and only the loaded
                // picture shows.
                holder.defaultIconView.setVisibility(View.GONE);
                holder.deletedAccountIconView.setVisibility(View.GONE);
                holder.profileImageView.setImageURI(Uri.fromFile(imageFile));
            } else {
                // No file on disk, so a grey circle is shown with the default icon on top.
                holder.profileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.deletedAccountIconView.setVisibility(View.GONE);
                holder.defaultIconView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the sorted order shifts.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position and creates one holder per row.
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored, so stable ids stay on whatever a caller passes.
        super.setHasStableIds(true);
    }

    /**
     * Replaces the whole content: clear and then addAll copy the element references into the
     * adapter's own list, so later changes to the caller's list are not seen until this is called
     * again.
     */
    public void setupSelectedContacts(List<User> users) {

        this.users.clear();
        this.users.addAll(users);

        // Sorting comes before notifyDataSetChanged so the first layout pass already shows the
        // final order.
        sortByName();

        notifyDataSetChanged();

    }

    public void sortByName() {
        if (!users.isEmpty())
            Collections.sort(users, new Comparator<User>() {
                @Override
                public int compare(User user1, User user2) {
                    // String.compareTo is case-sensitive and compares UTF-16 units, so "Zoe" sorts
                    // before "adam".
                    return user1.getName().compareTo(user2.getName());
                }
            });
    }

    @Override
    public SelectedContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        SelectedUserListItemViewBinding binding = SelectedUserListItemViewBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, false);

        return new SelectedContactViewHolder(binding);

    }

    /**
     * Holds the row's views, taken once from the binding so binds do not search the layout;
     * youTextView is kept here, but onBindViewHolder does not use it.
     */
    public static class SelectedContactViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout separatorView;
        public TextView youTextView;
        public CircleImageView profileImageView;
        public ImageView defaultIconView;
        public ImageView deletedAccountIconView;

        public SelectedContactViewHolder(SelectedUserListItemViewBinding binding) {

            super(binding.getRoot());

            titleView = binding.title;

            separatorView = binding.separator;

            youTextView = binding.youText;

            profileImageView = binding.profileImage;

            defaultIconView = binding.defaultIcon;

            deletedAccountIconView = binding.deletedAccountIcon;

        }
    }

}
