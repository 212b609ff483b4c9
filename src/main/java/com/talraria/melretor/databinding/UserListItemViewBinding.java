/*
 * Gives typed access to the widgets of the user_list_item_view row layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the tree from the layout resource
 * and pass its root to bind, and bind can also wrap a tree inflated elsewhere. bind resolves 23
 * child ids in a fixed order and returns a binding only when all are found; otherwise it throws
 * with the first missing id. Every field is final and set once in the constructor, so a binding
 * keeps pointing at the same views for its whole life.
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

public final class UserListItemViewBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind gets it by casting the view it was given, so it is
   * the very object passed to bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView deletedAccountIcon;

  @NonNull
  public final ImageView echoIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout inviteButtonLayout;

  @NonNull
  public final TextView inviteButtonText;

  @NonNull
  public final RelativeLayout messageInfo;

  /**
   * Typed as CircleImageView from the hdodenhof library rather than ImageView, so callers reach
   * that class's own methods without a cast.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final ImageView statusBusyIcon;

  @NonNull
  public final RelativeLayout statusIconLayout;

  @NonNull
  public final ImageView statusOfflineIcon;

  @NonNull
  public final ImageView statusOnlineIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timestampText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout unreadMessagesLayout;

  @NonNull
  public final TextView unreadMessagesQuantity;

  /**
   * Only stores references and checks nothing itself; the non-null promise on the fields holds
   * because bind rejects every null before calling here.
   */
  public UserListItemViewBinding(@NonNull RelativeLayout root, @NonNull ImageView defaultIcon,
      @NonNull ImageView deletedAccountIcon, @NonNull ImageView echoIcon,
      @NonNull ImageView favoriteIcon, @NonNull RelativeLayout header,
      @NonNull RelativeLayout icon, @NonNull RelativeLayout iconLayout,
      @NonNull RelativeLayout inviteButtonLayout, @NonNull TextView inviteButtonText,
      @NonNull RelativeLayout messageInfo, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout separator,
      @NonNull ImageView statusBusyIcon, @NonNull RelativeLayout statusIconLayout,
      @NonNull ImageView statusOfflineIcon, @NonNull ImageView statusOnlineIcon,
      @NonNull TextView subtitle, @NonNull TextView timestampText, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout unreadMessagesLayout,
      @NonNull TextView unreadMessagesQuantity) {
    this.root = root;
    this.defaultIcon = defaultIcon;
    this.deletedAccountIcon = deletedAccountIcon;
    this.echoIcon = echoIcon;
    this.favoriteIcon = favoriteIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.inviteButtonLayout = inviteButtonLayout;
    this.inviteButtonText = inviteButtonText;
    this.messageInfo = messageInfo;
    this.profileImage = profileImage;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.statusBusyIcon = statusBusyIcon;
    this.statusIconLayout = statusIconLayout;
    this.statusOfflineIcon = statusOfflineIcon;
    this.statusOnlineIcon = statusOnlineIcon;
    this.subtitle = subtitle;
    this.timestampText = timestampText;
    this.title = title;
    this.titleLayout = titleLayout;
    this.unreadMessagesLayout = unreadMessagesLayout;
    this.unreadMessagesQuantity = unreadMessagesQuantity;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not turned into LayoutParams
   * and the view is attached nowhere; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static UserListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams of the parent's type from the
    // XML, but attach stays false so inflate returns the new row's root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.user_list_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a child id is missing the exception comes
    // after the row is already inside parent.
    return bind(root);
  }

  /**
   * The given tree must hold every id looked up below, and its root must be a RelativeLayout, or
   * the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static UserListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block past the return and falls through to the
    // throw, with id still holding that lookup's id. The search stops at the first gap, so only
    // one missing view is reported per call.
    missingId: {
      id = R.id.default_icon;
      // findChildViewById searches only below rootView, not rootView itself, and returns null for
      // every id when rootView is not a ViewGroup, so such a root fails here on default_icon.
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.deleted_account_icon;
      ImageView deletedAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletedAccountIcon == null) {
        break missingId;
      }

      id = R.id.echo_icon;
      ImageView echoIcon = ViewBindings.findChildViewById(rootView, id);
      if (echoIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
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

      id = R.id.invite_button_layout;
      RelativeLayout inviteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonLayout == null) {
        break missingId;
      }

      id = R.id.invite_button_text;
      TextView inviteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonText == null) {
        break missingId;
      }

      id = R.id.message_info;
      RelativeLayout messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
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

      // Example: for a tree lacking only status_busy_icon, the 13 lookups above succeed, this one
      // breaks out, and the message ends in id/status_busy_icon.
      id = R.id.status_busy_icon;
      ImageView statusBusyIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusBusyIcon == null) {
        break missingId;
      }

      id = R.id.status_icon_layout;
      RelativeLayout statusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusIconLayout == null) {
        break missingId;
      }

      id = R.id.status_offline_icon;
      ImageView statusOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusOfflineIcon == null) {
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

      id = R.id.timestamp_text;
      TextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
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

      id = R.id.unread_messages_layout;
      RelativeLayout unreadMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesLayout == null) {
        break missingId;
      }

      id = R.id.unread_messages_quantity;
      TextView unreadMessagesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new UserListItemViewBinding((RelativeLayout) rootView, defaultIcon,
          deletedAccountIcon, echoIcon, favoriteIcon, header, icon, iconLayout,
          inviteButtonLayout, inviteButtonText, messageInfo, profileImage, rowLayout, separator,
          statusBusyIcon, statusIconLayout, statusOfflineIcon, statusOnlineIcon, subtitle,
          timestampText, title, titleLayout, unreadMessagesLayout, unreadMessagesQuantity);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in readable form; it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required id therefore fails at bind time, instead of later when a field
    // would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
