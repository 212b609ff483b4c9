/*
 * Binds the activity_choose_auth layout, with a RelativeLayout root holding two RelativeLayout
 * choice areas, their image views, an account-type TextView, a LinearLayout of options and a
 * welcome image. inflate creates the tree and passes its root to bind. bind looks up the seven
 * children by id in field order. It either constructs the holder or throws a NullPointerException
 * naming the first child it could not find. The resulting public final fields are set once and
 * read directly by callers.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityChooseAuthBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; getRoot returns this same reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView activityChooseAuthButtonFreeIv;

  @NonNull
  public final ImageView activityChooseAuthButtonProIv;

  @NonNull
  public final TextView activityChooseAuthTvTypeAccount;

  @NonNull
  public final RelativeLayout authButtonFree;

  @NonNull
  public final RelativeLayout authButtonPro;

  @NonNull
  public final LinearLayout chooseAuthOptions;

  @NonNull
  public final ImageView chooseAuthWelcome;

  /**
   * Copies the references without checks; bind is the path that ensures every one was actually
   * found.
   */
  public ActivityChooseAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityChooseAuthButtonFreeIv,
      @NonNull ImageView activityChooseAuthButtonProIv,
      @NonNull TextView activityChooseAuthTvTypeAccount, @NonNull RelativeLayout authButtonFree,
      @NonNull RelativeLayout authButtonPro, @NonNull LinearLayout chooseAuthOptions,
      @NonNull ImageView chooseAuthWelcome) {
    this.rootView = rootView;
    this.activityChooseAuthButtonFreeIv = activityChooseAuthButtonFreeIv;
    this.activityChooseAuthButtonProIv = activityChooseAuthButtonProIv;
    this.activityChooseAuthTvTypeAccount = activityChooseAuthTvTypeAccount;
    this.authButtonFree = authButtonFree;
    this.authButtonPro = authButtonPro;
    this.chooseAuthOptions = chooseAuthOptions;
    this.chooseAuthWelcome = chooseAuthWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root. A non-null parent only supplies
    // layout params, and attaching is done by the addView below so bind binds the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_choose_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAuthBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups stop at the first absent view and jump past the return with id still set. For
    // example, if auth_button_free is missing, the pro button, options and welcome views are not
    // searched, and the error names auth_button_free.
    missingId: {
      id = R.id.activity_choose_auth_button_free_iv;
      ImageView activityChooseAuthButtonFreeIv = ViewBindings.findChildViewById(rootView, id);
      if (activityChooseAuthButtonFreeIv == null) {
        break missingId;
      }

      id = R.id.activity_choose_auth_button_pro_iv;
      ImageView activityChooseAuthButtonProIv = ViewBindings.findChildViewById(rootView, id);
      if (activityChooseAuthButtonProIv == null) {
        break missingId;
      }

      id = R.id.activity_choose_auth_tv_type_account;
      TextView activityChooseAuthTvTypeAccount = ViewBindings.findChildViewById(rootView, id);
      if (activityChooseAuthTvTypeAccount == null) {
        break missingId;
      }

      id = R.id.auth_button_free;
      RelativeLayout authButtonFree = ViewBindings.findChildViewById(rootView, id);
      if (authButtonFree == null) {
        break missingId;
      }

      id = R.id.auth_button_pro;
      RelativeLayout authButtonPro = ViewBindings.findChildViewById(rootView, id);
      if (authButtonPro == null) {
        break missingId;
      }

      id = R.id.choose_auth_options;
      LinearLayout chooseAuthOptions = ViewBindings.findChildViewById(rootView, id);
      if (chooseAuthOptions == null) {
        break missingId;
      }

      id = R.id.choose_auth_welcome;
      ImageView chooseAuthWelcome = ViewBindings.findChildViewById(rootView, id);
      if (chooseAuthWelcome == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // RelativeLayout then throws ClassCastException rather than the missing-view error.
      return new ActivityChooseAuthBinding((RelativeLayout) rootView, activityChooseAuthButtonFreeIv,
          activityChooseAuthButtonProIv, activityChooseAuthTvTypeAccount, authButtonFree,
          authButtonPro, chooseAuthOptions, chooseAuthWelcome);
    }
    // getResourceName gives the package-qualified name of the missing id, which the exception
    // message appends to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
