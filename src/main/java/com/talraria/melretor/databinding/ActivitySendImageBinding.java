/*
 * Binds the activity_send_image layout. inflate builds it, and bind finds sixteen named children
 * by id, then either returns a binding or throws naming the first missing id. The fields mix
 * platform views, a TextureView, CameraX's PreviewView, Material's TabLayout, ViewPager2 and the
 * app's FabButton, and each lookup is checked against its field's declared type. One field,
 * pictureSelectedLayout, is never looked up: bind sets it to the root view itself, so in a bound
 * instance it and rootView are the same object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

/**
 * Implements ViewBinding so generic code can reach the top ConstraintLayout through getRoot.
 */
public final class ActivitySendImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backButton;

  public final ConstraintLayout bottomBar;

  public final TextureView cameraLayout;

  public final ImageView deleteImageButton;

  public final ImageView galleryButton;

  public final ImageView invertCameraButton;

  /**
   * In an instance from bind this is the same object as rootView; no child under this name is
   * searched for.
   */
  public final ConstraintLayout pictureSelectedLayout;

  public final PreviewView previewLayout;

  public final ImageView selectedImage;

  public final ConstraintLayout selectedImageLayout;

  public final FabButton sendImageButton;

  public final ConstraintLayout tabBar;

  public final TabLayout tabLayout;

  public final FabButton takePictureButton;

  public final ImageView toggleFlashButton;

  public final ConstraintLayout topBar;

  public final ViewPager2 viewPager;

  /**
   * Stores each view as passed, with no lookups or checks; bind is the path that ensures they were
   * all found.
   */
  public ActivitySendImageBinding(ConstraintLayout rootView, ImageView backButton,
      ConstraintLayout bottomBar, TextureView cameraLayout,
      ImageView deleteImageButton, ImageView galleryButton,
      ImageView invertCameraButton, ConstraintLayout pictureSelectedLayout,
      PreviewView previewLayout, ImageView selectedImage,
      ConstraintLayout selectedImageLayout, FabButton sendImageButton,
      ConstraintLayout tabBar, TabLayout tabLayout,
      FabButton takePictureButton, ImageView toggleFlashButton,
      ConstraintLayout topBar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.cameraLayout = cameraLayout;
    this.deleteImageButton = deleteImageButton;
    this.galleryButton = galleryButton;
    this.invertCameraButton = invertCameraButton;
    this.pictureSelectedLayout = pictureSelectedLayout;
    this.previewLayout = previewLayout;
    this.selectedImage = selectedImage;
    this.selectedImageLayout = selectedImageLayout;
    this.sendImageButton = sendImageButton;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.takePictureButton = takePictureButton;
    this.toggleFlashButton = toggleFlashButton;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySendImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only for layout params and never attaches there. addView attaches
   * separately, so bind gets the inflated root, and parent must be non-null when attachToParent is
   * true.
   */
  public static ActivitySendImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast twice: once for pictureSelectedLayout
   * and once for the constructor call.
   */
  public static ActivitySendImageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking.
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
      TextureView cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.delete_image_button;
      ImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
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

      // Taken from rootView rather than looked up, so this step can never break out of the block.
      // If the root is not a ConstraintLayout, the cast throws ClassCastException here, before any
      // later missing view could be reported.
      ConstraintLayout pictureSelectedLayout = (ConstraintLayout) rootView;

      id = R.id.preview_layout;
      PreviewView previewLayout = ViewBindings.findChildViewById(rootView, id);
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
      // Typed as the app's FabButton, so the XML must declare that class under send_image_button.
      FabButton sendImageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendImageButton == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ConstraintLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Ids here mix naming styles, tabLayout and viewPager beside snake_case ids; each R.id name
      // matches the XML id exactly as written.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // pictureSelectedLayout and the cast rootView are the same object, passed in two positions.
      // The argument order must follow the constructor, since several neighbours share ImageView
      // or ConstraintLayout and a swap would compile.
      return new ActivitySendImageBinding((ConstraintLayout) rootView, backButton, bottomBar,
          cameraLayout, deleteImageButton, galleryButton, invertCameraButton, pictureSelectedLayout,
          previewLayout, selectedImage, selectedImageLayout, sendImageButton, tabBar, tabLayout,
          takePictureButton, toggleFlashButton, topBar, viewPager);
    }
    // Turns the id into its package:type/entry name for a readable message; nothing catches the
    // exception, so it reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
