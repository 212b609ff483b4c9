/*
 * Holds typed references to the views of the fragment_settings_ptt layout. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also be called on a view that is
 * already inflated. bind looks up ten required children under the root and throws a
 * NullPointerException naming the first one it cannot find. The constructor only stores
 * references, so each field is set once and never changes.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * All fields point into the single view tree under rootView, which getRoot returns to whoever
 * hosts the layout.
 */
public final class FragmentSettingsPttBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MorphButton deletePttButton;

  @NonNull
  public final RelativeLayout pttModeLayout;

  @NonNull
  public final TextView pttModeSubtitle;

  @NonNull
  public final RelativeLayout pttModeTextLayout;

  @NonNull
  public final TextView pttModeTitle;

  @NonNull
  public final TextView pttModeWarningSubtitle;

  @NonNull
  public final TextView pttModeWarningTitle;

  @NonNull
  public final RadioButton radioAlternate;

  @NonNull
  public final RadioButton radioPtt;

  @NonNull
  public final RadioGroup radioPttModes;

  /**
   * Stores the given views without checking them; bind is the path that confirms each one exists
   * before calling this.
   */
  public FragmentSettingsPttBinding(@NonNull RelativeLayout rootView,
      @NonNull MorphButton deletePttButton, @NonNull RelativeLayout pttModeLayout,
      @NonNull TextView pttModeSubtitle, @NonNull RelativeLayout pttModeTextLayout,
      @NonNull TextView pttModeTitle, @NonNull TextView pttModeWarningSubtitle,
      @NonNull TextView pttModeWarningTitle, @NonNull RadioButton radioAlternate,
      @NonNull RadioButton radioPtt, @NonNull RadioGroup radioPttModes) {
    this.rootView = rootView;
    this.deletePttButton = deletePttButton;
    this.pttModeLayout = pttModeLayout;
    this.pttModeSubtitle = pttModeSubtitle;
    this.pttModeTextLayout = pttModeTextLayout;
    this.pttModeTitle = pttModeTitle;
    this.pttModeWarningSubtitle = pttModeWarningSubtitle;
    this.pttModeWarningTitle = pttModeWarningTitle;
    this.radioAlternate = radioAlternate;
    this.radioPtt = radioPtt;
    this.radioPttModes = radioPttModes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout parameters from the XML are not applied and the view
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsPttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs that root; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_settings_ptt, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPttBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup jumps straight past the return to the error code below, with id still
    // holding the resource id of that lookup.
    missingId: {
      // Setting id before each lookup is what makes the message name the right view: if
      // ptt_mode_title is missing, id holds R.id.ptt_mode_title at the break, and that name is
      // reported even when later views are missing too.
      id = R.id.delete_ptt_button;
      MorphButton deletePttButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePttButton == null) {
        break missingId;
      }

      id = R.id.ptt_mode_layout;
      RelativeLayout pttModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pttModeLayout == null) {
        break missingId;
      }

      id = R.id.ptt_mode_subtitle;
      TextView pttModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pttModeSubtitle == null) {
        break missingId;
      }

      id = R.id.ptt_mode_text_layout;
      RelativeLayout pttModeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (pttModeTextLayout == null) {
        break missingId;
      }

      id = R.id.ptt_mode_title;
      TextView pttModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pttModeTitle == null) {
        break missingId;
      }

      id = R.id.ptt_mode_warning_subtitle;
      TextView pttModeWarningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pttModeWarningSubtitle == null) {
        break missingId;
      }

      id = R.id.ptt_mode_warning_title;
      TextView pttModeWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (pttModeWarningTitle == null) {
        break missingId;
      }

      id = R.id.radio_alternate;
      RadioButton radioAlternate = ViewBindings.findChildViewById(rootView, id);
      if (radioAlternate == null) {
        break missingId;
      }

      id = R.id.radio_ptt;
      RadioButton radioPtt = ViewBindings.findChildViewById(rootView, id);
      if (radioPtt == null) {
        break missingId;
      }

      id = R.id.radio_ptt_modes;
      RadioGroup radioPttModes = ViewBindings.findChildViewById(rootView, id);
      if (radioPttModes == null) {
        break missingId;
      }

      return new FragmentSettingsPttBinding((RelativeLayout) rootView, deletePttButton,
          pttModeLayout, pttModeSubtitle, pttModeTextLayout, pttModeTitle, pttModeWarningSubtitle,
          pttModeWarningTitle, radioAlternate, radioPtt, radioPttModes);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
