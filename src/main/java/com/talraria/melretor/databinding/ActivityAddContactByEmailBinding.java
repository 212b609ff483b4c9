/*
 * Binds the views of the activity_add_contact_by_email layout to typed final fields, so callers
 * get them without their own lookups. inflate builds the tree from the layout and passes its root
 * to bind, and bind can also be called on a tree that has already been inflated. bind finds all
 * twelve child views by id in a fixed order before it builds the instance, so every field of a
 * bound instance is non-null. The root must be a RelativeLayout and is kept only as rootView. A
 * missing child stops binding with a NullPointerException that carries that child's resource name.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class ActivityAddContactByEmailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MorphButton addContactButton;

  @NonNull
  public final MorphButton chooseContactButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout formAddUser;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument to its field without checks; non-null fields are ensured only when the
   * instance comes from bind.
   */
  public ActivityAddContactByEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull MorphButton addContactButton, @NonNull MorphButton chooseContactButton,
      @NonNull EditText email, @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull RelativeLayout formAddUser, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputName, @NonNull EditText name, @NonNull ImageView nameIcon,
      @NonNull RelativeLayout nameLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.chooseContactButton = chooseContactButton;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.formAddUser = formAddUser;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.name = name;
    this.nameIcon = nameIcon;
    this.nameLayout = nameLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout that bind took as the root of the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot is
    // false, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_add_contact_by_email, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a lookup fails, root remains a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactByEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step records its id before the lookup, so a break leaves id set to the first view that
    // is missing. For example, if everything through input_email is found but input_name is
    // absent, id is R.id.input_name and the later views are never searched.
    missingId: {
      id = R.id.add_contact_button;
      MorphButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.choose_contact_button;
      MorphButton chooseContactButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseContactButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.form_add_user;
      RelativeLayout formAddUser = ViewBindings.findChildViewById(rootView, id);
      if (formAddUser == null) {
        break missingId;
      }

      // inputEmail and email are looked up independently by their own ids; bind does not check how
      // they are nested in the layout.
      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded. The cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAddContactByEmailBinding((RelativeLayout) rootView, addContactButton,
          chooseContactButton, email, emailIcon, emailLayout, formAddUser, inputEmail, inputName,
          name, nameIcon, nameLayout, toolbar);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
