/*
 * Holds a direct reference to each view of the activity_self_profile layout, so callers read
 * fields instead of repeating id lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up thirty-eight child views by id in a fixed order. It then passes them
 * all to the constructor, or throws a NullPointerException naming the first id it could not find.
 * The constructor only stores what it is given, so for an instance made by bind every field is
 * non-null. getRoot returns the top RelativeLayout that the lookups searched beneath.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code written against any binding can reach this layout's top view
 * through getRoot without knowing this class.
 */
public final class ActivitySelfProfileBinding implements ViewBinding {
  /**
   * The layout's top view; bind sets it to the very view it was given, cast to RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final TextView birthday;

  public final ImageView birthdayIcon;

  public final RelativeLayout birthdayLayout;

  public final RelativeLayout contactInfoLayout;

  public final ImageView defaultIcon;

  public final RelativeLayout deleteAccountLayout;

  public final ImageView deleteIcon;

  public final TextView deleteText;

  public final ImageView editIconBirthday;

  public final ImageView editIconEmail;

  public final ImageView editIconName;

  public final TextView email;

  public final ImageView emailIcon;

  public final RelativeLayout emailLayout;

  public final RelativeLayout icon;

  public final RelativeLayout infoLayout;

  public final RelativeLayout nameLayout;

  public final ImageView networkIcon;

  public final RelativeLayout networkLayout;

  public final TextView networkName;

  public final ImageView phoneIcon;

  public final TextView phoneNumber;

  public final RelativeLayout phoneNumberLayout;

  public final RelativeLayout pictureLayout;

  /**
   * Typed as the hdodenhof CircleImageView, not a plain ImageView, so the layout must declare that
   * class for the lookup in bind to succeed.
   */
  public final CircleImageView profileImage;

  public final RelativeLayout profileLayout;

  public final ImageView roleIcon;

  public final RelativeLayout roleLayout;

  public final TextView roleText;

  public final ImageView separatorLine;

  /**
   * A Material FloatingActionButton; its lookup in bind checks against this type, not just
   * ImageView.
   */
  public final FloatingActionButton takePicButton;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar, so the XML must use the same class
   * or the typed lookup in bind fails.
   */
  public final Toolbar toolbar;

  public final ImageView userIcon;

  public final TextView username;

  public final TextView version;

  public final ImageView versionIcon;

  public final RelativeLayout versionLayout;

  public final TextView versionText;

  /**
   * Stores each view exactly as passed, with no lookup or null check. bind is the path that
   * ensures every view was found, so building an instance directly leaves that to the caller.
   */
  public ActivitySelfProfileBinding(RelativeLayout rootView, TextView birthday,
      ImageView birthdayIcon, RelativeLayout birthdayLayout,
      RelativeLayout contactInfoLayout, ImageView defaultIcon,
      RelativeLayout deleteAccountLayout, ImageView deleteIcon,
      TextView deleteText, ImageView editIconBirthday,
      ImageView editIconEmail, ImageView editIconName, TextView email,
      ImageView emailIcon, RelativeLayout emailLayout,
      RelativeLayout icon, RelativeLayout infoLayout,
      RelativeLayout nameLayout, ImageView networkIcon,
      RelativeLayout networkLayout, TextView networkName,
      ImageView phoneIcon, TextView phoneNumber,
      RelativeLayout phoneNumberLayout, RelativeLayout pictureLayout,
      CircleImageView profileImage, RelativeLayout profileLayout,
      ImageView roleIcon, RelativeLayout roleLayout, TextView roleText,
      ImageView separatorLine, FloatingActionButton takePicButton,
      Toolbar toolbar, ImageView userIcon, TextView username,
      TextView version, ImageView versionIcon,
      RelativeLayout versionLayout, TextView versionText) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayIcon = birthdayIcon;
    this.birthdayLayout = birthdayLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.defaultIcon = defaultIcon;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.editIconBirthday = editIconBirthday;
    this.editIconEmail = editIconEmail;
    this.editIconName = editIconName;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.nameLayout = nameLayout;
    this.networkIcon = networkIcon;
    this.networkLayout = networkLayout;
    this.networkName = networkName;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.pictureLayout = pictureLayout;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.roleIcon = roleIcon;
    this.roleLayout = roleLayout;
    this.roleText = roleText;
    this.separatorLine = separatorLine;
    this.takePicButton = takePicButton;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.username = username;
    this.version = version;
    this.versionIcon = versionIcon;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
  }

  /**
   * Returns the same object bind received, already typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The returned root is detached, and
   * its layout_ attributes are not resolved against any container.
   */
  public static ActivitySelfProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container,
   * and always with attach off. Attaching is done separately by addView, so bind receives the
   * inflated root rather than the parent that an attaching inflate would return.
   */
  public static ActivitySelfProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present. rootView must also be a
   * RelativeLayout, or the cast in the final constructor call throws ClassCastException.
   */
  public static ActivitySelfProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the id just searched
    // for. The success path returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.birthday;
      // findChildViewById is generic in its return type, so this assignment is an unchecked cast:
      // a view with this id but of another class fails here with ClassCastException rather than
      // giving null.
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_icon;
      // Order decides the report: if both birthday_icon and email were missing, the break here
      // happens first, so the exception names birthday_icon only.
      ImageView birthdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (birthdayIcon == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      RelativeLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.contact_info_layout;
      RelativeLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      RelativeLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.edit_icon_birthday;
      ImageView editIconBirthday = ViewBindings.findChildViewById(rootView, id);
      if (editIconBirthday == null) {
        break missingId;
      }

      id = R.id.edit_icon_email;
      ImageView editIconEmail = ViewBindings.findChildViewById(rootView, id);
      if (editIconEmail == null) {
        break missingId;
      }

      id = R.id.edit_icon_name;
      ImageView editIconName = ViewBindings.findChildViewById(rootView, id);
      if (editIconName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      // The view with id icon is fetched as a RelativeLayout, so the layout must declare a
      // RelativeLayout or a subclass under that id.
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.network_icon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.network_layout;
      RelativeLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      RelativeLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // Checked against CircleImageView; an ImageView of another class under profile_image would
      // throw ClassCastException at this assignment.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.role_icon;
      ImageView roleIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.role_layout;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.separator_line;
      ImageView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.take_pic_button;
      // Checked against FloatingActionButton.
      FloatingActionButton takePicButton = ViewBindings.findChildViewById(rootView, id);
      if (takePicButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checked against the androidx Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_icon;
      ImageView versionIcon = ViewBindings.findChildViewById(rootView, id);
      if (versionIcon == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      // Last check; passing it means all thirty-eight lookups found a view.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, such as the long runs of ImageView and RelativeLayout, so a swap
      // would still compile and silently bind the wrong view.
      return new ActivitySelfProfileBinding((RelativeLayout) rootView, birthday, birthdayIcon,
          birthdayLayout, contactInfoLayout, defaultIcon, deleteAccountLayout, deleteIcon,
          deleteText, editIconBirthday, editIconEmail, editIconName, email, emailIcon,
          emailLayout, icon, infoLayout, nameLayout, networkIcon, networkLayout, networkName,
          phoneIcon, phoneNumber, phoneNumberLayout, pictureLayout, profileImage, profileLayout,
          roleIcon, roleLayout, roleText, separatorLine, takePicButton, toolbar, userIcon,
          username, version, versionIcon, versionLayout, versionText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message shows the id as written in XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a missing view fails the caller of bind or inflate at
    // once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
