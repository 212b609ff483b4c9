/*
 * Gives typed access to the views of the message_layout row, which brings a text body, an image
 * with a download icon and progress bar, audio controls, a date title, and alert and
 * delivery-status icons together in one tree. A caller inflates the row through either inflate
 * method, or supplies an inflated root to bind. bind checks thirty child IDs one by one, in the
 * order written, and throws naming the first ID that is absent. Only after every check passes does
 * it call the constructor, whose fields then hold the found views and the root. The class shares
 * no state between instances.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class MessageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as messageLayout, because bind uses the root for both.
   */
  public final ConstraintLayout rootView;

  public final ImageView alertIcon;

  public final ImageView alertIconBackground;

  public final RelativeLayout alertIconLayout;

  public final ImageView audioIcon;

  public final RelativeLayout audioIconLayout;

  public final ProgressBar audioProgressBar;

  /**
   * Typed as SeekBar, so bind fails with ClassCastException if the audio_seekbar view is only a
   * plain ProgressBar.
   */
  public final SeekBar audioSeekbar;

  public final ConstraintLayout content;

  public final TextView dateTitle;

  public final ConstraintLayout dateTitleLayout;

  public final ImageView downloadIcon;

  public final RelativeLayout downloadIconLayout;

  public final TextView duration;

  public final ConstraintLayout iconLayout;

  public final ImageView imageDownloadIcon;

  public final RelativeLayout imageDownloadIconLayout;

  public final ImageView imageMessage;

  public final ProgressBar imageProgressBar;

  public final ConstraintLayout messageBackground;

  public final ConstraintLayout messageBody;

  public final FrameLayout messageFrameLayout;

  /**
   * Set from the root itself rather than from a lookup, so it is never a distinct descendant view.
   */
  public final ConstraintLayout messageLayout;

  public final ConstraintLayout messageLine;

  public final ImageView notSentIcon;

  public final ImageView receivedIcon;

  public final RelativeLayout statusLayout;

  public final TextView textMessage;

  public final TextView timestamp;

  public final TextView title;

  public final ConstraintLayout titleLayout;

  public final ImageView viewedIcon;

  /**
   * Assigns all thirty-two references unchanged and performs no checks. The argument order must
   * match the call in bind exactly, because several neighbouring parameters share a type, such as
   * the ImageView run of notSentIcon and receivedIcon, and swapping two of them would still
   * compile.
   */
  public MessageLayoutBinding(ConstraintLayout rootView, ImageView alertIcon,
      ImageView alertIconBackground, RelativeLayout alertIconLayout,
      ImageView audioIcon, RelativeLayout audioIconLayout,
      ProgressBar audioProgressBar, SeekBar audioSeekbar,
      ConstraintLayout content, TextView dateTitle,
      ConstraintLayout dateTitleLayout, ImageView downloadIcon,
      RelativeLayout downloadIconLayout, TextView duration,
      ConstraintLayout iconLayout, ImageView imageDownloadIcon,
      RelativeLayout imageDownloadIconLayout, ImageView imageMessage,
      ProgressBar imageProgressBar, ConstraintLayout messageBackground,
      ConstraintLayout messageBody, FrameLayout messageFrameLayout,
      ConstraintLayout messageLayout, ConstraintLayout messageLine,
      ImageView notSentIcon, ImageView receivedIcon,
      RelativeLayout statusLayout, TextView textMessage,
      TextView timestamp, TextView title, ConstraintLayout titleLayout,
      ImageView viewedIcon) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertIconBackground = alertIconBackground;
    this.alertIconLayout = alertIconLayout;
    this.audioIcon = audioIcon;
    this.audioIconLayout = audioIconLayout;
    this.audioProgressBar = audioProgressBar;
    this.audioSeekbar = audioSeekbar;
    this.content = content;
    this.dateTitle = dateTitle;
    this.dateTitleLayout = dateTitleLayout;
    this.downloadIcon = downloadIcon;
    this.downloadIconLayout = downloadIconLayout;
    this.duration = duration;
    this.iconLayout = iconLayout;
    this.imageDownloadIcon = imageDownloadIcon;
    this.imageDownloadIconLayout = imageDownloadIconLayout;
    this.imageMessage = imageMessage;
    this.imageProgressBar = imageProgressBar;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageFrameLayout = messageFrameLayout;
    this.messageLayout = messageLayout;
    this.messageLine = messageLine;
    this.notSentIcon = notSentIcon;
    this.receivedIcon = receivedIcon;
    this.statusLayout = statusLayout;
    this.textMessage = textMessage;
    this.timestamp = timestamp;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewedIcon = viewedIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root carries no container layout params and stays
   * detached.
   */
  public static MessageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView, so a parent is
   * required in that case.
   */
  public static MessageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches manually below, which still lets the inflater build
    // layout params for the given parent.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, and that order is harmless because every lookup
    // searches beneath root, not beneath parent.
    return bind(root);
  }

  /**
   * The checks run in a fixed order, from alert_icon through viewed_icon. When several IDs are
   * missing, only the first absent one in that order is reported. For example, a root without both
   * duration and title reports duration, because duration is checked first.
   */
  public static MessageLayoutBinding bind(View rootView) {
    // Holds the ID currently being looked up, so it is the missing one when control leaves the
    // labeled block.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared throw without a
    // separate flag.
    missingId: {
      id = R.id.alert_icon;
      // findChildViewById returns null when nothing beneath rootView has the ID, which sends
      // control to the throw.
      ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_icon_background;
      ImageView alertIconBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertIconBackground == null) {
        break missingId;
      }

      id = R.id.alert_icon_layout;
      RelativeLayout alertIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertIconLayout == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_icon_layout;
      RelativeLayout audioIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioIconLayout == null) {
        break missingId;
      }

      id = R.id.audio_progress_bar;
      ProgressBar audioProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.content;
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

      id = R.id.download_icon;
      ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_icon_layout;
      RelativeLayout downloadIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadIconLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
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

      // The root is cast here without an ID check, so a root that is not a ConstraintLayout fails
      // with ClassCastException before the remaining lookups run.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = R.id.message_line;
      ConstraintLayout messageLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLine == null) {
        break missingId;
      }

      // Delivery state is shown through three separate icons here (not_sent_icon, received_icon
      // and viewed_icon), where MessageImageLayoutBinding binds a single status_icon.
      id = R.id.not_sent_icon;
      ImageView notSentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notSentIcon == null) {
        break missingId;
      }

      id = R.id.received_icon;
      ImageView receivedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (receivedIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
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

      id = R.id.viewed_icon;
      ImageView viewedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewedIcon == null) {
        break missingId;
      }

      // Reached only when all thirty lookups return views, so every field of a binding built here
      // is non-null.
      return new MessageLayoutBinding((ConstraintLayout) rootView, alertIcon, alertIconBackground,
          alertIconLayout, audioIcon, audioIconLayout, audioProgressBar, audioSeekbar, content,
          dateTitle, dateTitleLayout, downloadIcon, downloadIconLayout, duration, iconLayout,
          imageDownloadIcon, imageDownloadIconLayout, imageMessage, imageProgressBar,
          messageBackground, messageBody, messageFrameLayout, messageLayout, messageLine,
          notSentIcon, receivedIcon, statusLayout, textMessage, timestamp, title, titleLayout,
          viewedIcon);
    }
    // getResourceName turns the saved integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, not a checked exception, so callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
