/*
 * Binds the activity_send_image_item layout, whose root ConstraintLayout holds one looked-up
 * ImageView. bind searches only for selected_image; selectedImageLayout is the root cast again, so
 * it equals rootView.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivitySendImageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView selectedImage;

  public final ConstraintLayout selectedImageLayout;

  public ActivitySendImageItemBinding(ConstraintLayout rootView,
      ImageView selectedImage, ConstraintLayout selectedImageLayout) {
    this.rootView = rootView;
    this.selectedImage = selectedImage;
    this.selectedImageLayout = selectedImageLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySendImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the item's own root. When attachToParent is true,
   * parent must be non-null for addView.
   */
  public static ActivitySendImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySendImageItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      // No lookup here, so the only possible break is the selected_image check above. A root that
      // is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout selectedImageLayout = (ConstraintLayout) rootView;

      return new ActivitySendImageItemBinding((ConstraintLayout) rootView, selectedImage,
          selectedImageLayout);
    }
    // Names the missing id, always selected_image, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
