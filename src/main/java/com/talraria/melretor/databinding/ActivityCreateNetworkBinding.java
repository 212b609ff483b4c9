/*
 * Holds typed references to the views of the create-network screen so callers can reach each child
 * without repeated ID lookups. An instance comes from one of two routes. inflate builds
 * R.layout.activity_create_network and can add it to a parent, while bind takes an already
 * inflated root; both routes end in bind. bind looks up forty-six required children by resource ID
 * in a fixed order and stops at the first one that is missing. Only when all are found does it
 * call the constructor, which stores each reference in a public final field, and getRoot returns
 * the RelativeLayout under which every one of them was found.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Implements ViewBinding so generic code can call getRoot. Every field is final and set once in
 * the constructor, so an instance keeps pointing at the same view tree for its whole life.
 */
public final class ActivityCreateNetworkBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it is given to this type, so a layout
   * whose root is not a RelativeLayout fails with a ClassCastException, and only after every child
   * lookup has already succeeded.
   */
  public final RelativeLayout rootView;

  public final ImageView melretorIcon;

  public final ImageView checkBoxIcon;

  public final ImageView companyIcon;

  /**
   * companyName, email and username are plain EditText views. Nothing in this class reads, checks
   * or fills their contents; it only hands out the references.
   */
  public final EditText companyName;

  public final RelativeLayout companyNameLayout;

  public final MorphButton continueButton;

  public final TextView createBusinessAccountText;

  public final MorphButton createNetworkButton;

  public final RelativeLayout createNetworkFormLayout;

  public final EditText email;

  public final ImageView emailIcon;

  public final RelativeLayout emailLayout;

  /**
   * The employees, role, segment and sub-segment rows each bind the same four kinds of view: a
   * RelativeLayout, a question ImageView, a MaterialSpinner and a TextView. Each of these is a
   * separate required lookup, so removing any one of them from the layout makes bind throw.
   */
  public final RelativeLayout employeesLayout;

  public final ImageView employeesQuestionIcon;

  public final MaterialSpinner employeesSpinner;

  public final TextView employeesTextView;

  /**
   * formLayout and formLayout1 to formLayout3 are four distinct views matching the IDs form_layout
   * and form_layout_1 to form_layout_3. Renaming an ID in the layout means renaming the matching
   * field, constructor parameter and bind step together.
   */
  public final RelativeLayout formLayout;

  public final RelativeLayout formLayout1;

  public final RelativeLayout formLayout2;

  public final RelativeLayout formLayout3;

  /**
   * The four TextInputLayouts are held separately from the entry views companyName, email,
   * username and passwordText. Which layout contains which entry view is decided by the layout
   * file, not by this class.
   */
  public final TextInputLayout inputCompanyName;

  public final TextInputLayout inputEmail;

  public final TextInputLayout inputPassword;

  public final TextInputLayout inputUsername;

  public final MorphButton networkCreatedButton;

  public final TextView networkCreatedNameText;

  public final TextView networkCreatedText2;

  public final TextView networkCreatedTrialDaysText;

  public final ImageView passwordIcon;

  public final RelativeLayout passwordLayout;

  /**
   * Typed as TextInputEditText, unlike the three plain EditText entries, so callers can use its
   * Material-specific methods without a cast.
   */
  public final TextInputEditText passwordText;

  public final RelativeLayout roleLayout;

  public final ImageView roleQuestionIcon;

  public final MaterialSpinner roleSpinner;

  public final TextView roleTextView;

  public final RelativeLayout segmentLayout;

  public final ImageView segmentQuestionIcon;

  public final MaterialSpinner segmentSpinner;

  public final TextView segmentTextView;

  public final RelativeLayout subSegmentLayout;

  public final ImageView subSegmentQuestionIcon;

  public final MaterialSpinner subSegmentSpinner;

  public final TextView subSegmentTextView;

  public final EditText username;

  public final ImageView usernameIcon;

  public final RelativeLayout usernameLayout;

  /**
   * Stores each argument without any check. bind is the route that guarantees non-null values, so
   * calling this constructor directly with a null leaves that field null. The parameter order must
   * match the argument list at the end of bind, because many neighbouring parameters share a type
   * and a swapped pair would still compile.
   */
  public ActivityCreateNetworkBinding(RelativeLayout rootView, ImageView melretorIcon,
      ImageView checkBoxIcon, ImageView companyIcon,
      EditText companyName, RelativeLayout companyNameLayout,
      MorphButton continueButton, TextView createBusinessAccountText,
      MorphButton createNetworkButton, RelativeLayout createNetworkFormLayout,
      EditText email, ImageView emailIcon, RelativeLayout emailLayout,
      RelativeLayout employeesLayout, ImageView employeesQuestionIcon,
      MaterialSpinner employeesSpinner, TextView employeesTextView,
      RelativeLayout formLayout, RelativeLayout formLayout1,
      RelativeLayout formLayout2, RelativeLayout formLayout3,
      TextInputLayout inputCompanyName, TextInputLayout inputEmail,
      TextInputLayout inputPassword, TextInputLayout inputUsername,
      MorphButton networkCreatedButton, TextView networkCreatedNameText,
      TextView networkCreatedText2, TextView networkCreatedTrialDaysText,
      ImageView passwordIcon, RelativeLayout passwordLayout,
      TextInputEditText passwordText, RelativeLayout roleLayout,
      ImageView roleQuestionIcon, MaterialSpinner roleSpinner,
      TextView roleTextView, RelativeLayout segmentLayout,
      ImageView segmentQuestionIcon, MaterialSpinner segmentSpinner,
      TextView segmentTextView, RelativeLayout subSegmentLayout,
      ImageView subSegmentQuestionIcon, MaterialSpinner subSegmentSpinner,
      TextView subSegmentTextView, EditText username,
      ImageView usernameIcon, RelativeLayout usernameLayout) {
    this.rootView = rootView;
    this.melretorIcon = melretorIcon;
    this.checkBoxIcon = checkBoxIcon;
    this.companyIcon = companyIcon;
    this.companyName = companyName;
    this.companyNameLayout = companyNameLayout;
    this.continueButton = continueButton;
    this.createBusinessAccountText = createBusinessAccountText;
    this.createNetworkButton = createNetworkButton;
    this.createNetworkFormLayout = createNetworkFormLayout;
    this.email = email;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.employeesLayout = employeesLayout;
    this.employeesQuestionIcon = employeesQuestionIcon;
    this.employeesSpinner = employeesSpinner;
    this.employeesTextView = employeesTextView;
    this.formLayout = formLayout;
    this.formLayout1 = formLayout1;
    this.formLayout2 = formLayout2;
    this.formLayout3 = formLayout3;
    this.inputCompanyName = inputCompanyName;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.networkCreatedButton = networkCreatedButton;
    this.networkCreatedNameText = networkCreatedNameText;
    this.networkCreatedText2 = networkCreatedText2;
    this.networkCreatedTrialDaysText = networkCreatedTrialDaysText;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.roleLayout = roleLayout;
    this.roleQuestionIcon = roleQuestionIcon;
    this.roleSpinner = roleSpinner;
    this.roleTextView = roleTextView;
    this.segmentLayout = segmentLayout;
    this.segmentQuestionIcon = segmentQuestionIcon;
    this.segmentSpinner = segmentSpinner;
    this.segmentTextView = segmentTextView;
    this.subSegmentLayout = subSegmentLayout;
    this.subSegmentQuestionIcon = subSegmentQuestionIcon;
    this.subSegmentSpinner = subSegmentSpinner;
    this.subSegmentTextView = subSegmentTextView;
    this.username = username;
    this.usernameIcon = usernameIcon;
    this.usernameLayout = usernameLayout;
  }

  /**
   * Returns the same RelativeLayout passed to the constructor. Its return type is narrower than
   * the View that the ViewBinding interface declares, which Java allows as a covariant return.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root is inflated detached, so its layout parameters are not
   * resolved against any container and it is added nowhere; the caller has to place getRoot
   * itself, for example through setContentView.
   */
  public static ActivityCreateNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so they throw the same NullPointerException as bind when a
   * required child is absent.
   */
  public static ActivityCreateNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated view, and bind would then
    // search and cast the wrong view. Passing parent still lets the root take layout parameters
    // from it.
    View root = inflater.inflate(R.layout.activity_create_network, parent, false);
    // Attachment is done by hand after inflating. parent must be non-null on this path, since with
    // attachToParent true and a null parent addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the exception is thrown with the inflated
    // view already added to parent.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. All lookups happen up front, so callers pay the
   * search cost once and afterwards read plain fields.
   */
  public static ActivityCreateNetworkBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that was being searched. Control can leave the block normally only
    // through its final return, so the code after it runs only on failure.
    missingId: {
      id = R.id.melretor_icon;
      // findChildViewById is generic and takes its target type from the assignment. A view of the
      // wrong class under this ID therefore fails with a ClassCastException at this line, not with
      // the missing-view error.
      ImageView melretorIcon = ViewBindings.findChildViewById(rootView, id);
      if (melretorIcon == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.company_icon;
      ImageView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.company_name;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_name_layout;
      RelativeLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MorphButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.create_business_account_text;
      TextView createBusinessAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createBusinessAccountText == null) {
        break missingId;
      }

      id = R.id.create_network_button;
      MorphButton createNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (createNetworkButton == null) {
        break missingId;
      }

      id = R.id.create_network_form_layout;
      RelativeLayout createNetworkFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (createNetworkFormLayout == null) {
        break missingId;
      }

      // Order decides the error text. If both email and username are absent, the email lookup
      // fails first and only R.id.email is reported, so fixing one missing view can reveal the
      // next on the following run.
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

      id = R.id.employees_layout;
      RelativeLayout employeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeesLayout == null) {
        break missingId;
      }

      id = R.id.employees_question_icon;
      ImageView employeesQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (employeesQuestionIcon == null) {
        break missingId;
      }

      id = R.id.employees_spinner;
      MaterialSpinner employeesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (employeesSpinner == null) {
        break missingId;
      }

      id = R.id.employees_text_view;
      TextView employeesTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeesTextView == null) {
        break missingId;
      }

      id = R.id.form_layout;
      RelativeLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.form_layout_1;
      RelativeLayout formLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (formLayout1 == null) {
        break missingId;
      }

      id = R.id.form_layout_2;
      RelativeLayout formLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (formLayout2 == null) {
        break missingId;
      }

      id = R.id.form_layout_3;
      RelativeLayout formLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (formLayout3 == null) {
        break missingId;
      }

      id = R.id.input_company_name;
      TextInputLayout inputCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (inputCompanyName == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.network_created_button;
      MorphButton networkCreatedButton = ViewBindings.findChildViewById(rootView, id);
      if (networkCreatedButton == null) {
        break missingId;
      }

      id = R.id.network_created_name_text;
      TextView networkCreatedNameText = ViewBindings.findChildViewById(rootView, id);
      if (networkCreatedNameText == null) {
        break missingId;
      }

      id = R.id.network_created_text2;
      TextView networkCreatedText2 = ViewBindings.findChildViewById(rootView, id);
      if (networkCreatedText2 == null) {
        break missingId;
      }

      id = R.id.network_created_trial_days_text;
      TextView networkCreatedTrialDaysText = ViewBindings.findChildViewById(rootView, id);
      if (networkCreatedTrialDaysText == null) {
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

      // The only lookup typed as TextInputEditText. A plain EditText under password_text would
      // pass the null check but fail the cast.
      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.role_layout;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.role_question_icon;
      ImageView roleQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleQuestionIcon == null) {
        break missingId;
      }

      id = R.id.role_spinner;
      MaterialSpinner roleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinner == null) {
        break missingId;
      }

      id = R.id.role_text_view;
      TextView roleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleTextView == null) {
        break missingId;
      }

      id = R.id.segment_layout;
      RelativeLayout segmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentLayout == null) {
        break missingId;
      }

      id = R.id.segment_question_icon;
      ImageView segmentQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (segmentQuestionIcon == null) {
        break missingId;
      }

      id = R.id.segment_spinner;
      MaterialSpinner segmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (segmentSpinner == null) {
        break missingId;
      }

      id = R.id.segment_text_view;
      TextView segmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentTextView == null) {
        break missingId;
      }

      id = R.id.sub_segment_layout;
      RelativeLayout subSegmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subSegmentLayout == null) {
        break missingId;
      }

      id = R.id.sub_segment_question_icon;
      ImageView subSegmentQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subSegmentQuestionIcon == null) {
        break missingId;
      }

      id = R.id.sub_segment_spinner;
      MaterialSpinner subSegmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subSegmentSpinner == null) {
        break missingId;
      }

      id = R.id.sub_segment_text_view;
      TextView subSegmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (subSegmentTextView == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_icon;
      ImageView usernameIcon = ViewBindings.findChildViewById(rootView, id);
      if (usernameIcon == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned non-null, so every field of the new instance is
      // set. The cast of rootView is the last step that can still fail.
      return new ActivityCreateNetworkBinding((RelativeLayout) rootView, melretorIcon, checkBoxIcon,
          companyIcon, companyName, companyNameLayout, continueButton, createBusinessAccountText,
          createNetworkButton, createNetworkFormLayout, email, emailIcon, emailLayout,
          employeesLayout, employeesQuestionIcon, employeesSpinner, employeesTextView, formLayout,
          formLayout1, formLayout2, formLayout3, inputCompanyName, inputEmail, inputPassword,
          inputUsername, networkCreatedButton, networkCreatedNameText, networkCreatedText2,
          networkCreatedTrialDaysText, passwordIcon, passwordLayout, passwordText, roleLayout,
          roleQuestionIcon, roleSpinner, roleTextView, segmentLayout, segmentQuestionIcon,
          segmentSpinner, segmentTextView, subSegmentLayout, subSegmentQuestionIcon,
          subSegmentSpinner, subSegmentTextView, username, usernameIcon, usernameLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/email when the email lookup failed. The message thus names the layout entry
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and inflate declare no exception. A caller that
    // does not catch it fails at the point of inflating or binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
