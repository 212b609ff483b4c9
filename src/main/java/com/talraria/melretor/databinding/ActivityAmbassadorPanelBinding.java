/*
 * Binds the views of the activity_ambassador_panel layout to typed final fields, so callers use
 * them directly instead of searching the tree. inflate builds the tree from the layout and then
 * hands its root to bind, and bind can also be used alone on a tree that already exists. bind
 * finds all nine child views by id before it calls the constructor, so a bound instance has no
 * null fields. The root must be a RelativeLayout and is kept as rootView. A missing child ends
 * binding with a NullPointerException naming its id.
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
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class ActivityAmbassadorPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextView signUpAmbassadorDescriptionText;

  @NonNull
  public final TextView signUpAmbassadorText;

  @NonNull
  public final MorphButton startReferringButton;

  @NonNull
  public final TextView termsConditionsText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the arguments to fields with no checks; only bind ensures each view was actually
   * found.
   */
  public ActivityAmbassadorPanelBinding(@NonNull RelativeLayout rootView, @NonNull EditText email,
      @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull TextInputLayout inputEmail,
      @NonNull TextView signUpAmbassadorDescriptionText,
      @NonNull TextView signUpAmbassadorText, @NonNull MorphButton startReferringButton,
      @NonNull TextView termsConditionsText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.inputEmail = inputEmail;
    this.signUpAmbassadorDescriptionText = signUpAmbassadorDescriptionText;
    this.signUpAmbassadorText = signUpAmbassadorText;
    this.startReferringButton = startReferringButton;
    this.termsConditionsText = termsConditionsText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout root that bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbassadorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbassadorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create matching layout params, while attachToRoot false
    // leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_ambassador_panel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAmbassadorPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups go in field order and stop at the first null. For example, if email through
    // sign_up_ambassador_text are found but start_referring_button is not, id is
    // R.id.start_referring_button and terms_conditions_text and toolbar are never searched.
    missingId: {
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

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.sign_up_ambassador_description_text;
      TextView signUpAmbassadorDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (signUpAmbassadorDescriptionText == null) {
        break missingId;
      }

      id = R.id.sign_up_ambassador_text;
      TextView signUpAmbassadorText = ViewBindings.findChildViewById(rootView, id);
      if (signUpAmbassadorText == null) {
        break missingId;
      }

      id = R.id.start_referring_button;
      MorphButton startReferringButton = ViewBindings.findChildViewById(rootView, id);
      if (startReferringButton == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text;
      TextView termsConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAmbassadorPanelBinding((RelativeLayout) rootView, email, emailIcon,
          emailLayout, inputEmail, signUpAmbassadorDescriptionText, signUpAmbassadorText,
          startReferringButton, termsConditionsText, toolbar);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
