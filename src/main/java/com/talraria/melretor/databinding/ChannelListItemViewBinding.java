/*
 * Holds typed references to the views of the channel_list_item_view layout, so a caller can fill a
 * row's title, subtitle, timestamp, unread counter, icons and profile image without repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * sixteen child IDs in a fixed order and builds the binding only when every one is found;
 * otherwise it throws an exception that names the first missing ID. Every field is final and set
 * once in the constructor, so a binding keeps pointing at the views it found when it was bound.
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

public final class ChannelListItemViewBinding implements ViewBinding {
    /**
     * Root of the inflated row, cast to RelativeLayout in bind and returned by getRoot; this is
     * the view a caller adds to a parent.
     */
    public final RelativeLayout rootView;
    public final ImageView defaultIcon;
    public final ImageView favoriteIcon;
    public final RelativeLayout header;
    public final RelativeLayout icon;
    public final RelativeLayout iconLayout;
    public final RelativeLayout infoLayout;
    public final RelativeLayout messageInfo;
    public final CircleImageView profileImage;
    public final RelativeLayout rowLayout;
    public final RelativeLayout separator;
    public final TextView subtitle;
    public final TextView timestampText;
    public final TextView title;
    public final RelativeLayout titleLayout;
    public final RelativeLayout unreadMessagesLayout;
    public final TextView unreadMessagesQuantity;

    /**
     * Arguments map to fields only by position, and many share a type (ten RelativeLayouts, four
     * TextViews, two ImageViews). Swapping two same-typed arguments here or at the call in bind
     * would still compile but would, for example, put the title view into subtitle.
     */
    public ChannelListItemViewBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, CircleImageView circleImageView, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, TextView textView4) {
        this.rootView = relativeLayout;
        this.defaultIcon = imageView;
        this.favoriteIcon = imageView2;
        this.header = relativeLayout2;
        this.icon = relativeLayout3;
        this.iconLayout = relativeLayout4;
        this.infoLayout = relativeLayout5;
        this.messageInfo = relativeLayout6;
        this.profileImage = circleImageView;
        this.rowLayout = relativeLayout7;
        this.separator = relativeLayout8;
        this.subtitle = textView;
        this.timestampText = textView2;
        this.title = textView3;
        this.titleLayout = relativeLayout9;
        this.unreadMessagesLayout = relativeLayout10;
        this.unreadMessagesQuantity = textView4;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot() to a parent itself.
     */
    public static ChannelListItemViewBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.channel_list_item_view, (ViewGroup) null, false));
    }

    /**
     * Each step stores the ID in i before searching for it. When a lookup returns null, the nested
     * ifs fall through with i still holding that ID, and the exception below can report it. A view
     * is accepted only if all sixteen IDs resolve.
     */
    public static ChannelListItemViewBinding bind(View view) {
        int i = R.id.default_icon;
        // findChildViewById searches the children of view, so the root must be a ViewGroup that
        // contains them. The cast throws ClassCastException if a view with this ID has another
        // type.
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.favorite_icon;
            ImageView findViewById2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (findViewById2 != null) {
                i = R.id.header;
                RelativeLayout findViewById3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (findViewById3 != null) {
                    i = R.id.icon;
                    RelativeLayout findViewById4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (findViewById4 != null) {
                        i = R.id.icon_layout;
                        RelativeLayout findViewById5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (findViewById5 != null) {
                            i = R.id.info_layout;
                            RelativeLayout findViewById6 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (findViewById6 != null) {
                                i = R.id.message_info;
                                RelativeLayout findViewById7 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (findViewById7 != null) {
                                    i = R.id.profile_image;
                                    CircleImageView findViewById8 = (CircleImageView) ViewBindings.findChildViewById(view, i);
                                    if (findViewById8 != null) {
                                        i = R.id.row_layout;
                                        RelativeLayout findViewById9 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (findViewById9 != null) {
                                            i = R.id.separator;
                                            RelativeLayout findViewById10 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (findViewById10 != null) {
                                                i = R.id.subtitle;
                                                TextView findViewById11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (findViewById11 != null) {
                                                    i = R.id.timestamp_text;
                                                    TextView findViewById12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (findViewById12 != null) {
                                                        i = R.id.title;
                                                        TextView findViewById13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (findViewById13 != null) {
                                                            i = R.id.title_layout;
                                                            RelativeLayout findViewById14 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                            if (findViewById14 != null) {
                                                                i = R.id.unread_messages_layout;
                                                                RelativeLayout findViewById15 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                if (findViewById15 != null) {
                                                                    i = R.id.unread_messages_quantity;
                                                                    TextView findViewById16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (findViewById16 != null) {
                                                                        // Reached only when every lookup succeeded. The root
                                                                        // itself is also cast to RelativeLayout, which
                                                                        // throws ClassCastException if bind is given a root
                                                                        // of another type.
                                                                        return new ChannelListItemViewBinding((RelativeLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10, findViewById11, findViewById12, findViewById13, findViewById14, findViewById15, findViewById16);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: if default_icon and favorite_icon are found
        // but header is not, i was last set to R.id.header, and the message ends with that ID's
        // resource name rather than a later one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChannelListItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only so the root gets that parent's layout params; with attachToRoot
        // false, the inflater does not attach it, and attaching is done below.
        View inflate = layoutInflater.inflate(R.layout.channel_list_item_view, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        // The row is added before bind runs, so if bind throws, the row stays attached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the row root without a
     * cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
