/*
 * Binds R.layout.activity_old_send_image, whose root is a ConstraintLayout, to typed references.
 * inflate builds the layout, and bind resolves twelve children by id, among them a TextureView, a
 * SurfaceView, two FabButtons and several ImageViews. bind also takes pictureSelectedLayout to be
 * the root view itself, so after construction rootView and pictureSelectedLayout are the same
 * object. A missing id stops bind at the first absent view with a NullPointerException that names
 * it; otherwise the constructor receives every reference.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivityOldSendImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns. bind also stores it as
   * pictureSelectedLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextureView cameraLayout;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView invertCameraButton;

  @NonNull
  public final ConstraintLayout pictureSelectedLayout;

  @NonNull
  public final SurfaceView previewLayout;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final ConstraintLayout selectedImageLayout;

  @NonNull
  public final FabButton sendImageButton;

  @NonNull
  public final FabButton takePictureButton;

  @NonNull
  public final ImageView toggleFlashButton;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Stores the references without validation; only bind checks that each one exists in the layout.
   */
  public ActivityOldSendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout bottomBar,
      @NonNull TextureView cameraLayout, @NonNull ImageView galleryButton,
      @NonNull ImageView invertCameraButton, @NonNull ConstraintLayout pictureSelectedLayout,
      @NonNull SurfaceView previewLayout, @NonNull ImageView selectedImage,
      @NonNull ConstraintLayout selectedImageLayout, @NonNull FabButton sendImageButton,
      @NonNull FabButton takePictureButton, @NonNull ImageView toggleFlashButton,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.cameraLayout = cameraLayout;
    this.galleryButton = galleryButton;
    this.invertCameraButton = invertCameraButton;
    this.pictureSelectedLayout = pictureSelectedLayout;
    this.previewLayout = previewLayout;
    this.selectedImage = selectedImage;
    this.selectedImageLayout = selectedImageLayout;
    this.sendImageButton = sendImageButton;
    this.takePictureButton = takePictureButton;
    this.toggleFlashButton = toggleFlashButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the ConstraintLayout root rather than the parent.
    // Attaching is done by hand below with addView on parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_old_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldSendImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id before searching, so the break reports the first missing view.
    // Views are checked in field order, back_button first and top_bar last.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      // findChildViewById is generic, so this assignment casts the result. A camera_layout view of
      // another class throws ClassCastException here instead of taking the missing-view exit.
      TextureView cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.invert_camera_button;
      ImageView invertCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (invertCameraButton == null) {
        break missingId;
      }

      // The child search looks only below the root, so it could not find the root; the root is
      // cast and used as pictureSelectedLayout. No id is set, so this step never triggers the
      // missing-view exit, but a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout pictureSelectedLayout = (ConstraintLayout) rootView;

      id = R.id.preview_layout;
      SurfaceView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.selected_image_layout;
      ConstraintLayout selectedImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageLayout == null) {
        break missingId;
      }

      id = R.id.send_image_button;
      FabButton sendImageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendImageButton == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      FabButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.toggle_flash_button;
      ImageView toggleFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityOldSendImageBinding((ConstraintLayout) rootView, backButton, bottomBar,
          cameraLayout, galleryButton, invertCameraButton, pictureSelectedLayout, previewLayout,
          selectedImage, selectedImageLayout, sendImageButton, takePictureButton, toggleFlashButton,
          topBar);
    }
    // Maps the id to its resource name for the exception, for example
    // com.talraria.melretor:id/top_bar when only the top bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
