/*
 * Connects the melretor_progress_bar_layout resource, a RelativeLayout holding three ImageViews,
 * to typed fields. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * each image by id, casts the root, and constructs the binding. It throws if any of the three
 * images is absent, so a returned binding always has all fields set.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class MelretorProgressBarLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting, so the root of a bound tree must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView centerCircleActive;

  @NonNull
  public final ImageView firstCircleActive;

  @NonNull
  public final ImageView secondCircleActive;

  /**
   * Stores the views without checks; bind is the place that guarantees each one exists.
   */
  public MelretorProgressBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerCircleActive, @NonNull ImageView firstCircleActive,
      @NonNull ImageView secondCircleActive) {
    this.rootView = rootView;
    this.centerCircleActive = centerCircleActive;
    this.firstCircleActive = firstCircleActive;
    this.secondCircleActive = secondCircleActive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelretorProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelretorProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.melretor_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelretorProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id naming the missing
    // view. If first_circle_active and second_circle_active are both missing, first_circle_active
    // is reported.
    missingId: {
      id = R.id.center_circle_active;
      ImageView centerCircleActive = ViewBindings.findChildViewById(rootView, id);
      if (centerCircleActive == null) {
        break missingId;
      }

      id = R.id.first_circle_active;
      ImageView firstCircleActive = ViewBindings.findChildViewById(rootView, id);
      if (firstCircleActive == null) {
        break missingId;
      }

      id = R.id.second_circle_active;
      ImageView secondCircleActive = ViewBindings.findChildViewById(rootView, id);
      if (secondCircleActive == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new MelretorProgressBarLayoutBinding((RelativeLayout) rootView, centerCircleActive,
          firstCircleActive, secondCircleActive);
    }
    // Turns the id into its full resource name; a missing center_circle_active gives a message
    // ending in id/center_circle_active.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
