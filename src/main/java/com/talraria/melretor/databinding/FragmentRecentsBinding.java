/*
 * Wraps the fragment_recents layout in an object with typed references to a call record list and
 * an empty-state view. inflate builds the view tree and passes it to bind, which checks three
 * children by ID in order, casts the root, and throws naming the first absent child. The root view
 * fills both the root and contactsContainer fields.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * The binding class associated to fragment_recents.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentRecentsBinding implements ViewBinding {
    /**
     * Same object as contactsContainer, because bind passes the root view for both.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final RecyclerView callRecordList;

    @NonNull public final RelativeLayout contactsContainer;

    @NonNull public final TextView emptyRecentsText;

    @NonNull public final RelativeLayout emptyView;

    public FragmentRecentsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView callRecordList, @NonNull RelativeLayout contactsContainer2,
            @NonNull TextView emptyRecentsText, @NonNull RelativeLayout emptyView) {
        this.root = rootView;
        this.callRecordList = callRecordList;
        this.contactsContainer = contactsContainer2;
        this.emptyRecentsText = emptyRecentsText;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is attached only when attachToParent is true, and parent must then be non-null
     * because addView is called on it.
     */
    @NonNull
    public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_recents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If call_record_list is absent, id still holds R.id.call_record_list at the break, so
            // the message names it.
            id = R.id.call_record_list;
            RecyclerView callRecordList = ViewBindings.findChildViewById(rootView, id);
            if (callRecordList == null) {
                break missingId;
            }

            // The root is taken by cast rather than looked up; the cast follows the
            // call_record_list check, so that missing view is reported first.
            RelativeLayout contactsContainer2 = (RelativeLayout) rootView;

            id = R.id.empty_recents_text;
            TextView emptyRecentsText = ViewBindings.findChildViewById(rootView, id);
            if (emptyRecentsText == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // rootView is cast again for root, so root and contactsContainer are one object.
            return new FragmentRecentsBinding((RelativeLayout) rootView, callRecordList,
                    contactsContainer2, emptyRecentsText, emptyView);
        }
        // getResourceName returns the package:type/entry form, or throws
        // Resources.NotFoundException for an undefined ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
