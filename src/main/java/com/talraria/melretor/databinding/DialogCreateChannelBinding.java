/*
 * Holds typed references to the views of the dialog_create_channel layout, so callers reach them
 * without repeated id lookups. Callers either call inflate, which builds the tree and hands it to
 * bind, or pass a tree they already have to bind directly. bind looks up fifteen views by id in a
 * fixed order and builds the object only once every one is found. Otherwise it throws, naming the
 * first id that was missing. Every field is final and set once in the constructor, so a binding
 * stays tied to the tree it was made from.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;
import com.talraria.melretor.widgets.MaterialSpinner;

public final class DialogCreateChannelBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, kept as a RelativeLayout. getRoot returns it, and all
   * other fields are views found beneath it.
   */
  public final RelativeLayout rootLayout;

  public final MaterialSpinner channelTypeSpinner;

  public final RelativeLayout content;

  public final MorphButton createChannelButton;

  public final TextView descriptionText;

  public final TextView descriptionText2;

  public final ImageView exitIcon;

  public final RelativeLayout header;

  public final TextView headerTitle;

  public final ImageView infoIcon;

  public final RelativeLayout inputChannelName;

  public final RelativeLayout inputChannelType;

  public final TextInputLayout inputName;

  public final TextView inputNameTitle;

  public final TextView inputTypeTitle;

  public final TextInputEditText name;

  /**
   * Stores each view as given, without checks. bind is the path that guarantees every reference is
   * non-null.
   */
  public DialogCreateChannelBinding(RelativeLayout rootLayout,
      MaterialSpinner channelTypeSpinner, RelativeLayout content,
      MorphButton createChannelButton, TextView descriptionText,
      TextView descriptionText2, ImageView exitIcon, RelativeLayout header,
      TextView headerTitle, ImageView infoIcon, RelativeLayout inputChannelName,
      RelativeLayout inputChannelType, TextInputLayout inputName,
      TextView inputNameTitle, TextView inputTypeTitle, TextInputEditText name) {
    this.rootLayout = rootLayout;
    this.channelTypeSpinner = channelTypeSpinner;
    this.content = content;
    this.createChannelButton = createChannelButton;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.exitIcon = exitIcon;
    this.header = header;
    this.headerTitle = headerTitle;
    this.infoIcon = infoIcon;
    this.inputChannelName = inputChannelName;
    this.inputChannelType = inputChannelType;
    this.inputName = inputName;
    this.inputNameTitle = inputNameTitle;
    this.inputTypeTitle = inputTypeTitle;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  public static DialogCreateChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateChannelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, inflate would return parent instead
    // of the new root, and bind would then search and cast the wrong view. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_create_channel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found below rootView. If both
   * header and name are absent, the message names header, because header is checked first.
   */
  public static DialogCreateChannelBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is written before each lookup, so when a break leaves the block, id still holds the
      // view that failed.
      id = R.id.channel_type_spinner;
      MaterialSpinner channelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeSpinner == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_channel_button;
      MorphButton createChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (createChannelButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_2;
      TextView descriptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.exit_icon;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.input_channel_name;
      RelativeLayout inputChannelName = ViewBindings.findChildViewById(rootView, id);
      if (inputChannelName == null) {
        break missingId;
      }

      id = R.id.input_channel_type;
      RelativeLayout inputChannelType = ViewBindings.findChildViewById(rootView, id);
      if (inputChannelType == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_name_title;
      TextView inputNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputNameTitle == null) {
        break missingId;
      }

      id = R.id.input_type_title;
      TextView inputTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the new binding is
      // non-null. The cast requires the layout root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new DialogCreateChannelBinding((RelativeLayout) rootView, channelTypeSpinner, content,
          createChannelButton, descriptionText, descriptionText2, exitIcon, header, headerTitle,
          infoIcon, inputChannelName, inputChannelType, inputName, inputNameTitle, inputTypeTitle,
          name);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. The exception is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
