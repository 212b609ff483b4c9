/*
 * Binds the user_management_list_item_view row layout to final fields for its 15 child views and
 * its RelativeLayout root. inflate creates the tree from the layout resource, optionally adds it
 * to a parent, and hands it to bind, which can also take a tree from elsewhere. bind finds each
 * child by id in a fixed order and either builds the binding from all of them or throws naming the
 * first id it could not find.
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

public final class UserManagementListItemViewBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView echoIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView profile;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView youTag;

  /**
   * Assigns the references without checking them; instances built by bind are non-null throughout
   * because bind checks each view first.
   */
  public UserManagementListItemViewBinding(@NonNull RelativeLayout root,
      @NonNull ImageView defaultIcon, @NonNull ImageView echoIcon, @NonNull RelativeLayout header,
      @NonNull RelativeLayout icon, @NonNull RelativeLayout iconLayout,
      @NonNull ImageView locationIcon, @NonNull RelativeLayout locationLayout,
      @NonNull TextView name, @NonNull RelativeLayout nameLayout, @NonNull TextView profile,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout rowLayout,
      @NonNull RelativeLayout separator, @NonNull RelativeLayout titleLayout,
      @NonNull TextView youTag) {
    this.root = root;
    this.defaultIcon = defaultIcon;
    this.echoIcon = echoIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.name = name;
    this.nameLayout = nameLayout;
    this.profile = profile;
    this.profileImage = profileImage;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.titleLayout = titleLayout;
    this.youTag = youTag;
  }

  /**
   * Returns the root as RelativeLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the XML layout parameters of the root are not applied, and the row stays
   * unattached until the caller places it.
   */
  @NonNull
  public static UserManagementListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserManagementListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so inflate returns the row root, which bind needs; passing
    // parent still lets the inflater build matching LayoutParams, and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.user_management_list_item_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree's root must be a RelativeLayout and must contain all ids below as descendants;
   * findChildViewById does not match the root's own id.
   */
  @NonNull
  public static UserManagementListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // A null result leaves the block through break, skipping the return, so the throw below
    // reports whichever id was stored last.
    missingId: {
      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.echo_icon;
      ImageView echoIcon = ViewBindings.findChildViewById(rootView, id);
      if (echoIcon == null) {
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

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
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

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Example: a tree with every view except you_tag passes the 14 earlier lookups and breaks
      // here, and the message ends in id/you_tag.
      id = R.id.you_tag;
      TextView youTag = ViewBindings.findChildViewById(rootView, id);
      if (youTag == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded; a root of another type throws
      // ClassCastException here, not the missing-id error.
      return new UserManagementListItemViewBinding((RelativeLayout) rootView, defaultIcon,
          echoIcon, header, icon, iconLayout, locationIcon, locationLayout, name, nameLayout,
          profile, profileImage, rowLayout, separator, titleLayout, youTag);
    }
    // Converts the int id into its package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
