/*
 * Feeds a RecyclerView with one row per User, showing each user's name and, when a matching file
 * exists on external storage, a profile picture. Callers pass users to setupUsers, which copies
 * them into recipients, orders them with compareUsers and refreshes every row. onBindViewHolder
 * then reads that list by position. Row taps go through onRecipientClick to the listener set with
 * setOnMessageRecipientClickListener. Every position has its own view type and uses its position
 * as its stable id, so a holder is only ever rebound at the position it was created for.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters;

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
import com.talraria.melretor.call.fragments.chat.listeners.OnMessageRecipientClickListener;
import com.talraria.melretor.databinding.UserListItemViewBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.State;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageRecipientsAdapter extends RecyclerView.Adapter<MessageRecipientsAdapter.RecipientViewHolder> {
    public final String TAG = getClass().getSimpleName();
    /**
     * Backing list in display order; setupUsers replaces its contents, and rows are read from it
     * by index.
     */
    public ArrayList<User> recipients;
    public OnMessageRecipientClickListener recipientClickListener;
    public Context context;
    /**
     * Root folder for profile pictures under the app's external files directory, ending in a
     * slash. It stays null when that directory is unavailable, which turns off picture loading in
     * onBindViewHolder.
     */
    public String imagesPath;

    public MessageRecipientsAdapter(Context context) {
        this.recipients = new ArrayList<>();
        // Goes through the override below, which turns stable ids on whatever the argument.
        setHasStableIds(true);
        this.context = context;
        if (context.getExternalFilesDir(null) != null) {
            imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView never hands a
        // holder from one position to another.
        return position;
    }

    @NonNull
    @Override
    public MessageRecipientsAdapter.RecipientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserListItemViewBinding recipientLayoutBinding = UserListItemViewBinding.inflate(li, parent, false);
        return new RecipientViewHolder(recipientLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRecipientsAdapter.RecipientViewHolder holder, int position) {
        User user = recipients.get(position);

        // The separator is hidden only for the first row. It is not re-shown elsewhere because a
        // holder is bound only at the position it was created for.
        if (position == 0) {
            holder.separator.setVisibility(View.GONE);
        }

        holder.title.setText(user.getName());

        if (imagesPath != null) {
            // The picture path is imagesPath + id + "/profile/" + image name. For example, id 42
            // with image p.jpg gives .../Images/42/profile/p.jpg.
            File profileImage = new File(imagesPath + user.getId() + "/profile/" + user.getProfileImage());
            if (profileImage.exists()) {
                holder.defaultIcon.setVisibility(View.GONE);
                holder.profileImage.setImageURI(Uri.fromFile(profileImage));
            } else {
                // With no file, a disabled circle background is drawn and the default icon is
                // shown over it.
                holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        // Rows show only name and picture: the status, echo, subtitle, timestamp and unread views
        // are hidden for every user.
        holder.echoIcon.setVisibility(View.GONE);
        holder.statusOfflineIcon.setVisibility(View.GONE);
        holder.statusOnlineIcon.setVisibility(View.GONE);

        // The lambda captures this row's user, so a tap reports the user bound here.
        holder.itemView.setOnClickListener(v -> onRecipientClick(user, v));
        holder.subtitle.setVisibility(View.GONE);
        holder.timestampText.setVisibility(View.GONE);
        holder.unreadMessagesLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    /**
     * Copies the given users into recipients, so later changes to the caller's list do not change
     * the rows; an empty list clears all rows.
     */
    public void setupUsers(List<User> users) {
        recipients.clear();
        recipients.addAll(users);
        sortByTimestamp();
        notifyDataSetChanged();
    }

    public void setOnMessageRecipientClickListener(OnMessageRecipientClickListener messageRecipientClickListener) {
        this.recipientClickListener = messageRecipientClickListener;
    }

    public void sortByTimestamp() {
        // A RuntimeException thrown while sorting, such as from a null state or name in
        // compareUsers, is caught and dropped, leaving the list as sorting left it.
        try {
            if (!recipients.isEmpty()) {
                Collections.sort(recipients, (user1, user2) -> compareUsers(user1, user2));
            }
        } catch (RuntimeException e) {
            e.getMessage();
        }
    }

    /**
     * Orders users: id "0" first, then by State's natural order. Equal states put the newer
     * last-message timestamp first, then compare names. Example: same state with timestamps 200
     * and 100 returns -1 for the 200 user, so it sorts above.
     */
    public static int compareUsers(User u1, User u2) {
        int c;
        State s1 = u1.getState();
        State s2 = u2.getState();

        // The id checks run before the state comparison, so id "0" comes first whatever its state;
        // when both ids are "0", u1 is put first.
        if (u1.getId().equals("0"))
            return -1;

        if (u2.getId().equals("0"))
            return 1;

        c = s1.compareTo(s2);

        if (c == 0) {
            if (u1.getLastMessageTimestamp() > u2.getLastMessageTimestamp())
                return -1;
            else if (u1.getLastMessageTimestamp() < u2.getLastMessageTimestamp())
                return 1;
            else if (u1.getLastMessageTimestamp() == u2.getLastMessageTimestamp()) {
                return u1.getName().compareTo(u2.getName());
            }
        }
        return c;
    }

    /**
     * Forwards the tap to the listener and does not use the view. Any exception, including the
     * NullPointerException when no listener is set, is printed and not rethrown.
     */
    public final void onRecipientClick(User user, View view) {
        try {
            recipientClickListener.onMessageRecipientClick(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the argument and always enables stable ids.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * Ids equal positions, matching the position-based view types.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps direct references to the row's views from the generated binding, so onBindViewHolder
     * need not look them up.
     */
    public static class RecipientViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;
        public RelativeLayout separator;
        public CircleImageView profileImage;
        public ImageView defaultIcon, echoIcon, statusOnlineIcon, statusOfflineIcon;
        public TextView timestampText;
        public RelativeLayout unreadMessagesLayout;
        public TextView unreadMessagesQuantity;


        public RecipientViewHolder(UserListItemViewBinding viewHolder) {
            super(viewHolder.getRoot());
            this.title = viewHolder.title;
            this.subtitle = viewHolder.subtitle;
            this.separator = viewHolder.separator;
            this.profileImage = viewHolder.profileImage;
            this.defaultIcon = viewHolder.defaultIcon;
            this.echoIcon = viewHolder.echoIcon;
            this.statusOnlineIcon = viewHolder.statusOnlineIcon;
            this.statusOfflineIcon = viewHolder.statusOfflineIcon;
            this.timestampText = viewHolder.timestampText;
            this.unreadMessagesLayout = viewHolder.unreadMessagesLayout;
            this.unreadMessagesQuantity = viewHolder.unreadMessagesQuantity;
        }
    }
}
