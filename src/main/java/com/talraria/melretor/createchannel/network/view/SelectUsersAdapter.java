/*
 * Lists users for picking channel members, sorted by name, and toggles each user's membership in a
 * map keyed by user id when its row is clicked. setupUsers loads the full list, and find narrows
 * it to names containing a search text; both re-sort and refresh the whole list. The selection map
 * is never cleared by either method, so check marks persist across searches. Each click also
 * informs the registered OnSelectUserClickListener of the new state.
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
import com.talraria.melretor.createchannel.network.listener.OnSelectUserClickListener;
import com.talraria.melretor.databinding.AddUserListItemViewBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.settings.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectUsersAdapter extends RecyclerView.Adapter<SelectUsersAdapter.UserViewHolder> {

    public final String TAG = getClass().getName();

    /**
     * Raw list of User rows in display order; it is refilled in place by setupUsers and find.
     */
    public ArrayList users = new ArrayList<>();
    public Context context;

    /**
     * Selected users keyed by id; a non-null entry is what shows the check mark on a row.
     */
    public HashMap selectedUsers = new HashMap<String,User>();

    /**
     * Stays null when external storage is unavailable; profile images are then left untouched
     * while binding.
     */
    public String imagesDirectory;

    public OnSelectUserClickListener listener;

    public Settings settings;

    public SelectUsersAdapter(Context context) {
        // The overridden setHasStableIds below forces true whatever is passed.
        setHasStableIds(true);
        this.context = context;
        this.settings = Settings.getInstance(context);
        if(this.context.getExternalFilesDir(null)!=null) {
            imagesDirectory = this.context.getExternalFilesDir(null).getAbsolutePath()+"/Images/";
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public RelativeLayout separator;
        public RelativeLayout selectedIconLayout;
        public TextView youText;
        public CircleImageView profileImage;
        public ImageView defaultIcon;

        public UserViewHolder(final AddUserListItemViewBinding binding) {
            super(binding.getRoot());
            username = binding.username;
            separator = binding.separator;
            selectedIconLayout = binding.selectedIconLayout;
            youText = binding.youText;
            profileImage = binding.profileImage;
            defaultIcon = binding.defaultIcon;
        }

    }

    @NonNull
    @Override
    public SelectUsersAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AddUserListItemViewBinding binding = AddUserListItemViewBinding.inflate(layoutInflater, parent, false);
        return new  SelectUsersAdapter.UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        User user = (User) users.get(position);

        // Since getItemViewType returns the position, a holder is only ever reused at the same
        // position, so hiding the first row's separator cannot leak to other rows.
        if(position==0) {
            holder.separator.setVisibility(View.GONE);
        }

        if(user.getId().equals(settings.getUserId())) {
            holder.youText.setVisibility(View.VISIBLE);
        } else {
            holder.youText.setVisibility(View.GONE);
        }

        // Selection state comes from the map, not from the holder, so a re-bound row shows the
        // correct mark.
        if(selectedUsers.get(user.getId())!=null) {
            holder.selectedIconLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIconLayout.setVisibility(View.GONE);
        }

        // The listener must be set through setOnSelectUserClickListener before any row is clicked,
        // because both branches call it directly.
        holder.itemView.setOnClickListener(view -> {
            if(selectedUsers.get(user.getId())==null) {
                selectedUsers.put(user.getId(),user);
                listener.onSelectUserClick(user,true);
                holder.selectedIconLayout.setVisibility(View.VISIBLE);
            } else {
                selectedUsers.remove(user.getId());
                listener.onSelectUserClick(user,false);
                holder.selectedIconLayout.setVisibility(View.GONE);
            }
        });

        if(imagesDirectory!=null) {
            // Example: id "u1" with image "p.jpg" resolves to <external files
            // dir>/Images/u1/profile/p.jpg; if that file is absent a disabled circle and the
            // default icon are shown.
            File profile = new File(imagesDirectory + user.getId() + "/profile/" + user.getProfileImage());
            new StringBuilder().append("Profile image is:").append(profile.getAbsolutePath());
            if(profile.exists()) {
                holder.defaultIcon.setVisibility(View.GONE);
                holder.profileImage.setImageURI(Uri.fromFile(profile));
            } else {
                holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.username.setText(user.getName());
    }

    /**
     * The id is the position, so it is only stable while the list order stays the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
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

    public void setOnSelectUserClickListener(OnSelectUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list rather than keeping it, so later filtering by find does not change the
     * caller's list.
     */
    public void setupUsers(List<User> users) {
        this.users.clear();
        this.users.addAll(users);
        sortByName();
        notifyDataSetChanged();
    }

    public void sortByName() {
        if (!users.isEmpty()) {
            Collections.sort(users, new Comparator<User>() {
                public int compare(User a, User b) {
                    // String.compareTo is case-sensitive, so "Zoe" sorts before "adam" because
                    // uppercase letters come first.
                    return a.getName().compareTo(b.getName());
                }
            });
        }
    }

    /**
     * Rebuilds the shown list from the given full list, keeping users whose name contains the text
     * when both are upper-cased; "an" matches "Dan" and "ANA", and an empty text keeps everyone.
     */
    public void find(String text,List<User> users) {
        new StringBuilder().append("Text: ").append(text);
        this.users.clear();
        for(User user:users) {
            if(user.getName().toUpperCase().contains(text.toUpperCase())) {
                new StringBuilder().append("User: ").append(user.getName());
                this.users.add(user);
            }
        }
        sortByName();
        notifyDataSetChanged();
    }

}
