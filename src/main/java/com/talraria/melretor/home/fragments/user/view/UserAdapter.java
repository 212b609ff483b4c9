/*
 * Shows a sorted list of users in a RecyclerView, one row each with name, profile picture,
 * presence, favourite marker, last message and unread count. setupUsers replaces the backing list,
 * sorts it with compareUsers and redraws every row. onBindViewHolder fills each row from the User
 * and from Settings, and row taps go to the OnUserClickListener that the owner sets. Profile
 * pictures come from files under the app's external files directory, when that directory is
 * available.
 */
package com.talraria.melretor.home.fragments.user.view;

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
import com.talraria.melretor.databinding.UserListItemViewBinding;
import com.talraria.melretor.home.fragments.user.listeners.OnUserClickListener;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    public final String TAG = getClass().getSimpleName();

    public Context context;
    public Settings settings;

    /**
     * Null when the external files directory is unavailable. In that case onBindViewHolder leaves
     * the profile picture views as they are.
     */
    public String imagesDirectory;

    public OnUserClickListener onUserClickListener;

    /**
     * Backing list owned by the adapter. setupUsers adds the caller's elements into it, so the
     * caller's list object itself is not kept.
     */
    public ArrayList<User> users = new ArrayList<>();

    public UserAdapter(Context context) {
        super();
        setHasStableIds(true);
        this.context = context;
        settings = Settings.getInstance(context);
        if (context.getExternalFilesDir(null) != null) {
            imagesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";

        }
    }


    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        UserListItemViewBinding binding = UserListItemViewBinding.inflate(layoutInflater, parent, false);

        return new UserViewHolder(binding);
    }

    /**
     * Orders users for display, with the user whose id is "0" first. Next comes state: CONNECTED
     * and BUSY rank together, BUSY ranks before DISCONNECTED, and other pairs follow the State
     * enum's own order. A null state on either side puts u1 first. Users of equal rank are ordered
     * newest last message first, then by name. For two connected users with timestamps 200 and
     * 100, the one with 200 comes first.
     */
    private static int compareUsers(User u1, User u2) {
        int result;
        State s1 = u1.getState();
        State s2 = u2.getState();

        if (u1.getId().equals("0")) {
            return -1;
        } else if (u2.getId().equals("0")) {
            return 1;
        }

        if (s1 != null && s2 != null) {
            if ((s1.equals(State.CONNECTED) && s2.equals(State.BUSY)) || (s1.equals(State.BUSY) && s2.equals(State.CONNECTED))) {
                result = 0;
            } else if (s1.equals(State.DISCONNECTED) && s2.equals(State.BUSY)) {
                result = 1;
            } else if (s1.equals(State.BUSY) && s2.equals(State.DISCONNECTED)) {
                result = -1;
            } else {
                result = s1.compareTo(s2);
            }
        } else {
            result = -1;
        }

        if (result == 0) {
            if (u1.getLastMessageTimestamp() > u2.getLastMessageTimestamp())
                return -1;
            else if (u1.getLastMessageTimestamp() < u2.getLastMessageTimestamp())
                return 1;
            else if (u1.getLastMessageTimestamp() == u2.getLastMessageTimestamp()) {
                return u1.getName().compareTo(u2.getName());
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Each position is its own view type, so a holder is reused only for the row at the same
     * position. That is why the separator hidden for row 0 does not carry over to other rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so with stable ids on, an id names a slot in the list, not a particular
     * user.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ignores the argument and always turns stable ids on, including for the constructor's call.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder viewHolder, int position) {
        final User user = users.get(position);
        if (position == 0) {
            viewHolder.separator.setVisibility(View.GONE);
        }

        viewHolder.title.setText(user.getName());


        // Example path: for id "42" and profile image "me.jpg", the file is imagesDirectory +
        // "42/profile/me.jpg".
        if (imagesDirectory != null) {
            File profile = new File(
                    imagesDirectory + user.getId()
                            + "/profile/" + user.getProfileImage()
            );

            // When the file is missing, a grey circle plus the default icon take the photo's
            // place.
            if (profile.exists()) {
                viewHolder.defaultIcon.setVisibility(View.GONE);
                viewHolder.profileImage.setImageURI(Uri.fromFile(profile));
            } else {
                viewHolder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                viewHolder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.echoIcon.setVisibility(View.GONE);

        // Read from Settings on every bind, so notifyDataSetChanged is enough to move the
        // favourite marker.
        Destination favoriteDestination = settings.getFavoriteDestination();
        if (favoriteDestination != null && favoriteDestination.getUid().equals(user.getId())) {
            viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favoriteIcon.setVisibility(View.GONE);
        }

        // Exactly one of the three presence icons ends up visible. Any state other than CONNECTED
        // or BUSY, null included, shows the offline icon.
        if (user.getState() == State.CONNECTED) {
            viewHolder.statusOnlineIcon.setVisibility(View.VISIBLE);
            viewHolder.statusBusyIcon.setVisibility(View.GONE);
            viewHolder.statusOfflineIcon.setVisibility(View.GONE);
        } else {
            if (user.getState() == State.BUSY) {
                viewHolder.statusBusyIcon.setVisibility(View.VISIBLE);
                viewHolder.statusOnlineIcon.setVisibility(View.GONE);
                viewHolder.statusOfflineIcon.setVisibility(View.GONE);
            } else {
                viewHolder.statusOnlineIcon.setVisibility(View.GONE);
                viewHolder.statusBusyIcon.setVisibility(View.GONE);
                viewHolder.statusOfflineIcon.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.itemView.setOnClickListener(view -> onUserItemClick(user, view));

        // For the user with id "0" and no last message text, the subtitle keeps whatever the
        // layout gives it.
        if (user.getLastMessageText() != null) {
            viewHolder.subtitle.setText(user.getLastMessageText());
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else if (!user.getId().equals("0")) {
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        // A zero timestamp is treated as no last message, so the date is hidden.
        if (user.getLastMessageTimestamp() != 0) {
            viewHolder.timestampText.setVisibility(View.VISIBLE);
            viewHolder.timestampText.setText(user.getDisplayDate());
        } else {
            viewHolder.timestampText.setVisibility(View.GONE);
        }

        // The timestamp colour follows the unread badge, and both branches set it so a row never
        // keeps the colour from an earlier bind.
        if (user.getUnreadMessagesQuantity() > 0) {
            viewHolder.timestampText.setTextColor(context.getResources().getColor(R.color.primary_color));
            viewHolder.unreadMessagesLayout.setVisibility(View.VISIBLE);
            viewHolder.unreadMessagesQuantity.setText(String.valueOf(user.getUnreadMessagesQuantity()));
        } else {
            viewHolder.unreadMessagesLayout.setVisibility(View.GONE);
            viewHolder.timestampText.setTextColor(context.getResources().getColor(R.color.text_subtitle));
        }

    }

    /**
     * Exceptions from the listener, including the case where none has been set, are printed and
     * swallowed so a tap does not crash the list.
     */
    private void onUserItemClick(User item, View view) {
        try {
            onUserClickListener.onUserClick(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is replaced, sorted,
     * and every row is redrawn.
     */
    public void setupUsers(List<User> usersForDisplay) {
        if (usersForDisplay != null) {
            users.clear();
            users.addAll(usersForDisplay);
            sortByTimestamp();
            notifyDataSetChanged();
        }
    }

    /**
     * Sorts with compareUsers. A RuntimeException thrown while sorting is caught, so setupUsers
     * still goes on to redraw.
     */
    public void sortByTimestamp() {
        try {
            if (!users.isEmpty()) {
                Collections.sort(users, (a, b) -> compareUsers(a, b));
            }
        } catch (RuntimeException ex) {
            String message = ex.getMessage();
        }
    }

    /**
     * Holds the binding's views so that onBindViewHolder does not look them up again.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView title;
        public TextView subtitle;
        public TextView timestampText;
        public ImageView defaultIcon;
        public ImageView favoriteIcon;
        public ImageView echoIcon;
        public ImageView statusOnlineIcon;
        public ImageView statusBusyIcon;
        public ImageView statusOfflineIcon;
        public RelativeLayout separator;
        public RelativeLayout unreadMessagesLayout;
        public TextView unreadMessagesQuantity;

        public UserViewHolder(@NonNull UserListItemViewBinding binding) {
            super(binding.getRoot());
            title = binding.title;
            subtitle = binding.subtitle;
            separator = binding.separator;
            profileImage = binding.profileImage;
            defaultIcon = binding.defaultIcon;
            favoriteIcon = binding.favoriteIcon;
            echoIcon = binding.echoIcon;
            statusOnlineIcon = binding.statusOnlineIcon;
            statusBusyIcon = binding.statusBusyIcon;
            statusOfflineIcon = binding.statusOfflineIcon;
            timestampText = binding.timestampText;
            unreadMessagesLayout = binding.unreadMessagesLayout;
            unreadMessagesQuantity = binding.unreadMessagesQuantity;
        }
    }
}
