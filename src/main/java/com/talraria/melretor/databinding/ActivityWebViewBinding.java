/*
 * Binds the activity_web_view layout, exposing as final fields a WebView under mWebViewPager, a
 * toolbar, and the views under default_icon, icon_layout and unviewed_news_icon_layout. Both
 * inflate overloads build the view tree and hand it to bind. bind resolves those five children in
 * order and returns a binding only when every one is found.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Declared as WebView, so the layout must put a WebView or a subclass under mWebViewPager, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final WebView mWebViewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout unviewedNewsIconLayout;

  public ActivityWebViewBinding(@NonNull RelativeLayout root, @NonNull ImageView defaultIcon,
      @NonNull RelativeLayout iconLayout, @NonNull WebView mWebViewPager, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout unviewedNewsIconLayout) {
    this.root = root;
    this.defaultIcon = defaultIcon;
    this.iconLayout = iconLayout;
    this.mWebViewPager = mWebViewPager;
    this.toolbar = toolbar;
    this.unviewedNewsIconLayout = unviewedNewsIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use that container's layout params, while
    // attaching is left to the explicit addView so it happens at most once.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so if default_icon and toolbar are both absent the
      // exception names default_icon.
      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.mWebViewPager;
      WebView mWebViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mWebViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unviewed_news_icon_layout;
      RelativeLayout unviewedNewsIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (unviewedNewsIconLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; the root itself is never
      // searched for by id.
      return new ActivityWebViewBinding((RelativeLayout) rootView, defaultIcon, iconLayout,
          mWebViewPager, toolbar, unviewedNewsIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
