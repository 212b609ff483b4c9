/*
 * Binds the create-user screen layout, the inflated activity_create_user layout, to typed
 * references, one per required view, so callers never look views up by ID themselves. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up every child in a fixed
 * order and either builds the binding with all of them or throws naming the first absent ID. Every
 * reference is final and set once in the constructor, so a binding is only ever complete.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * Instances come from inflate or bind. The constructor is public, but it checks nothing about the
 * views it is given.
 */
public final class ActivityCreateUserBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. The layout's top-level element must be a
   * RelativeLayout for bind's cast to succeed.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MorphButton addUserButton;

  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final RelativeLayout adminLayout;

  @NonNull
  public final TextView adminTitle;

  @NonNull
  public final RelativeLayout createUserLayout;

  @NonNull
  public final RadioButton dialogRadioAdmin;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final RadioButton dialogRadioUser;

  @NonNull
  public final RelativeLayout displayTextLayout;

  @NonNull
  public final RelativeLayout generateRandomPasswordBackground;

  @NonNull
  public final RelativeLayout generateRandomPasswordButton;

  @NonNull
  public final ImageView generateRandomPasswordIcon;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordVisibilityButton;

  @NonNull
  public final ImageView passwordVisibilityIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout userCreatedOverlayLayout;

  @NonNull
  public final RelativeLayout userCreatedTitle;

  @NonNull
  public final RelativeLayout userCreatedTitleIconLayout;

  /**
   * Stores each argument unchanged. rootView becomes rootLayout, and the rest map one-to-one onto
   * the fields of the same name.
   */
  public ActivityCreateUserBinding(@NonNull RelativeLayout rootView,
      @NonNull MorphButton addUserButton, @NonNull ImageView adminIcon,
      @NonNull RelativeLayout adminLayout, @NonNull TextView adminTitle,
      @NonNull RelativeLayout createUserLayout, @NonNull RadioButton dialogRadioAdmin,
      @NonNull RadioGroup dialogRadioGroup, @NonNull RadioButton dialogRadioUser,
      @NonNull RelativeLayout displayTextLayout,
      @NonNull RelativeLayout generateRandomPasswordBackground,
      @NonNull RelativeLayout generateRandomPasswordButton,
      @NonNull ImageView generateRandomPasswordIcon, @NonNull TextInputLayout inputName,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputEditText name,
      @NonNull ImageView nameIcon, @NonNull RelativeLayout nameLayout,
      @NonNull TextInputEditText password, @NonNull ImageView passwordIcon,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout passwordVisibilityButton,
      @NonNull ImageView passwordVisibilityIcon, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout userCreatedOverlayLayout, @NonNull RelativeLayout userCreatedTitle,
      @NonNull RelativeLayout userCreatedTitleIconLayout) {
    this.rootLayout = rootView;
    this.addUserButton = addUserButton;
    this.adminIcon = adminIcon;
    this.adminLayout = adminLayout;
    this.adminTitle = adminTitle;
    this.createUserLayout = createUserLayout;
    this.dialogRadioAdmin = dialogRadioAdmin;
    this.dialogRadioGroup = dialogRadioGroup;
    this.dialogRadioUser = dialogRadioUser;
    this.displayTextLayout = displayTextLayout;
    this.generateRandomPasswordBackground = generateRandomPasswordBackground;
    this.generateRandomPasswordButton = generateRandomPasswordButton;
    this.generateRandomPasswordIcon = generateRandomPasswordIcon;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.name = name;
    this.nameIcon = nameIcon;
    this.nameLayout = nameLayout;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.passwordVisibilityButton = passwordVisibilityButton;
    this.passwordVisibilityIcon = passwordVisibilityIcon;
    this.toolbar = toolbar;
    this.userCreatedOverlayLayout = userCreatedOverlayLayout;
    this.userCreatedTitle = userCreatedTitle;
    this.userCreatedTitleIconLayout = userCreatedTitleIconLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete layout
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. This suits a root
   * passed straight to an activity's setContentView.
   */
  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than the parent.
    // A non-null parent is still used to build the root's layout params, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view exception leaves the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Takes any already-inflated view of this layout, not only one from inflate, and requires it to
   * be a RelativeLayout. It returns only when all 26 child lookups succeed.
   */
  @NonNull
  public static ActivityCreateUserBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Because it is assigned before each lookup, after a break it
    // still names the view that was not found.
    int id;
    // The labelled block stands in for 26 nested ifs. Any failed lookup jumps past the return to
    // the error path, and falling through the block is impossible without a break.
    missingId: {
      // Each step sets id first and then searches. Reordering those two lines would report the
      // previous view's ID instead of the missing one.
      id = R.id.add_user_button;
      // findChildViewById searches only the descendants of rootView, not rootView itself. It
      // returns null when no descendant has the ID, and otherwise the view cast to the declared
      // type.
      MorphButton addUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserButton == null) {
        break missingId;
      }

      id = R.id.admin_icon;
      ImageView adminIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminIcon == null) {
        break missingId;
      }

      id = R.id.admin_layout;
      RelativeLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminLayout == null) {
        break missingId;
      }

      id = R.id.admin_title;
      TextView adminTitle = ViewBindings.findChildViewById(rootView, id);
      if (adminTitle == null) {
        break missingId;
      }

      id = R.id.create_user_layout;
      RelativeLayout createUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (createUserLayout == null) {
        break missingId;
      }

      id = R.id.dialog_radio_admin;
      RadioButton dialogRadioAdmin = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioAdmin == null) {
        break missingId;
      }

      id = R.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_radio_user;
      RadioButton dialogRadioUser = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioUser == null) {
        break missingId;
      }

      id = R.id.display_text_layout;
      RelativeLayout displayTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayTextLayout == null) {
        break missingId;
      }

      id = R.id.generate_random_password_background;
      RelativeLayout generateRandomPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (generateRandomPasswordBackground == null) {
        break missingId;
      }

      id = R.id.generate_random_password_button;
      RelativeLayout generateRandomPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (generateRandomPasswordButton == null) {
        break missingId;
      }

      id = R.id.generate_random_password_icon;
      ImageView generateRandomPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (generateRandomPasswordIcon == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_icon;
      ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_visibility_button;
      RelativeLayout passwordVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityButton == null) {
        break missingId;
      }

      id = R.id.password_visibility_icon;
      ImageView passwordVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityIcon == null) {
        break missingId;
      }

      // The Toolbar type here is the androidx appcompat one, so the layout must declare that
      // class, or the cast in findChildViewById fails with ClassCastException rather than
      // reporting a missing ID.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_created_overlay_layout;
      RelativeLayout userCreatedOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCreatedOverlayLayout == null) {
        break missingId;
      }

      id = R.id.user_created_title;
      RelativeLayout userCreatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCreatedTitle == null) {
        break missingId;
      }

      id = R.id.user_created_title_icon_layout;
      RelativeLayout userCreatedTitleIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCreatedTitleIconLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityCreateUserBinding((RelativeLayout) rootView, addUserButton, adminIcon,
          adminLayout, adminTitle, createUserLayout, dialogRadioAdmin, dialogRadioGroup,
          dialogRadioUser, displayTextLayout, generateRandomPasswordBackground,
          generateRandomPasswordButton, generateRandomPasswordIcon, inputName, inputPassword, name,
          nameIcon, nameLayout, password, passwordIcon, passwordLayout, passwordVisibilityButton,
          passwordVisibilityIcon, toolbar, userCreatedOverlayLayout, userCreatedTitle,
          userCreatedTitleIconLayout);
    }
    // Turns the numeric ID into its resource name in the form package:type/entry. For example, if
    // admin_icon is absent, the message ends with com.talraria.melretor:id/admin_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view in lookup order is the only one reported. Later missing views are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
