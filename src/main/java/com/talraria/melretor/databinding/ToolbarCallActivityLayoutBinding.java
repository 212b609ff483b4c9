/*
 * Wraps the toolbar_call_activity_layout layout, exposing its RelativeLayout root and seven child
 * views: a back arrow, three images that share the icon area, a RelativeLayout named icon, and
 * title and subtitle text. Both inflate overloads end in bind, which resolves the children one by
 * one in a fixed order and throws naming the first one missing. Callers get a holder whose fields
 * are fixed and all sit under one root.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarCallActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the toolbar and the object getRoot returns; every child field below was found beneath
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView deletedAccountIcon;

  @NonNull
  public final RelativeLayout icon;

  /**
   * bind assigns this lookup to a CircleImageView variable, so a profile_image of another class
   * fails there with ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stores views that were already resolved without checking them; only bind rejects missing ones.
   */
  public ToolbarCallActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView defaultIcon,
      @NonNull ImageView deletedAccountIcon, @NonNull RelativeLayout icon,
      @NonNull CircleImageView profileImage, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.defaultIcon = defaultIcon;
    this.deletedAccountIcon = deletedAccountIcon;
    this.icon = icon;
    this.profileImage = profileImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCallActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCallActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToParent false gives layout params from parent and
    // returns the toolbar root itself; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.toolbar_call_activity_layout, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCallActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks each view up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, so a layout missing several of these views reports only the
    // earliest one. Example: with back_arrow present but both default_icon and title absent, the
    // block exits at default_icon and the message names default_icon.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.deleted_account_icon;
      ImageView deletedAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletedAccountIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another class throws
      // ClassCastException here, after all seven children were found.
      return new ToolbarCallActivityLayoutBinding((RelativeLayout) rootView, backArrow,
          defaultIcon, deletedAccountIcon, icon, profileImage, subtitle, title);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
