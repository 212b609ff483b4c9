/*
 * Binds the views of the activity_ptt_settings layout to typed, final fields, so callers reach
 * each one without repeated lookups. Both inflate methods end in bind, and a caller can also pass
 * an already inflated tree to bind directly. bind resolves ten required child views by id in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws, naming
 * the first id that was not found. The layout's root must be a ScrollView, and getRoot returns it.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivityPttSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view passed to bind; getRoot returns this same object.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView buttonPttList;

  @NonNull
  public final FabButton fabButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mediaButtonSettingsLayout;

  @NonNull
  public final TextView mediaButtonSettingsSubtitle;

  @NonNull
  public final SwitchCompat mediaButtonSettingsSwitch;

  @NonNull
  public final RelativeLayout mediaButtonSettingsTextLayout;

  @NonNull
  public final TextView mediaButtonSettingsTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each resolved view exactly as given; every lookup and the missing-view check happen in
   * bind, not here.
   */
  public ActivityPttSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView buttonPttList, @NonNull FabButton fabButton,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout mediaButtonSettingsLayout,
      @NonNull TextView mediaButtonSettingsSubtitle,
      @NonNull SwitchCompat mediaButtonSettingsSwitch,
      @NonNull RelativeLayout mediaButtonSettingsTextLayout,
      @NonNull TextView mediaButtonSettingsTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPttList = buttonPttList;
    this.fabButton = fabButton;
    this.frameContainer = frameContainer;
    this.mainLayout = mainLayout;
    this.mediaButtonSettingsLayout = mediaButtonSettingsLayout;
    this.mediaButtonSettingsSubtitle = mediaButtonSettingsSubtitle;
    this.mediaButtonSettingsSwitch = mediaButtonSettingsSwitch;
    this.mediaButtonSettingsTextLayout = mediaButtonSettingsTextLayout;
    this.mediaButtonSettingsTitle = mediaButtonSettingsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPttSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPttSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater would
    // return the parent instead of the layout root, and bind needs the root itself; parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ptt_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every required id resolves under rootView. The order of the lookups decides
   * which id is reported when several are missing. For example, if both fab_button and toolbar are
   * absent, the error names fab_button.
   */
  @NonNull
  public static ActivityPttSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.button_ptt_list;
      RecyclerView buttonPttList = ViewBindings.findChildViewById(rootView, id);
      if (buttonPttList == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FabButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.media_button_settings_layout;
      RelativeLayout mediaButtonSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonSettingsLayout == null) {
        break missingId;
      }

      id = R.id.media_button_settings_subtitle;
      TextView mediaButtonSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.media_button_settings_switch;
      SwitchCompat mediaButtonSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.media_button_settings_text_layout;
      RelativeLayout mediaButtonSettingsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonSettingsTextLayout == null) {
        break missingId;
      }

      id = R.id.media_button_settings_title;
      TextView mediaButtonSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonSettingsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here, after all the lookups have already passed.
      return new ActivityPttSettingsBinding((ScrollView) rootView, buttonPttList, fabButton,
          frameContainer, mainLayout, mediaButtonSettingsLayout, mediaButtonSettingsSubtitle,
          mediaButtonSettingsSwitch, mediaButtonSettingsTextLayout, mediaButtonSettingsTitle,
          toolbar);
    }
    // Only reached through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing toolbar, for instance, produces a message ending in id/toolbar, which points
    // straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
