/*
 * Shows the participants of one channel in a RecyclerView. It keeps its own name-sorted copy of
 * the users and a list of admin ids. Each row shows the name, a "you" tag for the current user,
 * and either an admin tag or, when the viewer is an admin, promote and remove buttons. The profile
 * picture is read from app storage. Taps go to an OnParticipantClickListener. Admins and
 * participants are set separately, and each setup call rebinds every row.
 */
package com.talraria.melretor.channelinfo.free.view;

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
import com.talraria.melretor.channelinfo.free.listener.OnParticipantClickListener;
import com.talraria.melretor.databinding.FreeChannelParticipantListItemViewBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.settings.Settings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

    public static final String TAG = "ParticipantsAdapter";
    /**
     * Current rows in display order, re-sorted by name after each change.
     */
    public ArrayList<User> participants;
    /**
     * Admin user ids; they decide each row's admin tag and whether the viewer gets action buttons.
     */
    public ArrayList<String> admins;
    public OnParticipantClickListener listener;
    public Context context;
    public Settings settings;
    /**
     * Stays null when external storage is unavailable, and then row images are left untouched.
     */
    public String imagesPath;

    public ParticipantsAdapter(Context context) {

        participants = new ArrayList<>();

        admins = new ArrayList<>();

        // The override below forces true whatever is passed, and getItemId supplies the position
        // as the id.
        setHasStableIds(true);

        this.context = context;

        settings = Settings.getInstance(context);

        if (context.getExternalFilesDir(null) != null) {
            imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }

    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FreeChannelParticipantListItemViewBinding binding =
                FreeChannelParticipantListItemViewBinding.inflate(layoutInflater,
                        parent, false);

        return new ParticipantViewHolder(binding);
    }

    // Every position gets its own view type, so rows are never recycled across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {

        User item = participants.get(position);

        // The separator is hidden at position 0 and never shown again here. Because holders are
        // reused only at their own position, other rows keep it.
        if (position == 0) {
            holder.separatorView.setVisibility(View.GONE);
        }

        // An admin row gets the tag and no actions. A non-admin row gets both buttons only when
        // the viewer's own id is in admins.
        if (admins.contains(item.getId())) {
            holder.adminTagLayout.setVisibility(View.VISIBLE);
            holder.removeParticipantIcon.setVisibility(View.GONE);
            holder.promoteAdminIcon.setVisibility(View.GONE);

        } else {
            holder.adminTagLayout.setVisibility(View.GONE);


            if (admins.contains(settings.getUserId())) {
                holder.removeParticipantIcon.setVisibility(View.VISIBLE);
                holder.removeParticipantIcon.setOnClickListener(view -> onRemoveClick(item, view));

                holder.promoteAdminIcon.setVisibility(View.VISIBLE);
                holder.promoteAdminIcon.setOnClickListener(view -> onPromoteClick(item, view));

            } else {
                holder.removeParticipantIcon.setVisibility(View.GONE);
                holder.promoteAdminIcon.setVisibility(View.GONE);
            }
        }


        // The literal "Deleted Account" name is replaced by a string resource, and the image
        // section below checks it again.
        if (item.getName().equals("Deleted Account")) {
            holder.titleView.setText(R.string.deleted_account_name);
        } else {
            holder.titleView.setText(item.getName());
        }

        // The viewer's own row shows the "you" tag and ignores taps; every other row forwards taps
        // to onParticipantClick.
        if (item.getId().equals(settings.getUserId())) {
            holder.youTextView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.youTextView.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(view -> onItemClick(item, view));
        }

        File imageFile;

        if (imagesPath != null) {

            // The path is imagesPath, the user id, "/profile/" and the image name, e.g.
            // ".../Images/u1/profile/p.jpg".
            imageFile = new File(imagesPath + item.getId() + "/profile/" +
                    item.getProfileImage());

            new StringBuilder().append("Profile image is:").append(imageFile.getAbsolutePath());

            if (item.getName().equals("Deleted Account")) {
                holder.defaultIcon.setVisibility(View.GONE);
                holder.profileImageView.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.background_circle_disabled));
                holder.deletedAccountIcon.setVisibility(View.VISIBLE);
            } else {
                // A missing file falls back to the disabled circle with the default icon on top.
                if (imageFile.exists()) {
                    holder.defaultIcon.setVisibility(View.GONE);
                    holder.deletedAccountIcon.setVisibility(View.GONE);
                    holder.profileImageView.setImageURI(Uri.fromFile(imageFile));
                } else {
                    holder.profileImageView.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.background_circle_disabled));
                    holder.deletedAccountIcon.setVisibility(View.GONE);
                    holder.defaultIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Listener exceptions, including the NullPointerException when no listener was set, are
     * printed and swallowed.
     */
    private void onRemoveClick(User user, View view) {
        try {

            listener.onRemoveParticipantClick(user);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onItemClick(User user, View view) {
        try {

            listener.onParticipantClick(user);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids follow positions, not users, so after a re-sort a row id can belong to a different user.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    /**
     * Replaces the admin ids and rebinds every row so tags and buttons change at once.
     */
    public void setupAdmins(List<String> ids) {
        admins.clear();
        admins.addAll(ids);

        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list, so sorting never reorders the caller's list.
     */
    public void setupParticipants(List<User> users) {

        participants.clear();

        participants.addAll(users);

        sortByName();

        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring filter over the given users. For example, "an" keeps "Ann" and
     * "Dana", and empty text keeps everyone; the matches replace the rows and are sorted.
     */
    public void find(String text, List<User> entities) {

        new StringBuilder().append("Text: ").append(text);

        participants.clear();

        for (User contact : entities) {
            if (contact.getName().toUpperCase().contains((text.toUpperCase()))) {

                new StringBuilder().append("Contact: ").append(contact.getName());

                participants.add(contact);
            }
        }

        sortByName();

        notifyDataSetChanged();
    }

    /**
     * String.compareTo is case-sensitive, so uppercase names come first, e.g. "Zoe" before "adam".
     */
    public void sortByName() {

        if (!participants.isEmpty()) {
            Collections.sort(participants, new Comparator<User>() {
                @Override
                public int compare(User lhs, User rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
        }
    }

    /**
     * Linear scan that returns the first user with the id, or null.
     */
    public User findParticipantById(String id) {
        for (User contact :
                participants) {
            if (contact.getId().equals(id)) {
                return contact;
            }
        }

        return null;
    }

    /**
     * An unknown id leaves the rows unchanged and sends no notification.
     */
    public void removeParticipant(String id) {

        User user = findParticipantById(id);

        if (user != null) {
            participants.remove(user);

            sortByName();

            notifyDataSetChanged();
        }

    }

    public final void onPromoteClick(User user, View view) {
        try {
            listener.onPromoteAdminClick(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the activity to show the add-participant button only to admins.
     */
    public boolean isUserAdmin() {
        return admins.contains(settings.getUserId());
    }

    /**
     * Holds the row views, taken from the binding once per holder.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView youTextView;
        public RelativeLayout separatorView;
        public RelativeLayout adminTagLayout;
        public RelativeLayout promoteAdminIcon;
        public RelativeLayout removeParticipantIcon;
        public CircleImageView profileImageView;
        public ImageView defaultIcon;
        public ImageView deletedAccountIcon;

        public ParticipantViewHolder(FreeChannelParticipantListItemViewBinding binding) {
            super(binding.getRoot());

            titleView = binding.title;
            subtitleView = binding.subtitle;
            youTextView = binding.youText;
            separatorView = binding.separator;
            adminTagLayout = binding.adminTagLayout;
            promoteAdminIcon = binding.promoteAdminIcon;
            removeParticipantIcon = binding.removeParticipantIcon;
            profileImageView = binding.profileImage;
            defaultIcon = binding.defaultIcon;
            deletedAccountIcon = binding.deletedAccountIcon;
        }
    }

    public void setOnParticipantClickListener(OnParticipantClickListener listener) {
        this.listener = listener;
    }
}
