/*
 * Binds the crop screen layout, activity_crop_photobox, to typed view references. It follows the
 * same inflate-then-bind path: bind resolves six child views plus the root and throws with the
 * first missing ID. The root is stored twice, as rootLayout and as cropPhotobox, so both fields
 * always refer to the same RelativeLayout.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.crop.view.CropView;

public final class ActivityCropPhotoboxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final CropView crop;

  @NonNull
  public final FrameLayout cropFrame;

  @NonNull
  public final RelativeLayout cropPhotobox;

  @NonNull
  public final ProgressBar loadingFabIcon;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView progressDone;

  public ActivityCropPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull CropView crop, @NonNull FrameLayout cropFrame,
      @NonNull RelativeLayout cropPhotobox, @NonNull ProgressBar loadingFabIcon,
      @NonNull RelativeLayout loadingLayout, @NonNull ImageView progressDone) {
    this.rootLayout = rootView;
    this.controlsWrapper = controlsWrapper;
    this.crop = crop;
    this.cropFrame = cropFrame;
    this.cropPhotobox = cropPhotobox;
    this.loadingFabIcon = loadingFabIcon;
    this.loadingLayout = loadingLayout;
    this.progressDone = progressDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCropPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, and parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_crop_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six descendants in field order and assigns id before each lookup, so the error path
   * reports the one that broke out of the block.
   */
  @NonNull
  public static ActivityCropPhotoboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.crop;
      CropView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.crop_frame;
      FrameLayout cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      // cropPhotobox is the root element itself. findChildViewById skips the root, so a lookup by
      // ID would find nothing. It is cast directly instead, which throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout cropPhotobox = (RelativeLayout) rootView;

      id = R.id.loading_fab_icon;
      ProgressBar loadingFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingFabIcon == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_done;
      ImageView progressDone = ViewBindings.findChildViewById(rootView, id);
      if (progressDone == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, giving the same object already held in
      // cropPhotobox.
      return new ActivityCropPhotoboxBinding((RelativeLayout) rootView, controlsWrapper, crop,
          cropFrame, cropPhotobox, loadingFabIcon, loadingLayout, progressDone);
    }
    // getResourceName yields package:type/entry. A missing crop_frame, for example, gives
    // com.talraria.melretor:id/crop_frame in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
