/*
 * Binds the crop_view layout's GestureCropImageView and OverlayView. Unlike a standalone layout,
 * inflate places the layout's content directly inside the given parent, and bind then uses that
 * parent as the root.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.crop.view.GestureCropImageView;
import com.talraria.melretor.crop.view.OverlayView;

public final class CropViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever parent was passed to inflate, not a view
     * created from crop_view.
     */
    public final View rootView;
    public final GestureCropImageView imageViewCrop;
    public final OverlayView viewOverlay;

    public CropViewBinding(View view, GestureCropImageView gestureCropImageView, OverlayView overlayView) {
        this.rootView = view;
        this.imageViewCrop = gestureCropImageView;
        this.viewOverlay = overlayView;
    }

    /**
     * A null parent is rejected before inflating. The two-argument inflate attaches the content to
     * viewGroup, and binding viewGroup makes the caller's parent the binding root.
     */
    public static CropViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.crop_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Both the crop image view and the overlay must be found under view; the first one missing is
     * named in the exception.
     */
    public static CropViewBinding bind(View view) {
        int i = R.id.image_view_crop;
        GestureCropImageView findViewById = (GestureCropImageView) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.view_overlay;
            OverlayView findViewById2 = (OverlayView) ViewBindings.findChildViewById(view, i);
            if (findViewById2 != null) {
                return new CropViewBinding(view, findViewById, findViewById2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
