/*
 * Binds the add_user_list_item_view row layout, exposing fifteen views as final fields. These
 * include icons under ids such as check_icon, default_icon and status_online_icon, a
 * CircleImageView from the hdodenhof library under profile_image, text under username and
 * you_text, and the RelativeLayouts that group them. The inflate overloads build the row and pass
 * it to bind, which finds each child in a fixed order and returns a binding only when all fourteen
 * are present.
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

public final class AddUserListItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView checkIcon;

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
   * Typed as the library's CircleImageView, so the layout must declare that class under
   * profile_image; a plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout selectedIconLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final ImageView statusOnlineIcon;

  @NonNull
  public final TextView username;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final TextView youText;

  /**
   * Stores the fifteen views as given with no checks; only bind guarantees they exist, so code
   * building a binding directly must pass non-null views in this order.
   */
  public AddUserListItemViewBinding(@NonNull RelativeLayout root, @NonNull ImageView checkIcon,
      @NonNull ImageView defaultIcon, @NonNull ImageView deletedAccountIcon,
      @NonNull RelativeLayout header, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout iconLayout, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout selectedIconLayout,
      @NonNull RelativeLayout separator, @NonNull ImageView statusOnlineIcon,
      @NonNull TextView username, @NonNull RelativeLayout usernameLayout,
      @NonNull TextView youText) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.defaultIcon = defaultIcon;
    this.deletedAccountIcon = deletedAccountIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.profileImage = profileImage;
    this.rowLayout = rowLayout;
    this.selectedIconLayout = selectedIconLayout;
    this.separator = separator;
    this.statusOnlineIcon = statusOnlineIcon;
    this.username = username;
    this.usernameLayout = usernameLayout;
    this.youText = youText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddUserListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUserListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater take layout params from the container that
    // will hold the row, while attaching stays optional through the addView below, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.add_user_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUserListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If check_icon is found but header and you_text are both missing, the exception names
      // header, since lookups stop at the first null in this order.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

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

      // icon and icon_layout are distinct ids, each bound to its own RelativeLayout field, and
      // both must be present.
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

      id = R.id.selected_icon_layout;
      RelativeLayout selectedIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_online_icon;
      ImageView statusOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusOnlineIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.you_text;
      TextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two RelativeLayouts or two
      // ImageViews would compile yet wire the wrong view; the cast needs a RelativeLayout root.
      return new AddUserListItemViewBinding((RelativeLayout) rootView, checkIcon, defaultIcon,
          deletedAccountIcon, header, icon, iconLayout, profileImage, rowLayout,
          selectedIconLayout, separator, statusOnlineIcon, username, usernameLayout, youText);
    }
    // Turns the last id tried into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
