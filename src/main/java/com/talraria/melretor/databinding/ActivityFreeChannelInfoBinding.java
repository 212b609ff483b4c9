/*
 * Gives typed access to the views of the free channel info layout. Inflate inflates the layout and
 * passes its root to bind. Bind finds nine views by id and builds the binding from them. If any of
 * them is absent, bind throws a NullPointerException naming the first missing id instead of
 * returning. Every field other than rootView comes from an id lookup, so no field refers to the
 * root under a second name.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.widgets.MaterialSearchView;

/**
 * Immutable holder whose public final fields are set once by the constructor. A binding returned
 * by bind has all ten fields non-null.
 */
public final class ActivityFreeChannelInfoBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FabButton addParticipantFabButton;

  public final ImageView emptyContactsIcon;

  public final TextView emptyContactsText;

  public final RelativeLayout emptyView;

  public final TextView noResultGroupsText;

  public final RelativeLayout noResultView;

  public final RecyclerView participantsList;

  public final MaterialSearchView searchView;

  public final Toolbar toolbar;

  /**
   * Copies the arguments into the fields without checking them, so only bind guarantees that none
   * of them is null.
   */
  public ActivityFreeChannelInfoBinding(RelativeLayout rootView,
      FabButton addParticipantFabButton, ImageView emptyContactsIcon,
      TextView emptyContactsText, RelativeLayout emptyView,
      TextView noResultGroupsText, RelativeLayout noResultView,
      RecyclerView participantsList, MaterialSearchView searchView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addParticipantFabButton = addParticipantFabButton;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and attaches nothing.
   */
  public static ActivityFreeChannelInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFreeChannelInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. Parent only supplies layout params,
    // the addView below does any attaching, and inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_free_channel_info, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first one that returns null breaks out of the block with
   * id still naming that view. Example: if the layout lacks search_view, the toolbar lookup never
   * runs, and the exception names search_view.
   */
  public static ActivityFreeChannelInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_participant_fab_button;
      FabButton addParticipantFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantFabButton == null) {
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

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all nine lookups have succeeded.
      return new ActivityFreeChannelInfoBinding((RelativeLayout) rootView,
          addParticipantFabButton, emptyContactsIcon, emptyContactsText, emptyView,
          noResultGroupsText, noResultView, participantsList, searchView, toolbar);
    }
    // Converts the missing id into its resource name so that the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
