/*
 * Binds the add-account layout, R.layout.activity_add_account, to a single object whose public
 * final fields reference each required child, including three TextInputLayout and
 * TextInputEditText pairs and three FabButton fields. inflate creates the tree and hands its root
 * to bind. bind checks each ID in a set order and calls the constructor only after all of them are
 * found. The root must be a RelativeLayout: it is cast on entry to bind and serves as both
 * rootView and accountsContainer. A missing ID ends bind with a NullPointerException carrying that
 * ID's resource name, so no binding is ever built with gaps.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.animation.MorphButton;

/**
 * Only stores references; because every field is final, a field keeps pointing at the view found
 * during bind even if that child is later swapped out.
 */
public final class ActivityAddAccountBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the root to that type; getRoot returns this
   * reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled with the root view itself rather than a looked-up child, so it is identical to
   * rootView.
   */
  @NonNull
  public final RelativeLayout accountsContainer;

  @NonNull
  public final RelativeLayout addAccountLayout;

  @NonNull
  public final ImageView melretorIcon;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final RelativeLayout deviceInfo;

  @NonNull
  public final TextView installationUid;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final TextView loginAccountText;

  /**
   * Typed as MorphButton and filled by bind from R.id.mAddAccountButton; a view of another class
   * under that ID makes bind fail with ClassCastException at its lookup.
   */
  @NonNull
  public final MorphButton mAddAccountButton;

  @NonNull
  public final FabButton mCodeButton;

  /**
   * The edit-text fields are the inner TextInputEditText views, each held separately from its
   * TextInputLayout; bind resolves both through their own IDs rather than one through the other.
   */
  @NonNull
  public final TextInputEditText mNetworkEditText;

  @NonNull
  public final TextInputLayout mNetworkLayout;

  @NonNull
  public final RelativeLayout mOverlayConnectionLayout;

  @NonNull
  public final TextInputEditText mPasswordEditText;

  @NonNull
  public final TextInputLayout mPasswordLayout;

  @NonNull
  public final FabButton mQRCodeButton;

  @NonNull
  public final FabButton mSettingsButton;

  @NonNull
  public final TextInputEditText mUsernameEditText;

  @NonNull
  public final TextInputLayout mUsernameLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final RelativeLayout networkLayout;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final TextView version;

  /**
   * Performs no checks of its own; only bind ensures each argument is a real, non-null child of
   * the same root.
   */
  public ActivityAddAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountsContainer, @NonNull RelativeLayout addAccountLayout,
      @NonNull ImageView melretorIcon, @NonNull TextView connectionText,
      @NonNull RelativeLayout deviceInfo, @NonNull TextView installationUid,
      @NonNull ProgressBar loadingIcon, @NonNull TextView loginAccountText,
      @NonNull MorphButton mAddAccountButton, @NonNull FabButton mCodeButton,
      @NonNull TextInputEditText mNetworkEditText, @NonNull TextInputLayout mNetworkLayout,
      @NonNull RelativeLayout mOverlayConnectionLayout,
      @NonNull TextInputEditText mPasswordEditText, @NonNull TextInputLayout mPasswordLayout,
      @NonNull FabButton mQRCodeButton, @NonNull FabButton mSettingsButton,
      @NonNull TextInputEditText mUsernameEditText, @NonNull TextInputLayout mUsernameLayout,
      @NonNull ImageView networkIcon, @NonNull RelativeLayout networkLayout,
      @NonNull ImageView passwordIcon, @NonNull RelativeLayout passwordLayout,
      @NonNull ImageView userIcon, @NonNull RelativeLayout usernameLayout,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.addAccountLayout = addAccountLayout;
    this.melretorIcon = melretorIcon;
    this.connectionText = connectionText;
    this.deviceInfo = deviceInfo;
    this.installationUid = installationUid;
    this.loadingIcon = loadingIcon;
    this.loginAccountText = loginAccountText;
    this.mAddAccountButton = mAddAccountButton;
    this.mCodeButton = mCodeButton;
    this.mNetworkEditText = mNetworkEditText;
    this.mNetworkLayout = mNetworkLayout;
    this.mOverlayConnectionLayout = mOverlayConnectionLayout;
    this.mPasswordEditText = mPasswordEditText;
    this.mPasswordLayout = mPasswordLayout;
    this.mQRCodeButton = mQRCodeButton;
    this.mSettingsButton = mSettingsButton;
    this.mUsernameEditText = mUsernameEditText;
    this.mUsernameLayout = mUsernameLayout;
    this.networkIcon = networkIcon;
    this.networkLayout = networkLayout;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.userIcon = userIcon;
    this.usernameLayout = usernameLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the view bind received, typed as RelativeLayout to match the cast done there.
    return rootView;
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are not turned into layout
    // params; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's root, not the parent,
    // while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing-ID failure leaves the root already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree; the root must be a RelativeLayout, or the first statement in the
   * block throws ClassCastException before any lookup is tried.
   */
  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its resource name can be reported.
    int id;
    // The block label lets each failed check skip straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      // The root is cast first and reused as accountsContainer, so it needs neither a lookup nor a
      // null check.
      RelativeLayout accountsContainer = (RelativeLayout) rootView;

      // Checks run top to bottom and the first null wins, so with several views absent the message
      // names only the earliest in this order.
      id = R.id.add_account_layout;
      RelativeLayout addAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.melretor_icon;
      ImageView melretorIcon = ViewBindings.findChildViewById(rootView, id);
      if (melretorIcon == null) {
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

      id = R.id.login_account_text;
      TextView loginAccountText = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountText == null) {
        break missingId;
      }

      id = R.id.mAddAccountButton;
      MorphButton mAddAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (mAddAccountButton == null) {
        break missingId;
      }

      id = R.id.mCodeButton;
      FabButton mCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (mCodeButton == null) {
        break missingId;
      }

      id = R.id.mNetworkEditText;
      TextInputEditText mNetworkEditText = ViewBindings.findChildViewById(rootView, id);
      if (mNetworkEditText == null) {
        break missingId;
      }

      id = R.id.mNetworkLayout;
      TextInputLayout mNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNetworkLayout == null) {
        break missingId;
      }

      id = R.id.mOverlayConnectionLayout;
      RelativeLayout mOverlayConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOverlayConnectionLayout == null) {
        break missingId;
      }

      // Example: with mPasswordEditText absent but the twelve views checked before it present,
      // this check breaks with id equal to R.id.mPasswordEditText, and the message ends with that
      // ID's resource name.
      id = R.id.mPasswordEditText;
      TextInputEditText mPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (mPasswordEditText == null) {
        break missingId;
      }

      id = R.id.mPasswordLayout;
      TextInputLayout mPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPasswordLayout == null) {
        break missingId;
      }

      id = R.id.mQRCodeButton;
      FabButton mQRCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (mQRCodeButton == null) {
        break missingId;
      }

      // Each lookup's generic result is cast to the variable's type on assignment, so a view of
      // another class under this ID fails with ClassCastException, not with the missing-view
      // error.
      id = R.id.mSettingsButton;
      FabButton mSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (mSettingsButton == null) {
        break missingId;
      }

      id = R.id.mUsernameEditText;
      TextInputEditText mUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (mUsernameEditText == null) {
        break missingId;
      }

      id = R.id.mUsernameLayout;
      TextInputLayout mUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mUsernameLayout == null) {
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

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Only reached once every lookup is non-null; the root appears twice in the call, as
      // rootView and as accountsContainer.
      return new ActivityAddAccountBinding((RelativeLayout) rootView, accountsContainer,
          addAccountLayout, melretorIcon, connectionText, deviceInfo, installationUid, loadingIcon,
          loginAccountText, mAddAccountButton, mCodeButton, mNetworkEditText, mNetworkLayout,
          mOverlayConnectionLayout, mPasswordEditText, mPasswordLayout, mQRCodeButton,
          mSettingsButton, mUsernameEditText, mUsernameLayout, networkIcon, networkLayout,
          passwordIcon, passwordLayout, userIcon, usernameLayout, version);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so no caller ever sees a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
