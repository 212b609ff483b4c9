/*
 * Binds the views of the activity_register_free_user layout to sixteen public final fields plus
 * the root. The inflate overloads create the view tree and pass it to bind. bind resolves each
 * required view by id in a fixed order and only then calls the constructor, which stores the views
 * unchanged. If any lookup fails, the binding is never built. Instead an exception names the first
 * id that could not be found. The layout's root must be a RelativeLayout, which getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegisterFreeUserBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view passed to bind and returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView melretorIcon;

  @NonNull
  public final MorphButton createUserFabButton;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final RelativeLayout dots;

  @NonNull
  public final RelativeLayout icon;

  /**
   * inputUsername and username are looked up as two separate ids, so both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final TextInputLayout inputUsername;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout pictureLayout;

  /**
   * Typed as CircleImageView, so the view found under profile_image must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView separatorLine;

  @NonNull
  public final FloatingActionButton takePicButton;

  @NonNull
  public final EditText username;

  @NonNull
  public final ImageView usernameIcon;

  /**
   * Stores each view as given; the constructor does no lookups or checks, so a binding built here
   * bypasses the missing-view check that bind performs.
   */
  public ActivityRegisterFreeUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView melretorIcon, @NonNull MorphButton createUserFabButton,
      @NonNull ImageView defaultIcon, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull RelativeLayout dots, @NonNull RelativeLayout icon,
      @NonNull TextInputLayout inputUsername, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout nameLayout, @NonNull RelativeLayout pictureLayout,
      @NonNull CircleImageView profileImage, @NonNull ImageView separatorLine,
      @NonNull FloatingActionButton takePicButton, @NonNull EditText username,
      @NonNull ImageView usernameIcon) {
    this.rootView = rootView;
    this.melretorIcon = melretorIcon;
    this.createUserFabButton = createUserFabButton;
    this.defaultIcon = defaultIcon;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dots = dots;
    this.icon = icon;
    this.inputUsername = inputUsername;
    this.layout = layout;
    this.nameLayout = nameLayout;
    this.pictureLayout = pictureLayout;
    this.profileImage = profileImage;
    this.separatorLine = separatorLine;
    this.takePicButton = takePicButton;
    this.username = username;
    this.usernameIcon = usernameIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching, leaving the root detached with
   * no layout params from a container.
   */
  @NonNull
  public static ActivityRegisterFreeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterFreeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, not the
    // layout root that bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_register_free_user, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All sixteen lookups must succeed before anything is constructed. The order matters for error
   * reporting. For example, if dot1 and username are both missing, only dot1 is reported, because
   * its lookup comes first and breaks out of the block.
   */
  @NonNull
  public static ActivityRegisterFreeUserBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.melretor_icon;
      ImageView melretorIcon = ViewBindings.findChildViewById(rootView, id);
      if (melretorIcon == null) {
        break missingId;
      }

      id = R.id.create_user_fab_button;
      MorphButton createUserFabButton = ViewBindings.findChildViewById(rootView, id);
      if (createUserFabButton == null) {
        break missingId;
      }

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dots;
      RelativeLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      RelativeLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.separator_line;
      ImageView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.take_pic_button;
      FloatingActionButton takePicButton = ViewBindings.findChildViewById(rootView, id);
      if (takePicButton == null) {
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

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here even though every child lookup passed.
      return new ActivityRegisterFreeUserBinding((RelativeLayout) rootView, melretorIcon,
          createUserFabButton, defaultIcon, dot1, dot2, dots, icon, inputUsername, layout,
          nameLayout, pictureLayout, profileImage, separatorLine, takePicButton, username,
          usernameIcon);
    }
    // Only reachable via break, so id is the one whose lookup returned null; getResourceName
    // converts it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message for a missing take_pic_button ends in id/take_pic_button, naming the exact
    // layout entry that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
