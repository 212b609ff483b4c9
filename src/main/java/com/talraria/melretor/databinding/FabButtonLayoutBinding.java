/*
 * Binds the fab_button_layout view tree: the root RelativeLayout plus four ImageView children and
 * a ProgressBar found by ID. inflate builds the tree and passes it to bind, which fills the fields
 * or throws a NullPointerException naming the first missing child. Unlike the dialog bindings
 * here, the root also fills a second field, background, so two fields refer to one view.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Always the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView disableBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingFabIcon;

  @NonNull
  public final ImageView selectedBackground;

  @NonNull
  public final ImageView successBackground;

  public FabButtonLayoutBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout background,
      @NonNull ImageView disableBackground, @NonNull ImageView icon,
      @NonNull ProgressBar loadingFabIcon, @NonNull ImageView selectedBackground,
      @NonNull ImageView successBackground) {
    this.root = root;
    this.background = background;
    this.disableBackground = disableBackground;
    this.icon = icon;
    this.loadingFabIcon = loadingFabIcon;
    this.selectedBackground = selectedBackground;
    this.successBackground = successBackground;
  }

  /**
   * Returns the root, which is also the view stored in background.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FabButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout root is returned; any attaching happens below, and
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(com.talraria.melretor.R.layout.fab_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a RelativeLayout throws
   * ClassCastException even when all five children are present.
   */
  @NonNull
  public static FabButtonLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the background.
    RelativeLayout background = (RelativeLayout) rootView;
    // After a failed lookup this still holds the ID of the missing child, which the exception
    // message reports.
    int id;
    missingId: {
      // Children are checked in the order disable_background, icon, loading_fab_icon,
      // selected_background, success_background; the first missing one ends the search.
      id = com.talraria.melretor.R.id.disable_background;
      ImageView disableBackground = ViewBindings.findChildViewById(rootView, id);
      if (disableBackground == null) {
        break missingId;
      }

      id = com.talraria.melretor.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.talraria.melretor.R.id.loading_fab_icon;
      ProgressBar loadingFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingFabIcon == null) {
        break missingId;
      }

      id = com.talraria.melretor.R.id.selected_background;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = com.talraria.melretor.R.id.success_background;
      ImageView successBackground = ViewBindings.findChildViewById(rootView, id);
      if (successBackground == null) {
        break missingId;
      }

      // The same RelativeLayout is passed as both root and background, so changing one field's
      // view also changes the view the other field refers to.
      return new FabButtonLayoutBinding(background, background,
          disableBackground, icon, loadingFabIcon, selectedBackground, successBackground);
    }
    // The resource name, such as one ending in id/icon, identifies which required child was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
