/*
 * Binds the fragment_users layout to typed fields. inflate builds the view tree, and bind checks
 * for six required children, throwing a NullPointerException that names the first one missing. The
 * root view doubles as contactsContainer, so rootView and contactsContainer refer to the same
 * RelativeLayout. The fields are final and keep their values once the binding is built.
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

public final class FragmentUsersBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching the children for it.
   */
  @NonNull
  public final RelativeLayout contactsContainer;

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
  public final RecyclerView usersList;

  public FragmentUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactsContainer, @NonNull ImageView emptyContactsIcon,
      @NonNull TextView emptyContactsText, @NonNull RelativeLayout emptyView,
      @NonNull TextView noResultGroupsText, @NonNull RelativeLayout noResultView,
      @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.contactsContainer = contactsContainer;
    this.emptyContactsIcon = emptyContactsIcon;
    this.emptyContactsText = emptyContactsText;
    this.emptyView = emptyView;
    this.noResultGroupsText = noResultGroupsText;
    this.noResultView = noResultView;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root; attaching, when requested,
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches below the root, so the container that is the root itself is
      // taken by a cast and needs no id.
      RelativeLayout contactsContainer = (RelativeLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the view not found; if
      // empty_view and users_list were both missing, empty_view would be reported because it is
      // checked first.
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

      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      return new FragmentUsersBinding((RelativeLayout) rootView, contactsContainer,
          emptyContactsIcon, emptyContactsText, emptyView, noResultGroupsText, noResultView,
          usersList);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
