/*
 * Binds the activity_channel_info layout, which has a RelativeLayout root holding a participants
 * RecyclerView, a search view, a toolbar, and two RelativeLayout panels with their text and icon
 * views. inflate creates the tree and passes its root to bind. bind resolves the eight children by
 * id in field order. It either builds the holder or throws on the first child it cannot find.
 * Callers then read the public final fields directly, and getRoot hands back the root view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.widgets.MaterialSearchView;

public final class ActivityChannelInfoBinding implements ViewBinding {
  /**
   * The root view; it is returned unchanged by getRoot and comes from casting the view given to
   * bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyContactsIcon;

  @NonNull
  public final TextView emptyContactsText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noResultGroupsText;

  @NonNull
  public final RelativeLayout noResultView;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns fields without validation; only bind checks that each reference was found.
   */
  public ActivityChannelInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyContactsIcon, @NonNull TextView emptyContactsText,
      @NonNull RelativeLayout emptyView, @NonNull TextView noResultGroupsText,
      @NonNull RelativeLayout noResultView, @NonNull RecyclerView participantsList,
      @NonNull MaterialSearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyContactsIcon = emptyContactsIcon;
    this.emptyContactsText = emptyContactsText;
    this.emptyView = emptyView;
    this.noResultGroupsText = noResultGroupsText;
    this.noResultView = noResultView;
    this.participantsList = participantsList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result stands alone until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root. A non-null parent here only
    // shapes layout params, and the real attach happens via addView so that bind binds the layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set. For example, if no_result_view is missing, participants_list, search_view and
    // toolbar are never looked up.
    missingId: {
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

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here after all eight children are found, so a non-RelativeLayout root
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityChannelInfoBinding((RelativeLayout) rootView, emptyContactsIcon,
          emptyContactsText, emptyView, noResultGroupsText, noResultView, participantsList,
          searchView, toolbar);
    }
    // Maps the integer id back to its resource name, giving a message that points at the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
