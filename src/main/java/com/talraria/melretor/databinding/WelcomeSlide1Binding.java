/*
 * Binds the welcome_slide_1 layout to final fields for its four child views and its LinearLayout
 * root. inflate builds the tree from the layout resource and passes it to bind. bind checks each
 * id in turn and either returns the binding or throws naming the first id it did not find.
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

public final class WelcomeSlide1Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView welcomeDescription1;

  @NonNull
  public final ImageView welcomeSlideBackground;

  @NonNull
  public final ImageView welcomeSlideImage;

  @NonNull
  public final TextView welcomeTitle1;

  /**
   * Stores references only; the non-null promise relies on bind having checked each view.
   */
  public WelcomeSlide1Binding(@NonNull LinearLayout root,
      @NonNull TextView welcomeDescription1, @NonNull ImageView welcomeSlideBackground,
      @NonNull ImageView welcomeSlideImage, @NonNull TextView welcomeTitle1) {
    this.root = root;
    this.welcomeDescription1 = welcomeDescription1;
    this.welcomeSlideBackground = welcomeSlideBackground;
    this.welcomeSlideImage = welcomeSlideImage;
    this.welcomeTitle1 = welcomeTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the XML while attach stays false,
    // so the slide root is returned for bind; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_slide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // A missing view breaks out past the return, so the throw reports the id assigned just before
    // the failed lookup.
    missingId: {
      id = R.id.welcome_description_1;
      TextView welcomeDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription1 == null) {
        break missingId;
      }

      id = R.id.welcome_slide_background;
      ImageView welcomeSlideBackground = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideBackground == null) {
        break missingId;
      }

      id = R.id.welcome_slide_image;
      ImageView welcomeSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideImage == null) {
        break missingId;
      }

      id = R.id.welcome_title_1;
      TextView welcomeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new WelcomeSlide1Binding((LinearLayout) rootView, welcomeDescription1,
          welcomeSlideBackground, welcomeSlideImage, welcomeTitle1);
    }
    // Example: a tree lacking welcome_title_1 passes three lookups and fails on the fourth, so the
    // message ends in id/welcome_title_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
