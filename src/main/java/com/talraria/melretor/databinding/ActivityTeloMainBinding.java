/*
 * Wraps the main-screen layout, whose root is its only bound view. bind just checks that a view
 * was given and casts it, and inflate loads the layout and passes it to bind.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class ActivityTeloMainBinding implements ViewBinding {
    public final RelativeLayout root;

    public ActivityTeloMainBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ActivityTeloMainBinding bind(View view) {
        // There are no child lookups, so a null view is the only case that throws
        // NullPointerException. A view that is not a RelativeLayout throws ClassCastException
        // instead.
        if (view != null) {
            return new ActivityTeloMainBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ActivityTeloMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTeloMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_telo_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
