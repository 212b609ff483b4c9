/*
 * Binds the media_activity_layout layout, exposing its RelativeLayout root twice and one required
 * ViewPager child. The inflate overloads inflate without attaching and then call bind. bind takes
 * the root itself as mediaActivityLayout and looks up only media_pager, throwing with that ID's
 * name if it is absent.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talraria.melretor.R;

public final class MediaActivityLayoutBinding implements ViewBinding {
    public final RelativeLayout root;

    /**
     * Refers to the same object as root, because bind passes rootView for both.
     */
    public final RelativeLayout mediaActivityLayout;

    public final ViewPager mediaPager;

    public MediaActivityLayoutBinding(
            RelativeLayout rootView,
            RelativeLayout mediaActivityLayout,
            ViewPager mediaPager) {
        this.root = rootView;
        this.mediaActivityLayout = mediaActivityLayout;
        this.mediaPager = mediaPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static MediaActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only supplies LayoutParams. The attach flag adds the root afterwards,
     * and a true value needs a non-null parent.
     */
    public static MediaActivityLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaActivityLayoutBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before a missing media_pager could be reported.
        RelativeLayout mediaActivityLayout = (RelativeLayout) rootView;

        int id;
        // With only one lookup, a break here always means media_pager was not found.
        missingId: {
            id = R.id.media_pager;
            // The result is assigned through an unchecked generic cast, so a view under
            // media_pager that is not a ViewPager throws ClassCastException.
            ViewPager mediaPager = ViewBindings.findChildViewById(rootView, R.id.media_pager);
            if (mediaPager == null) {
                break missingId;
            }

            return new MediaActivityLayoutBinding((RelativeLayout) rootView, mediaActivityLayout, mediaPager);
        }
        // Builds the NullPointerException message from the resource name of media_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
