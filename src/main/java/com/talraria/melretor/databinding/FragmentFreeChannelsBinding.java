/*
 * Wraps the fragment_free_channels layout in an object with typed references to its channel list
 * and to an empty-state view and a no-result view. inflate builds the view tree and hands it to
 * bind. bind looks up five children by ID in order, with the root cast placed after the first
 * lookup, and throws naming the first absent child; otherwise it constructs the binding. The root
 * view fills both the root and contactsContainer fields.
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
 * The binding class associated to fragment_free_channels.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentFreeChannelsBinding implements ViewBinding {
    /**
     * Same object as contactsContainer, because bind passes the root view for both.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final RecyclerView channelsList;

    @NonNull public final RelativeLayout contactsContainer;

    @NonNull public final ImageView emptyGroupsIcon;

    @NonNull public final TextView emptyGroupsText;

    @NonNull public final RelativeLayout emptyView;

    @NonNull public final TextView noResultGroupsText;

    @NonNull public final RelativeLayout noResultView;

    /**
     * Stores the arguments without checks; channelsList comes before contactsContainer2 to follow
     * the alphabetical field order that bind also uses.
     */
    public FragmentFreeChannelsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView channelsList, @NonNull RelativeLayout contactsContainer2,
            @NonNull ImageView emptyGroupsIcon, @NonNull TextView emptyGroupsText,
            @NonNull RelativeLayout emptyView, @NonNull TextView noResultGroupsText,
            @NonNull RelativeLayout noResultView) {
        this.root = rootView;
        this.channelsList = channelsList;
        this.contactsContainer = contactsContainer2;
        this.emptyGroupsIcon = emptyGroupsIcon;
        this.emptyGroupsText = emptyGroupsText;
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
    public static FragmentFreeChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null unless attachToParent is true, since addView is then called on it; the
     * view is always inflated detached first.
     */
    @NonNull
    public static FragmentFreeChannelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root rather than parent, which is what
        // bind receives.
        View root = inflater.inflate(R.layout.fragment_free_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFreeChannelsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the ID of the current lookup, so a failed break reports it; for
            // example, if channels_list is absent, the message names it and nothing after it is
            // checked.
            id = R.id.channels_list;
            RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
            if (channelsList == null) {
                break missingId;
            }

            // The root is taken by cast, not looked up, and the cast runs after the channels_list
            // check, so a missing list is reported before a wrong root type can throw
            // ClassCastException.
            RelativeLayout contactsContainer2 = (RelativeLayout) rootView;

            id = R.id.empty_groups_icon;
            ImageView emptyGroupsIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroupsIcon == null) {
                break missingId;
            }

            id = R.id.empty_groups_text;
            TextView emptyGroupsText = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroupsText == null) {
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

            // rootView is cast again for root, so root and contactsContainer are one object.
            return new FragmentFreeChannelsBinding((RelativeLayout) rootView, channelsList,
                    contactsContainer2, emptyGroupsIcon, emptyGroupsText, emptyView,
                    noResultGroupsText, noResultView);
        }
        // getResourceName returns the package:type/entry form, and throws
        // Resources.NotFoundException instead if the ID is not defined in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
