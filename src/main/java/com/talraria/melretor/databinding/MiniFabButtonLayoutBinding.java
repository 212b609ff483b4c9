/*
 * Binds the small R.layout.mini_fab_button_layout tree: a RelativeLayout root holding two
 * ImageViews. inflate builds the tree and hands its root to bind. bind casts the root for the
 * background field, looks up icon and selected_background, and throws if either is absent.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class MiniFabButtonLayoutBinding implements ViewBinding {
  /**
   * The root of the tree. background refers to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set by bind to the root itself, so background and rootView are one view.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selectedBackground;

  /**
   * Assigns four references without checking them. bind is the path that verifies the two children
   * exist.
   */
  public MiniFabButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView icon,
      @NonNull ImageView selectedBackground) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.selectedBackground = selectedBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniFabButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniFabButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; adding to it happens below, so the returned root is
    // always the layout's own.
    View root = inflater.inflate(R.layout.mini_fab_button_layout, parent, false);
    // parent must not be null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniFabButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root stands in for background, so it is cast rather than searched for among the
      // children. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selected_background;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      // The root is passed as both rootView and background.
      return new MiniFabButtonLayoutBinding((RelativeLayout) rootView, background, icon,
          selectedBackground);
    }
    // id holds icon or selected_background, whichever lookup failed. It is shown in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
