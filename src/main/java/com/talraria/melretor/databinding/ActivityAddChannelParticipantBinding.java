/*
 * Binds the views of the activity_add_channel_participant layout to typed final fields, so callers
 * can reach them without looking each one up. Callers either inflate the layout, which builds the
 * view tree and then hands it to bind, or call bind on a tree they already have. bind finds every
 * field before the constructor runs, so an instance made by bind never holds a null view. The root
 * must be a RelativeLayout, and it fills both rootView and mainLayout. A required child that
 * cannot be found ends binding with a NullPointerException that names the missing id.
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
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.widgets.MaterialSearchView;

public final class ActivityAddChannelParticipantBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyContactsIcon;

  @NonNull
  public final TextView emptyContactsText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FabButton fabButton;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noResultGroupsText;

  @NonNull
  public final RelativeLayout noResultView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView userList;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures each view
   * was found.
   */
  public ActivityAddChannelParticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyContactsIcon, @NonNull TextView emptyContactsText,
      @NonNull RelativeLayout emptyView, @NonNull FabButton fabButton,
      @NonNull RelativeLayout mainLayout, @NonNull TextView noResultGroupsText,
      @NonNull RelativeLayout noResultView, @NonNull MaterialSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.emptyContactsIcon = emptyContactsIcon;
    this.emptyContactsText = emptyContactsText;
    this.emptyView = emptyView;
    this.fabButton = fabButton;
    this.mainLayout = mainLayout;
    this.noResultGroupsText = noResultGroupsText;
    this.noResultView = noResultView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.userList = userList;
  }

  /**
   * Returns the RelativeLayout root, which is also the object held in mainLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChannelParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the new root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChannelParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent's type, but leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_add_channel_participant, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails and bind throws, root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddChannelParticipantBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if empty_contacts_icon
    // and empty_contacts_text are found but empty_view is not, id holds R.id.empty_view when the
    // block breaks.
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

      id = R.id.fab_button;
      FabButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // mainLayout is the root itself, so no id is checked here and id still holds
      // R.id.fab_button. If the root is not a RelativeLayout, this cast throws a
      // ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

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

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed, and rootView is passed twice, as
      // both rootView and mainLayout.
      return new ActivityAddChannelParticipantBinding((RelativeLayout) rootView, emptyContactsIcon,
          emptyContactsText, emptyView, fabButton, mainLayout, noResultGroupsText, noResultView,
          searchView, toolbar, userList);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a number. If these resources do not know the id, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
