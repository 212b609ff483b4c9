/*
 * Binds the views of the activity_add_contact_by_phone layout to typed final fields, including a
 * CountryCodePicker from the hbb20 library, so callers reach them directly. The path runs from
 * inflate, which builds the tree from the layout, to bind, which finds fourteen child views by id
 * and only then calls the constructor; bind can also be called alone on an existing tree. Because
 * the lookups finish before construction, an instance from bind has no null fields. The root must
 * be a RelativeLayout and is kept as rootView. The first child that cannot be found ends binding
 * with a NullPointerException naming its id.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class ActivityAddContactByPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MorphButton addContactButton;

  @NonNull
  public final MorphButton chooseContactButton;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  /**
   * The emailIcon and emailLayout fields come from the email_icon and email_layout ids, which bind
   * requires in this phone layout just like the rest.
   */
  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout formAddUser;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Copies the arguments into fields without validating them; only instances built by bind are
   * ensured to have every view found.
   */
  public ActivityAddContactByPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull MorphButton addContactButton, @NonNull MorphButton chooseContactButton,
      @NonNull TextView countryCode, @NonNull CountryCodePicker countryCodePicker,
      @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull RelativeLayout formAddUser, @NonNull TextInputLayout inputName,
      @NonNull TextInputLayout inputPhone, @NonNull EditText name, @NonNull ImageView nameIcon,
      @NonNull RelativeLayout nameLayout, @NonNull EditText phone, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.chooseContactButton = chooseContactButton;
    this.countryCode = countryCode;
    this.countryCodePicker = countryCodePicker;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.formAddUser = formAddUser;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.name = name;
    this.nameIcon = nameIcon;
    this.nameLayout = nameLayout;
    this.phone = phone;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a root with no layout params from a parent, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create layout params matching the parent's type;
    // attachToRoot false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_add_contact_by_phone, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactByPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order of the fields and the block exits at the first null. For example,
    // if add_contact_button through country_code are found but country_code_picker is not, id is
    // R.id.country_code_picker and the ten later ids are not searched.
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

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The picker is found with the same generic lookup as the platform views; its type comes
      // only from the declared variable.
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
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

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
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

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed. The cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAddContactByPhoneBinding((RelativeLayout) rootView, addContactButton,
          chooseContactButton, countryCode, countryCodePicker, emailIcon, emailLayout, formAddUser,
          inputName, inputPhone, name, nameIcon, nameLayout, phone, toolbar);
    }
    // getResourceName turns the recorded id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
