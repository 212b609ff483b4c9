/*
 * Binds R.layout.activity_news. inflate builds the layout, and bind resolves six children by id,
 * while mainLayout is the root view itself rather than a looked-up child. The constructor stores
 * the references, so rootView and mainLayout end up as the same object. Any missing id aborts bind
 * with a NullPointerException that names it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyContactsText;

  @NonNull
  public final ImageView emptyNewsIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FabButton fabButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyContactsText,
      @NonNull ImageView emptyNewsIcon, @NonNull RelativeLayout emptyView,
      @NonNull FabButton fabButton, @NonNull RelativeLayout mainLayout,
      @NonNull RecyclerView newsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyContactsText = emptyContactsText;
    this.emptyNewsIcon = emptyNewsIcon;
    this.emptyView = emptyView;
    this.fabButton = fabButton;
    this.mainLayout = mainLayout;
    this.newsList = newsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects. addView is called
    // on parent directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and each sets id first, so the break reports the first view that
    // was not found.
    missingId: {
      id = R.id.empty_contacts_text;
      TextView emptyContactsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactsText == null) {
        break missingId;
      }

      id = R.id.empty_news_icon;
      ImageView emptyNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyNewsIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FabButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, so a lookup could never
      // return the root; it is taken by cast instead. This step sets no id and cannot trigger the
      // missing-view exit, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewsBinding((RelativeLayout) rootView, emptyContactsText, emptyNewsIcon,
          emptyView, fabButton, mainLayout, newsList, toolbar);
    }
    // The numeric id becomes its resource name for the message, for example
    // com.talraria.melretor:id/news_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
