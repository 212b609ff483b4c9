/*
 * Wraps the inflated fragment_settings_alert layout so callers reach its ScrollView root and four
 * child views through typed final fields instead of repeated lookups. inflate builds the view tree
 * and hands its root to bind, or a caller can pass an existing tree to bind directly. Either way,
 * every required id is resolved before the object is constructed, so a binding is never built with
 * a missing view.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class FragmentSettingsAlertBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout hotkeySelectLayout;

  @NonNull
  public final TextView screenButtonSubtitle;

  @NonNull
  public final TextView screenButtonTitle;

  @NonNull
  public final TextView selectedButtonText;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that first proves each
   * view exists.
   */
  public FragmentSettingsAlertBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout hotkeySelectLayout, @NonNull TextView screenButtonSubtitle,
      @NonNull TextView screenButtonTitle, @NonNull TextView selectedButtonText) {
    this.rootView = rootView;
    this.hotkeySelectLayout = hotkeySelectLayout;
    this.screenButtonSubtitle = screenButtonSubtitle;
    this.screenButtonTitle = screenButtonTitle;
    this.selectedButtonText = selectedButtonText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from that parent without adding it. Attaching is done by hand just below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hotkey_select_layout;
      RelativeLayout hotkeySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotkeySelectLayout == null) {
        break missingId;
      }

      id = R.id.screen_button_subtitle;
      TextView screenButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (screenButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.screen_button_title;
      TextView screenButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenButtonTitle == null) {
        break missingId;
      }

      id = R.id.selected_button_text;
      TextView selectedButtonText = ViewBindings.findChildViewById(rootView, id);
      if (selectedButtonText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a ScrollView
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSettingsAlertBinding((ScrollView) rootView, hotkeySelectLayout,
          screenButtonSubtitle, screenButtonTitle, selectedButtonText);
    }
    // If screen_button_subtitle is absent, id still holds R.id.screen_button_subtitle here, and
    // getResourceName gives a name of the form package:id/screen_button_subtitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
