/*
 * Binds the activity_user_profile layout, exposing as final fields its toolbar and the views under
 * ids such as name_layout, role_layout, network_layout and version_layout, each with its icon and
 * text views. The inflate overloads build the view tree and pass it to bind. bind resolves all
 * seventeen child views by id in a fixed sequence. It either returns a binding with every field
 * non-null or throws, naming the first id not found.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * The layout's root view, which bind casts rather than looks up; every other field is a view
   * found beneath it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final RelativeLayout networkLayout;

  @NonNull
  public final TextView networkName;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ImageView roleIcon;

  @NonNull
  public final RelativeLayout roleLayout;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userPhoto;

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
   * Assigns the eighteen views as given without checking them; only bind guarantees they were
   * found, so code constructing a binding directly must pass non-null views in exactly this order.
   */
  public ActivityUserProfileBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout infoLayout, @NonNull RelativeLayout nameLayout,
      @NonNull ImageView networkIcon, @NonNull RelativeLayout networkLayout,
      @NonNull TextView networkName, @NonNull RelativeLayout profileLayout,
      @NonNull ImageView roleIcon, @NonNull RelativeLayout roleLayout, @NonNull TextView roleText,
      @NonNull Toolbar toolbar, @NonNull ImageView userIcon, @NonNull RelativeLayout userPhoto,
      @NonNull TextView username, @NonNull TextView version, @NonNull ImageView versionIcon,
      @NonNull RelativeLayout versionLayout, @NonNull TextView versionText) {
    this.root = root;
    this.infoLayout = infoLayout;
    this.nameLayout = nameLayout;
    this.networkIcon = networkIcon;
    this.networkLayout = networkLayout;
    this.networkName = networkName;
    this.profileLayout = profileLayout;
    this.roleIcon = roleIcon;
    this.roleLayout = roleLayout;
    this.roleText = roleText;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.userPhoto = userPhoto;
    this.username = username;
    this.version = version;
    this.versionIcon = versionIcon;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false lets the inflater derive layout params from it, while
    // attaching stays with the explicit addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The sequence follows the field order, and the first null stops it: if role_icon and
      // username are both absent, the exception names role_icon because it is looked up earlier.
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

      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.role_icon;
      ImageView roleIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.role_layout;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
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

      id = R.id.user_photo;
      // user_photo is requested as a RelativeLayout; if the layout declares another view type
      // under that id, the assignment throws ClassCastException.
      RelativeLayout userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // version and version_text are separate ids bound to separate TextView fields, so each must
      // exist in the layout on its own.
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

      // The eighteen arguments are positional and many share a type, so swapping two
      // RelativeLayouts or two TextViews would compile yet wire the wrong view; the cast also
      // requires a RelativeLayout root.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, infoLayout, nameLayout, networkIcon, networkLayout, networkName, profileLayout, roleIcon, roleLayout, roleText, toolbar, userIcon, userPhoto, username, version, versionIcon, versionLayout, versionText);
    }
    // Turns the last id tried into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
