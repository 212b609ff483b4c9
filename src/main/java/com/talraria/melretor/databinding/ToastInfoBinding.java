/*
 * Wraps the toast_info layout: a RelativeLayout root with a required icon container and text view
 * beneath it. Inflating hands the root to bind, which resolves toast_icon and then toast_text by
 * id and throws on the first one absent. The fields stay fixed once the holder is built.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class ToastInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A RelativeLayout, not an ImageView; the layout element with id toast_icon must match this
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout toastIcon;

  @NonNull
  public final TextView toastText;

  public ToastInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout toastIcon,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the inflater returns the toast root, and adding it to
    // parent is left to the branch below.
    View root = inflater.inflate(R.layout.toast_info, parent, false);
    // Throws NullPointerException at addView when the flag is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastInfoBinding bind(@NonNull View rootView) {
    // Looks each view up in turn; the first missing one is reported by its id.
    int id;
    // Example: if toast_icon is absent, the block exits with id still R.id.toast_icon and
    // toast_text is never looked up, so only the first missing view is reported.
    missingId: {
      id = R.id.toast_icon;
      RelativeLayout toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Casting the root needs a RelativeLayout at the top of the layout; anything else throws
      // ClassCastException.
      return new ToastInfoBinding((RelativeLayout) rootView, toastIcon, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
