/*
 * Wraps the inflated activity_user_location_map layout so callers reach its root, search view and
 * toolbar through final fields. Both inflate overloads build the view tree and pass it to bind,
 * which resolves each child by id and throws on the first one absent, so any binding it returns
 * holds non-null views.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.widgets.MaterialSearchView;

public final class ActivityUserLocationMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityUserLocationMapBinding(@NonNull RelativeLayout root,
      @NonNull MaterialSearchView searchView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from that container, while
    // attaching is left to the addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_user_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLocationMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the message names search_view, the
      // one checked first.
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

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityUserLocationMapBinding((RelativeLayout) rootView, searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
