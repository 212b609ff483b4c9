/*
 * Binds the free channel invitations layout. Inflate creates the view tree, and bind looks up
 * eight views by id. Bind returns a holder of these views that never changes, or throws a
 * NullPointerException naming the first id it could not find. The ninth view field,
 * numberInvitationsView, is not looked up; it is the root cast to RelativeLayout, so it and
 * rootView are one object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * Each public final field is set once by the constructor and never reassigned.
 */
public final class ActivityFreeChannelInvitationsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView invitationsInfoText;

  public final MorphButton inviteOthersButton;

  public final TextView inviteText;

  public final MorphButton inviteWppButton;

  public final TextView numberInvitationsLeftText;

  public final TextView numberInvitationsText;

  /**
   * Filled by bind with the root itself, not with a child, so it is the same object as rootView.
   */
  public final RelativeLayout numberInvitationsView;

  public final ProgressBar progressBar;

  public final TextView referEarnText;

  /**
   * Stores the views as given, without any lookup or null check. Arguments must keep field order,
   * which is also the order of the call in bind.
   */
  public ActivityFreeChannelInvitationsBinding(RelativeLayout rootView,
      TextView invitationsInfoText, MorphButton inviteOthersButton,
      TextView inviteText, MorphButton inviteWppButton,
      TextView numberInvitationsLeftText, TextView numberInvitationsText,
      RelativeLayout numberInvitationsView, ProgressBar progressBar,
      TextView referEarnText) {
    this.rootView = rootView;
    this.invitationsInfoText = invitationsInfoText;
    this.inviteOthersButton = inviteOthersButton;
    this.inviteText = inviteText;
    this.inviteWppButton = inviteWppButton;
    this.numberInvitationsLeftText = numberInvitationsLeftText;
    this.numberInvitationsText = numberInvitationsText;
    this.numberInvitationsView = numberInvitationsView;
    this.progressBar = progressBar;
    this.referEarnText = referEarnText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFreeChannelInvitationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root gets layout params from parent when one is given, but is added to it only
   * through addView below.
   */
  public static ActivityFreeChannelInvitationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_free_channel_invitations, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup updates id before it runs, and the first null breaks out of the labeled block with
   * id naming that view. Example: if progress_bar is absent, the block exits there,
   * refer_earn_text is never looked up, and the exception names progress_bar.
   */
  public static ActivityFreeChannelInvitationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.invitations_info_text;
      TextView invitationsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (invitationsInfoText == null) {
        break missingId;
      }

      id = R.id.invite_others_button;
      MorphButton inviteOthersButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteOthersButton == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.invite_wpp_button;
      MorphButton inviteWppButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteWppButton == null) {
        break missingId;
      }

      id = R.id.number_invitations_left_text;
      TextView numberInvitationsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (numberInvitationsLeftText == null) {
        break missingId;
      }

      id = R.id.number_invitations_text;
      TextView numberInvitationsText = ViewBindings.findChildViewById(rootView, id);
      if (numberInvitationsText == null) {
        break missingId;
      }

      // The root is cast at this step, so a root of any other class throws ClassCastException
      // after the first six lookups succeed.
      RelativeLayout numberInvitationsView = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refer_earn_text;
      TextView referEarnText = ViewBindings.findChildViewById(rootView, id);
      if (referEarnText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views. rootView and numberInvitationsView
      // receive the same root object.
      return new ActivityFreeChannelInvitationsBinding((RelativeLayout) rootView,
          invitationsInfoText, inviteOthersButton, inviteText, inviteWppButton,
          numberInvitationsLeftText, numberInvitationsText, numberInvitationsView, progressBar,
          referEarnText);
    }
    // Only reached through a break, with id holding the view that was not found. Its resource name
    // is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
