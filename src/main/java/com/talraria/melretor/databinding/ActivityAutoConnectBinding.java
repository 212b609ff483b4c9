/*
 * Holds typed references to the views of the activity_auto_connect layout so callers avoid
 * repeated id lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds five children by id under a RelativeLayout root and returns a holder whose public final
 * fields never change after construction.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivityAutoConnectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final TextView mAutoConnectText;

  @NonNull
  public final FabButton mSuccessIcon;

  @NonNull
  public final ImageView welcomeSlideImage;

  /**
   * Stores the references as given without checking them; going through bind is what guarantees
   * none of them is null.
   */
  public ActivityAutoConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull ProgressBar loadingIcon,
      @NonNull TextView mAutoConnectText, @NonNull FabButton mSuccessIcon,
      @NonNull ImageView welcomeSlideImage) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.loadingIcon = loadingIcon;
    this.mAutoConnectText = mAutoConnectText;
    this.mSuccessIcon = mSuccessIcon;
    this.welcomeSlideImage = welcomeSlideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the layout gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; a given parent
    // only supplies layout params, and attaching is a separate addView so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_auto_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoConnectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first absent view, e.g. if loading_icon is
    // missing the last three are never searched and the error names loading_icon.
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.mAutoConnectText;
      TextView mAutoConnectText = ViewBindings.findChildViewById(rootView, id);
      if (mAutoConnectText == null) {
        break missingId;
      }

      id = R.id.mSuccessIcon;
      FabButton mSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSuccessIcon == null) {
        break missingId;
      }

      id = R.id.welcome_slide_image;
      ImageView welcomeSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout, even when every
      // child was found.
      return new ActivityAutoConnectBinding((RelativeLayout) rootView, iconLayout, loadingIcon,
          mAutoConnectText, mSuccessIcon, welcomeSlideImage);
    }
    // Turns the numeric id into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
