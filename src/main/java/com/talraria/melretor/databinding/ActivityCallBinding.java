/*
 * Gives typed access to the views of the activity_call layout: an app bar, a toolbar, a view
 * pager, a search view and a tab strip under a RelativeLayout root. inflate creates the tree and
 * hands its root to bind. bind looks each child up by id and stops with a NullPointerException
 * naming the first one not found. Otherwise it returns a holder whose fields are fixed from then
 * on.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.widgets.CustomViewPager;
import com.talraria.melretor.widgets.MaterialSearchView;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final CustomViewPager mainViewPager;

  /**
   * Not a separate child view: bind fills it with the root itself, so newCallActivity and rootView
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout newCallActivity;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TabLayout slidingTabs;

  public ActivityCallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Toolbar mToolbar,
      @NonNull CustomViewPager mainViewPager, @NonNull RelativeLayout newCallActivity,
      @NonNull MaterialSearchView searchView, @NonNull TabLayout slidingTabs) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.mToolbar = mToolbar;
    this.mainViewPager = mainViewPager;
    this.newCallActivity = newCallActivity;
    this.searchView = searchView;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of the parent. When attaching
    // is requested it is done by the addView below, so bind still gets the right view.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id always holds the most recently requested id, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      CustomViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      // No lookup is made for this field, so it can never trigger the missing-view error. The cast
      // throws ClassCastException at this point if the root is not a RelativeLayout, before
      // search_view and sliding_tabs are checked.
      RelativeLayout newCallActivity = (RelativeLayout) rootView;

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      return new ActivityCallBinding((RelativeLayout) rootView, appbarLayout, mToolbar,
          mainViewPager, newCallActivity, searchView, slidingTabs);
    }
    // For example, if only search_view is absent, id still holds R.id.search_view here and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
