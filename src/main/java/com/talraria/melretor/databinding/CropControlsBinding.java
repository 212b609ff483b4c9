/*
 * Binds the crop_controls layout: cancel, confirm and rotate button layouts, their texts, an
 * aspect-ratio state image and a tools layout. The single-argument inflate forwards to the
 * three-argument form, which inflates, optionally attaches and then calls bind. bind requires all
 * seven child IDs and throws with the first missing one's name.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class CropControlsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout cancelButtonLayout;
    public final LinearLayout confirmButtonLayout;
    public final ImageView imageViewStateAspectRatio;
    public final LinearLayout rotateButtonLayout;
    public final TextView textCancel;
    public final TextView textConfirm;
    public final LinearLayout toolsLayout;

    /**
     * Four LinearLayouts and two TextViews are matched to fields by position only, so this
     * parameter order must stay in step with the arguments in bind.
     */
    public CropControlsBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, LinearLayout linearLayout3, TextView textView, TextView textView2, LinearLayout linearLayout4) {
        this.rootView = relativeLayout;
        this.cancelButtonLayout = linearLayout;
        this.confirmButtonLayout = linearLayout2;
        this.imageViewStateAspectRatio = imageView;
        this.rotateButtonLayout = linearLayout3;
        this.textCancel = textView;
        this.textConfirm = textView2;
        this.toolsLayout = linearLayout4;
    }

    public static CropControlsBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false, so the result is unattached and
        // the caller must add getRoot() somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static CropControlsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params here; attaching, if requested, is done separately
        // below.
        View inflate = layoutInflater.inflate(R.layout.crop_controls, viewGroup, false);
        // attachToParent true requires a non-null viewGroup. The view is added before bind, so it
        // stays attached even if bind throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set to each ID before its lookup; the first null ends the chain, leaving i on the
     * missing ID for the exception message.
     */
    public static CropControlsBinding bind(View view) {
        int i = R.id.cancel_button_layout;
        LinearLayout findViewById = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (findViewById != null) {
            i = R.id.confirm_button_layout;
            LinearLayout findViewById2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (findViewById2 != null) {
                i = R.id.image_view_state_aspect_ratio;
                ImageView findViewById3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (findViewById3 != null) {
                    i = R.id.rotate_button_layout;
                    LinearLayout findViewById4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (findViewById4 != null) {
                        i = R.id.text_cancel;
                        TextView findViewById5 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (findViewById5 != null) {
                            i = R.id.text_confirm;
                            TextView findViewById6 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (findViewById6 != null) {
                                i = R.id.tools_layout;
                                LinearLayout findViewById7 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (findViewById7 != null) {
                                    // Reached only when all seven children are found; the root is
                                    // cast to RelativeLayout and throws ClassCastException if it
                                    // is another type.
                                    return new CropControlsBinding((RelativeLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cancel_button_layout is found but confirm_button_layout is not, i is
        // R.id.confirm_button_layout, and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
