/*
 * Gives typed access to one image view and two text views of the onboarding_slide_3 layout. Its
 * bind looks up the same IDs as OnboardingSlide2Binding's bind except onboarding_image_2. Any tree
 * with a RelativeLayout root that the other class accepts is therefore also accepted here. A
 * missing ID is reported by name through a NullPointerException.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class OnboardingSlide3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView onboardingImage1;

  @NonNull
  public final TextView onboardingText1;

  @NonNull
  public final TextView onboardingText2;

  public OnboardingSlide3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView onboardingImage1, @NonNull TextView onboardingText1,
      @NonNull TextView onboardingText2) {
    this.rootView = rootView;
    this.onboardingImage1 = onboardingImage1;
    this.onboardingText1 = onboardingText1;
    this.onboardingText2 = onboardingText2;
  }

  /**
   * Returns the same RelativeLayout that bind received, unchanged.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSlide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_slide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSlide3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The first null lookup breaks out with id naming it; if onboarding_image_1 is missing,
    // neither text view is looked up.
    missingId: {
      id = R.id.onboarding_image_1;
      ImageView onboardingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage1 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_1;
      TextView onboardingText1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText1 == null) {
        break missingId;
      }

      id = R.id.onboarding_text_2;
      TextView onboardingText2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText2 == null) {
        break missingId;
      }

      return new OnboardingSlide3Binding((RelativeLayout) rootView, onboardingImage1, onboardingText1,
          onboardingText2);
    }
    // The message joins the fixed prefix with the full resource name, such as a name ending in
    // :id/onboarding_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
