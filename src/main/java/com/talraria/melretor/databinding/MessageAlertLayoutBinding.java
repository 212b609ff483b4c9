/*
 * Holds typed references to the views of the message_alert_layout resource so callers can reach
 * them without repeated id lookups. Both inflate methods inflate that layout and pass the new root
 * to bind. bind finds each required child by id in a fixed order, then either builds the binding
 * through the constructor or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout and is exposed both through getRoot and through the messageAlertLayout field.
 * No other state is kept, so a binding can also be made from an already inflated view by calling
 * bind directly.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Each instance wraps one inflated view tree; every field is final and set once in the
 * constructor, so the references never change for the life of the binding.
 */
public final class MessageAlertLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind passes this same object again as
   * messageAlertLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView alertIconBackground;

  @NonNull
  public final RelativeLayout alertIconLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ConstraintLayout dateTitleLayout;

  @NonNull
  public final ConstraintLayout iconLayout;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it always
   * refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout messageAlertLayout;

  @NonNull
  public final ConstraintLayout messageBackground;

  @NonNull
  public final ConstraintLayout messageBody;

  @NonNull
  public final FrameLayout messageFrameLayout;

  @NonNull
  public final ConstraintLayout messageLine;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Stores each argument as given without checking it; the NonNull annotations are not enforced at
   * runtime, so non-null values rely on bind, which calls this only after every lookup has
   * succeeded.
   */
  public MessageAlertLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull ImageView alertIconBackground,
      @NonNull RelativeLayout alertIconLayout, @NonNull ConstraintLayout content,
      @NonNull TextView dateTitle, @NonNull ConstraintLayout dateTitleLayout,
      @NonNull ConstraintLayout iconLayout, @NonNull ConstraintLayout messageAlertLayout,
      @NonNull ConstraintLayout messageBackground, @NonNull ConstraintLayout messageBody,
      @NonNull FrameLayout messageFrameLayout, @NonNull ConstraintLayout messageLine,
      @NonNull ImageView statusIcon, @NonNull RelativeLayout statusLayout,
      @NonNull TextView textMessage, @NonNull TextView timestamp, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertIconBackground = alertIconBackground;
    this.alertIconLayout = alertIconLayout;
    this.content = content;
    this.dateTitle = dateTitle;
    this.dateTitleLayout = dateTitleLayout;
    this.iconLayout = iconLayout;
    this.messageAlertLayout = messageAlertLayout;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageFrameLayout = messageFrameLayout;
    this.messageLine = messageLine;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.textMessage = textMessage;
    this.timestamp = timestamp;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * attach it.
   */
  @NonNull
  public static MessageAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; with true, inflate would return parent instead of the new root, and
    // bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.message_alert_layout, parent, false);
    if (attachToParent) {
      // Attaching here keeps the inflated root as the value passed to bind; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAlertLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding exactly the id that
      // failed; reordering these pairs changes which id is reported when several views are
      // missing.
      id = R.id.alert_icon;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException rather than being reported as missing.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_icon_background;
      ImageView alertIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertIconBackground == null) {
        break missingId;
      }

      id = R.id.alert_icon_layout;
      RelativeLayout alertIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertIconLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.date_title_layout;
      ConstraintLayout dateTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The root stands in for this field, so id is not updated here; if rootView is not a
      // ConstraintLayout the cast throws ClassCastException before any later lookup runs.
      ConstraintLayout messageAlertLayout = (ConstraintLayout) rootView;

      id = R.id.message_background;
      ConstraintLayout messageBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.message_body;
      ConstraintLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.message_frame_layout;
      FrameLayout messageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFrameLayout == null) {
        break missingId;
      }

      id = R.id.message_line;
      ConstraintLayout messageLine = ViewBindings.findChildViewById(rootView, id);
      if (messageLine == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again for the root
      // field, giving the same object as messageAlertLayout.
      return new MessageAlertLayoutBinding((ConstraintLayout) rootView, alertIcon,
          alertIconBackground, alertIconLayout, content, dateTitle, dateTitleLayout, iconLayout,
          messageAlertLayout, messageBackground, messageBody, messageFrameLayout, messageLine,
          statusIcon, statusLayout, textMessage, timestamp, title, titleLayout);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
