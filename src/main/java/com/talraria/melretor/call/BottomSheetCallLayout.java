/*
 * A CoordinatorLayout that inflates a bottom sheet with a call title, optional subtitle, shadow
 * and chronometer, and drives it through a BottomSheetBehavior taken from the info layout. Each
 * constructor stores the context and inflater, works out the images directory when external
 * storage is available, then calls init. init must run before show, hide or updateCallInfo,
 * because those use binding and sheetBehavior. updateCallInfo fills the chronometer and texts by
 * call direction and type and ends by expanding the sheet through show, while hide collapses it
 * and makes it hideable.
 */
package com.talraria.melretor.call;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.BottomSheetCallLayoutBinding;
import com.talraria.melretor.room.util.CallType;

public class BottomSheetCallLayout extends CoordinatorLayout {

  public Context context;
  public BottomSheetBehavior sheetBehavior;
  /**
   * Stays null when getExternalFilesDir returns null; otherwise it is the app's external files
   * path followed by "/Images/".
   */
  public String imagesPath;
  public LayoutInflater inflater;
  public BottomSheetCallLayoutBinding binding;

  public BottomSheetCallLayout(Context context) {
    super(context);
    this.context = context;
    this.inflater = LayoutInflater.from(context);

    // getExternalFilesDir(null) returns null when shared storage is not available, so the path is
    // only built after this check.
    if (context.getExternalFilesDir(null) != null) {
      imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
    }

    // Runs after context and inflater are set, because init inflates with that inflater.
    init();
  }

  public BottomSheetCallLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.inflater = LayoutInflater.from(context);

    if (context.getExternalFilesDir(null) != null) {
      imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
    }

    init();
  }

  public BottomSheetCallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = LayoutInflater.from(context);

    if (context.getExternalFilesDir(null) != null) {
      imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
    }

    init();
  }

  /**
   * The chronometer view is only set to GONE and is not stopped, so a later updateCallInfo resets
   * its base and starts it again.
   */
  public void hide() {
    binding.chronometer.setVisibility(View.GONE);
    binding.bottomSheetShadow.setVisibility(View.GONE);

    sheetBehavior.setHideable(true);
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }

  public void init() {
    // Attaching to this layout makes infoLayout a child of the CoordinatorLayout;
    // BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior.
    binding = BottomSheetCallLayoutBinding.inflate(inflater, this, true);
    sheetBehavior = BottomSheetBehavior.from(binding.infoLayout);
  }

  public void show() {
    binding.bottomSheetShadow.setVisibility(VISIBLE);

    // Hideable is turned off before expanding, so the sheet cannot be swiped away while a call is
    // shown.
    sheetBehavior.setHideable(false);
    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  public void updateCallInfo(boolean isOutgoing, int callType, String titleText, String subtitleText, long startTime) {
    // Convert the wall-clock start time into the elapsed-realtime base used by the chronometer
    long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    // Worked example: wall clock 1,000,000 ms and elapsed realtime 200,000 ms give an offset of
    // 800,000; a call that started at 970,000 gets base 170,000, so the chronometer shows 30
    // seconds.
    binding.chronometer.setBase(startTime - offset);
    binding.chronometer.start();
    binding.chronometer.setVisibility(View.VISIBLE);

    // Incoming calls use the receiving colour; for channel calls the two texts swap places, so
    // subtitleText becomes the title and titleText the subtitle.
    if (!isOutgoing) {
      binding.chronometer.setTextColor(context.getResources().getColor(R.color.receiving_call_color));

      if (callType == CallType.CHANNEL.toInteger()) {
        binding.title.setText(subtitleText);
        binding.subtitle.setVisibility(View.VISIBLE);
        binding.subtitle.setText(titleText);
      } else {
        binding.subtitle.setVisibility(View.GONE);
        binding.title.setText(titleText);
      }
    } else {
      // Outgoing calls always hide the subtitle and show only one line of text.
      binding.chronometer.setTextColor(context.getResources().getColor(R.color.primary_color));

      if (callType == CallType.CHANNEL.toInteger()) {
        binding.subtitle.setVisibility(View.GONE);
        binding.title.setText(subtitleText);
      } else {
        binding.subtitle.setVisibility(View.GONE);

        // subtitleText must not be null on this branch, since equals is called on it; only this
        // literal is swapped for the record description string.
        if (subtitleText.equals("melretor-stream")) {
          binding.title.setText(context.getResources().getText(R.string.record_description));
        } else {
          binding.title.setText(subtitleText);
        }
      }
    }
    // Called last, so the sheet expands only after its texts and timer are set.
    show();
  }
}
