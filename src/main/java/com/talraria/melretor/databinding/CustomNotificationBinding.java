/*
 * Gives typed, non-null access to the views of the custom_notification layout so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind, or a
 * caller passes an already inflated root straight to bind. bind looks up nine descendants by id
 * and builds the object through the constructor only when all of them exist. Otherwise it throws a
 * NullPointerException naming the missing resource, so an instance returned by bind never holds a
 * null field.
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

/**
 * Each reference is final and set once, and no lookup runs after construction, so a view later
 * swapped into the hierarchy under the same id is not seen here.
 */
public final class CustomNotificationBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind fills it with the view it was given, cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView melretorLogoIcon;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final RelativeLayout notificationIcon;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView timestampText;

  @NonNull
  public final ImageView userSelectedDoneIcon;

  @NonNull
  public final ImageView userSelectedIcon;

  @NonNull
  public final RelativeLayout userSelectedIconLayout;

  /**
   * Stores the arguments as given, without checks; going through bind is what ensures each one is
   * non-null and comes from the same hierarchy.
   */
  public CustomNotificationBinding(@NonNull RelativeLayout root, @NonNull ImageView melretorLogoIcon,
      @NonNull ImageView iconBackground, @NonNull RelativeLayout notificationIcon,
      @NonNull TextView notificationSubtitle, @NonNull TextView notificationTitle,
      @NonNull TextView timestampText, @NonNull ImageView userSelectedDoneIcon,
      @NonNull ImageView userSelectedIcon, @NonNull RelativeLayout userSelectedIconLayout) {
    this.root = root;
    this.melretorLogoIcon = melretorLogoIcon;
    this.iconBackground = iconBackground;
    this.notificationIcon = notificationIcon;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationTitle = notificationTitle;
    this.timestampText = timestampText;
    this.userSelectedDoneIcon = userSelectedDoneIcon;
    this.userSelectedIcon = userSelectedIcon;
    this.userSelectedIconLayout = userSelectedIconLayout;
  }

  /**
   * Returns the root field itself, narrowing the View return type of ViewBinding so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to derive layout parameters from, and the
   * result is left detached.
   */
  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // container while still returning the inflated root. With true it would return parent instead,
    // and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in declaration order and stops at the first absent one. If both
   * icon_background and timestamp_text are missing, only icon_background is reported.
   */
  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.melretor_logo_icon;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. The target type comes from the variable, so a view of another class carrying this id
      // fails with a ClassCastException instead of null.
      ImageView melretorLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (melretorLogoIcon == null) {
        break missingId;
      }

      id = R.id.icon_background;
      ImageView iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      RelativeLayout notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      TextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.user_selected_done_icon;
      ImageView userSelectedDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedDoneIcon == null) {
        break missingId;
      }

      id = R.id.user_selected_icon;
      ImageView userSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedIcon == null) {
        break missingId;
      }

      id = R.id.user_selected_icon_layout;
      RelativeLayout userSelectedIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedIconLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new CustomNotificationBinding((RelativeLayout) rootView, melretorLogoIcon, iconBackground,
          notificationIcon, notificationSubtitle, notificationTitle, timestampText,
          userSelectedDoneIcon, userSelectedIcon, userSelectedIconLayout);
    }
    // Converts the numeric id left by the break into its full resource name, so the error names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
