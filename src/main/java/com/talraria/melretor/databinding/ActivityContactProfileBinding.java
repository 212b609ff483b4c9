/*
 * Gives typed, non-null references to the views of the contact profile screen, whose layout root
 * is a ScrollView. inflate builds the tree from R.layout.activity_contact_profile, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves each child by resource id in
 * a fixed order. It either returns a binding holding all of them or throws a NullPointerException
 * naming the first id it could not find, so a caller never gets a partly filled object. All fields
 * are final and set once in the constructor, so the references stay fixed for the binding's life.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no state besides view references; calling bind twice on the same root yields two objects
 * pointing at the same views, so changes made through one show through the other.
 */
public final class ActivityContactProfileBinding implements ViewBinding {
  /**
   * This is the very view bind received, cast to ScrollView, and it is what getRoot hands back as
   * the top of the tree.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ImageView birthdayIcon;

  @NonNull
  public final RelativeLayout birthdayLayout;

  @NonNull
  public final RelativeLayout contactInfoLayout;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView deletedAccountIcon;

  @NonNull
  public final ImageView editIconBirthday;

  @NonNull
  public final ImageView editIconEmail;

  @NonNull
  public final ImageView editIconName;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  /**
   * Despite its name, the view with id icon is resolved as a RelativeLayout container, so the
   * layout must declare it as a RelativeLayout or a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout pictureLayout;

  /**
   * The view with id profile_image must be declared as CircleImageView itself, not a plain
   * ImageView, or the typed assignment in bind fails.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ImageView separatorLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView versionIcon;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView versionText;

  /**
   * The NonNull annotations are not checked at runtime, so this constructor stores nulls as
   * readily as views; only bind guarantees that each argument was found. Argument order must match
   * the call in bind exactly, because many parameters share a type and a swap would still compile.
   */
  public ActivityContactProfileBinding(@NonNull ScrollView rootView, @NonNull TextView birthday,
      @NonNull ImageView birthdayIcon, @NonNull RelativeLayout birthdayLayout,
      @NonNull RelativeLayout contactInfoLayout, @NonNull ImageView defaultIcon,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout deleteLayout,
      @NonNull TextView deleteText, @NonNull ImageView deletedAccountIcon,
      @NonNull ImageView editIconBirthday, @NonNull ImageView editIconEmail,
      @NonNull ImageView editIconName, @NonNull TextView email, @NonNull ImageView emailIcon,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout icon,
      @NonNull RelativeLayout infoLayout, @NonNull RelativeLayout nameLayout,
      @NonNull ImageView phoneIcon, @NonNull TextView phoneNumber,
      @NonNull RelativeLayout phoneNumberLayout, @NonNull RelativeLayout pictureLayout,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout profileLayout,
      @NonNull ImageView separatorLine, @NonNull Toolbar toolbar, @NonNull ImageView userIcon,
      @NonNull TextView username, @NonNull TextView version, @NonNull ImageView versionIcon,
      @NonNull RelativeLayout versionLayout, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayIcon = birthdayIcon;
    this.birthdayLayout = birthdayLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.defaultIcon = defaultIcon;
    this.deleteIcon = deleteIcon;
    this.deleteLayout = deleteLayout;
    this.deleteText = deleteText;
    this.deletedAccountIcon = deletedAccountIcon;
    this.editIconBirthday = editIconBirthday;
    this.editIconEmail = editIconEmail;
    this.editIconName = editIconName;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.nameLayout = nameLayout;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.pictureLayout = pictureLayout;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.separatorLine = separatorLine;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.username = username;
    this.version = version;
    this.versionIcon = versionIcon;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the object bind received, not a copy, so it is the ancestor of every other field's
    // view.
    return rootView;
  }

  @NonNull
  public static ActivityContactProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the layout root's layout_ attributes into
    // LayoutParams, so the root gets its params only when some container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with attachToRoot true would return the
    // parent instead of the inflated root, and bind needs the root. The parent is still passed so
    // that the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.activity_contact_profile, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so attachment
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as it is a ScrollView with every listed id somewhere
   * beneath it.
   */
  @NonNull
  public static ActivityContactProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break jumps to the statement after this block, while success returns from inside it. The
    // code after the block therefore runs only on failure, and it reads whatever id the last step
    // assigned.
    missingId: {
      id = R.id.birthday;
      // The lookup searches beneath rootView, and its generic result is cast at this assignment. A
      // view found under the right id but of the wrong type therefore fails with
      // ClassCastException, not with the missing-id message.
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_icon;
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

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.deleted_account_icon;
      ImageView deletedAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletedAccountIcon == null) {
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
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      ImageView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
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
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast comes only after every child lookup has succeeded, so a layout whose root is
      // not a ScrollView passes all the checks and then fails here with ClassCastException.
      return new ActivityContactProfileBinding((ScrollView) rootView, birthday, birthdayIcon,
          birthdayLayout, contactInfoLayout, defaultIcon, deleteIcon, deleteLayout, deleteText,
          deletedAccountIcon, editIconBirthday, editIconEmail, editIconName, email, emailIcon,
          emailLayout, icon, infoLayout, nameLayout, phoneIcon, phoneNumber, phoneNumberLayout,
          pictureLayout, profileImage, profileLayout, separatorLine, toolbar, userIcon, username,
          version, versionIcon, versionLayout, versionText);
    }
    // For example, if delete_text is absent, the lookups up to delete_layout succeed and id is
    // left at R.id.delete_text. getResourceName then yields a name of the form
    // package:id/delete_text, and the thrown message ends with that name. Callers catching
    // NullPointerException thus get the resource name rather than a bare null dereference later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
