/*
 * Gives typed access to the twenty-three named views of the dialog_create_user layout plus its
 * RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind, which can also be called alone on a tree inflated elsewhere. Lookups run in a fixed order,
 * and the first missing id stops the process with an exception carrying its resource name. A
 * binding object therefore exists only when every view was found. Its fields are final and set
 * once in the constructor.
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

public final class DialogCreateUserBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot. Every other field is a view found beneath it.
   */
  public final RelativeLayout rootLayout;

  public final RelativeLayout content;

  public final MorphButton copyLinkButton;

  public final MorphButton createUserButton;

  public final MorphButton createUserWppButton;

  public final TextView descriptionText;

  public final TextView descriptionText2;

  /**
   * Editable field found by R.id.email. It is a separate view from inputEmail, the TextInputLayout
   * found by R.id.input_email.
   */
  public final TextInputEditText email;

  public final ImageView exitIcon;

  public final RelativeLayout header;

  public final TextView headerTitle;

  public final TextInputLayout inputEmail;

  public final TextView inputEmailTitle;

  public final TextInputLayout inputName;

  public final TextView inputNameTitle;

  public final TextInputLayout inputPassword;

  public final TextView inputPasswordTitle;

  public final RelativeLayout inputUserEmail;

  public final RelativeLayout inputUserName;

  public final RelativeLayout inputUserPassword;

  public final MorphButton inviteWppButton;

  /**
   * name and password are the editable fields, while inputName and inputPassword are
   * TextInputLayout views found by their own ids.
   */
  public final TextInputEditText name;

  public final TextInputEditText password;

  public final RelativeLayout separator;

  /**
   * Takes the root first, then the views in the same order bind finds them. The constructor does
   * no checks, so calling it directly can leave fields null.
   */
  public DialogCreateUserBinding(RelativeLayout rootLayout, RelativeLayout content,
      MorphButton copyLinkButton, MorphButton createUserButton,
      MorphButton createUserWppButton, TextView descriptionText,
      TextView descriptionText2, TextInputEditText email, ImageView exitIcon,
      RelativeLayout header, TextView headerTitle, TextInputLayout inputEmail,
      TextView inputEmailTitle, TextInputLayout inputName, TextView inputNameTitle,
      TextInputLayout inputPassword, TextView inputPasswordTitle,
      RelativeLayout inputUserEmail, RelativeLayout inputUserName,
      RelativeLayout inputUserPassword, MorphButton inviteWppButton,
      TextInputEditText name, TextInputEditText password, RelativeLayout separator) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.copyLinkButton = copyLinkButton;
    this.createUserButton = createUserButton;
    this.createUserWppButton = createUserWppButton;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.email = email;
    this.exitIcon = exitIcon;
    this.header = header;
    this.headerTitle = headerTitle;
    this.inputEmail = inputEmail;
    this.inputEmailTitle = inputEmailTitle;
    this.inputName = inputName;
    this.inputNameTitle = inputNameTitle;
    this.inputPassword = inputPassword;
    this.inputPasswordTitle = inputPasswordTitle;
    this.inputUserEmail = inputUserEmail;
    this.inputUserName = inputUserName;
    this.inputUserPassword = inputUserPassword;
    this.inviteWppButton = inviteWppButton;
    this.name = name;
    this.password = password;
    this.separator = separator;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The returned root then has no layout
   * params from a container and is not in any view tree.
   */
  public static DialogCreateUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_create_user, parent, false);
    // parent must be non-null here. With attachToParent true and a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-three lookups below rootView, checking each before the next, and returns a binding
   * only if all succeed. The ids content, name and separator are also used by other bindings in
   * this package. That does not clash, because each search covers only rootView's own tree.
   */
  public static DialogCreateUserBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that failed. For a tree
      // with content but no copy_link_button, id ends as R.id.copy_link_button.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy_link_button;
      MorphButton copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.create_user_button;
      MorphButton createUserButton = ViewBindings.findChildViewById(rootView, id);
      if (createUserButton == null) {
        break missingId;
      }

      id = R.id.create_user_wpp_button;
      MorphButton createUserWppButton = ViewBindings.findChildViewById(rootView, id);
      if (createUserWppButton == null) {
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

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_email_title;
      TextView inputEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailTitle == null) {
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

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_title;
      TextView inputPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordTitle == null) {
        break missingId;
      }

      id = R.id.input_user_email;
      RelativeLayout inputUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputUserEmail == null) {
        break missingId;
      }

      id = R.id.input_user_name;
      RelativeLayout inputUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.input_user_password;
      RelativeLayout inputUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputUserPassword == null) {
        break missingId;
      }

      id = R.id.invite_wpp_button;
      MorphButton inviteWppButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteWppButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups pass, so a tree missing a view
      // reports that id rather than a ClassCastException. A root of any other type still throws at
      // this cast.
      return new DialogCreateUserBinding((RelativeLayout) rootView, content, copyLinkButton,
          createUserButton, createUserWppButton, descriptionText, descriptionText2, email,
          exitIcon, header, headerTitle, inputEmail, inputEmailTitle, inputName, inputNameTitle,
          inputPassword, inputPasswordTitle, inputUserEmail, inputUserName, inputUserPassword,
          inviteWppButton, name, password, separator);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message. The
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
