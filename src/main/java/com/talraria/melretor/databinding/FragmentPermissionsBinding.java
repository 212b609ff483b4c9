/*
 * Wraps the fragment_permissions layout in an object with typed references to a toolbar, a
 * description view and its container, and a grant button. inflate creates the view tree and passes
 * it to bind, which looks up the four children by ID in order and throws naming the first one
 * absent. Unlike the other bindings here, no field doubles as the root.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * The binding class associated to fragment_permissions.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentPermissionsBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind at construction; that cast runs only after all
     * four lookups succeed.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final MorphButton grantPermissionsButton;

    @NonNull public final TextView permissionsDescription;

    @NonNull public final RelativeLayout permissionsDescriptionLayout;

    @NonNull public final Toolbar toolbar;

    public FragmentPermissionsBinding(@NonNull RelativeLayout rootView,
            @NonNull MorphButton grantPermissionsButton,
            @NonNull TextView permissionsDescription,
            @NonNull RelativeLayout permissionsDescriptionLayout, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.grantPermissionsButton = grantPermissionsButton;
        this.permissionsDescription = permissionsDescription;
        this.permissionsDescriptionLayout = permissionsDescriptionLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it;
     * otherwise it only supplies layout params.
     */
    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, not parent.
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPermissionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so if grant_permissions_button is missing the break
            // leaves id as R.id.grant_permissions_button and the message names it.
            id = R.id.grant_permissions_button;
            MorphButton grantPermissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (grantPermissionsButton == null) {
                break missingId;
            }

            id = R.id.permissions_description;
            TextView permissionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (permissionsDescription == null) {
                break missingId;
            }

            id = R.id.permissions_description_layout;
            RelativeLayout permissionsDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionsDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The field is the androidx.appcompat Toolbar, so a view with this ID of the platform
            // Toolbar class would fail this assignment with ClassCastException.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and only once
            // every child has been found.
            return new FragmentPermissionsBinding((RelativeLayout) rootView, grantPermissionsButton,
                    permissionsDescription, permissionsDescriptionLayout, toolbar);
        }
        // getResourceName yields the package:type/entry form, or throws
        // Resources.NotFoundException for an ID the resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
