/*
 * Binds the custom_connection_notification layout, which has a status icon, status text and
 * username. The single-argument inflate forwards to the three-argument form, which inflates,
 * optionally attaches and calls bind. bind requires all three IDs and casts the root to
 * RelativeLayout.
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

public final class CustomConnectionNotificationBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView username;

    /**
     * statusText and username are both TextViews and are assigned by position, so swapping the
     * last two arguments would swap those fields without any error.
     */
    public CustomConnectionNotificationBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.statusIcon = imageView;
        this.statusText = textView;
        this.username = textView2;
    }

    public static CustomConnectionNotificationBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the view is returned detached for the caller to
        // place.
        return inflate(layoutInflater, null, false);
    }

    public static CustomConnectionNotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null,
        // and the view is added before bind runs.
        View inflate = layoutInflater.inflate(R.layout.custom_connection_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before each lookup, so a missing view is reported by its own ID. Example: if
     * status_text is absent, i is R.id.status_text when the throw runs.
     */
    public static CustomConnectionNotificationBinding bind(View view) {
        int i = R.id.status_icon;
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.status_text;
            TextView findViewById2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (findViewById2 != null) {
                i = R.id.username;
                TextView findViewById3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (findViewById3 != null) {
                    return new CustomConnectionNotificationBinding((RelativeLayout) view, findViewById, findViewById2, findViewById3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
