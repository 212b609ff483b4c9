/*
 * Wraps the fragment_contacts layout in an object with typed references to its contacts list and
 * to two alternate views, one for an empty state and one for no results. inflate builds the view
 * tree and passes it to bind. bind casts the root, looks up six children by ID in order, and
 * either throws naming the first absent one or constructs the binding. The root view fills both
 * the root and contactsContainer fields.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * The binding class associated to fragment_contacts.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentContactsBinding implements ViewBinding {
    /**
     * Same object as contactsContainer, because bind passes the root view for both.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final RelativeLayout contactsContainer;

    @NonNull public final RecyclerView contactsList;

    @NonNull public final ImageView emptyContactsIcon;

    @NonNull public final TextView emptyContactsText;

    @NonNull public final RelativeLayout emptyView;

    @NonNull public final TextView noResultGroupsText;

    @NonNull public final RelativeLayout noResultView;

    /**
     * Stores the arguments without checks; only bind guarantees they are non-null and that
     * rootView and contactsContainer2 are the same view.
     */
    public FragmentContactsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contactsContainer2, @NonNull RecyclerView contactsList,
            @NonNull ImageView emptyContactsIcon, @NonNull TextView emptyContactsText,
            @NonNull RelativeLayout emptyView, @NonNull TextView noResultGroupsText,
            @NonNull RelativeLayout noResultView) {
        this.root = rootView;
        this.contactsContainer = contactsContainer2;
        this.contactsList = contactsList;
        this.emptyContactsIcon = emptyContactsIcon;
        this.emptyContactsText = emptyContactsText;
        this.emptyView = emptyView;
        this.noResultGroupsText = noResultGroupsText;
        this.noResultView = noResultView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then attaches only when attachToParent is true; parent may be null
     * otherwise, but must be non-null in that case because addView is called on it.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root instead of parent, which is the view
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Here the root cast comes before any lookup, so a root that is not a RelativeLayout
            // fails with ClassCastException even when children are also missing.
            RelativeLayout contactsContainer2 = (RelativeLayout) rootView;

            // id is set before each lookup and each break follows such an assignment, so after the
            // block it names the first view not found; for example, a missing empty_view leaves id
            // as R.id.empty_view.
            id = R.id.contacts_list;
            RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }

            id = R.id.empty_contacts_icon;
            ImageView emptyContactsIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyContactsIcon == null) {
                break missingId;
            }

            id = R.id.empty_contacts_text;
            TextView emptyContactsText = ViewBindings.findChildViewById(rootView, id);
            if (emptyContactsText == null) {
                break missingId;
            }

            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.no_result_groups_text;
            TextView noResultGroupsText = ViewBindings.findChildViewById(rootView, id);
            if (noResultGroupsText == null) {
                break missingId;
            }

            id = R.id.no_result_view;
            RelativeLayout noResultView = ViewBindings.findChildViewById(rootView, id);
            if (noResultView == null) {
                break missingId;
            }

            // rootView is cast again for root, so root and contactsContainer hold one object.
            return new FragmentContactsBinding((RelativeLayout) rootView, contactsContainer2,
                    contactsList, emptyContactsIcon, emptyContactsText, emptyView,
                    noResultGroupsText, noResultView);
        }
        // getResourceName yields the package:type/entry form; an ID unknown to the resources makes
        // it throw Resources.NotFoundException instead of reaching the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
