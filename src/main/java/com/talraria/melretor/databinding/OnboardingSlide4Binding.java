/*
 * Gives typed access to the two MorphButton views, the image view and the text view of the
 * onboarding_slide_4 layout. Inflation hands the layout root to bind. bind finds
 * create_free_account_button, login_button, onboarding_image_1 and onboarding_text_1 in that order
 * and throws on the first one absent. A view under one of the button IDs must really be a
 * MorphButton, since the assignment to that type casts it.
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
import com.talraria.melretor.animation.MorphButton;

public final class OnboardingSlide4Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * MorphButton comes from the app's animation package; the binding only stores the reference and
   * adds no behaviour of its own.
   */
  @NonNull
  public final MorphButton createFreeAccountButton;

  @NonNull
  public final MorphButton loginButton;

  @NonNull
  public final ImageView onboardingImage1;

  @NonNull
  public final TextView onboardingText1;

  public OnboardingSlide4Binding(@NonNull RelativeLayout rootView,
      @NonNull MorphButton createFreeAccountButton, @NonNull MorphButton loginButton,
      @NonNull ImageView onboardingImage1, @NonNull TextView onboardingText1) {
    this.rootView = rootView;
    this.createFreeAccountButton = createFreeAccountButton;
    this.loginButton = loginButton;
    this.onboardingImage1 = onboardingImage1;
    this.onboardingText1 = onboardingText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSlide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSlide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_slide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSlide4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing both buttons reports create_free_account_button. A view
      // of another class under this ID fails with ClassCastException at the assignment rather than
      // reaching the null check.
      id = R.id.create_free_account_button;
      MorphButton createFreeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createFreeAccountButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      MorphButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here after all four lookups succeeded.
      return new OnboardingSlide4Binding((RelativeLayout) rootView, createFreeAccountButton,
          loginButton, onboardingImage1, onboardingText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
