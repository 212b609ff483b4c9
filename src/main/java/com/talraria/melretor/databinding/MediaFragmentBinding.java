/*
 * Binds the media_fragment layout, whose FrameLayout root holds one required TouchImageView from
 * the com.ortiz.touchview library. The inflate overloads inflate without attaching and then call
 * bind. bind finds image_view and throws with its resource name if it is absent.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;
import com.talraria.melretor.R;

public final class MediaFragmentBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Must be a TouchImageView. Any other class under image_view makes bind throw
     * ClassCastException.
     */
    public final TouchImageView imageView;

    public MediaFragmentBinding(FrameLayout rootView, TouchImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MediaFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this layout's root. A true attachToParent then
        // adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.media_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaFragmentBinding bind(View rootView) {
        int id;
        // image_view is the only lookup, so reaching the throw always means it was missing. The
        // FrameLayout cast of rootView happens only after it is found.
        missingId: {
            id = R.id.image_view;
            TouchImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            return new MediaFragmentBinding((FrameLayout) rootView, imageView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
