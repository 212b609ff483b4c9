/*
 * Gives typed access to the fragment_welcome_slides layout. inflate builds the view tree, and bind
 * finds the dots container, the ViewPager and the button, failing with a NullPointerException on
 * the first one that is absent. The welcome field is the root itself, so it and rootView are the
 * same object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class FragmentWelcomeSlidesBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout welcome;

  @NonNull
  public final MorphButton welcomeButton;

  public FragmentWelcomeSlidesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDots, @NonNull ViewPager viewPager, @NonNull RelativeLayout welcome,
      @NonNull MorphButton welcomeButton) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.viewPager = viewPager;
    this.welcome = welcome;
    this.welcomeButton = welcomeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root, which bind needs;
    // when attachToParent is true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome_slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeSlidesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id set to the id of the missing view; falling through to the
    // constructor call means all three lookups succeeded.
    missingId: {
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; a root of another type throws ClassCastException here, after the first two lookups
      // have passed.
      RelativeLayout welcome = (RelativeLayout) rootView;

      id = R.id.welcome_button;
      MorphButton welcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButton == null) {
        break missingId;
      }

      return new FragmentWelcomeSlidesBinding((RelativeLayout) rootView, layoutDots, viewPager,
          welcome, welcomeButton);
    }
    // Only a break reaches this point, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
