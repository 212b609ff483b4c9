/*
 * Binds the fragment_settings_audio layout to typed final fields. The layout is a ScrollView whose
 * descendants include radio buttons and radio groups, a MaterialSpinner, a SeekBar, a
 * SwitchCompat, and the layouts and text views around them. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind looks up each required id under that root in a
 * fixed order, stops at the first one not found and throws with its resource name. Otherwise it
 * builds the binding from the found views, which are the only state the object holds.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.widgets.MaterialSpinner;

/**
 * When built through bind, every field is final and non-null, so callers can read any of them for
 * as long as the view tree lives without checking for null.
 */
public final class FragmentSettingsAudioBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * alert2, alert3, alert4 and alertDefault are separate fields found by their own ids. Nothing in
   * this class links them to alertSoundGroup beyond where they sit in the layout.
   */
  @NonNull
  public final RadioButton alert2;

  @NonNull
  public final RadioButton alert3;

  @NonNull
  public final RadioButton alert4;

  @NonNull
  public final RadioButton alertDefault;

  /**
   * findChildViewById returns whatever type the assignment asks for. If the view under
   * alert_sound_duration_spinner is not a MaterialSpinner, the ClassCastException surfaces in
   * bind, not in the lookup.
   */
  @NonNull
  public final MaterialSpinner alertSoundDurationSpinner;

  @NonNull
  public final TextView alertSoundDurationSubtitle;

  @NonNull
  public final TextView alertSoundDurationTitle;

  /**
   * alertSoundGroup and radioGroup are two distinct RadioGroup fields, each resolved from its own
   * id.
   */
  @NonNull
  public final RadioGroup alertSoundGroup;

  @NonNull
  public final TextView alertSoundSubtitle;

  @NonNull
  public final TextView alertSoundTitle;

  @NonNull
  public final ConstraintLayout beepSoundLayout;

  @NonNull
  public final TextView beepSoundSubtitle;

  @NonNull
  public final TextView beepSoundTitle;

  @NonNull
  public final ConstraintLayout layoutAlertSound;

  @NonNull
  public final RelativeLayout layoutAlertSoundDuration;

  /**
   * microphonePercent is a plain TextView. The binding itself does not connect
   * microphoneVolumeSeekbar's progress to this text.
   */
  @NonNull
  public final TextView microphonePercent;

  @NonNull
  public final ConstraintLayout microphoneVolumeLayout;

  @NonNull
  public final SeekBar microphoneVolumeSeekbar;

  @NonNull
  public final TextView microphoneVolumeSubtitle;

  @NonNull
  public final TextView microphoneVolumeTitle;

  @NonNull
  public final RelativeLayout noiseSuppressionLayout;

  /**
   * radioA, radioB, radioClassic and radioDefault are, like the alert buttons, independent fields.
   * Checking one does not affect the others through anything in this class.
   */
  @NonNull
  public final RadioButton radioA;

  @NonNull
  public final RadioButton radioB;

  @NonNull
  public final RadioButton radioClassic;

  @NonNull
  public final RadioButton radioDefault;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView reduceNoiseSubtitle;

  /**
   * The type here is the AppCompat SwitchCompat, so the layout must hold that class under
   * reduce_noise_switch for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchCompat reduceNoiseSwitch;

  @NonNull
  public final RelativeLayout reduceNoiseTextLayout;

  @NonNull
  public final TextView reduceNoiseTitle;

  /**
   * Parameters follow the same alphabetical order as the fields. Many of them share a type
   * (RadioButton, TextView, RelativeLayout, ConstraintLayout), so swapping two arguments of one
   * type still compiles and silently puts each view in the wrong field.
   */
  public FragmentSettingsAudioBinding(@NonNull ScrollView rootView, @NonNull RadioButton alert2,
      @NonNull RadioButton alert3, @NonNull RadioButton alert4, @NonNull RadioButton alertDefault,
      @NonNull MaterialSpinner alertSoundDurationSpinner,
      @NonNull TextView alertSoundDurationSubtitle, @NonNull TextView alertSoundDurationTitle,
      @NonNull RadioGroup alertSoundGroup, @NonNull TextView alertSoundSubtitle,
      @NonNull TextView alertSoundTitle, @NonNull ConstraintLayout beepSoundLayout,
      @NonNull TextView beepSoundSubtitle, @NonNull TextView beepSoundTitle,
      @NonNull ConstraintLayout layoutAlertSound,
      @NonNull RelativeLayout layoutAlertSoundDuration, @NonNull TextView microphonePercent,
      @NonNull ConstraintLayout microphoneVolumeLayout, @NonNull SeekBar microphoneVolumeSeekbar,
      @NonNull TextView microphoneVolumeSubtitle, @NonNull TextView microphoneVolumeTitle,
      @NonNull RelativeLayout noiseSuppressionLayout, @NonNull RadioButton radioA,
      @NonNull RadioButton radioB, @NonNull RadioButton radioClassic,
      @NonNull RadioButton radioDefault, @NonNull RadioGroup radioGroup,
      @NonNull TextView reduceNoiseSubtitle, @NonNull SwitchCompat reduceNoiseSwitch,
      @NonNull RelativeLayout reduceNoiseTextLayout, @NonNull TextView reduceNoiseTitle) {
    this.rootView = rootView;
    this.alert2 = alert2;
    this.alert3 = alert3;
    this.alert4 = alert4;
    this.alertDefault = alertDefault;
    this.alertSoundDurationSpinner = alertSoundDurationSpinner;
    this.alertSoundDurationSubtitle = alertSoundDurationSubtitle;
    this.alertSoundDurationTitle = alertSoundDurationTitle;
    this.alertSoundGroup = alertSoundGroup;
    this.alertSoundSubtitle = alertSoundSubtitle;
    this.alertSoundTitle = alertSoundTitle;
    this.beepSoundLayout = beepSoundLayout;
    this.beepSoundSubtitle = beepSoundSubtitle;
    this.beepSoundTitle = beepSoundTitle;
    this.layoutAlertSound = layoutAlertSound;
    this.layoutAlertSoundDuration = layoutAlertSoundDuration;
    this.microphonePercent = microphonePercent;
    this.microphoneVolumeLayout = microphoneVolumeLayout;
    this.microphoneVolumeSeekbar = microphoneVolumeSeekbar;
    this.microphoneVolumeSubtitle = microphoneVolumeSubtitle;
    this.microphoneVolumeTitle = microphoneVolumeTitle;
    this.noiseSuppressionLayout = noiseSuppressionLayout;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioClassic = radioClassic;
    this.radioDefault = radioDefault;
    this.radioGroup = radioGroup;
    this.reduceNoiseSubtitle = reduceNoiseSubtitle;
    this.reduceNoiseSwitch = reduceNoiseSwitch;
    this.reduceNoiseTextLayout = reduceNoiseTextLayout;
    this.reduceNoiseTitle = reduceNoiseTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, already typed as ScrollView by bind's cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and does not attach, which suits callers that add the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false means the root's layout params come
    // from that container while the root stays detached until the check below.
    View root = inflater.inflate(R.layout.fragment_settings_audio, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added by calling addView
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so only the earliest missing id is reported. For example,
      // if both alert_3 and radio_b are absent, the message names alert_3 alone.
      id = R.id.alert_2;
      RadioButton alert2 = ViewBindings.findChildViewById(rootView, id);
      if (alert2 == null) {
        break missingId;
      }

      id = R.id.alert_3;
      RadioButton alert3 = ViewBindings.findChildViewById(rootView, id);
      if (alert3 == null) {
        break missingId;
      }

      id = R.id.alert_4;
      RadioButton alert4 = ViewBindings.findChildViewById(rootView, id);
      if (alert4 == null) {
        break missingId;
      }

      id = R.id.alert_default;
      RadioButton alertDefault = ViewBindings.findChildViewById(rootView, id);
      if (alertDefault == null) {
        break missingId;
      }

      // The unchecked cast inside findChildViewById means a wrong view class under this id fails
      // at this assignment, not inside the library call.
      id = R.id.alert_sound_duration_spinner;
      MaterialSpinner alertSoundDurationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundDurationSpinner == null) {
        break missingId;
      }

      id = R.id.alert_sound_duration_subtitle;
      TextView alertSoundDurationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundDurationSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_sound_duration_title;
      TextView alertSoundDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundDurationTitle == null) {
        break missingId;
      }

      id = R.id.alert_sound_group;
      RadioGroup alertSoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundGroup == null) {
        break missingId;
      }

      id = R.id.alert_sound_subtitle;
      TextView alertSoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_sound_title;
      TextView alertSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertSoundTitle == null) {
        break missingId;
      }

      id = R.id.beep_sound_layout;
      ConstraintLayout beepSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (beepSoundLayout == null) {
        break missingId;
      }

      id = R.id.beep_sound_subtitle;
      TextView beepSoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (beepSoundSubtitle == null) {
        break missingId;
      }

      id = R.id.beep_sound_title;
      TextView beepSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (beepSoundTitle == null) {
        break missingId;
      }

      id = R.id.layout_alert_sound;
      ConstraintLayout layoutAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertSound == null) {
        break missingId;
      }

      id = R.id.layout_alert_sound_duration;
      RelativeLayout layoutAlertSoundDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertSoundDuration == null) {
        break missingId;
      }

      id = R.id.microphone_percent;
      TextView microphonePercent = ViewBindings.findChildViewById(rootView, id);
      if (microphonePercent == null) {
        break missingId;
      }

      id = R.id.microphone_volume_layout;
      ConstraintLayout microphoneVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneVolumeLayout == null) {
        break missingId;
      }

      id = R.id.microphone_volume_seekbar;
      // A SeekBar is required here. Any other view class under microphone_volume_seekbar throws
      // ClassCastException at this line.
      SeekBar microphoneVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (microphoneVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.microphone_volume_subtitle;
      TextView microphoneVolumeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (microphoneVolumeSubtitle == null) {
        break missingId;
      }

      id = R.id.microphone_volume_title;
      TextView microphoneVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (microphoneVolumeTitle == null) {
        break missingId;
      }

      id = R.id.noise_suppression_layout;
      RelativeLayout noiseSuppressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseSuppressionLayout == null) {
        break missingId;
      }

      id = R.id.radio_a;
      RadioButton radioA = ViewBindings.findChildViewById(rootView, id);
      if (radioA == null) {
        break missingId;
      }

      id = R.id.radio_b;
      RadioButton radioB = ViewBindings.findChildViewById(rootView, id);
      if (radioB == null) {
        break missingId;
      }

      id = R.id.radio_classic;
      RadioButton radioClassic = ViewBindings.findChildViewById(rootView, id);
      if (radioClassic == null) {
        break missingId;
      }

      id = R.id.radio_default;
      RadioButton radioDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioDefault == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reduce_noise_subtitle;
      TextView reduceNoiseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reduceNoiseSubtitle == null) {
        break missingId;
      }

      id = R.id.reduce_noise_switch;
      // SwitchCompat is expected rather than the platform Switch, and a mismatch fails at this
      // assignment.
      SwitchCompat reduceNoiseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reduceNoiseSwitch == null) {
        break missingId;
      }

      id = R.id.reduce_noise_text_layout;
      RelativeLayout reduceNoiseTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (reduceNoiseTextLayout == null) {
        break missingId;
      }

      // Passing this last check means every required view exists, and control reaches the
      // constructor.
      id = R.id.reduce_noise_title;
      TextView reduceNoiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (reduceNoiseTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only now, after every child is found, so a wrong root type
      // is reported only once no child is missing.
      return new FragmentSettingsAudioBinding((ScrollView) rootView, alert2, alert3, alert4,
          alertDefault, alertSoundDurationSpinner, alertSoundDurationSubtitle, alertSoundDurationTitle,
          alertSoundGroup, alertSoundSubtitle, alertSoundTitle, beepSoundLayout, beepSoundSubtitle,
          beepSoundTitle, layoutAlertSound, layoutAlertSoundDuration, microphonePercent,
          microphoneVolumeLayout, microphoneVolumeSeekbar, microphoneVolumeSubtitle,
          microphoneVolumeTitle, noiseSuppressionLayout, radioA, radioB, radioClassic, radioDefault,
          radioGroup, reduceNoiseSubtitle, reduceNoiseSwitch, reduceNoiseTextLayout, reduceNoiseTitle
          );
    }
    // With radio_b missing, id holds R.id.radio_b here, and the message reads Missing required
    // view with ID: followed by a name of the form package:id/radio_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
