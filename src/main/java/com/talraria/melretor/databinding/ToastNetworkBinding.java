/*
 * Wraps the toast_network layout, exposing its RelativeLayout root, an ImageView icon, the icon's
 * container and a text view. Both inflate overloads end in bind, which resolves three children by
 * id and throws on the first one missing. The fourth field, toastLayout, is not looked up at all
 * and refers to the root. All fields are fixed once the holder is built.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class ToastNetworkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Unlike the toastIcon container in the other toast holders here, this one is an ImageView, so
   * the toast_icon element in this layout must be an ImageView.
   */
  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final RelativeLayout toastIconLayout;

  /**
   * Same object as rootView; bind assigns the root to both fields, so this field cannot be
   * missing.
   */
  @NonNull
  public final RelativeLayout toastLayout;

  @NonNull
  public final TextView toastText;

  public ToastNetworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toastIcon,
      @NonNull RelativeLayout toastIconLayout, @NonNull RelativeLayout toastLayout,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastIconLayout = toastIconLayout;
    this.toastLayout = toastLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater returns the toast root, and attachment is
    // done below on request.
    View root = inflater.inflate(R.layout.toast_network, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastNetworkBinding bind(@NonNull View rootView) {
    // Looks each view up in turn; the first missing one is reported by its id.
    int id;
    // Example: with toast_icon and toast_icon_layout found but toast_text missing, the block exits
    // with id equal to R.id.toast_text. The root assignment between those lookups involves no id
    // and cannot cause that exit.
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_icon_layout;
      RelativeLayout toastIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastIconLayout == null) {
        break missingId;
      }

      // The root itself serves as the toast layout.
      RelativeLayout toastLayout = (RelativeLayout) rootView;

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as toastLayout; both casts need the root to be a
      // RelativeLayout or ClassCastException is thrown.
      return new ToastNetworkBinding((RelativeLayout) rootView, toastIcon, toastIconLayout,
          toastLayout, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
