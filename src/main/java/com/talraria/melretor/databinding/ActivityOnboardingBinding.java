/*
 * Binds R.layout.activity_onboarding. inflate builds the layout, and bind resolves seven children
 * by id, including a TabLayout and a ViewPager2, then wraps them with the root cast to
 * RelativeLayout. The ids tabLayout and viewPager are camelCase while the others are snake_case.
 * The lookups use these exact names, so renaming an id in the layout requires the matching change
 * here.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; it is not one of the looked-up
   * children.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView melretorLogo;

  @NonNull
  public final LinearLayout slides;

  @NonNull
  public final ConstraintLayout tabBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView topBarButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views as given with no checks; bind is the path that guarantees all seven are
   * non-null.
   */
  public ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView melretorLogo, @NonNull LinearLayout slides,
      @NonNull ConstraintLayout tabBar, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout topBar, @NonNull TextView topBarButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.melretorLogo = melretorLogo;
    this.slides = slides;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.topBarButton = topBarButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind. Attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and each sets id first. A missing view breaks out with its own
    // id, and the views after it are not searched.
    missingId: {
      id = R.id.melretor_logo;
      ImageView melretorLogo = ViewBindings.findChildViewById(rootView, id);
      if (melretorLogo == null) {
        break missingId;
      }

      id = R.id.slides;
      LinearLayout slides = ViewBindings.findChildViewById(rootView, id);
      if (slides == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ConstraintLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_button;
      TextView topBarButton = ViewBindings.findChildViewById(rootView, id);
      if (topBarButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, melretorLogo, slides, tabBar,
          tabLayout, topBar, topBarButton, viewPager);
    }
    // The id becomes a name such as com.talraria.melretor:id/viewPager for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
