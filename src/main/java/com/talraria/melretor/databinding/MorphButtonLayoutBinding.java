/*
 * Binds R.layout.morph_button_layout, whose RelativeLayout root contains a separate RelativeLayout
 * named button together with an icon, a text view and a ProgressBar. inflate produces the tree,
 * optionally adds it to a parent, and delegates to bind. bind resolves the four children by ID and
 * throws NullPointerException naming the first one missing. Unlike some sibling bindings, no field
 * aliases the root: button is a child found by lookup.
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

public final class MorphButtonLayoutBinding implements ViewBinding {
  /**
   * The outer root, a different view from button.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A RelativeLayout found among the root's descendants, not the root itself, so it must carry the
   * ID button in the layout.
   */
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar loadingIcon;

  /**
   * Plain assignment. Views passed here are not checked against the layout.
   */
  public MorphButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout button, @NonNull ImageView buttonIcon, @NonNull TextView buttonText,
      @NonNull ProgressBar loadingIcon) {
    this.rootView = rootView;
    this.button = button;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorphButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent-specific layout params are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorphButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; when requested, it is attached by
    // the addView call below.
    View root = inflater.inflate(R.layout.morph_button_layout, parent, false);
    // If this is true, parent must be supplied, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorphButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this block means a lookup returned null. The last statement inside the block
    // returns the finished binding.
    missingId: {
      // The four IDs are checked in alphabetical order of field name: button, button_icon,
      // button_text, loading_icon. The error reports the earliest missing one.
      id = R.id.button;
      RelativeLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Only the root is cast. A root that is not a RelativeLayout throws ClassCastException here,
      // after all four children were found.
      return new MorphButtonLayoutBinding((RelativeLayout) rootView, button, buttonIcon, buttonText,
          loadingIcon);
    }
    // Turns the failed id into its resource name, for example one ending in :id/loading_icon when
    // the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
