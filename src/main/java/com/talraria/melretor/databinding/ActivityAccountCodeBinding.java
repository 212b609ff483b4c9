/*
 * Binds the views of activity_account_code to typed final fields for the account-code screen. The
 * inflate overloads build the tree and pass its root to bind, which looks up each required child
 * by id. Unlike the other children, the accounts container is not searched for but is the root
 * view itself, so two fields refer to one object. A missing child ends binding with an exception
 * naming its id.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class ActivityAccountCodeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout accountCodeLayout;

  /**
   * Always the same object as rootView, so changes made through either field affect the same view.
   */
  public final RelativeLayout accountsContainer;

  public final TextView codeDescription;

  public final RelativeLayout codeLayout;

  public final TextView connectionText;

  public final ProgressBar loadingIcon;

  public final TextView mCodeLogin;

  public final RelativeLayout mOverlayConnectionLayout;

  /**
   * Custom button class from the app's animation package, required like the others; a view of
   * another class under this id fails on assignment with ClassCastException.
   */
  public final MorphButton mSignInButton;

  public final Toolbar mToolbar;

  /**
   * Assigns references without checks; bind calls it with rootView for both rootView and
   * accountsContainer.
   */
  public ActivityAccountCodeBinding(RelativeLayout rootView,
      RelativeLayout accountCodeLayout, RelativeLayout accountsContainer,
      TextView codeDescription, RelativeLayout codeLayout,
      TextView connectionText, ProgressBar loadingIcon,
      TextView mCodeLogin, RelativeLayout mOverlayConnectionLayout,
      MorphButton mSignInButton, Toolbar mToolbar) {
    this.rootView = rootView;
    this.accountCodeLayout = accountCodeLayout;
    this.accountsContainer = accountsContainer;
    this.codeDescription = codeDescription;
    this.codeLayout = codeLayout;
    this.connectionText = connectionText;
    this.loadingIcon = loadingIcon;
    this.mCodeLogin = mCodeLogin;
    this.mOverlayConnectionLayout = mOverlayConnectionLayout;
    this.mSignInButton = mSignInButton;
    this.mToolbar = mToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root, not parent; with attachToParent true,
    // parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.activity_account_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountCodeBinding bind(View rootView) {
    int id;
    // account_code_layout is checked first, then the root is cast for the container before any
    // other lookup, so a root that is not a RelativeLayout throws ClassCastException here even if
    // later children are missing.
    missingId: {
      id = R.id.account_code_layout;
      RelativeLayout accountCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCodeLayout == null) {
        break missingId;
      }

      // The root view itself is the accounts container.
      RelativeLayout accountsContainer = (RelativeLayout) rootView;

      // The cast above leaves id unchanged, but no break happens between it and this line, so a
      // stale id is never reported.
      id = R.id.code_description;
      TextView codeDescription = ViewBindings.findChildViewById(rootView, id);
      if (codeDescription == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.mCodeLogin;
      TextView mCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (mCodeLogin == null) {
        break missingId;
      }

      id = R.id.mOverlayConnectionLayout;
      RelativeLayout mOverlayConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOverlayConnectionLayout == null) {
        break missingId;
      }

      id = R.id.mSignInButton;
      MorphButton mSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (mSignInButton == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; both casts act on the same object, so
      // this one cannot fail once the earlier cast has passed.
      return new ActivityAccountCodeBinding((RelativeLayout) rootView, accountCodeLayout,
          accountsContainer, codeDescription, codeLayout, connectionText, loadingIcon, mCodeLogin,
          mOverlayConnectionLayout, mSignInButton, mToolbar);
    }
    // Reached only after a break, with id naming the first absent child in lookup order; for
    // instance, if loading_icon is missing, the later ids are never checked and the message names
    // loading_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
