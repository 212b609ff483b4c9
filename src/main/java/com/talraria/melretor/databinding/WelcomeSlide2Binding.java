/*
 * Binds the welcome_slide_2 layout to final fields for its six child views and its LinearLayout
 * root. inflate builds the tree from the layout resource, optionally adds it to a parent, then
 * calls bind. bind can also wrap a tree inflated elsewhere: it looks up each id in a fixed order
 * and returns a binding only when all of them resolve, otherwise it throws with the first id it
 * could not find.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class WelcomeSlide2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up and checked like the other children, so the slide cannot be bound without a view
   * carrying this id.
   */
  @NonNull
  public final TextView centerReference;

  @NonNull
  public final TextView welcomeDescription2;

  @NonNull
  public final ImageView welcomeSlideBackground;

  @NonNull
  public final ImageView welcomeSlideImageButton;

  @NonNull
  public final ImageView welcomeSlideImageHand;

  @NonNull
  public final TextView welcomeTitle2;

  /**
   * Only assigns the references; bind is what guarantees that none of them is null.
   */
  public WelcomeSlide2Binding(@NonNull LinearLayout root, @NonNull TextView centerReference,
      @NonNull TextView welcomeDescription2, @NonNull ImageView welcomeSlideBackground,
      @NonNull ImageView welcomeSlideImageButton, @NonNull ImageView welcomeSlideImageHand,
      @NonNull TextView welcomeTitle2) {
    this.root = root;
    this.centerReference = centerReference;
    this.welcomeDescription2 = welcomeDescription2;
    this.welcomeSlideBackground = welcomeSlideBackground;
    this.welcomeSlideImageButton = welcomeSlideImageButton;
    this.welcomeSlideImageHand = welcomeSlideImageHand;
    this.welcomeTitle2 = welcomeTitle2;
  }

  /**
   * Returns the root as LinearLayout instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the new slide root, not parent, is returned and bound; parent
    // only supplies the type for LayoutParams built from the XML.
    View root = inflater.inflate(R.layout.welcome_slide_2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // Each lookup that returns null leaves this block through break, skipping the return, so at
    // most one missing id is reported per call.
    missingId: {
      id = R.id.center_reference;
      TextView centerReference = ViewBindings.findChildViewById(rootView, id);
      if (centerReference == null) {
        break missingId;
      }

      id = R.id.welcome_description_2;
      TextView welcomeDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription2 == null) {
        break missingId;
      }

      id = R.id.welcome_slide_background;
      ImageView welcomeSlideBackground = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideBackground == null) {
        break missingId;
      }

      id = R.id.welcome_slide_image_button;
      ImageView welcomeSlideImageButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideImageButton == null) {
        break missingId;
      }

      id = R.id.welcome_slide_image_hand;
      ImageView welcomeSlideImageHand = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideImageHand == null) {
        break missingId;
      }

      // Example: if only welcome_title_2 is absent, the five lookups above succeed, this one
      // breaks out, and the message ends in id/welcome_title_2.
      id = R.id.welcome_title_2;
      TextView welcomeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle2 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root other than LinearLayout throws
      // ClassCastException at this cast.
      return new WelcomeSlide2Binding((LinearLayout) rootView, centerReference, welcomeDescription2,
          welcomeSlideBackground, welcomeSlideImageButton, welcomeSlideImageHand, welcomeTitle2);
    }
    // getResourceName renders the numeric id as package:type/entry, giving the message a readable
    // name for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
