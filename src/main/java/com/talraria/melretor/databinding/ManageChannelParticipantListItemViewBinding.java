/*
 * Binds the manage_channel_participant_list_item_view layout, a row whose 13 named child views are
 * exposed as typed final fields under a RelativeLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up every child in a fixed order and throws on the first
 * one missing, so an instance from bind carries no null field.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ManageChannelParticipantListItemViewBinding implements ViewBinding {
    /**
     * Row's top view, taken from rootView by cast in bind. getRoot returns it.
     */
    public final RelativeLayout root;

    public final ImageView defaultIcon;

    public final ImageView echoIcon;

    public final RelativeLayout header;

    public final RelativeLayout icon;

    public final RelativeLayout iconLayout;

    /**
     * Typed as CircleImageView from the hdodenhof library, so the view found under profile_image
     * must be of that class.
     */
    public final CircleImageView profileImage;

    public final RelativeLayout removeParticipantIcon;

    public final RelativeLayout rowLayout;

    public final RelativeLayout separator;

    public final TextView subtitle;

    public final TextView title;

    public final RelativeLayout titleLayout;

    public final TextView youText;

    /**
     * Assigns the references without checking them. Only bind enforces that each is present and
     * non-null.
     */
    public ManageChannelParticipantListItemViewBinding(
            RelativeLayout rootView,
            ImageView defaultIcon,
            ImageView echoIcon,
            RelativeLayout header,
            RelativeLayout icon,
            RelativeLayout iconLayout,
            CircleImageView profileImage,
            RelativeLayout removeParticipantIcon,
            RelativeLayout rowLayout,
            RelativeLayout separator,
            TextView subtitle,
            TextView title,
            RelativeLayout titleLayout,
            TextView youText) {
        this.root = rootView;
        this.defaultIcon = defaultIcon;
        this.echoIcon = echoIcon;
        this.header = header;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.profileImage = profileImage;
        this.removeParticipantIcon = removeParticipantIcon;
        this.rowLayout = rowLayout;
        this.separator = separator;
        this.subtitle = subtitle;
        this.title = title;
        this.titleLayout = titleLayout;
        this.youText = youText;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent and no attachment, so the caller must supply layout params when adding the
     * row, for example to a list.
     */
    public static ManageChannelParticipantListItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ManageChannelParticipantListItemViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the inflater returns the row's own root. The parent,
        // if given, only provides LayoutParams. Attaching happens below when asked for, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.manage_channel_participant_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the 13 required children of a row that is already inflated. It throws
     * NullPointerException naming the first absent ID in the order below.
     */
    public static ManageChannelParticipantListItemViewBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and goes to the throw. id always holds the
        // ID being looked for at that moment.
        missingId: {
            // Setting id before the lookup is what lets the error name this view if it is missing.
            // For example, a missing default_icon is reported even when later IDs are also absent.
            id = R.id.default_icon;
            ImageView defaultIcon = ViewBindings.findChildViewById(rootView, R.id.default_icon);
            if (defaultIcon == null) {
                break missingId;
            }

            id = R.id.echo_icon;
            ImageView echoIcon = ViewBindings.findChildViewById(rootView, R.id.echo_icon);
            if (echoIcon == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            RelativeLayout icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, R.id.icon_layout);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.profile_image;
            // findChildViewById returns its result through an unchecked generic cast. A plain
            // ImageView under profile_image would therefore fail here with ClassCastException, not
            // the missing-view message.
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profile_image);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.remove_participant_icon;
            RelativeLayout removeParticipantIcon = ViewBindings.findChildViewById(rootView, R.id.remove_participant_icon);
            if (removeParticipantIcon == null) {
                break missingId;
            }

            id = R.id.row_layout;
            RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, R.id.row_layout);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.separator;
            RelativeLayout separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
            if (titleLayout == null) {
                break missingId;
            }

            // The last required child. Only when it too is found does control reach the return.
            id = R.id.you_text;
            TextView youText = ViewBindings.findChildViewById(rootView, R.id.you_text);
            if (youText == null) {
                break missingId;
            }

            // The root cast happens after all lookups. A non-RelativeLayout root throws
            // ClassCastException only when every child was found.
            return new ManageChannelParticipantListItemViewBinding((RelativeLayout) rootView, defaultIcon,
                    echoIcon, header, icon, iconLayout, profileImage, removeParticipantIcon, rowLayout, separator,
                    subtitle, title, titleLayout, youText);
        }
        // getResourceName converts the numeric ID into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
