/*
 * Binds the views of the free_channel_participant_list_item_view layout to typed fields. inflate
 * builds the view tree without attaching it, adds it to the parent only if asked, and hands the
 * root to bind. bind looks up sixteen required children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. A successful bind returns a holder
 * whose final fields all point into the one tree under rootView.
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

public final class FreeChannelParticipantListItemViewBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adminTagLayout;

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

  @NonNull
  public final TextView inviteButtonText;

  /**
   * The field is typed as CircleImageView, so the layout has to declare that view class under
   * profile_image for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout promoteAdminIcon;

  @NonNull
  public final RelativeLayout removeParticipantIcon;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView youText;

  /**
   * Takes the root followed by the sixteen children in field order and stores them unchecked;
   * views passed in by hand should come from one tree so that getRoot and the fields stay
   * consistent.
   */
  public FreeChannelParticipantListItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adminTagLayout, @NonNull ImageView defaultIcon,
      @NonNull ImageView deletedAccountIcon, @NonNull RelativeLayout header,
      @NonNull RelativeLayout icon, @NonNull RelativeLayout iconLayout,
      @NonNull TextView inviteButtonText, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout promoteAdminIcon, @NonNull RelativeLayout removeParticipantIcon,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout separator,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
      @NonNull TextView youText) {
    this.rootView = rootView;
    this.adminTagLayout = adminTagLayout;
    this.defaultIcon = defaultIcon;
    this.deletedAccountIcon = deletedAccountIcon;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.inviteButtonText = inviteButtonText;
    this.profileImage = profileImage;
    this.promoteAdminIcon = promoteAdminIcon;
    this.removeParticipantIcon = removeParticipantIcon;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.youText = youText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied and the view is not
   * attached.
   */
  @NonNull
  public static FreeChannelParticipantListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeChannelParticipantListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the item's own root rather than the
    // parent; if attachToParent is true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.free_channel_participant_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeChannelParticipantListItemViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup breaks to the code after the block and leaves id at that lookup's resource
    // id; for example, with both title and subtitle missing, subtitle is checked first, so its
    // name is the one in the message.
    missingId: {
      id = R.id.admin_tag_layout;
      // The type of each local fixes the return type of the generic findChildViewById; a view that
      // has the id but is of another class throws ClassCastException rather than being reported as
      // missing.
      RelativeLayout adminTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminTagLayout == null) {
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

      id = R.id.invite_button_text;
      TextView inviteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonText == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.promote_admin_icon;
      RelativeLayout promoteAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteAdminIcon == null) {
        break missingId;
      }

      id = R.id.remove_participant_icon;
      RelativeLayout removeParticipantIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeParticipantIcon == null) {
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

      id = R.id.you_text;
      TextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new FreeChannelParticipantListItemViewBinding((RelativeLayout) rootView, adminTagLayout,
          defaultIcon, deletedAccountIcon, header, icon, iconLayout, inviteButtonText, profileImage,
          promoteAdminIcon, removeParticipantIcon, rowLayout, separator, subtitle, title,
          titleLayout, youText);
    }
    // getResourceName turns the int id into its full name, so the message reads like
    // package:id/you_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
