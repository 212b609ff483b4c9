/*
 * Holds direct, typed references to the views of the activity_invite_contact_options layout, so an
 * activity can reach each row and icon without doing its own lookups. Callers either use one of
 * the two inflate methods, which both end in bind, or call bind on a view they already have. bind
 * checks every required child ID in a fixed order and builds the binding only if all of them are
 * found. Otherwise it throws, naming the first missing ID. All fields are final and are set once
 * by the constructor.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityInviteContactOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout messenger;

  @NonNull
  public final ImageView messengerIcon;

  @NonNull
  public final RelativeLayout newContactByEmail;

  @NonNull
  public final RelativeLayout newContactByPhone;

  @NonNull
  public final ImageView newContactEmailIcon;

  @NonNull
  public final ImageView newContactPhoneIcon;

  @NonNull
  public final RelativeLayout others;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout sms;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final RelativeLayout telegram;

  @NonNull
  public final ImageView telegramIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wpp;

  @NonNull
  public final ImageView wppIcon;

  /**
   * Stores the views as given without checking them; bind makes sure each one was found before
   * calling this.
   */
  public ActivityInviteContactOptionsBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout messenger,
      @NonNull ImageView messengerIcon, @NonNull RelativeLayout newContactByEmail,
      @NonNull RelativeLayout newContactByPhone, @NonNull ImageView newContactEmailIcon,
      @NonNull ImageView newContactPhoneIcon, @NonNull RelativeLayout others,
      @NonNull ImageView shareIcon, @NonNull RelativeLayout sms, @NonNull ImageView smsIcon,
      @NonNull RelativeLayout telegram, @NonNull ImageView telegramIcon, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wpp, @NonNull ImageView wppIcon) {
    this.root = root;
    this.frameContainer = frameContainer;
    this.messenger = messenger;
    this.messengerIcon = messengerIcon;
    this.newContactByEmail = newContactByEmail;
    this.newContactByPhone = newContactByPhone;
    this.newContactEmailIcon = newContactEmailIcon;
    this.newContactPhoneIcon = newContactPhoneIcon;
    this.others = others;
    this.shareIcon = shareIcon;
    this.sms = sms;
    this.smsIcon = smsIcon;
    this.telegram = telegram;
    this.telegramIcon = telegramIcon;
    this.toolbar = toolbar;
    this.wpp = wpp;
    this.wppIcon = wppIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInviteContactOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the new view detached, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteContactOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off, then adds the view by hand when asked. Inflating with
    // attachment on would return the parent instead of the layout's root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.activity_invite_contact_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteContactOptionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it still names the missing
    // view when the message is built below.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and lands on the throw
    // after it. Only a pass in which all sixteen lookups succeed reaches the constructor.
    missingId: {
      id = R.id.frame_container;
      // A null result means no view with this ID was found under rootView.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.messenger;
      RelativeLayout messenger = ViewBindings.findChildViewById(rootView, id);
      if (messenger == null) {
        break missingId;
      }

      id = R.id.messenger_icon;
      ImageView messengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (messengerIcon == null) {
        break missingId;
      }

      id = R.id.new_contact_by_email;
      RelativeLayout newContactByEmail = ViewBindings.findChildViewById(rootView, id);
      if (newContactByEmail == null) {
        break missingId;
      }

      id = R.id.new_contact_by_phone;
      RelativeLayout newContactByPhone = ViewBindings.findChildViewById(rootView, id);
      if (newContactByPhone == null) {
        break missingId;
      }

      id = R.id.new_contact_email_icon;
      ImageView newContactEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (newContactEmailIcon == null) {
        break missingId;
      }

      id = R.id.new_contact_phone_icon;
      ImageView newContactPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (newContactPhoneIcon == null) {
        break missingId;
      }

      id = R.id.others;
      RelativeLayout others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The order decides the error: if both sms and toolbar were absent, the break here fires
      // first and the message names sms.
      id = R.id.sms;
      RelativeLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.sms_icon;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.telegram;
      RelativeLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.telegram_icon;
      ImageView telegramIcon = ViewBindings.findChildViewById(rootView, id);
      if (telegramIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wpp;
      RelativeLayout wpp = ViewBindings.findChildViewById(rootView, id);
      if (wpp == null) {
        break missingId;
      }

      id = R.id.wpp_icon;
      ImageView wppIcon = ViewBindings.findChildViewById(rootView, id);
      if (wppIcon == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityInviteContactOptionsBinding((RelativeLayout) rootView, frameContainer,
          messenger, messengerIcon, newContactByEmail, newContactByPhone, newContactEmailIcon,
          newContactPhoneIcon, others, shareIcon, sms, smsIcon, telegram, telegramIcon, toolbar,
          wpp, wppIcon);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
