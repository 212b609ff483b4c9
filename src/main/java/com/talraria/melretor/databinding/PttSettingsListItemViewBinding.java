/*
 * Gives typed access to the eleven named children of the ptt_settings_list_item_view layout, whose
 * root must be a RelativeLayout. The inflate overload with a parent lets the inflater build layout
 * parameters from that parent, and attaching happens only afterwards through addView or by the
 * caller. bind looks up all eleven IDs in a fixed order and constructs the binding only when every
 * one is found. Otherwise it throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PttSettingsListItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nameLayout;

  /**
   * Typed as CircleImageView from the hdodenhof library rather than ImageView; bind's assignment
   * casts to that type, so another view class under profile_image fails with ClassCastException
   * during bind.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView pttSettingsAction;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Only assigns fields; direct callers must keep the non-null promise themselves, which bind does
   * by checking each view first.
   */
  public PttSettingsListItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView defaultIcon, @NonNull RelativeLayout header, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout iconLayout, @NonNull TextView name, @NonNull RelativeLayout nameLayout,
      @NonNull CircleImageView profileImage, @NonNull TextView pttSettingsAction,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout separator,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.defaultIcon = defaultIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.name = name;
    this.nameLayout = nameLayout;
    this.profileImage = profileImage;
    this.pttSettingsAction = pttSettingsAction;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PttSettingsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false leaves the root detached but with parameters suited
   * to that parent, for a container that adds the view itself later; true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static PttSettingsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ptt_settings_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PttSettingsListItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id set to the failed lookup. For example, if only
    // separator is missing, the nine earlier lookups succeed, the message ends in :id/separator,
    // and title_layout is never looked up.
    missingId: {
      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ptt_settings_action;
      TextView pttSettingsAction = ViewBindings.findChildViewById(rootView, id);
      if (pttSettingsAction == null) {
        break missingId;
      }

      id = R.id.row_layout;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PttSettingsListItemViewBinding((RelativeLayout) rootView, defaultIcon, header,
          icon, iconLayout, name, nameLayout, profileImage, pttSettingsAction, rowLayout, separator,
          titleLayout);
    }
    // getResourceName throws Resources.NotFoundException instead if the failed ID is not in the
    // root's resources, so that exception would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
