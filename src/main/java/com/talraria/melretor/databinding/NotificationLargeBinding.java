/*
 * Holds typed references to the root and the twenty-one named children of the notification_large
 * layout, so callers can reach them without repeated lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each child by ID, stops at the first one
 * absent, and otherwise passes the root and every child to the constructor. The fields are final,
 * so a binding stays tied to the one view tree it was built from, and a newly inflated tree needs
 * a new binding.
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
 * Implements ViewBinding so code that only needs the root can call getRoot without knowing which
 * layout this is.
 */
public final class NotificationLargeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is the same object getRoot returns, and
   * every child field below was found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blankSpace;

  @NonNull
  public final RelativeLayout callLayout;

  @NonNull
  public final TextView caller;

  @NonNull
  public final RelativeLayout callerLayout;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout idleBackground;

  @NonNull
  public final RelativeLayout lastCallerLayout;

  @NonNull
  public final RelativeLayout makingCallBackground;

  @NonNull
  public final RelativeLayout notificationSmallContent;

  /**
   * notificationSmallLayout, notificationSubtitle and notificationTitle use the same IDs that
   * NotificationSmallBinding looks up, so the large layout must carry those three views as well.
   */
  @NonNull
  public final RelativeLayout notificationSmallLayout;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RelativeLayout receivingCallBackground;

  @NonNull
  public final RelativeLayout statusIconLayout;

  @NonNull
  public final ImageView statusOfflineIcon;

  @NonNull
  public final ImageView statusOnlineIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView userIcon;

  /**
   * Stores each argument as given, without checks; the non-null annotations are only promises, and
   * bind keeps them by building an instance only after every lookup succeeded.
   */
  public NotificationLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blankSpace, @NonNull RelativeLayout callLayout,
      @NonNull TextView caller, @NonNull RelativeLayout callerLayout,
      @NonNull ImageView channelIcon, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout idleBackground,
      @NonNull RelativeLayout lastCallerLayout, @NonNull RelativeLayout makingCallBackground,
      @NonNull RelativeLayout notificationSmallContent,
      @NonNull RelativeLayout notificationSmallLayout, @NonNull TextView notificationSubtitle,
      @NonNull TextView notificationTitle, @NonNull ImageView profileImage,
      @NonNull RelativeLayout receivingCallBackground, @NonNull RelativeLayout statusIconLayout,
      @NonNull ImageView statusOfflineIcon, @NonNull ImageView statusOnlineIcon,
      @NonNull TextView subtitle, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.blankSpace = blankSpace;
    this.callLayout = callLayout;
    this.caller = caller;
    this.callerLayout = callerLayout;
    this.channelIcon = channelIcon;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.idleBackground = idleBackground;
    this.lastCallerLayout = lastCallerLayout;
    this.makingCallBackground = makingCallBackground;
    this.notificationSmallContent = notificationSmallContent;
    this.notificationSmallLayout = notificationSmallLayout;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationTitle = notificationTitle;
    this.profileImage = profileImage;
    this.receivingCallBackground = receivingCallBackground;
    this.statusIconLayout = statusIconLayout;
    this.statusOfflineIcon = statusOfflineIcon;
    this.statusOnlineIcon = statusOnlineIcon;
    this.subtitle = subtitle;
    this.userIcon = userIcon;
  }

  /**
   * Returns RelativeLayout, a narrower type than the View declared by ViewBinding, which Java
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout parameters, and
   * attachToRoot is always false, so the inflater returns the layout's own root rather than the
   * parent, which is what bind needs. Attaching happens afterwards by hand, so attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the code after the block, with id still holding the ID
    // of the lookup that failed. Lookups run in a fixed order, so if both blank_space and caller
    // were missing, only blank_space is reported.
    missingId: {
      id = R.id.blank_space;
      RelativeLayout blankSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankSpace == null) {
        break missingId;
      }

      id = R.id.call_layout;
      RelativeLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.caller;
      TextView caller = ViewBindings.findChildViewById(rootView, id);
      if (caller == null) {
        break missingId;
      }

      id = R.id.caller_layout;
      RelativeLayout callerLayout = ViewBindings.findChildViewById(rootView, id);
      if (callerLayout == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.idle_background;
      RelativeLayout idleBackground = ViewBindings.findChildViewById(rootView, id);
      if (idleBackground == null) {
        break missingId;
      }

      id = R.id.last_caller_layout;
      RelativeLayout lastCallerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastCallerLayout == null) {
        break missingId;
      }

      id = R.id.making_call_background;
      RelativeLayout makingCallBackground = ViewBindings.findChildViewById(rootView, id);
      if (makingCallBackground == null) {
        break missingId;
      }

      id = R.id.notification_small_content;
      RelativeLayout notificationSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationSmallContent == null) {
        break missingId;
      }

      id = R.id.notification_small_layout;
      RelativeLayout notificationSmallLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSmallLayout == null) {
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

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.receiving_call_background;
      RelativeLayout receivingCallBackground = ViewBindings.findChildViewById(rootView, id);
      if (receivingCallBackground == null) {
        break missingId;
      }

      id = R.id.status_icon_layout;
      RelativeLayout statusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusIconLayout == null) {
        break missingId;
      }

      id = R.id.status_offline_icon;
      ImageView statusOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusOfflineIcon == null) {
        break missingId;
      }

      id = R.id.status_online_icon;
      ImageView statusOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusOnlineIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view; the cast still throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new NotificationLargeBinding((RelativeLayout) rootView, blankSpace, callLayout,
          caller, callerLayout, channelIcon, icon, iconLayout, idleBackground, lastCallerLayout,
          makingCallBackground, notificationSmallContent, notificationSmallLayout,
          notificationSubtitle, notificationTitle, profileImage, receivingCallBackground,
          statusIconLayout, statusOfflineIcon, statusOnlineIcon, subtitle, userIcon);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing caller view
    // yields a message ending in :id/caller; if the ID is not in the root's resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
