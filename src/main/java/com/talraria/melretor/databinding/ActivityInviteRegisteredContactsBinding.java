/*
 * Binds the activity_invite_registered_contacts layout: a RelativeLayout root holding a FabButton,
 * a RecyclerView and a Toolbar. Both inflate methods inflate the layout unattached and pass the
 * root to bind. bind looks up the three children in that order and builds the binding only if all
 * exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivityInviteRegisteredContactsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FabButton addContactsFabButton;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityInviteRegisteredContactsBinding(@NonNull RelativeLayout root,
      @NonNull FabButton addContactsFabButton, @NonNull RecyclerView contactsList,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.addContactsFabButton = addContactsFabButton;
    this.contactsList = contactsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInviteRegisteredContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRegisteredContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so that bind receives the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_invite_registered_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRegisteredContactsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and reaches the throw below, with id still
    // holding the ID that was missing.
    missingId: {
      id = R.id.add_contacts_fab_button;
      FabButton addContactsFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactsFabButton == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root only after the three lookups pass; a root of another type fails here with
      // ClassCastException.
      return new ActivityInviteRegisteredContactsBinding((RelativeLayout) rootView,
          addContactsFabButton, contactsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
