/*
 * Holds typed references to the views of the registered_contact_list_item_view layout, so callers
 * can reach each view without searching by ID again. Either inflate overload builds the view tree
 * and passes it to bind, or a caller with an existing tree calls bind directly. bind looks up
 * fourteen child views by ID in a fixed order and stops at the first one that is absent; if all
 * are found, it passes them with the root into the constructor. Every field is final and set once,
 * so a binding never changes after it is built.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RegisteredContactListItemViewBinding implements ViewBinding {
  /**
   * The layout's top-level view and the value getRoot returns; bind fills it by casting the view
   * it receives to RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final ImageView checkIcon;

  public final RelativeLayout contactRowLayout;

  public final ImageView defaultIcon;

  public final ImageView echoIcon;

  public final RelativeLayout icon;

  public final RelativeLayout iconLayout;

  public final CircleImageView profileImage;

  public final RelativeLayout selectedIconLayout;

  public final RelativeLayout separator;

  public final ImageView statusOnlineIcon;

  public final TextView subtitle;

  public final RelativeLayout userHeader;

  public final TextView username;

  public final RelativeLayout usernameLayout;

  /**
   * Stores the references as given and checks none of them; bind is the path that guarantees each
   * one is non-null.
   */
  public RegisteredContactListItemViewBinding(RelativeLayout rootView,
      ImageView checkIcon, RelativeLayout contactRowLayout,
      ImageView defaultIcon, ImageView echoIcon, RelativeLayout icon,
      RelativeLayout iconLayout, CircleImageView profileImage,
      RelativeLayout selectedIconLayout, RelativeLayout separator,
      ImageView statusOnlineIcon, TextView subtitle,
      RelativeLayout userHeader, TextView username,
      RelativeLayout usernameLayout) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.contactRowLayout = contactRowLayout;
    this.defaultIcon = defaultIcon;
    this.echoIcon = echoIcon;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.profileImage = profileImage;
    this.selectedIconLayout = selectedIconLayout;
    this.separator = separator;
    this.statusOnlineIcon = statusOnlineIcon;
    this.subtitle = subtitle;
    this.userHeader = userHeader;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout parameters from a container.
   */
  public static RegisteredContactListItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegisteredContactListItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, while
    // attaching is always left to the check below; with attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.registered_contact_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through bind whether or not it was attached, so a layout that lacks any
    // required ID throws here as well.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view in lookup order, and
   * ClassCastException at the final cast if rootView is not a RelativeLayout.
   */
  public static RegisteredContactListItemViewBinding bind(View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception below.
    int id;
    // Any break leaves this block and skips the return, landing on the exception code while id
    // still holds the ID that failed.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // Example: if check_icon is found but contact_row_layout is not, id equals
      // R.id.contact_row_layout when the break runs, so the message names that view and the twelve
      // later lookups never run.
      id = R.id.contact_row_layout;
      RelativeLayout contactRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactRowLayout == null) {
        break missingId;
      }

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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.user_header;
      RelativeLayout userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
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

      // Reached only when all fourteen lookups succeeded, so every argument after the root is
      // non-null.
      return new RegisteredContactListItemViewBinding((RelativeLayout) rootView, checkIcon,
          contactRowLayout, defaultIcon, echoIcon, icon, iconLayout, profileImage,
          selectedIconLayout, separator, statusOnlineIcon, subtitle, userHeader, username,
          usernameLayout);
    }
    // getResourceName turns the stored integer into a package-qualified name ending in id/ and the
    // entry name, which makes the message readable instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
