/*
 * Connects the views of the bottom_sheet_call_layout resource to typed final fields so callers
 * reach them without repeated lookups. Both inflate overloads build the tree and hand its root to
 * bind. bind can also be called alone on a tree inflated elsewhere. It looks up each required
 * descendant by id, casts the root, and passes everything to the constructor. When a required view
 * is absent, bind throws instead of returning, so every binding it returns has all fields set.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetCallLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as coordinator, because
   * bind fills both from rootView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final View bottomSheetShadow;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Holds the root itself rather than a descendant: bind casts rootView for it instead of
   * searching by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Stores the views as given and checks nothing, so null checks and type checks happen only in
   * bind.
   */
  public BottomSheetCallLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actionButton, @NonNull View bottomSheetShadow,
      @NonNull Chronometer chronometer, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView defaultIcon, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout infoLayout,
      @NonNull CircleImageView profileImage, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomSheetShadow = bottomSheetShadow;
    this.chronometer = chronometer;
    this.coordinator = coordinator;
    this.defaultIcon = defaultIcon;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.infoLayout = infoLayout;
    this.profileImage = profileImage;
    this.subtitle = subtitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent. The root is added afterwards when requested, and attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // naming the view that was not found. Lookups run in field order and only the first missing
    // view is reported; if subtitle and title are both absent, the message names subtitle.
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches only the descendants of rootView, skipping rootView itself, and
      // returns null when nothing matches.
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_shadow;
      View bottomSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShadow == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // The root is never searched for, only cast. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first three lookups have already succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. rootView is cast again for the root
      // field.
      return new BottomSheetCallLayoutBinding((CoordinatorLayout) rootView, actionButton,
          bottomSheetShadow, chronometer, coordinator, defaultIcon, icon, iconLayout, infoLayout,
          profileImage, subtitle, title, titleLayout);
    }
    // Turns the numeric id into its full resource name for the message. For example, a tree
    // lacking the chronometer yields a message ending in id/chronometer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
