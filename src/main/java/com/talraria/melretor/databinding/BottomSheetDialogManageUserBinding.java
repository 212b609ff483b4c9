/*
 * Connects the bottom_sheet_dialog_manage_user layout, whose root is a LinearLayout, to typed
 * fields for its header, profile, name, password and delete rows, and their separators. Both
 * inflate overloads create the view tree and give its root to bind. bind looks up seventeen
 * descendants by id in field order and takes linearLayout from the root by cast, then hands all
 * nineteen views to the constructor. If any lookup fails, bind throws a NullPointerException whose
 * message names the first missing id, so callers never get a binding with null fields.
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

public final class BottomSheetDialogManageUserBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as linearLayout, since bind fills both from
   * rootView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionsHeader;

  @NonNull
  public final ImageView changePasswordIcon;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final RelativeLayout changePasswordTextSeparator;

  @NonNull
  public final ImageView deleteUserIcon;

  @NonNull
  public final RelativeLayout deleteUserLayout;

  @NonNull
  public final RelativeLayout deleteUserSeparator;

  @NonNull
  public final TextView deleteUserText;

  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final TextView editNameText;

  @NonNull
  public final RelativeLayout editProfileLayout;

  @NonNull
  public final RelativeLayout editTextSeparator;

  /**
   * The root itself, cast from rootView in bind; it is not a searched descendant.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final RelativeLayout separator;

  /**
   * Assigns all nineteen views without checking them. Only bind verifies that each exists, so
   * direct callers must pass a consistent set.
   */
  public BottomSheetDialogManageUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionsHeader, @NonNull ImageView changePasswordIcon,
      @NonNull RelativeLayout changePasswordLayout, @NonNull TextView changePasswordText,
      @NonNull RelativeLayout changePasswordTextSeparator, @NonNull ImageView deleteUserIcon,
      @NonNull RelativeLayout deleteUserLayout, @NonNull RelativeLayout deleteUserSeparator,
      @NonNull TextView deleteUserText, @NonNull ImageView editNameIcon,
      @NonNull RelativeLayout editNameLayout, @NonNull TextView editNameText,
      @NonNull RelativeLayout editProfileLayout, @NonNull RelativeLayout editTextSeparator,
      @NonNull LinearLayout linearLayout, @NonNull ImageView profileIcon,
      @NonNull TextView profileText, @NonNull RelativeLayout separator) {
    this.rootView = rootView;
    this.actionsHeader = actionsHeader;
    this.changePasswordIcon = changePasswordIcon;
    this.changePasswordLayout = changePasswordLayout;
    this.changePasswordText = changePasswordText;
    this.changePasswordTextSeparator = changePasswordTextSeparator;
    this.deleteUserIcon = deleteUserIcon;
    this.deleteUserLayout = deleteUserLayout;
    this.deleteUserSeparator = deleteUserSeparator;
    this.deleteUserText = deleteUserText;
    this.editNameIcon = editNameIcon;
    this.editNameLayout = editNameLayout;
    this.editNameText = editNameText;
    this.editProfileLayout = editProfileLayout;
    this.editTextSeparator = editTextSeparator;
    this.linearLayout = linearLayout;
    this.profileIcon = profileIcon;
    this.profileText = profileText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogManageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogManageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's root rather than parent, which
    // is what bind needs. Attaching happens afterwards only on request, and attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_manage_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogManageUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this labeled block leaves the missing
    // view's id in it for the message below. Order matters: a tree lacking both delete_user_text
    // and profile_text reports delete_user_text, because it is checked first.
    missingId: {
      id = R.id.actions_header;
      // findChildViewById searches rootView's descendants but not rootView itself, and yields null
      // when nothing matches.
      TextView actionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionsHeader == null) {
        break missingId;
      }

      id = R.id.change_password_icon;
      ImageView changePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordIcon == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.change_password_text;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.change_password_text_separator;
      RelativeLayout changePasswordTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTextSeparator == null) {
        break missingId;
      }

      id = R.id.delete_user_icon;
      ImageView deleteUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserIcon == null) {
        break missingId;
      }

      id = R.id.delete_user_layout;
      RelativeLayout deleteUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserLayout == null) {
        break missingId;
      }

      id = R.id.delete_user_separator;
      RelativeLayout deleteUserSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserSeparator == null) {
        break missingId;
      }

      id = R.id.delete_user_text;
      TextView deleteUserText = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserText == null) {
        break missingId;
      }

      id = R.id.edit_name_icon;
      ImageView editNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNameIcon == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      RelativeLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_name_text;
      TextView editNameText = ViewBindings.findChildViewById(rootView, id);
      if (editNameText == null) {
        break missingId;
      }

      id = R.id.edit_profile_layout;
      RelativeLayout editProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_separator;
      RelativeLayout editTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeparator == null) {
        break missingId;
      }

      // A cast instead of a lookup, because the root cannot be found among its own descendants. A
      // non-LinearLayout root throws ClassCastException here, after fourteen lookups succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. rootView is cast again for the root
      // field, so root and linearLayout are one object.
      return new BottomSheetDialogManageUserBinding((LinearLayout) rootView, actionsHeader,
          changePasswordIcon, changePasswordLayout, changePasswordText,
          changePasswordTextSeparator, deleteUserIcon, deleteUserLayout, deleteUserSeparator,
          deleteUserText, editNameIcon, editNameLayout, editNameText, editProfileLayout,
          editTextSeparator, linearLayout, profileIcon, profileText, separator);
    }
    // Converts the int id to its full resource name. With change_password_text absent, for
    // example, the message ends in id/change_password_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
