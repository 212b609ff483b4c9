/*
 * Wraps a notification-settings layout in one object whose typed fields cover two settings, each
 * with a RelativeLayout, a text layout, a title, a subtitle and a framework Switch, under a
 * ScrollView root. inflate creates the tree from R.layout.fragment_settings_notification and hands
 * it to bind. bind checks the 10 child IDs in a fixed order and builds the binding only when every
 * one resolves. A missing ID ends the lookups, and the NullPointerException it causes carries that
 * ID's resource name.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Holds the references from a single bind call; nothing is looked up again afterward.
 */
public final class FragmentSettingsNotificationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout enableNotificationsLayout;

  @NonNull
  public final TextView enableNotificationsSubtitle;

  /**
   * Typed as android.widget.Switch, so casts or listeners written for SwitchCompat do not apply to
   * the two toggles here.
   */
  @NonNull
  public final Switch enableNotificationsSwitch;

  @NonNull
  public final RelativeLayout enableNotificationsTextLayout;

  @NonNull
  public final TextView enableNotificationsTitle;

  @NonNull
  public final RelativeLayout popupNotificationsLayout;

  @NonNull
  public final TextView popupNotificationsSubtitle;

  @NonNull
  public final Switch popupNotificationsSwitch;

  @NonNull
  public final RelativeLayout popupNotificationsTextLayout;

  @NonNull
  public final TextView popupNotificationsTitle;

  /**
   * Assigns the given references without checking them; bind makes sure none is null before
   * calling it.
   */
  public FragmentSettingsNotificationBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout enableNotificationsLayout,
      @NonNull TextView enableNotificationsSubtitle,
      @NonNull Switch enableNotificationsSwitch,
      @NonNull RelativeLayout enableNotificationsTextLayout,
      @NonNull TextView enableNotificationsTitle,
      @NonNull RelativeLayout popupNotificationsLayout,
      @NonNull TextView popupNotificationsSubtitle,
      @NonNull Switch popupNotificationsSwitch,
      @NonNull RelativeLayout popupNotificationsTextLayout,
      @NonNull TextView popupNotificationsTitle) {
    this.rootView = rootView;
    this.enableNotificationsLayout = enableNotificationsLayout;
    this.enableNotificationsSubtitle = enableNotificationsSubtitle;
    this.enableNotificationsSwitch = enableNotificationsSwitch;
    this.enableNotificationsTextLayout = enableNotificationsTextLayout;
    this.enableNotificationsTitle = enableNotificationsTitle;
    this.popupNotificationsLayout = popupNotificationsLayout;
    this.popupNotificationsSubtitle = popupNotificationsSubtitle;
    this.popupNotificationsSwitch = popupNotificationsSwitch;
    this.popupNotificationsTextLayout = popupNotificationsTextLayout;
    this.popupNotificationsTitle = popupNotificationsTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with ScrollView as the narrower return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's LayoutParams only, and any attaching happens below, so the
    // value kept is the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_settings_notification, parent, false);
    // A true attachToParent with a null parent fails at addView, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the shared error path after the block; complete success returns
    // from inside it.
    missingId: {
      // Lookups follow this order, so only the first missing ID in it appears in the error.
      id = R.id.enable_notifications_layout;
      RelativeLayout enableNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.enable_notifications_subtitle;
      TextView enableNotificationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsSubtitle == null) {
        break missingId;
      }

      id = R.id.enable_notifications_switch;
      Switch enableNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.enable_notifications_text_layout;
      RelativeLayout enableNotificationsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsTextLayout == null) {
        break missingId;
      }

      id = R.id.enable_notifications_title;
      TextView enableNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.popup_notifications_layout;
      RelativeLayout popupNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.popup_notifications_subtitle;
      TextView popupNotificationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupNotificationsSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_notifications_switch;
      Switch popupNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (popupNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.popup_notifications_text_layout;
      RelativeLayout popupNotificationsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupNotificationsTextLayout == null) {
        break missingId;
      }

      id = R.id.popup_notifications_title;
      TextView popupNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupNotificationsTitle == null) {
        break missingId;
      }

      // Reached only after all 10 lookups succeed; the cast fails with ClassCastException if the
      // root is not a ScrollView.
      return new FragmentSettingsNotificationBinding((ScrollView) rootView,
          enableNotificationsLayout, enableNotificationsSubtitle, enableNotificationsSwitch,
          enableNotificationsTextLayout, enableNotificationsTitle, popupNotificationsLayout,
          popupNotificationsSubtitle, popupNotificationsSwitch, popupNotificationsTextLayout,
          popupNotificationsTitle);
    }
    // For example, if popup_notifications_switch is absent, the first seven lookups pass, id holds
    // R.id.popup_notifications_switch at the break, and that ID's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
