/*
 * Wraps an inflated image message row so callers reach its views through typed final fields
 * instead of repeated ID lookups. A caller either hands a LayoutInflater to one of the two inflate
 * methods, which build the view tree from the message_image_layout resource and pass its root to
 * bind, or passes an already inflated root straight to bind. bind resolves each required child by
 * ID in a fixed order and stops at the first one it cannot find, throwing with that ID's resource
 * name. A binding returned by bind therefore has no null fields, and it keeps no state beyond the
 * view references it was given.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class MessageImageLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind fills it from the same root that it casts for
   * messageLayout, so both fields refer to one view object.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final TextView dateTitle;

  public final ConstraintLayout dateTitleLayout;

  public final ImageView imageDownloadIcon;

  public final RelativeLayout imageDownloadIconLayout;

  public final ImageView imageMessage;

  public final ProgressBar imageProgressBar;

  public final ConstraintLayout messageBackground;

  public final ConstraintLayout messageBody;

  public final FrameLayout messageFrameLayout;

  /**
   * Not found by an ID lookup: bind assigns the root itself here, so this field is the same object
   * as rootView.
   */
  public final ConstraintLayout messageLayout;

  public final ConstraintLayout messageLine;

  public final ImageView statusIcon;

  public final RelativeLayout statusLayout;

  public final TextView timestamp;

  public final TextView title;

  public final ConstraintLayout titleLayout;

  /**
   * Stores the references exactly as given, with no null or type checks, so callers that skip bind
   * must supply every view themselves.
   */
  public MessageImageLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout content, TextView dateTitle,
      ConstraintLayout dateTitleLayout, ImageView imageDownloadIcon,
      RelativeLayout imageDownloadIconLayout, ImageView imageMessage,
      ProgressBar imageProgressBar, ConstraintLayout messageBackground,
      ConstraintLayout messageBody, FrameLayout messageFrameLayout,
      ConstraintLayout messageLayout, ConstraintLayout messageLine,
      ImageView statusIcon, RelativeLayout statusLayout,
      TextView timestamp, TextView title, ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.content = content;
    this.dateTitle = dateTitle;
    this.dateTitleLayout = dateTitleLayout;
    this.imageDownloadIcon = imageDownloadIcon;
    this.imageDownloadIconLayout = imageDownloadIconLayout;
    this.imageMessage = imageMessage;
    this.imageProgressBar = imageProgressBar;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageFrameLayout = messageFrameLayout;
    this.messageLayout = messageLayout;
    this.messageLine = messageLine;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.timestamp = timestamp;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached to any view.
   */
  public static MessageImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is handed to
   * parent.addView.
   */
  public static MessageImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that fit that parent,
    // while attaching is left to the single addView call below, so the root is never added twice.
    View root = inflater.inflate(R.layout.message_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains the required IDs, whether it came from inflate or from
   * elsewhere. A view with a required ID but a different class fails its cast with
   * ClassCastException, and so does a root that is not a ConstraintLayout.
   */
  public static MessageImageLayoutBinding bind(View rootView) {
    // id is written before each lookup so that, after a break out of the labeled block, it still
    // holds the ID that was not found and the throw below can name it.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches the views beneath rootView and returns null when no view has
      // the ID, and each null breaks out to the throw.
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.date_title_layout;
      ConstraintLayout dateTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateTitleLayout == null) {
        break missingId;
      }

      id = R.id.image_download_icon;
      ImageView imageDownloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadIcon == null) {
        break missingId;
      }

      id = R.id.image_download_icon_layout;
      RelativeLayout imageDownloadIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadIconLayout == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.message_background;
      ConstraintLayout messageBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      id = R.id.message_body;
      ConstraintLayout messageBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.message_frame_layout;
      FrameLayout messageFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageFrameLayout == null) {
        break missingId;
      }

      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = R.id.message_line;
      ConstraintLayout messageLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLine == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded; rootView is passed twice, once as
      // the root and once more as messageLayout.
      return new MessageImageLayoutBinding((ConstraintLayout) rootView, content, dateTitle,
          dateTitleLayout, imageDownloadIcon, imageDownloadIconLayout, imageMessage,
          imageProgressBar, messageBackground, messageBody, messageFrameLayout, messageLayout,
          messageLine, statusIcon, statusLayout, timestamp, title, titleLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so a failure at
    // title_layout reports that entry name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
