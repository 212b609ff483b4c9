/*
 * Holds typed references to the views of the message_audio_layout resource, including its progress
 * bar and seek bar, so callers can update them without repeated id lookups. Both inflate methods
 * inflate the layout and pass the new root to bind. bind resolves every required child by id in a
 * fixed order and then builds the binding through the constructor, or throws naming the first id
 * it could not resolve. The root must be a ConstraintLayout and is reachable through getRoot and
 * through the messageAudioLayout field. Nothing else is stored, so bind can also be called on a
 * view that was inflated elsewhere.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Each instance represents one inflated view tree; all fields are public and final, assigned once
 * in the constructor and never reassigned.
 */
public final class MessageAudioLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that bind stores as
   * messageAudioLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final RelativeLayout audioIconLayout;

  /**
   * Typed as ProgressBar and resolved separately from audioSeekbar, so the layout must contain
   * both ids with these view classes for bind to succeed.
   */
  @NonNull
  public final ProgressBar audioProgressBar;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ConstraintLayout dateTitleLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final RelativeLayout downloadIconLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ConstraintLayout iconLayout;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout messageAudioLayout;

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
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Copies each reference into its field with no checks; the NonNull annotations are not enforced
   * at runtime, so callers other than bind must ensure no argument is null.
   */
  public MessageAudioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIcon,
      @NonNull RelativeLayout audioIconLayout, @NonNull ProgressBar audioProgressBar,
      @NonNull SeekBar audioSeekbar, @NonNull ConstraintLayout content,
      @NonNull TextView dateTitle, @NonNull ConstraintLayout dateTitleLayout,
      @NonNull ImageView downloadIcon, @NonNull RelativeLayout downloadIconLayout,
      @NonNull TextView duration, @NonNull ConstraintLayout iconLayout,
      @NonNull ConstraintLayout messageAudioLayout, @NonNull ConstraintLayout messageBackground,
      @NonNull ConstraintLayout messageBody, @NonNull FrameLayout messageFrameLayout,
      @NonNull ConstraintLayout messageLine, @NonNull ImageView statusIcon,
      @NonNull RelativeLayout statusLayout, @NonNull TextView timestamp, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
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
    this.messageAudioLayout = messageAudioLayout;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageFrameLayout = messageFrameLayout;
    this.messageLine = messageLine;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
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
   * Inflates without a parent, so the root carries no parent layout params and the caller must add
   * it to a container.
   */
  @NonNull
  public static MessageAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent is used only to build layout
    // params, and the inflater returns the new root instead of parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.message_audio_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root unchanged; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAudioLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id in place; for
      // example, if both duration and timestamp are missing, duration is checked first and is the
      // one reported.
      id = R.id.audio_icon;
      // The generic result is cast at this assignment, so a view with this id but a different
      // class throws ClassCastException instead of the missing-view error.
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_icon_layout;
      RelativeLayout audioIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioIconLayout == null) {
        break missingId;
      }

      id = R.id.audio_progress_bar;
      ProgressBar audioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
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

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_icon_layout;
      RelativeLayout downloadIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The root fills this field without a lookup, so id keeps its previous value; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout messageAudioLayout = (ConstraintLayout) rootView;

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

      // Reached only after every lookup has returned non-null; rootView is cast again for the root
      // field, giving the same object as messageAudioLayout.
      return new MessageAudioLayoutBinding((ConstraintLayout) rootView, audioIcon, audioIconLayout,
          audioProgressBar, audioSeekbar, content, dateTitle, dateTitleLayout, downloadIcon,
          downloadIconLayout, duration, iconLayout, messageAudioLayout, messageBackground,
          messageBody, messageFrameLayout, messageLine, statusIcon, statusLayout, timestamp, title,
          titleLayout);
    }
    // Converts the numeric id of the failed lookup into its full resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Wraps the lookup failure in a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
