/*
 * Holds typed references to the views of the call layout, including FabButton,
 * BottomSheetCallLayout and PulseAnimator views alongside the btPushToTalk toggle, status texts
 * and image buttons. inflate creates R.layout.fragment_call and passes the root to bind, which can
 * also be called on an existing view. bind resolves each required child by id in a fixed order and
 * builds the binding only if every lookup succeeds; otherwise it throws with the name of the first
 * missing id. contactsContainer is the root view itself, so it and rootView always refer to the
 * same object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.animation.PulseAnimator;
import com.talraria.melretor.call.BottomSheetCallLayout;

public final class FragmentCallBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FabButton alertButton;

  @NonNull
  public final BottomSheetCallLayout bottomInfoLayout;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ToggleButton btPushToTalk;

  @NonNull
  public final RelativeLayout callButtonBackground;

  @NonNull
  public final TextView callStatusText;

  /**
   * Same object as rootView, assigned from a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout contactsContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView networkInfoButton;

  @NonNull
  public final PulseAnimator pulseAnimator;

  @NonNull
  public final ImageView volumeButton;

  /**
   * Only stores references; bind is what checks that each one exists before calling this
   * constructor.
   */
  public FragmentCallBinding(@NonNull RelativeLayout rootView, @NonNull FabButton alertButton,
      @NonNull BottomSheetCallLayout bottomInfoLayout, @NonNull RelativeLayout bottomPanel,
      @NonNull ToggleButton btPushToTalk, @NonNull RelativeLayout callButtonBackground,
      @NonNull TextView callStatusText, @NonNull RelativeLayout contactsContainer,
      @NonNull TextView descriptionText, @NonNull ImageView networkInfoButton,
      @NonNull PulseAnimator pulseAnimator, @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.bottomInfoLayout = bottomInfoLayout;
    this.bottomPanel = bottomPanel;
    this.btPushToTalk = btPushToTalk;
    this.callButtonBackground = callButtonBackground;
    this.callStatusText = callStatusText;
    this.contactsContainer = contactsContainer;
    this.descriptionText = descriptionText;
    this.networkInfoButton = networkInfoButton;
    this.pulseAnimator = pulseAnimator;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the return value is the layout root; attaching is done
    // afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id so that a break leaves the failing id behind; if
      // alert_button is missing, the very first check breaks with id equal to R.id.alert_button.
      id = R.id.alert_button;
      FabButton alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.bottom_info_layout;
      BottomSheetCallLayout bottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btPushToTalk;
      ToggleButton btPushToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btPushToTalk == null) {
        break missingId;
      }

      id = R.id.call_button_background;
      RelativeLayout callButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (callButtonBackground == null) {
        break missingId;
      }

      id = R.id.call_status_text;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      // No lookup or null check here because the root is reused; id is left at
      // R.id.call_status_text, but no break follows this step, so that id is never reported for
      // this view.
      RelativeLayout contactsContainer = (RelativeLayout) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.network_info_button;
      ImageView networkInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (networkInfoButton == null) {
        break missingId;
      }

      id = R.id.pulse_animator;
      PulseAnimator pulseAnimator = ViewBindings.findChildViewById(rootView, id);
      if (pulseAnimator == null) {
        break missingId;
      }

      id = R.id.volume_button;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      return new FragmentCallBinding((RelativeLayout) rootView, alertButton, bottomInfoLayout,
          bottomPanel, btPushToTalk, callButtonBackground, callStatusText, contactsContainer,
          descriptionText, networkInfoButton, pulseAnimator, volumeButton);
    }
    // Reached only through a break; resolves the recorded id to a name such as
    // com.talraria.melretor:id/volume_button for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
