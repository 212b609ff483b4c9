/*
 * Holds typed references to the views of the message_file_layout resource so callers can fill them
 * without repeated id lookups. Both inflate methods inflate the layout and pass the new root to
 * bind. bind resolves each required child by id in a fixed order and either builds the binding
 * through the constructor or throws, naming the first id it could not resolve. The root must be a
 * ConstraintLayout and is exposed through getRoot and the messageLayout field. No other state is
 * kept, so bind works equally on views inflated elsewhere.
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
 * One instance per inflated tree; all fields are final, set once by the constructor and fixed for
 * the life of the binding.
 */
public final class MessageFileLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object as messageLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView alertIconBackground;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ConstraintLayout dateTitleLayout;

  @NonNull
  public final RelativeLayout fileIconLayout;

  @NonNull
  public final ConstraintLayout fileLayout;

  @NonNull
  public final ConstraintLayout messageBackground;

  @NonNull
  public final ConstraintLayout messageBody;

  @NonNull
  public final FrameLayout messageFrameLayout;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ConstraintLayout messageLine;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Assigns each argument to its field unchecked; the NonNull annotations are not enforced at
   * runtime, so the guarantee depends on bind calling this only after all lookups succeed.
   */
  public MessageFileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull ImageView alertIconBackground, @NonNull TextView dateTitle,
      @NonNull ConstraintLayout dateTitleLayout, @NonNull RelativeLayout fileIconLayout,
      @NonNull ConstraintLayout fileLayout, @NonNull ConstraintLayout messageBackground,
      @NonNull ConstraintLayout messageBody, @NonNull FrameLayout messageFrameLayout,
      @NonNull ConstraintLayout messageLayout, @NonNull ConstraintLayout messageLine,
      @NonNull ImageView statusIcon, @NonNull RelativeLayout statusLayout,
      @NonNull TextView textFileName, @NonNull TextView textMessage, @NonNull TextView timestamp,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertIconBackground = alertIconBackground;
    this.dateTitle = dateTitle;
    this.dateTitleLayout = dateTitleLayout;
    this.fileIconLayout = fileIconLayout;
    this.fileLayout = fileLayout;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageFrameLayout = messageFrameLayout;
    this.messageLayout = messageLayout;
    this.messageLine = messageLine;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.textFileName = textFileName;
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
   * Inflates with no parent, leaving the root without parent layout params and unattached.
   */
  @NonNull
  public static MessageFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false still lets the inflater derive layout params while
    // returning the new root; with true the returned view would be parent and bind would fail.
    View root = inflater.inflate(R.layout.message_file_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; adding it here leaves root as the
      // value bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFileLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so a break reports exactly the failed id; reordering these
      // steps changes which id appears when several views are missing.
      id = R.id.alert_icon;
      // The generic result is cast at this assignment, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_icon_background;
      ImageView alertIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertIconBackground == null) {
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

      id = R.id.file_icon_layout;
      RelativeLayout fileIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileIconLayout == null) {
        break missingId;
      }

      id = R.id.file_layout;
      ConstraintLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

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

      // The root stands in for this field between the message_frame_layout and message_line
      // lookups; id is untouched, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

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

      id = R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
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
      // field, giving the same object as messageLayout.
      return new MessageFileLayoutBinding((ConstraintLayout) rootView, alertIcon, alertIconBackground,
          dateTitle, dateTitleLayout, fileIconLayout, fileLayout, messageBackground, messageBody,
          messageFrameLayout, messageLayout, messageLine, statusIcon, statusLayout, textFileName,
          textMessage, timestamp, title, titleLayout);
    }
    // Maps the numeric id left by the break to its full resource name, so the message names the
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
