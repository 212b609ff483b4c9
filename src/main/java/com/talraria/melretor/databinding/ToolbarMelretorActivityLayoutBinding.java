/*
 * Wraps the toolbar_melretor_activity_layout layout, exposing its RelativeLayout root and five
 * required children: an info container, a connection icon, a circular logo, and title and subtitle
 * text. Callers inflate the layout or pass an existing root to bind, which resolves each child by
 * id in turn and throws naming the first one not found. The fields keep the ids' own spelling,
 * including the m prefix, and never change once the holder is built.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarMelretorActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the toolbar and the object getRoot returns; the five child fields were all found
   * beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView mConnectionIcon;

  /**
   * Declared as a CircleImageView, so the mLogo element must be of that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView mLogo;

  @NonNull
  public final TextView mSubtitle;

  @NonNull
  public final TextView mTitle;

  /**
   * Stores views that were already resolved without checking them; bind is the path that rejects
   * missing ones.
   */
  public ToolbarMelretorActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoLayout, @NonNull ImageView mConnectionIcon,
      @NonNull CircleImageView mLogo, @NonNull TextView mSubtitle, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.mConnectionIcon = mConnectionIcon;
    this.mLogo = mLogo;
    this.mSubtitle = mSubtitle;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMelretorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMelretorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the inflater returns the toolbar root itself, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.toolbar_melretor_activity_layout, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMelretorActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks each view up in turn; the first missing one is reported by its id.
    int id;
    // Example: if info_layout and mConnectionIcon resolve but mLogo does not, the block exits with
    // id equal to R.id.mLogo, and neither mSubtitle nor mTitle is looked up.
    missingId: {
      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mConnectionIcon;
      ImageView mConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mConnectionIcon == null) {
        break missingId;
      }

      id = R.id.mLogo;
      CircleImageView mLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLogo == null) {
        break missingId;
      }

      id = R.id.mSubtitle;
      TextView mSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitle == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; any other class throws ClassCastException here even
      // after all five children were found.
      return new ToolbarMelretorActivityLayoutBinding((RelativeLayout) rootView, infoLayout,
          mConnectionIcon, mLogo, mSubtitle, mTitle);
    }
    // The message carries the full resource name of the failed id, for example ending in id/mLogo
    // in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
