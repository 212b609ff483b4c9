/*
 * Shows the users already chosen for a channel as a read-only list sorted by name.
 * setupSelectedUsers replaces the list, sorts it and redraws every row. Each row shows the name, a
 * marker when the user is the signed-in user, and a profile image loaded from app storage when one
 * exists. Rows react to no clicks.
 */
package com.talraria.melretor.createchannel.network.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.SelectedUserListItemViewBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.settings.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectedUsersAdapter extends RecyclerView.Adapter<SelectedUsersAdapter.SelectedUserViewHolder> {

    public static final String TAG = "SelectedUsersAdapter";
    public ArrayList users = new ArrayList<>();

    public Context context;
    public Settings settings;
    public String imagesDirectory;

    /**
     * imagesDirectory stays null when external storage is unavailable, and binding then skips the
     * image step.
     */
    public SelectedUsersAdapter(Context context) {
        setHasStableIds(true);
        this.context = context;
        this.settings = Settings.getInstance(context);
        if (this.context.getExternalFilesDir(null) != null) {
            imagesDirectory = this.context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
    }

    public static class SelectedUserViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout separator;
        public TextView youText;
        public CircleImageView profileImage;
        public ImageView defaultIcon;

        public SelectedUserViewHolder(final SelectedUserListItemViewBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            separator = binding.separator;
            youText = binding.youText;
            profileImage = binding.profileImage;
            defaultIcon = binding.defaultIcon;
        }
    }

    @NonNull
    @Override
    public SelectedUsersAdapter.SelectedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SelectedUserListItemViewBinding binding = SelectedUserListItemViewBinding.inflate(layoutInflater, parent, false);
        return new SelectedUsersAdapter.SelectedUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedUserViewHolder holder, int position) {
        User user = (User) users.get(position);

        // Both branches are set here because this holder can be bound again.
        if (position == 0) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        if (user.getId().equals(settings.getUserId())) {
            holder.youText.setVisibility(View.VISIBLE);
        } else {
            holder.youText.setVisibility(View.GONE);
        }

        if (imagesDirectory != null) {
            // The path has the form <external files dir>/Images/<user id>/profile/<image name>; if
            // that file is missing, a disabled circle with the default icon is shown instead.
            File profile = new File(imagesDirectory + user.getId() + "/profile/" + user.getProfileImage());
            new StringBuilder().append("Profile image is:").append(profile.getAbsolutePath());
            if (profile.exists()) {
                holder.defaultIcon.setVisibility(View.GONE);
                holder.profileImage.setImageURI(Uri.fromFile(profile));
            } else {
                holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.title.setText(user.getName());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are only reused at
        // the position they were created for.
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Copies the given list, so the caller's list is neither sorted nor kept.
     */
    public void setupSelectedUsers(List<User> selectedUsers) {
        this.users.clear();
        this.users.addAll(selectedUsers);
        sortByName();
        notifyDataSetChanged();
    }

    /**
     * Sorts by String.compareTo, which is case-sensitive: uppercase names come before lowercase
     * ones.
     */
    public void sortByName() {
        if (!users.isEmpty()) {
            Collections.sort(users, new Comparator<User>() {
                public int compare(User a, User b) {
                    return a.getName().compareTo(b.getName());
                }
            });
        }
    }
}
