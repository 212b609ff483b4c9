/*
 * Holds typed references to the views of the R.layout.activity_phone_auth layout, so callers reach
 * them as fields instead of by repeated id lookups. A caller gets an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or calls bind directly on a root
 * it already has. bind looks up each child by id under that root and stops at the first one that
 * is absent, throwing with its resource name. Otherwise it passes all the views, with the root, to
 * the constructor. Every field is final and set once there, so the references never change for the
 * life of the instance, and a new inflation needs a new instance.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.raycoarana.codeinputview.CodeInputView;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * Each field refers to a view in the same tree as rootView. Nothing here checks them again after
 * bind, so a field keeps pointing at its view even if that view is later removed from the tree.
 */
public final class ActivityPhoneAuthBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object bind received. Every other field is found among
   * its descendants, never the root itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView melretorIcon;

  @NonNull
  public final ImageView melretorIcon2;

  @NonNull
  public final RelativeLayout codeConfirmationLayout;

  @NonNull
  public final CodeInputView codeInput;

  @NonNull
  public final ImageView confirmFabBackground;

  @NonNull
  public final RelativeLayout confirmSmsDescriptionLayout;

  @NonNull
  public final TextView confirmationCodeDescription;

  @NonNull
  public final RelativeLayout confirmationFab;

  @NonNull
  public final ImageView confirmationFabCodeSentBackground;

  @NonNull
  public final ImageView confirmationFabIcon;

  @NonNull
  public final ImageView confirmationFabSelectedBackground;

  @NonNull
  public final ProgressBar confirmationLoadingFabIcon;

  @NonNull
  public final RelativeLayout connectingLayout;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView createPersonalAccountText;

  @NonNull
  public final TextView createPersonalAccountText2;

  @NonNull
  public final ImageView dot1;

  /**
   * Bound from R.id.dot1_1, not from an id spelled like this field, so a search of the layout for
   * the field name will not find its view.
   */
  @NonNull
  public final ImageView dot11;

  @NonNull
  public final ImageView dot2;

  /**
   * Bound from R.id.dot2_2, in the same way that dot11 comes from dot1_1.
   */
  @NonNull
  public final ImageView dot22;

  @NonNull
  public final ImageView editPhoneNumber;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextView inputPhoneDescription;

  @NonNull
  public final RelativeLayout inputPhoneLayout;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final TextView orText;

  /**
   * One of two ScrollViews under the root, the other being phoneConfirmationLayout. bind requires
   * both to be present, so both exist in the tree together once an instance is returned.
   */
  @NonNull
  public final ScrollView phoneAuthLayout;

  @NonNull
  public final ScrollView phoneConfirmationLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumberConfirmation;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final RelativeLayout resendLayout;

  @NonNull
  public final MorphButton sendButton;

  @NonNull
  public final MorphButton signInButton;

  @NonNull
  public final TextView verifyPhoneDescription;

  @NonNull
  public final RelativeLayout verifyPhoneDescriptionLayout;

  public ActivityPhoneAuthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView melretorIcon,
      @NonNull ImageView melretorIcon2, @NonNull RelativeLayout codeConfirmationLayout,
      @NonNull CodeInputView codeInput, @NonNull ImageView confirmFabBackground,
      @NonNull RelativeLayout confirmSmsDescriptionLayout,
      @NonNull TextView confirmationCodeDescription, @NonNull RelativeLayout confirmationFab,
      @NonNull ImageView confirmationFabCodeSentBackground, @NonNull ImageView confirmationFabIcon,
      @NonNull ImageView confirmationFabSelectedBackground,
      @NonNull ProgressBar confirmationLoadingFabIcon, @NonNull RelativeLayout connectingLayout,
      @NonNull TextView connectionText, @NonNull TextView countryCode,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextView createPersonalAccountText,
      @NonNull TextView createPersonalAccountText2, @NonNull ImageView dot1,
      @NonNull ImageView dot11, @NonNull ImageView dot2, @NonNull ImageView dot22,
      @NonNull ImageView editPhoneNumber, @NonNull TextInputLayout inputPhone,
      @NonNull TextView inputPhoneDescription, @NonNull RelativeLayout inputPhoneLayout,
      @NonNull ProgressBar loadingIcon, @NonNull TextView orText,
      @NonNull ScrollView phoneAuthLayout, @NonNull ScrollView phoneConfirmationLayout,
      @NonNull EditText phoneEditText, @NonNull ImageView phoneIcon,
      @NonNull TextView phoneNumberConfirmation, @NonNull RelativeLayout phoneNumberLayout,
      @NonNull TextView resendButton, @NonNull RelativeLayout resendLayout,
      @NonNull MorphButton sendButton, @NonNull MorphButton signInButton,
      @NonNull TextView verifyPhoneDescription,
      @NonNull RelativeLayout verifyPhoneDescriptionLayout) {
    this.rootView = rootView;
    this.melretorIcon = melretorIcon;
    this.melretorIcon2 = melretorIcon2;
    this.codeConfirmationLayout = codeConfirmationLayout;
    this.codeInput = codeInput;
    this.confirmFabBackground = confirmFabBackground;
    this.confirmSmsDescriptionLayout = confirmSmsDescriptionLayout;
    this.confirmationCodeDescription = confirmationCodeDescription;
    this.confirmationFab = confirmationFab;
    this.confirmationFabCodeSentBackground = confirmationFabCodeSentBackground;
    this.confirmationFabIcon = confirmationFabIcon;
    this.confirmationFabSelectedBackground = confirmationFabSelectedBackground;
    this.confirmationLoadingFabIcon = confirmationLoadingFabIcon;
    this.connectingLayout = connectingLayout;
    this.connectionText = connectionText;
    this.countryCode = countryCode;
    this.countryCodePicker = countryCodePicker;
    this.createPersonalAccountText = createPersonalAccountText;
    this.createPersonalAccountText2 = createPersonalAccountText2;
    this.dot1 = dot1;
    this.dot11 = dot11;
    this.dot2 = dot2;
    this.dot22 = dot22;
    this.editPhoneNumber = editPhoneNumber;
    this.inputPhone = inputPhone;
    this.inputPhoneDescription = inputPhoneDescription;
    this.inputPhoneLayout = inputPhoneLayout;
    this.loadingIcon = loadingIcon;
    this.orText = orText;
    this.phoneAuthLayout = phoneAuthLayout;
    this.phoneConfirmationLayout = phoneConfirmationLayout;
    this.phoneEditText = phoneEditText;
    this.phoneIcon = phoneIcon;
    this.phoneNumberConfirmation = phoneNumberConfirmation;
    this.phoneNumberLayout = phoneNumberLayout;
    this.resendButton = resendButton;
    this.resendLayout = resendLayout;
    this.sendButton = sendButton;
    this.signInButton = signInButton;
    this.verifyPhoneDescription = verifyPhoneDescription;
    this.verifyPhoneDescriptionLayout = verifyPhoneDescriptionLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction, typed as
   * RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout parameters from,
   * and the layout_ attributes on the layout's root element are not applied. The root is returned
   * unattached.
   */
  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so LayoutInflater returns the inflated
    // root itself rather than parent. parent, when given, is still used to build the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required child is missing, the exception surfaces only
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // The return at the end of this block is the only exit that skips the throw. Lookups run in
    // this fixed order and stop at the first null, so when several views are absent only the
    // earliest is reported. For example, if both code_input and phone_icon are missing, the
    // message names code_input.
    missingId: {
      id = R.id.melretor_icon;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. It returns null rather than throwing when no view carries the id.
      ImageView melretorIcon = ViewBindings.findChildViewById(rootView, id);
      if (melretorIcon == null) {
        break missingId;
      }

      id = R.id.melretor_icon2;
      ImageView melretorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (melretorIcon2 == null) {
        break missingId;
      }

      id = R.id.code_confirmation_layout;
      RelativeLayout codeConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      // The generic lookup casts at this assignment, so a view of another class under code_input
      // throws ClassCastException here instead of yielding null. The same holds for each typed
      // lookup below.
      CodeInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.confirm_fab_background;
      ImageView confirmFabBackground = ViewBindings.findChildViewById(rootView, id);
      if (confirmFabBackground == null) {
        break missingId;
      }

      id = R.id.confirm_sms_description_layout;
      RelativeLayout confirmSmsDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmSmsDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_code_description;
      TextView confirmationCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeDescription == null) {
        break missingId;
      }

      id = R.id.confirmation_fab;
      RelativeLayout confirmationFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFab == null) {
        break missingId;
      }

      id = R.id.confirmation_fab_code_sent_background;
      ImageView confirmationFabCodeSentBackground = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFabCodeSentBackground == null) {
        break missingId;
      }

      id = R.id.confirmation_fab_icon;
      ImageView confirmationFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFabIcon == null) {
        break missingId;
      }

      id = R.id.confirmation_fab_selected_background;
      ImageView confirmationFabSelectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFabSelectedBackground == null) {
        break missingId;
      }

      id = R.id.confirmation_loading_fab_icon;
      ProgressBar confirmationLoadingFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLoadingFabIcon == null) {
        break missingId;
      }

      id = R.id.connecting_layout;
      RelativeLayout connectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectingLayout == null) {
        break missingId;
      }

      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      // The CountryCodePicker and CodeInputView fields come from third-party libraries, so the
      // layout must declare these exact classes or subclasses for the assignments to succeed.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.create_personal_account_text;
      TextView createPersonalAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createPersonalAccountText == null) {
        break missingId;
      }

      id = R.id.create_personal_account_text2;
      TextView createPersonalAccountText2 = ViewBindings.findChildViewById(rootView, id);
      if (createPersonalAccountText2 == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot1_1;
      // The id is R.id.dot1_1 while the local and field are dot11. Keep that pairing if either the
      // layout or this line changes.
      ImageView dot11 = ViewBindings.findChildViewById(rootView, id);
      if (dot11 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot2_2;
      ImageView dot22 = ViewBindings.findChildViewById(rootView, id);
      if (dot22 == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      ImageView editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_phone_description;
      TextView inputPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneDescription == null) {
        break missingId;
      }

      id = R.id.input_phone_layout;
      RelativeLayout inputPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneLayout == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.phone_auth_layout;
      ScrollView phoneAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthLayout == null) {
        break missingId;
      }

      id = R.id.phone_confirmation_layout;
      ScrollView phoneConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number_confirmation;
      TextView phoneNumberConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberConfirmation == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_layout;
      RelativeLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      // MorphButton is this app's own class. The view under send_button, and the one under
      // sign_in_button below, must be that class or a subclass of it.
      MorphButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MorphButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_description;
      TextView verifyPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneDescription == null) {
        break missingId;
      }

      id = R.id.verify_phone_description_layout;
      RelativeLayout verifyPhoneDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneDescriptionLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the view given to bind is a RelativeLayout. Any other root type
      // throws ClassCastException here, after every lookup has already passed.
      return new ActivityPhoneAuthBinding((RelativeLayout) rootView, melretorIcon, melretorIcon2,
          codeConfirmationLayout, codeInput, confirmFabBackground, confirmSmsDescriptionLayout,
          confirmationCodeDescription, confirmationFab, confirmationFabCodeSentBackground,
          confirmationFabIcon, confirmationFabSelectedBackground, confirmationLoadingFabIcon,
          connectingLayout, connectionText, countryCode, countryCodePicker,
          createPersonalAccountText, createPersonalAccountText2, dot1, dot11, dot2, dot22,
          editPhoneNumber, inputPhone, inputPhoneDescription, inputPhoneLayout, loadingIcon,
          orText, phoneAuthLayout, phoneConfirmationLayout, phoneEditText, phoneIcon,
          phoneNumberConfirmation, phoneNumberLayout, resendButton, resendLayout, sendButton,
          signInButton, verifyPhoneDescription, verifyPhoneDescriptionLayout);
    }
    // getResourceName returns the full package:type/entry form of the id. A missing code_input
    // view, for instance, yields a message ending in :id/code_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever receives an instance
    // with a null field. A layout variant that lacks any of these ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
