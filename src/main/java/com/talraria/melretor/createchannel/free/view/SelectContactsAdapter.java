/*
 * Shows contacts as a selectable list. setupContacts and find rebuild the rows from a given user
 * list, skipping users named "Deleted Account", then sort by name and redraw. A row click toggles
 * the contact in the adapter's own selectedContacts map and reports the change to the listener,
 * which keeps its own copy. Each row marks the current user with a label and shows a profile image
 * from the app's external files directory, or a default icon.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.createchannel.free.listener.OnSelectContactClickListener;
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

public class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.ContactViewHolder>
{
    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public TextView youLabel;
        public RelativeLayout separator;
        public RelativeLayout selectedIcon;
        public CircleImageView profileImage;
        public ImageView defaultIcon;
        public ImageView deletedAccountIcon;

        public ContactViewHolder(@NonNull AddUserListItemViewBinding binding)
        {
            super(binding.getRoot());
            nameText = binding.username;
            separator = binding.separator;
            selectedIcon = binding.selectedIconLayout;
            youLabel = binding.youText;
            profileImage = binding.profileImage;
            defaultIcon = binding.defaultIcon;
            deletedAccountIcon = binding.deletedAccountIcon;
        }
    }

    public final String TAG = getClass().getName();
    public Context context;
    public ArrayList contacts = new ArrayList();
    /**
     * Keyed by user id and kept across setupContacts and find rebuilds, so a contact stays ticked
     * when it reappears after a search.
     */
    public HashMap selectedContacts = new HashMap();
    public OnSelectContactClickListener listener;
    public Settings settings;
    public String imagesDirectory;

    public SelectContactsAdapter(Context context)
    {
        super();
        // The override below turns any argument into true, so stable ids are always on.
        setHasStableIds(true);
        this.context = context;
        settings = Settings.getInstance(context);
        // imagesDirectory stays null when external storage is unavailable; image loading is then
        // skipped in onBindViewHolder.
        if (context.getExternalFilesDir(null) != null)
        {
            imagesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds)
    {
        super.setHasStableIds(true);
    }

    public void setOnSelectContactClickListener(OnSelectContactClickListener listener)
    {
        this.listener = listener;
    }

    public void setupContacts(List<User> contactList)
    {
        contacts.clear();

        for (User contact : contactList)
        {
            if (!contact.getName().equals("Deleted Account"))
            {
                contacts.add(contact);
            }
        }

        sortByName();
        notifyDataSetChanged();
    }

    public void sortByName()
    {
        if (!contacts.isEmpty())
        {
            Collections.sort(contacts, new Comparator<User>()
            {
                @Override
                public int compare(User o1, User o2)
                {
                    // String.compareTo is case-sensitive, so uppercase initials sort before
                    // lowercase ones: "Zoe" comes before "adam".
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so an id names a row slot rather than a contact.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder at the position it was created for.
        return position;
    }

    @NonNull
    @Override
    public SelectContactsAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AddUserListItemViewBinding binding =
                AddUserListItemViewBinding.inflate(inflater, parent, false);
        ContactViewHolder holder = new ContactViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectContactsAdapter.ContactViewHolder holder,
                                 int position)
    {
        User contact = (User) contacts.get(position);
        ContactViewHolder viewHolder = holder;

        // The separator is only ever hidden, never re-shown. This holds because a holder of view
        // type 0 is only bound at position 0.
        if (position == 0)
        {
            viewHolder.separator.setVisibility(View.GONE);
        }

        if (contact.getId().equals(settings.getUserId()))
        {
            viewHolder.youLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.youLabel.setVisibility(View.GONE);
        }

        // The tick comes from the adapter's map, not the listener's copy.
        if (selectedContacts.get(contact.getId()) != null)
        {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }

        // The listener is reset on every bind so that it captures the contact now shown in the
        // row.
        viewHolder.itemView.setOnClickListener((view) ->
        {
            toggleSelection(contact, viewHolder, view);
        });

        if (imagesDirectory != null)
        {
            // For example, id "u1" with image "a.jpg" gives imagesDirectory + "u1/profile/a.jpg".
            File profileImage = new File(imagesDirectory + contact.getId() +
                    "/profile/" +
                    contact.getProfileImage());

            if (contact.getName().equals("Deleted Account"))
            {
                viewHolder.profileImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context,
                        R.drawable.background_circle_disabled));
                viewHolder.defaultIcon.setVisibility(View.GONE);
                viewHolder.deletedAccountIcon.setVisibility(View.VISIBLE);
            }
            else if (profileImage.exists())
            {
                viewHolder.defaultIcon.setVisibility(View.GONE);
                viewHolder.deletedAccountIcon.setVisibility(View.GONE);
                viewHolder.profileImage.setImageURI(Uri.fromFile(profileImage));
            }
            else
            {
                viewHolder.profileImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context,
                        R.drawable.background_circle_disabled));
                viewHolder.deletedAccountIcon.setVisibility(View.GONE);
                viewHolder.defaultIcon.setVisibility(View.VISIBLE);
            }
        }

        if (contact.getName().equals("Deleted Account"))
        {
            viewHolder.nameText.setText(R.string.deleted_account_name);
        }
        else
        {
            viewHolder.nameText.setText(contact.getName());
        }
    }

    /**
     * The adapter's map decides the direction of the toggle. The listener must be set before any
     * click, since it is called without a null check.
     */
    public final void toggleSelection(User contact, ContactViewHolder holder, View clickView)
    {
        if (selectedContacts.get(contact.getId()) == null)
        {
            selectedContacts.put(contact.getId(), contact);
            listener.onSelectContactClick(contact, true);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            selectedContacts.remove(contact.getId());
            listener.onSelectContactClick(contact, false);
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return contacts.size();
    }

    /**
     * Case-insensitive substring filter using toUpperCase on both sides; "an" matches "Joanna",
     * and an empty text keeps every contact that is not a deleted account.
     */
    public void find(String text, List<User> contactList)
    {
        new StringBuilder().append("Text: ").append(text);
        contacts.clear();

        for (User contact : contactList)
        {
            if (!contact.getName().equals("Deleted Account")
                    && contact.getName().toUpperCase().contains(text.toUpperCase()))
            {
                new StringBuilder().append("Contact: ").append(contact.getName());
                contacts.add(contact);
            }
        }

        sortByName();
        notifyDataSetChanged();
    }
}
