/*
 * Binds the accounts screen layout, R.layout.activity_accounts, to one object whose public final
 * fields hold each required child view, so callers reach widgets without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves every ID in a
 * fixed order and calls the constructor only after all of them succeed; the constructor just
 * stores the references. The first ID that resolves to null stops bind with a NullPointerException
 * naming that ID, so a binding either has every field filled or is never created. The same root
 * object is exposed twice, through getRoot and through accountsContainer.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.animation.MorphButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only and creates no views itself; because every field is final, a field never
 * follows a child that is later removed from or replaced in the tree.
 */
public final class ActivityAccountsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before construction;
   * getRoot hands out this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView accountProfileImage;

  @NonNull
  public final RelativeLayout accountSelectedIconLayout;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object as
   * rootView, and a change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout accountsContainer;

  @NonNull
  public final RecyclerView accountsView;

  @NonNull
  public final ImageView addAccountIcon;

  @NonNull
  public final RelativeLayout addAccountLayout;

  @NonNull
  public final RelativeLayout addNetworkIcon;

  @NonNull
  public final MorphButton connectButton;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final RelativeLayout deviceInfo;

  @NonNull
  public final TextView installationUid;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final FabButton mQRCodeButton;

  @NonNull
  public final RelativeLayout overlayConnectionLayout;

  @NonNull
  public final TextInputEditText passwordEditTextLayout;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordRequestLayout;

  @NonNull
  public final TextView passwordRequestTitle;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userSelectedDoneIcon;

  @NonNull
  public final ImageView userSelectedIcon;

  @NonNull
  public final TextView version;

  /**
   * Stores each argument as given, without checks; the non-null guarantee comes from bind, so code
   * that calls this directly gets no validation that the views exist or share one tree.
   */
  public ActivityAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView accountProfileImage,
      @NonNull RelativeLayout accountSelectedIconLayout,
      @NonNull ConstraintLayout accountsContainer, @NonNull RecyclerView accountsView,
      @NonNull ImageView addAccountIcon, @NonNull RelativeLayout addAccountLayout,
      @NonNull RelativeLayout addNetworkIcon, @NonNull MorphButton connectButton,
      @NonNull TextView connectionText, @NonNull RelativeLayout deviceInfo,
      @NonNull TextView installationUid, @NonNull ProgressBar loadingIcon,
      @NonNull FabButton mQRCodeButton, @NonNull RelativeLayout overlayConnectionLayout,
      @NonNull TextInputEditText passwordEditTextLayout, @NonNull ImageView passwordIcon,
      @NonNull TextInputLayout passwordInputLayout, @NonNull RelativeLayout passwordLayout,
      @NonNull RelativeLayout passwordRequestLayout, @NonNull TextView passwordRequestTitle,
      @NonNull RelativeLayout separator, @NonNull Toolbar toolbar,
      @NonNull ImageView userSelectedDoneIcon, @NonNull ImageView userSelectedIcon,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.accountProfileImage = accountProfileImage;
    this.accountSelectedIconLayout = accountSelectedIconLayout;
    this.accountsContainer = accountsContainer;
    this.accountsView = accountsView;
    this.addAccountIcon = addAccountIcon;
    this.addAccountLayout = addAccountLayout;
    this.addNetworkIcon = addNetworkIcon;
    this.connectButton = connectButton;
    this.connectionText = connectionText;
    this.deviceInfo = deviceInfo;
    this.installationUid = installationUid;
    this.loadingIcon = loadingIcon;
    this.mQRCodeButton = mQRCodeButton;
    this.overlayConnectionLayout = overlayConnectionLayout;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.passwordIcon = passwordIcon;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordLayout = passwordLayout;
    this.passwordRequestLayout = passwordRequestLayout;
    this.passwordRequestTitle = passwordRequestTitle;
    this.separator = separator;
    this.toolbar = toolbar;
    this.userSelectedDoneIcon = userSelectedDoneIcon;
    this.userSelectedIcon = userSelectedIcon;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which satisfies the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params, and the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false so the call returns the layout's own root rather than the parent;
    // any attaching happens on the following lines.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; the
    // one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an ID is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; the root must be a ConstraintLayout, or the cast
   * below throws ClassCastException once the first two lookups have succeeded.
   */
  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its resource name can be reported.
    int id;
    // id is declared before the labeled block, so the value it held at the failing check is still
    // readable after the break.
    missingId: {
      // Lookups run in this order and stop at the first failure, so when several IDs are absent
      // only the earliest one in this sequence appears in the message.
      id = R.id.account_profile_image;
      CircleImageView accountProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileImage == null) {
        break missingId;
      }

      id = R.id.account_selected_icon_layout;
      RelativeLayout accountSelectedIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectedIconLayout == null) {
        break missingId;
      }

      // The root doubles as accountsContainer, so there is no ID lookup and no null check here; if
      // the root is another type, this cast fails before any later lookup runs.
      ConstraintLayout accountsContainer = (ConstraintLayout) rootView;

      id = R.id.accounts_view;
      RecyclerView accountsView = ViewBindings.findChildViewById(rootView, id);
      if (accountsView == null) {
        break missingId;
      }

      id = R.id.add_account_icon;
      ImageView addAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (addAccountIcon == null) {
        break missingId;
      }

      id = R.id.add_account_layout;
      RelativeLayout addAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.add_network_icon;
      RelativeLayout addNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (addNetworkIcon == null) {
        break missingId;
      }

      // Example: if the layout lacks connect_button but has the six views checked before it, this
      // check breaks with id still equal to R.id.connect_button, and the thrown message ends with
      // that ID's name, ending in id/connect_button.
      id = R.id.connect_button;
      MorphButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connection_text;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.device_info;
      RelativeLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.installation_uid;
      TextView installationUid = ViewBindings.findChildViewById(rootView, id);
      if (installationUid == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable asks for, so the found view is cast
      // to FabButton at this assignment; a view of another class under this ID fails with
      // ClassCastException rather than a null.
      id = R.id.mQRCodeButton;
      FabButton mQRCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (mQRCodeButton == null) {
        break missingId;
      }

      id = R.id.overlay_connection_layout;
      RelativeLayout overlayConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayConnectionLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text_layout;
      TextInputEditText passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_request_layout;
      RelativeLayout passwordRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequestLayout == null) {
        break missingId;
      }

      id = R.id.password_request_title;
      TextView passwordRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequestTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_selected_done_icon;
      ImageView userSelectedDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedDoneIcon == null) {
        break missingId;
      }

      id = R.id.user_selected_icon;
      ImageView userSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSelectedIcon == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // parameter and is also passed as accountsContainer.
      return new ActivityAccountsBinding((ConstraintLayout) rootView, accountProfileImage,
          accountSelectedIconLayout, accountsContainer, accountsView, addAccountIcon,
          addAccountLayout, addNetworkIcon, connectButton, connectionText, deviceInfo,
          installationUid, loadingIcon, mQRCodeButton, overlayConnectionLayout,
          passwordEditTextLayout, passwordIcon, passwordInputLayout, passwordLayout,
          passwordRequestLayout, passwordRequestTitle, separator, toolbar, userSelectedDoneIcon,
          userSelectedIcon, version);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
