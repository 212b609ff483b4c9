/*
 * Binds the material_spinner_dropdown_hint_item layout, whose whole content is a single TextView
 * root with no child lookups. The inflate overloads inflate the layout and delegate to bind, which
 * only checks for null and casts.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class MaterialSpinnerDropdownHintItemBinding implements ViewBinding {
    public final TextView root;

    public MaterialSpinnerDropdownHintItemBinding(TextView rootView) {
        this.root = rootView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static MaterialSpinnerDropdownHintItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaterialSpinnerDropdownHintItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.material_spinner_dropdown_hint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MaterialSpinnerDropdownHintItemBinding bind(View rootView) {
        // A null root fails here with the message "rootView" instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        return new MaterialSpinnerDropdownHintItemBinding((TextView) rootView);
    }
}
