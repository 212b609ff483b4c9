/*
 * Holds typed references to the eight id-bearing child views of the dialog_invite_others layout,
 * plus its root. One of those views has the project's own MorphButton type. inflate inflates the
 * layout and then calls bind, which can also be given a root that is already inflated. bind looks
 * up the eight ids in a fixed order and returns an instance only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Fields are final and
 * there is no other state.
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
import com.talraria.melretor.animation.MorphButton;

public final class DialogInviteOthersBinding implements ViewBinding {
  /**
   * Same root object that bind received; getRoot returns it.
   */
  public final RelativeLayout rootView;

  /**
   * bind casts the view with this id to MorphButton, so the layout must declare that class for it.
   */
  public final MorphButton createChannelButton;

  public final TextView createUser;

  public final TextView descriptionText;

  public final TextView descriptionText2;

  public final TextView descriptionText3;

  public final ImageView exitIcon;

  public final RelativeLayout header;

  public final TextView headerTitle;

  /**
   * Stores its arguments unchecked; bind only calls it once every view has been found.
   */
  public DialogInviteOthersBinding(RelativeLayout rootView,
      MorphButton createChannelButton, TextView createUser,
      TextView descriptionText, TextView descriptionText2,
      TextView descriptionText3, ImageView exitIcon,
      RelativeLayout header, TextView headerTitle) {
    this.rootView = rootView;
    this.createChannelButton = createChannelButton;
    this.createUser = createUser;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.descriptionText3 = descriptionText3;
    this.exitIcon = exitIcon;
    this.header = header;
    this.headerTitle = headerTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a root that is not attached to any container.
   */
  public static DialogInviteOthersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInviteOthersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while attachToRoot is false; attaching happens in the
    // optional addView below.
    View root = inflater.inflate(R.layout.dialog_invite_others, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A non-RelativeLayout root, or a found child of the wrong class, fails with ClassCastException.
   */
  public static DialogInviteOthersBinding bind(View rootView) {
    // The first view that is not found ends the lookup; its id names it in the exception.
    int id;
    missingId: {
      // The order of checks sets the reported id: if both exit_icon and header are missing,
      // exit_icon is named.
      id = R.id.create_channel_button;
      MorphButton createChannelButton = (MorphButton) ViewBindings.findChildViewById(rootView, id);
      if (createChannelButton == null) {
        break missingId;
      }

      id = R.id.create_user;
      TextView createUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createUser == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_2;
      TextView descriptionText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.description_text_3;
      TextView descriptionText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText3 == null) {
        break missingId;
      }

      id = R.id.exit_icon;
      ImageView exitIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views.
      return new DialogInviteOthersBinding((RelativeLayout) rootView, createChannelButton,
          createUser, descriptionText, descriptionText2, descriptionText3, exitIcon, header,
          headerTitle);
    }
    // id is the value set just before the failed check and becomes a package:type/entry name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
