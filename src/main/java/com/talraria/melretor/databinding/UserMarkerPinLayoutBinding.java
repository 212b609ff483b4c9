/*
 * Binds the user_marker_pin_layout to final fields for eight child views plus its RelativeLayout
 * root. inflate builds the tree from the layout resource and passes its root to bind, which finds
 * each child by id in a fixed order and throws with the first id it cannot find. The layout's own
 * root is exposed twice, as root and as userMarkerPinLayout, and both fields refer to one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class UserMarkerPinLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView baseIcon;

  @NonNull
  public final ImageView dispatcherIcon;

  @NonNull
  public final ImageView userMarker;

  @NonNull
  public final ImageView userMarkerBase;

  @NonNull
  public final TextView userMarkerInitials;

  @NonNull
  public final ImageView userMarkerOffline;

  @NonNull
  public final ImageView userMarkerOnline;

  @NonNull
  public final RelativeLayout userMarkerPinBackground;

  /**
   * Taken from the root itself rather than looked up, so it is the same object as root and can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout userMarkerPinLayout;

  /**
   * Stores the references without any check; bind has already rejected null views, and it passes
   * the root in both the first and last argument.
   */
  public UserMarkerPinLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView baseIcon,
      @NonNull ImageView dispatcherIcon, @NonNull ImageView userMarker,
      @NonNull ImageView userMarkerBase, @NonNull TextView userMarkerInitials,
      @NonNull ImageView userMarkerOffline, @NonNull ImageView userMarkerOnline,
      @NonNull RelativeLayout userMarkerPinBackground, @NonNull RelativeLayout userMarkerPinLayout) {
    this.root = root;
    this.baseIcon = baseIcon;
    this.dispatcherIcon = dispatcherIcon;
    this.userMarker = userMarker;
    this.userMarkerBase = userMarkerBase;
    this.userMarkerInitials = userMarkerInitials;
    this.userMarkerOffline = userMarkerOffline;
    this.userMarkerOnline = userMarkerOnline;
    this.userMarkerPinBackground = userMarkerPinBackground;
    this.userMarkerPinLayout = userMarkerPinLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserMarkerPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMarkerPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so LayoutParams can be built from the XML; attach is false so inflate
    // returns the pin's own root for bind.
    View root = inflater.inflate(R.layout.user_marker_pin_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMarkerPinLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // Each null lookup breaks out of this block past the return, and the throw below names the id
    // stored just before it; lookups after the first gap are not tried.
    missingId: {
      id = R.id.base_icon;
      ImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseIcon == null) {
        break missingId;
      }

      id = R.id.dispatcher_icon;
      ImageView dispatcherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherIcon == null) {
        break missingId;
      }

      id = R.id.user_marker;
      ImageView userMarker = ViewBindings.findChildViewById(rootView, id);
      if (userMarker == null) {
        break missingId;
      }

      id = R.id.user_marker_base;
      ImageView userMarkerBase = ViewBindings.findChildViewById(rootView, id);
      if (userMarkerBase == null) {
        break missingId;
      }

      id = R.id.user_marker_initials;
      TextView userMarkerInitials = ViewBindings.findChildViewById(rootView, id);
      if (userMarkerInitials == null) {
        break missingId;
      }

      id = R.id.user_marker_offline;
      ImageView userMarkerOffline = ViewBindings.findChildViewById(rootView, id);
      if (userMarkerOffline == null) {
        break missingId;
      }

      id = R.id.user_marker_online;
      ImageView userMarkerOnline = ViewBindings.findChildViewById(rootView, id);
      if (userMarkerOnline == null) {
        break missingId;
      }

      id = R.id.user_marker_pin_background;
      RelativeLayout userMarkerPinBackground = ViewBindings.findChildViewById(rootView, id);
      if (userMarkerPinBackground == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks below
      // rootView and would not match the root's own id. If rootView is not a RelativeLayout, this
      // cast throws ClassCastException.
      RelativeLayout userMarkerPinLayout = (RelativeLayout) rootView;

      // Reached only when all eight lookups found their view.
      return new UserMarkerPinLayoutBinding((RelativeLayout) rootView, baseIcon, dispatcherIcon,
          userMarker, userMarkerBase, userMarkerInitials, userMarkerOffline, userMarkerOnline,
          userMarkerPinBackground, userMarkerPinLayout);
    }
    // getResourceName renders the id as package:type/entry; example: a tree without
    // user_marker_online breaks after seven successful lookups and the message ends in
    // id/user_marker_online.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
