/*
 * Binds User contacts to list rows showing a profile image, presence icon, last message, timestamp
 * and unread badge. setupContacts replaces the list, sorts it with compareContacts and redraws
 * every row. onBindViewHolder reads profile images from an app-specific external directory built
 * in the constructor. Row taps go to the listener's onContactClick and invite taps to
 * onUnregisteredContactClick, with exceptions printed rather than thrown. Item ids and view types
 * both equal the position.
 */
package com.talraria.melretor.home.fragments.contact.view;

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
import com.talraria.melretor.databinding.UserListItemViewBinding;
import com.talraria.melretor.home.fragments.contact.listeners.OnContactClickListener;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.State;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {
    public final String TAG = getClass().getSimpleName();

    /**
     * Raw list holding User objects; setupContacts replaces its contents, and onBindViewHolder
     * reads it by position.
     */
    public ArrayList contacts;
    public Context context;
    public OnContactClickListener listener;
    /**
     * Ends with a slash so the user id and path parts can be appended directly. It stays null when
     * external storage is unavailable, and then onBindViewHolder skips profile images.
     */
    public String imagesDirectory;

    public ContactsAdapter(Context context){
        this.contacts = new ArrayList();
        this.setHasStableIds(true);
        this.context = context;
        if(context.getExternalFilesDir(null) != null) {
            this.imagesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
    }

    /**
     * In both click handlers a null listener throws NullPointerException, which the catch prints,
     * so taps before setOnContactClickListener do nothing.
     */
    private void onUnregisteredItemClick(User user, View view){
        try {
            listener.onUnregisteredContactClick(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onContactItemClick(User user, View view){
        try {
            listener.onContactClick(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // The contact with id "0" always comes first; the rest are ordered by state,
    // latest message, registration and name. Connected and busy contacts rank alike.
    public static int compareContacts(User userA, User userB){
        // A null state on either side skips state ranking and goes straight to the tie-breakers.
        State stateA = userA.getState();
        State stateB = userB.getState();
        int result = 0;

        if(userA.getId().equals("0")){
            result = -1;
        }else if(userB.getId().equals("0")){
            result = 1;
        }else if(stateA != null && stateB != null){
            if(stateA.equals(State.CONNECTED) && stateB.equals(State.BUSY)){
                result = 0;
            }else if(stateA.equals(State.BUSY) && stateB.equals(State.CONNECTED)){
                result = 0;
            }else if(stateA.equals(State.DISCONNECTED) && stateB.equals(State.BUSY)){
                result = 1;
            }else if(stateA.equals(State.BUSY) && stateB.equals(State.DISCONNECTED)){
                result = -1;
            }else{
                // Any other pair falls back to the enum's declaration order, and equal states give
                // 0.
                result = stateA.compareTo(stateB);
            }
        }
        // For example, last-message timestamps of 200 for userA and 100 for userB give -1, so
        // userA sorts first. Names compare with String.compareTo, which is case-sensitive and puts
        // uppercase before lowercase.
        if(result == 0){
            if(userA.getLastMessageTimestamp() > userB.getLastMessageTimestamp()){
                result = -1;
            }else if(userA.getLastMessageTimestamp() < userB.getLastMessageTimestamp()){
                result = 1;
            }else if(userA.isAlreadyRegistered() && !userB.isAlreadyRegistered()){
                result = -1;
            }else if(!userA.isAlreadyRegistered() && userB.isAlreadyRegistered()){
                result = 1;
            }else if(userA.getLastMessageTimestamp() == userB.getLastMessageTimestamp()){
                result = userA.getName().compareTo(userB.getName());
            }
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        User user = (User) this.contacts.get(position);
        ContactViewHolder holder = (ContactViewHolder) viewHolder;

        // The separator is only hidden here and never shown again; this works because
        // getItemViewType ties each holder to one position.
        if(position == 0){
            holder.separatorLayout.setVisibility(View.GONE);
        }

        if(this.imagesDirectory != null) {
            // The path is imagesDirectory + id + "/profile/" + image name; for example, id "42"
            // with "a.jpg" gives .../Images/42/profile/a.jpg. A name of "Deleted Account" wins
            // over any file and shows the deleted icon on a disabled circle. Otherwise a missing
            // file shows the default icon.
            File profileImageFile = new File(this.imagesDirectory + user.getId() + "/profile/" + user.getProfileImage());
            if(user.getName().equals("Deleted Account")){
                holder.defaultIcon.setVisibility(View.GONE);
                holder.profileImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.deletedAccountIcon.setVisibility(View.VISIBLE);
            }else if(profileImageFile.exists()){
                holder.defaultIcon.setVisibility(View.GONE);
                holder.deletedAccountIcon.setVisibility(View.GONE);
                holder.profileImage.setImageURI(Uri.fromFile(profileImageFile));
            }else{
                holder.profileImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
                holder.deletedAccountIcon.setVisibility(View.GONE);
                holder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.echoIcon.setVisibility(View.GONE);

        // Unregistered users get the invite button wired to onUnregisteredContactClick. The
        // subtitle is hidden in both branches, and the last-message check below may show it again.
        if(user.isAlreadyRegistered()) {
            holder.inviteButtonLayout.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
        }else{
            holder.inviteButtonLayout.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.inviteButtonLayout.setOnClickListener(view -> onUnregisteredItemClick(user, view));
        }

        State state = user.getState();

        // getState must not be null here, unlike in compareContacts; any state other than
        // CONNECTED or BUSY shows the offline icon.
        if (state.equals(State.CONNECTED)) {
            holder.statusOnlineIcon.setVisibility(View.VISIBLE);
            holder.statusBusyIcon.setVisibility(View.GONE);
            holder.statusOfflineIcon.setVisibility(View.GONE);
        } else if (state.equals(State.BUSY)) {
            holder.statusOnlineIcon.setVisibility(View.GONE);
            holder.statusBusyIcon.setVisibility(View.VISIBLE);
            holder.statusOfflineIcon.setVisibility(View.GONE);
        } else {
            holder.statusOnlineIcon.setVisibility(View.GONE);
            holder.statusBusyIcon.setVisibility(View.GONE);
            holder.statusOfflineIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> onContactItemClick(user, view));
        // Deleted accounts show a localized string resource instead of the stored name.
        if(user.getName().equals("Deleted Account")){
            holder.titleText.setText(R.string.deleted_account_name);
        }else{
            holder.titleText.setText(user.getName());
        }

        // When the user with id "0" has no message text, its subtitle keeps the visibility set
        // above.
        if(user.getLastMessageText() != null && !user.getLastMessageText().equals("")) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(user.getLastMessageText());
        }else if(!user.getId().equals("0")) {
            holder.subtitleText.setVisibility(View.GONE);
        }

        // A zero timestamp hides the time text; otherwise getDisplayDate supplies it.
        if(user.getLastMessageTimestamp() != 0){
            holder.timestampText.setVisibility(View.VISIBLE);
            holder.timestampText.setText(user.getDisplayDate());
        }else{
            holder.timestampText.setVisibility(View.GONE);
        }

        // Unread messages tint the timestamp with the primary color and show the count. Otherwise
        // the subtitle color is restored, which matters when a holder is rebound.
        if(user.getUnreadMessagesQuantity() > 0){
            holder.timestampText.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.unreadMessagesLayout.setVisibility(View.VISIBLE);
            holder.unreadMessagesQuantity.setText(String.valueOf(user.getUnreadMessagesQuantity()));
        }else{
            holder.unreadMessagesLayout.setVisibility(View.GONE);
            holder.timestampText.setTextColor(context.getResources().getColor(R.color.text_subtitle));
        }
    }

    @Override
    public void setHasStableIds(boolean stableIds) {
        super.setHasStableIds(true);
    }

    public void setOnContactClickListener(OnContactClickListener listener){
        this.listener = listener;
    }

    /**
     * users must not be null; its entries are copied into the existing list before sorting and a
     * full redraw.
     */
    public void setupContacts(List<User> users){
        this.contacts.clear();
        this.contacts.addAll(users);

        sortByTimestamp();

        notifyDataSetChanged();
    }

    /**
     * Sorts with compareContacts, not by timestamp alone. A RuntimeException during sorting is
     * caught and discarded, and setupContacts still redraws with whatever order the list then has.
     */
    public void sortByTimestamp() {
        try {
            if(!contacts.isEmpty()){
                Collections.sort(contacts, (Comparator<User>) (userA, userB) -> compareContacts(userA, userB));
            }
        }catch (RuntimeException e){
            e.getMessage();
        }
    }

    @Override
    public ContactsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflates through the adapter's stored context rather than the parent's.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserListItemViewBinding binding = UserListItemViewBinding.inflate(layoutInflater, parent, false);
        return new ContactsAdapter.ContactViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the row slot, not the user shown in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position and shares no holders across rows.
        return position;
    }

    /**
     * Caches the row's views from the binding so that binding a row needs no view lookups.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView echoIcon;
        public ImageView statusOnlineIcon;
        public ImageView statusBusyIcon;
        public ImageView statusOfflineIcon;
        public CircleImageView profileImage;
        public ImageView defaultIcon;
        public ImageView deletedAccountIcon;
        public RelativeLayout inviteButtonLayout;
        public RelativeLayout rowLayout;
        public RelativeLayout separatorLayout;
        public RelativeLayout unreadMessagesLayout;
        public TextView unreadMessagesQuantity;

        public ContactViewHolder(UserListItemViewBinding binding) {
            super(binding.getRoot());
            this.titleText = binding.title;
            this.subtitleText = binding.subtitle;
            this.separatorLayout = binding.separator;
            this.inviteButtonLayout = binding.inviteButtonLayout;
            this.profileImage = binding.profileImage;
            this.defaultIcon = binding.defaultIcon;
            this.deletedAccountIcon = binding.deletedAccountIcon;
            this.echoIcon = binding.echoIcon;
            this.statusOnlineIcon = binding.statusOnlineIcon;
            this.statusBusyIcon = binding.statusBusyIcon;
            this.statusOfflineIcon = binding.statusOfflineIcon;
            this.rowLayout = binding.rowLayout;
            this.timestampText = binding.timestampText;
            this.unreadMessagesLayout = binding.unreadMessagesLayout;
            this.unreadMessagesQuantity = binding.unreadMessagesQuantity;
        }
    }
}
