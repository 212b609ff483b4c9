/*
 * Gives typed access to the views of the channel_participant_list_item_view layout, including a
 * participant's title, subtitle, profile image, status icons and the you_text label. An inflate
 * overload creates the layout and sends its root to bind. bind resolves sixteen child IDs one
 * after another and constructs the binding only if each is found; a missing ID stops it with an
 * exception that names that ID. The constructor stores each view once in a final field, and
 * getRoot exposes the row root.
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

public final class ChannelParticipantListItemViewBinding implements ViewBinding {
    /**
     * The row root is cast to RelativeLayout during bind; getRoot returns it as the view to place
     * in a container.
     */
    public final RelativeLayout rootView;
    public final ImageView defaultIcon;
    public final ImageView echoIcon;
    public final RelativeLayout header;
    public final RelativeLayout icon;
    public final RelativeLayout iconLayout;
    public final CircleImageView profileImage;
    public final RelativeLayout rowLayout;
    public final RelativeLayout separator;
    /**
     * statusBusyIcon, statusOfflineIcon and statusOnlineIcon are separate ImageViews, each
     * required by bind, so all three must exist in the layout even if only one is shown at a time.
     */
    public final ImageView statusBusyIcon;
    public final RelativeLayout statusIconLayout;
    public final ImageView statusOfflineIcon;
    public final ImageView statusOnlineIcon;
    public final TextView subtitle;
    public final TextView title;
    public final RelativeLayout titleLayout;
    public final TextView youText;

    /**
     * Binding depends on positional order alone: five ImageViews, eight RelativeLayouts and three
     * TextViews share types. Reordering a parameter here without matching the call in bind
     * compiles silently but mixes up fields such as statusBusyIcon and statusOnlineIcon.
     */
    public ChannelParticipantListItemViewBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CircleImageView circleImageView, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, ImageView imageView3, RelativeLayout relativeLayout7, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, RelativeLayout relativeLayout8, TextView textView3) {
        this.rootView = relativeLayout;
        this.defaultIcon = imageView;
        this.echoIcon = imageView2;
        this.header = relativeLayout2;
        this.icon = relativeLayout3;
        this.iconLayout = relativeLayout4;
        this.profileImage = circleImageView;
        this.rowLayout = relativeLayout5;
        this.separator = relativeLayout6;
        this.statusBusyIcon = imageView3;
        this.statusIconLayout = relativeLayout7;
        this.statusOfflineIcon = imageView4;
        this.statusOnlineIcon = imageView5;
        this.subtitle = textView;
        this.title = textView2;
        this.titleLayout = relativeLayout8;
        this.youText = textView3;
    }

    /**
     * Inflates with no parent, so nothing is attached and no container layout params are applied;
     * the caller places getRoot() itself.
     */
    public static ChannelParticipantListItemViewBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.channel_participant_list_item_view, (ViewGroup) null, false));
    }

    /**
     * Lookups run in a fixed order, and i is reassigned to each ID first, so i always holds the ID
     * of the lookup that failed. Only when all sixteen are found is a binding returned.
     */
    public static ChannelParticipantListItemViewBinding bind(View view) {
        int i = R.id.default_icon;
        // findChildViewById searches within view's children; each result is cast to its expected
        // widget type, so a view of another type under the same ID throws ClassCastException.
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.echo_icon;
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
                            i = R.id.profile_image;
                            // The profile image must be a CircleImageView from the circleimageview
                            // library; a plain ImageView under this ID fails the cast.
                            CircleImageView findViewById6 = (CircleImageView) ViewBindings.findChildViewById(view, i);
                            if (findViewById6 != null) {
                                i = R.id.row_layout;
                                RelativeLayout findViewById7 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (findViewById7 != null) {
                                    i = R.id.separator;
                                    RelativeLayout findViewById8 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (findViewById8 != null) {
                                        i = R.id.status_busy_icon;
                                        ImageView findViewById9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (findViewById9 != null) {
                                            i = R.id.status_icon_layout;
                                            RelativeLayout findViewById10 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (findViewById10 != null) {
                                                i = R.id.status_offline_icon;
                                                ImageView findViewById11 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (findViewById11 != null) {
                                                    i = R.id.status_online_icon;
                                                    ImageView findViewById12 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (findViewById12 != null) {
                                                        i = R.id.subtitle;
                                                        TextView findViewById13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (findViewById13 != null) {
                                                            i = R.id.title;
                                                            TextView findViewById14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (findViewById14 != null) {
                                                                i = R.id.title_layout;
                                                                RelativeLayout findViewById15 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                if (findViewById15 != null) {
                                                                    i = R.id.you_text;
                                                                    TextView findViewById16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (findViewById16 != null) {
                                                                        // Reached only after all sixteen lookups succeed.
                                                                        // Casting the root to RelativeLayout here means bind
                                                                        // also fails with ClassCastException on a root of
                                                                        // another type.
                                                                        return new ChannelParticipantListItemViewBinding((RelativeLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9, findViewById10, findViewById11, findViewById12, findViewById13, findViewById14, findViewById15, findViewById16);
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
        // Reached only on a null lookup. Example: if every ID up to status_icon_layout is found
        // but status_offline_icon is not, i holds R.id.status_offline_icon, and that resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChannelParticipantListItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup serves only as the source of layout params, because attachToRoot is false; the
        // optional attach happens below.
        View inflate = layoutInflater.inflate(R.layout.channel_participant_list_item_view, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, since addView is called on it.
        // The row is added before bind, so a failed bind still leaves it attached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root already typed as RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
