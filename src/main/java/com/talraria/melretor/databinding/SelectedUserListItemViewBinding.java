/*
 * Builds a typed holder for the selected_user_list_item_view row, exposing its root RelativeLayout
 * and eleven child views as final fields so callers need no repeated id lookups. Both inflate
 * overloads end in bind, which resolves every child by id and constructs the holder only when all
 * of them are present. Callers either inflate a fresh row or pass an already inflated root to
 * bind. Once built, the fields never change and all point into that one view tree.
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

public final class SelectedUserListItemViewBinding implements ViewBinding {
  /**
   * Root of the row and the object getRoot returns; every child field below was found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView deletedAccountIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * The lookup result is assigned to a CircleImageView variable in bind, so a view of another
   * class under profile_image fails there with ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView youText;

  /**
   * Stores views that were already resolved; only bind checks that they exist, so calling this
   * directly skips the missing-view check.
   */
  public SelectedUserListItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView defaultIcon, @NonNull ImageView deletedAccountIcon,
      @NonNull RelativeLayout header, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout iconLayout, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout separator,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout, @NonNull TextView youText) {
    this.rootView = rootView;
    this.defaultIcon = defaultIcon;
    this.deletedAccountIcon = deletedAccountIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.profileImage = profileImage;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.title = title;
    this.titleLayout = titleLayout;
    this.youText = youText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedUserListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedUserListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false makes the inflater build layout params from parent
    // but return the inflated root itself rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.selected_user_list_item_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedUserListItemViewBinding bind(@NonNull View rootView) {
    // Looks each view up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup jumps straight past the return to the error path, with id still holding
    // the id that failed; reaching the return means all eleven children were found.
    missingId: {
      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.deleted_account_icon;
      ImageView deletedAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletedAccountIcon == null) {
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

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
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

      id = R.id.you_text;
      TextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another class fails
      // here with ClassCastException even after every child was found.
      return new SelectedUserListItemViewBinding((RelativeLayout) rootView, defaultIcon,
          deletedAccountIcon, header, icon, iconLayout, profileImage, rowLayout, separator, title,
          titleLayout, youText);
    }
    // Example: if default_icon and deleted_account_icon resolve but header does not, id equals
    // R.id.header at this point, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
