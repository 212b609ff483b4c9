/*
 * Binds the views of account_list_item_view to typed final fields for one account row. Both
 * inflate overloads create the tree and delegate to bind, which searches below the root for each
 * of eighteen required views in a fixed order. Only when every lookup succeeds does it cast the
 * root and call the constructor; otherwise it throws, naming the first id it could not find. Each
 * binding holds plain references into one view tree and keeps no other state.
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

public final class AccountListItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout as its last step, so a
   * layout whose root has another class fails there with ClassCastException.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout accountHeader;

  public final RelativeLayout accountIcon;

  public final RelativeLayout accountInfoLayout;

  /**
   * The lookup's generic result is checked against CircleImageView on assignment, so a view of a
   * different class under this id raises ClassCastException rather than the missing-view
   * exception.
   */
  public final CircleImageView accountProfileImage;

  public final RelativeLayout accountRowLayout;

  public final RelativeLayout accountSelectedIconLayout;

  public final RelativeLayout accountType;

  public final RelativeLayout accountTypeSeparator;

  public final TextView accountTypeText;

  public final ImageView deleteIcon;

  public final ImageView freeAccountIcon;

  public final RelativeLayout icon;

  public final ImageView proAccountIcon;

  public final RelativeLayout separator;

  public final TextView subtitle;

  public final TextView title;

  public final ImageView userSelectedDoneIcon;

  public final ImageView userSelectedIcon;

  /**
   * Stores each reference as given, with no null check; bind reaches this only after all eighteen
   * lookups have returned a view, so bound fields are non-null there.
   */
  public AccountListItemViewBinding(RelativeLayout rootView,
      RelativeLayout accountHeader, RelativeLayout accountIcon,
      RelativeLayout accountInfoLayout, CircleImageView accountProfileImage,
      RelativeLayout accountRowLayout,
      RelativeLayout accountSelectedIconLayout, RelativeLayout accountType,
      RelativeLayout accountTypeSeparator, TextView accountTypeText,
      ImageView deleteIcon, ImageView freeAccountIcon,
      RelativeLayout icon, ImageView proAccountIcon,
      RelativeLayout separator, TextView subtitle, TextView title,
      ImageView userSelectedDoneIcon, ImageView userSelectedIcon) {
    this.rootView = rootView;
    this.accountHeader = accountHeader;
    this.accountIcon = accountIcon;
    this.accountInfoLayout = accountInfoLayout;
    this.accountProfileImage = accountProfileImage;
    this.accountRowLayout = accountRowLayout;
    this.accountSelectedIconLayout = accountSelectedIconLayout;
    this.accountType = accountType;
    this.accountTypeSeparator = accountTypeSeparator;
    this.accountTypeText = accountTypeText;
    this.deleteIcon = deleteIcon;
    this.freeAccountIcon = freeAccountIcon;
    this.icon = icon;
    this.proAccountIcon = proAccountIcon;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
    this.userSelectedDoneIcon = userSelectedDoneIcon;
    this.userSelectedIcon = userSelectedIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned row is detached and the caller must add
   * getRoot to a container itself.
   */
  public static AccountListItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountListItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the row's own root instead of parent;
    // the manual addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountListItemViewBinding bind(View rootView) {
    int id;
    // id is reassigned before every search so that, on a break, it names the view that was
    // missing; the lookups run in the order below, so with both icon and title absent the error
    // reports icon.
    missingId: {
      id = R.id.account_header;
      RelativeLayout accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_icon;
      RelativeLayout accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_info_layout;
      RelativeLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.account_profile_image;
      CircleImageView accountProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileImage == null) {
        break missingId;
      }

      id = R.id.account_row_layout;
      RelativeLayout accountRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountRowLayout == null) {
        break missingId;
      }

      id = R.id.account_selected_icon_layout;
      RelativeLayout accountSelectedIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectedIconLayout == null) {
        break missingId;
      }

      id = R.id.account_type;
      RelativeLayout accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.account_type_separator;
      RelativeLayout accountTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeSeparator == null) {
        break missingId;
      }

      id = R.id.account_type_text;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.free_account_icon;
      ImageView freeAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeAccountIcon == null) {
        break missingId;
      }

      // Generic ids such as icon, separator, subtitle and title are searched only below this row's
      // root, so matches elsewhere in the window are not bound.
      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pro_account_icon;
      ImageView proAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (proAccountIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.user_selected_done_icon;
      ImageView userSelectedDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedDoneIcon == null) {
        break missingId;
      }

      id = R.id.user_selected_icon;
      ImageView userSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; most parameters share
      // the RelativeLayout, ImageView or TextView type, so a swapped pair would still compile and
      // bind the wrong views.
      return new AccountListItemViewBinding((RelativeLayout) rootView, accountHeader, accountIcon,
          accountInfoLayout, accountProfileImage, accountRowLayout, accountSelectedIconLayout,
          accountType, accountTypeSeparator, accountTypeText, deleteIcon, freeAccountIcon, icon,
          proAccountIcon, separator, subtitle, title, userSelectedDoneIcon, userSelectedIcon);
    }
    // Only reached by a break, when id is a real resource; getResourceName yields the full
    // package:type/entry name, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
