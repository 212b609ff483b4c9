/*
 * Wraps a general-settings layout in one object whose public final fields give typed access to its
 * views: a ScrollView root, RelativeLayout containers, TextView titles and subtitles, and
 * SwitchCompat toggles. Both inflate overloads end in bind. bind looks up each child ID in a fixed
 * order and calls the constructor only after every lookup has succeeded. A missing ID stops the
 * lookups at that point and becomes a NullPointerException that names the ID, so a half-filled
 * binding is never returned.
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
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Holds only the 25 view references set by its constructor and never looks anything up again, so
 * an instance reflects the tree that was passed to bind and no later one.
 */
public final class FragmentSettingsGeneralBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind gets it by casting the view it was given, not by
   * an ID lookup.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Fields are grouped by name prefix, one group per setting. The default-destination group has
   * only its outer layout, the favorite-destination group has a title, a subtitle and a text
   * layout but no switch, and each of the other four groups has a layout, text layout, title,
   * subtitle and switch.
   */
  @NonNull
  public final RelativeLayout defaultDestinationLayout;

  @NonNull
  public final TextView favoriteDestinationSubtitle;

  @NonNull
  public final RelativeLayout favoriteDestinationTextLayout;

  @NonNull
  public final TextView favoriteDestinationTitle;

  @NonNull
  public final RelativeLayout openAppWhenInCallLayout;

  @NonNull
  public final TextView openAppWhenInCallSubtitle;

  /**
   * The four toggles are androidx SwitchCompat views, so code that reads or sets their checked
   * state must use that type rather than the framework Switch.
   */
  @NonNull
  public final SwitchCompat openAppWhenInCallSwitch;

  @NonNull
  public final RelativeLayout openAppWhenInCallTextLayout;

  @NonNull
  public final TextView openAppWhenInCallTitle;

  @NonNull
  public final RelativeLayout playMissedAudiosLayout;

  @NonNull
  public final TextView playMissedAudiosSubtitle;

  @NonNull
  public final SwitchCompat playMissedAudiosSwitch;

  @NonNull
  public final RelativeLayout playMissedAudiosTextLayout;

  @NonNull
  public final TextView playMissedAudiosTitle;

  @NonNull
  public final RelativeLayout startOnBootLayout;

  @NonNull
  public final TextView startOnBootSubtitle;

  @NonNull
  public final SwitchCompat startOnBootSwitch;

  @NonNull
  public final RelativeLayout startOnBootTextLayout;

  @NonNull
  public final TextView startOnBootTitle;

  @NonNull
  public final RelativeLayout stayAwakeLayout;

  @NonNull
  public final TextView stayAwakeSubtitle;

  @NonNull
  public final SwitchCompat stayAwakeSwitch;

  @NonNull
  public final RelativeLayout stayAwakeTextLayout;

  @NonNull
  public final TextView stayAwakeTitle;

  /**
   * Only stores the references it is given and checks none of them; bind is the path that makes
   * sure each one was found before calling this.
   */
  public FragmentSettingsGeneralBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout defaultDestinationLayout,
      @NonNull TextView favoriteDestinationSubtitle,
      @NonNull RelativeLayout favoriteDestinationTextLayout,
      @NonNull TextView favoriteDestinationTitle,
      @NonNull RelativeLayout openAppWhenInCallLayout,
      @NonNull TextView openAppWhenInCallSubtitle,
      @NonNull SwitchCompat openAppWhenInCallSwitch,
      @NonNull RelativeLayout openAppWhenInCallTextLayout,
      @NonNull TextView openAppWhenInCallTitle, @NonNull RelativeLayout playMissedAudiosLayout,
      @NonNull TextView playMissedAudiosSubtitle, @NonNull SwitchCompat playMissedAudiosSwitch,
      @NonNull RelativeLayout playMissedAudiosTextLayout, @NonNull TextView playMissedAudiosTitle,
      @NonNull RelativeLayout startOnBootLayout, @NonNull TextView startOnBootSubtitle,
      @NonNull SwitchCompat startOnBootSwitch, @NonNull RelativeLayout startOnBootTextLayout,
      @NonNull TextView startOnBootTitle, @NonNull RelativeLayout stayAwakeLayout,
      @NonNull TextView stayAwakeSubtitle, @NonNull SwitchCompat stayAwakeSwitch,
      @NonNull RelativeLayout stayAwakeTextLayout, @NonNull TextView stayAwakeTitle) {
    this.rootView = rootView;
    this.defaultDestinationLayout = defaultDestinationLayout;
    this.favoriteDestinationSubtitle = favoriteDestinationSubtitle;
    this.favoriteDestinationTextLayout = favoriteDestinationTextLayout;
    this.favoriteDestinationTitle = favoriteDestinationTitle;
    this.openAppWhenInCallLayout = openAppWhenInCallLayout;
    this.openAppWhenInCallSubtitle = openAppWhenInCallSubtitle;
    this.openAppWhenInCallSwitch = openAppWhenInCallSwitch;
    this.openAppWhenInCallTextLayout = openAppWhenInCallTextLayout;
    this.openAppWhenInCallTitle = openAppWhenInCallTitle;
    this.playMissedAudiosLayout = playMissedAudiosLayout;
    this.playMissedAudiosSubtitle = playMissedAudiosSubtitle;
    this.playMissedAudiosSwitch = playMissedAudiosSwitch;
    this.playMissedAudiosTextLayout = playMissedAudiosTextLayout;
    this.playMissedAudiosTitle = playMissedAudiosTitle;
    this.startOnBootLayout = startOnBootLayout;
    this.startOnBootSubtitle = startOnBootSubtitle;
    this.startOnBootSwitch = startOnBootSwitch;
    this.startOnBootTextLayout = startOnBootTextLayout;
    this.startOnBootTitle = startOnBootTitle;
    this.stayAwakeLayout = stayAwakeLayout;
    this.stayAwakeSubtitle = stayAwakeSubtitle;
    this.stayAwakeSwitch = stayAwakeSwitch;
    this.stayAwakeTextLayout = stayAwakeTextLayout;
    this.stayAwakeTitle = stayAwakeTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use ScrollView
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; without a parent the inflater cannot build
   * LayoutParams for the root, so layout attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root.
    // Attaching stays false here and is done below, so root is the inflated view itself and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_settings_general, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws from bind while the root is already
    // a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 24 child IDs and which is itself a ScrollView;
   * children are found by ID below rootView, while the root is taken as given.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it; the
    // block's last statement returns, so control reaches that path only through a break.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.default_destination_layout;
      RelativeLayout defaultDestinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultDestinationLayout == null) {
        break missingId;
      }

      id = R.id.favorite_destination_subtitle;
      TextView favoriteDestinationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationSubtitle == null) {
        break missingId;
      }

      id = R.id.favorite_destination_text_layout;
      RelativeLayout favoriteDestinationTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationTextLayout == null) {
        break missingId;
      }

      id = R.id.favorite_destination_title;
      TextView favoriteDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDestinationTitle == null) {
        break missingId;
      }

      id = R.id.open_app_when_in_call_layout;
      RelativeLayout openAppWhenInCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAppWhenInCallLayout == null) {
        break missingId;
      }

      id = R.id.open_app_when_in_call_subtitle;
      TextView openAppWhenInCallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (openAppWhenInCallSubtitle == null) {
        break missingId;
      }

      id = R.id.open_app_when_in_call_switch;
      SwitchCompat openAppWhenInCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openAppWhenInCallSwitch == null) {
        break missingId;
      }

      id = R.id.open_app_when_in_call_text_layout;
      RelativeLayout openAppWhenInCallTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAppWhenInCallTextLayout == null) {
        break missingId;
      }

      id = R.id.open_app_when_in_call_title;
      TextView openAppWhenInCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (openAppWhenInCallTitle == null) {
        break missingId;
      }

      id = R.id.play_missed_audios_layout;
      RelativeLayout playMissedAudiosLayout = ViewBindings.findChildViewById(rootView, id);
      if (playMissedAudiosLayout == null) {
        break missingId;
      }

      id = R.id.play_missed_audios_subtitle;
      TextView playMissedAudiosSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playMissedAudiosSubtitle == null) {
        break missingId;
      }

      id = R.id.play_missed_audios_switch;
      SwitchCompat playMissedAudiosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playMissedAudiosSwitch == null) {
        break missingId;
      }

      id = R.id.play_missed_audios_text_layout;
      RelativeLayout playMissedAudiosTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (playMissedAudiosTextLayout == null) {
        break missingId;
      }

      id = R.id.play_missed_audios_title;
      TextView playMissedAudiosTitle = ViewBindings.findChildViewById(rootView, id);
      if (playMissedAudiosTitle == null) {
        break missingId;
      }

      id = R.id.start_on_boot_layout;
      RelativeLayout startOnBootLayout = ViewBindings.findChildViewById(rootView, id);
      if (startOnBootLayout == null) {
        break missingId;
      }

      id = R.id.start_on_boot_subtitle;
      TextView startOnBootSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (startOnBootSubtitle == null) {
        break missingId;
      }

      id = R.id.start_on_boot_switch;
      SwitchCompat startOnBootSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startOnBootSwitch == null) {
        break missingId;
      }

      id = R.id.start_on_boot_text_layout;
      RelativeLayout startOnBootTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (startOnBootTextLayout == null) {
        break missingId;
      }

      id = R.id.start_on_boot_title;
      TextView startOnBootTitle = ViewBindings.findChildViewById(rootView, id);
      if (startOnBootTitle == null) {
        break missingId;
      }

      id = R.id.stay_awake_layout;
      RelativeLayout stayAwakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stayAwakeLayout == null) {
        break missingId;
      }

      id = R.id.stay_awake_subtitle;
      TextView stayAwakeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stayAwakeSubtitle == null) {
        break missingId;
      }

      id = R.id.stay_awake_switch;
      SwitchCompat stayAwakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stayAwakeSwitch == null) {
        break missingId;
      }

      id = R.id.stay_awake_text_layout;
      RelativeLayout stayAwakeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (stayAwakeTextLayout == null) {
        break missingId;
      }

      id = R.id.stay_awake_title;
      TextView stayAwakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stayAwakeTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; if the root is not a ScrollView, this cast
      // throws ClassCastException even though every child was found.
      return new FragmentSettingsGeneralBinding((ScrollView) rootView, defaultDestinationLayout,
          favoriteDestinationSubtitle, favoriteDestinationTextLayout, favoriteDestinationTitle,
          openAppWhenInCallLayout, openAppWhenInCallSubtitle, openAppWhenInCallSwitch,
          openAppWhenInCallTextLayout, openAppWhenInCallTitle, playMissedAudiosLayout,
          playMissedAudiosSubtitle, playMissedAudiosSwitch, playMissedAudiosTextLayout,
          playMissedAudiosTitle, startOnBootLayout, startOnBootSubtitle, startOnBootSwitch,
          startOnBootTextLayout, startOnBootTitle, stayAwakeLayout, stayAwakeSubtitle,
          stayAwakeSwitch, stayAwakeTextLayout, stayAwakeTitle);
    }
    // id still holds the ID whose lookup failed. For example, if favorite_destination_title is
    // absent, the first three lookups pass, id is set to R.id.favorite_destination_title, the null
    // check breaks out, and getResourceName turns that ID into its package-qualified
    // id/favorite_destination_title name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, and no binding object is created for a
    // layout with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
