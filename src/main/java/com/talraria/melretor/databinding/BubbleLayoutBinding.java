/*
 * Binds the bubble layout: a RelativeLayout root containing an icon background, an initials
 * TextView and a circular profile image. inflate builds the tree from the layout resource, and
 * bind resolves the three children by ID, throwing on the first one that is absent.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BubbleLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout bubbleIconBackground;

    public final TextView bubbleInitials;

    /**
     * Set from the same variable as rootView in bind, so it is the root itself, not a child.
     */
    public final RelativeLayout bubbleRelativeLayout;

    public final CircleImageView profileImage;

    public BubbleLayoutBinding(RelativeLayout rootView, RelativeLayout bubbleIconBackground, TextView bubbleInitials, RelativeLayout bubbleRelativeLayout, CircleImageView profileImage) {
        this.rootView = rootView;
        this.bubbleIconBackground = bubbleIconBackground;
        this.bubbleInitials = bubbleInitials;
        this.bubbleRelativeLayout = bubbleRelativeLayout;
        this.profileImage = profileImage;
    }

    /**
     * Looks up the three children in a fixed, nested order and returns a binding only if all are
     * non-null. The view passed in must be a RelativeLayout, because it is cast to serve as the
     * root.
     */
    public static BubbleLayoutBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the exception below names the view
        // that was missing.
        int i = R.id.bubble_icon_background;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bubble_icon_background);
        if (relativeLayout != null) {
            i = R.id.bubble_initials;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bubble_initials);
            if (textView != null) {
                // The cast happens only after two lookups succeed; a root of another type throws a
                // ClassCastException here.
                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                i = R.id.profile_image;
                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.profile_image);
                if (circleImageView != null) {
                    return new BubbleLayoutBinding(relativeLayout2, relativeLayout, textView, relativeLayout2, circleImageView);
                }
            }
        }
        // For example, if bubble_icon_background resolves but bubble_initials does not, i is
        // R.id.bubble_initials, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BubbleLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes attachToRoot false so the returned view is the layout root for bind, and attaches it
     * with addView only on request. That path needs a non-null viewGroup.
     */
    public static BubbleLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bubble_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
