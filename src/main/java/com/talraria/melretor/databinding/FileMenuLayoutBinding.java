/*
 * Holds typed references to the views of the file menu layout: a root ConstraintLayout with
 * camera, file and gallery entries, each made of a layout, a background image, an icon and a
 * title. Callers get an instance through inflate, which inflates R.layout.file_menu_layout and
 * hands the result to bind, or by calling bind on a view that is already inflated. bind looks up
 * each of the twelve required children by id in a fixed order and builds the binding only when all
 * are found; otherwise it throws, naming the first missing id. The constructor only stores the
 * references, so every field is final and set once.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class FileMenuLayoutBinding implements ViewBinding {
  /**
   * The same view passed to bind, and the one getRoot returns; bind casts it to ConstraintLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraBackground;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ConstraintLayout cameraIconLayout;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final ImageView fileBackground;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ConstraintLayout fileIconLayout;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final ImageView galleryBackground;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ConstraintLayout galleryIconLayout;

  @NonNull
  public final TextView galleryIconTitle;

  public FileMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraBackground,
      @NonNull ImageView cameraIcon, @NonNull ConstraintLayout cameraIconLayout,
      @NonNull TextView cameraTitle, @NonNull ImageView fileBackground, @NonNull ImageView fileIcon,
      @NonNull ConstraintLayout fileIconLayout, @NonNull TextView fileTitle,
      @NonNull ImageView galleryBackground, @NonNull ImageView galleryIcon,
      @NonNull ConstraintLayout galleryIconLayout, @NonNull TextView galleryIconTitle) {
    this.rootView = rootView;
    this.cameraBackground = cameraBackground;
    this.cameraIcon = cameraIcon;
    this.cameraIconLayout = cameraIconLayout;
    this.cameraTitle = cameraTitle;
    this.fileBackground = fileBackground;
    this.fileIcon = fileIcon;
    this.fileIconLayout = fileIconLayout;
    this.fileTitle = fileTitle;
    this.galleryBackground = galleryBackground;
    this.galleryIcon = galleryIcon;
    this.galleryIconLayout = galleryIconLayout;
    this.galleryIconTitle = galleryIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FileMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent, and parent is still passed so layout params can be derived from it; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.file_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the id that failed;
      // for example, if camera_background is found but camera_icon is not, the block exits with id
      // equal to R.id.camera_icon.
      id = R.id.camera_background;
      ImageView cameraBackground = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackground == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_icon_layout;
      ConstraintLayout cameraIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconLayout == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.file_background;
      ImageView fileBackground = ViewBindings.findChildViewById(rootView, id);
      if (fileBackground == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_icon_layout;
      ConstraintLayout fileIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileIconLayout == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.gallery_background;
      ImageView galleryBackground = ViewBindings.findChildViewById(rootView, id);
      if (galleryBackground == null) {
        break missingId;
      }

      id = R.id.gallery_icon;
      ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      id = R.id.gallery_icon_layout;
      ConstraintLayout galleryIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryIconLayout == null) {
        break missingId;
      }

      id = R.id.gallery_icon_title;
      TextView galleryIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryIconTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FileMenuLayoutBinding((ConstraintLayout) rootView, cameraBackground, cameraIcon,
          cameraIconLayout, cameraTitle, fileBackground, fileIcon, fileIconLayout, fileTitle,
          galleryBackground, galleryIcon, galleryIconLayout, galleryIconTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, such
    // as com.talraria.melretor:id/camera_icon, so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
