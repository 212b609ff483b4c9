/*
 * Binds the views of the channel_management_list_item_view layout: a row with a title, subtitle,
 * default icon, profile image and surrounding layouts. inflate builds the layout and passes its
 * root to bind. bind resolves ten child IDs in order and builds the binding only if all of them
 * are present; otherwise it throws with the first missing ID's name.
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

public final class ChannelManagementListItemViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView defaultIcon;
    public final RelativeLayout header;
    public final RelativeLayout icon;
    public final RelativeLayout iconLayout;
    public final CircleImageView profileImage;
    public final RelativeLayout rowLayout;
    public final RelativeLayout separator;
    public final TextView subtitle;
    public final TextView title;
    public final RelativeLayout titleLayout;

    /**
     * Parameters are assigned to fields by position only. Seven of them are RelativeLayouts and
     * two are TextViews, so their order here must match the argument order in bind exactly.
     */
    public ChannelManagementListItemViewBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CircleImageView circleImageView, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TextView textView, TextView textView2, RelativeLayout relativeLayout7) {
        this.rootView = relativeLayout;
        this.defaultIcon = imageView;
        this.header = relativeLayout2;
        this.icon = relativeLayout3;
        this.iconLayout = relativeLayout4;
        this.profileImage = circleImageView;
        this.rowLayout = relativeLayout5;
        this.separator = relativeLayout6;
        this.subtitle = textView;
        this.title = textView2;
        this.titleLayout = relativeLayout7;
    }

    /**
     * With a null parent, the row is neither attached nor given container layout params; the
     * caller adds getRoot() to a parent.
     */
    public static ChannelManagementListItemViewBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.channel_management_list_item_view, (ViewGroup) null, false));
    }

    /**
     * i is set to each ID before its lookup so that, when a lookup fails, the throw below names
     * the exact ID that was missing. The lookups stop at the first null.
     */
    public static ChannelManagementListItemViewBinding bind(View view) {
        int i = R.id.default_icon;
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.header;
            RelativeLayout findViewById2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (findViewById2 != null) {
                i = R.id.icon;
                RelativeLayout findViewById3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (findViewById3 != null) {
                    i = R.id.icon_layout;
                    RelativeLayout findViewById4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (findViewById4 != null) {
                        i = R.id.profile_image;
                        // The profile image must be a CircleImageView; a different view type under
                        // this ID makes the cast throw ClassCastException.
                        CircleImageView findViewById5 = (CircleImageView) ViewBindings.findChildViewById(view, i);
                        if (findViewById5 != null) {
                            i = R.id.row_layout;
                            RelativeLayout findViewById6 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (findViewById6 != null) {
                                i = R.id.separator;
                                RelativeLayout findViewById7 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (findViewById7 != null) {
                                    i = R.id.subtitle;
                                    TextView findViewById8 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (findViewById8 != null) {
                                        i = R.id.title;
                                        TextView findViewById9 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (findViewById9 != null) {
                                            i = R.id.title_layout;
                                            RelativeLayout findViewById10 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (findViewById10 != null) {
                                                // The root view is cast to RelativeLayout here, so
                                                // bind accepts only a RelativeLayout root that holds
                                                // all ten children.
                                                return new ChannelManagementListItemViewBinding((RelativeLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10);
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
        // Example: if title_layout is the only ID missing, all nine earlier lookups succeed, i
        // ends as R.id.title_layout, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChannelManagementListItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot is false, so any attaching is done
        // by the addView call below.
        View inflate = layoutInflater.inflate(R.layout.channel_management_list_item_view, viewGroup, false);
        // attachToParent true requires a non-null viewGroup. The row is attached before bind, so
        // it stays in the parent even if bind throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
