/*
 * Gives typed access to the views of the dialog_delete_user layout, built either by inflate, which
 * inflates and then delegates to bind, or by bind on an existing root. bind checks nine child ids
 * one after another and returns an instance only when it finds all of them. On the first miss it
 * throws a NullPointerException that carries that id's resource name. The instance is immutable:
 * its final fields are set once in the constructor, and there is no other shared state.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class DialogDeleteUserBinding implements ViewBinding {
  /**
   * Same object that bind received, and the one getRoot returns.
   */
  public final RelativeLayout rootView;

  public final TextView deleteUserDescription;

  public final RelativeLayout dialogContent;

  public final RelativeLayout dialogDescriptionLayout;

  public final RelativeLayout dialogHeader;

  public final TextView dialogTitleText;

  public final TextView negativeButton;

  public final RelativeLayout options;

  public final TextView positiveButton;

  public final RelativeLayout separator;

  /**
   * Performs no validation; only bind guarantees that every field is non-null.
   */
  public DialogDeleteUserBinding(RelativeLayout rootView,
      TextView deleteUserDescription, RelativeLayout dialogContent,
      RelativeLayout dialogDescriptionLayout, RelativeLayout dialogHeader,
      TextView dialogTitleText, TextView negativeButton,
      RelativeLayout options, TextView positiveButton,
      RelativeLayout separator) {
    this.rootView = rootView;
    this.deleteUserDescription = deleteUserDescription;
    this.dialogContent = dialogContent;
    this.dialogDescriptionLayout = dialogDescriptionLayout;
    this.dialogHeader = dialogHeader;
    this.dialogTitleText = dialogTitleText;
    this.negativeButton = negativeButton;
    this.options = options;
    this.positiveButton = positiveButton;
    this.separator = separator;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  public static DialogDeleteUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to generate layout params; attachment happens in the
    // addView below, so that bind always sees the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_delete_user, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a RelativeLayout; any other root fails with
   * ClassCastException after all lookups succeed.
   */
  public static DialogDeleteUserBinding bind(View rootView) {
    // The first view that is not found ends the lookup; its id names it in the exception.
    int id;
    missingId: {
      // Checks run in this order, so if both options and positive_button are missing, the
      // exception names options.
      id = R.id.delete_user_description;
      // If the found view is not a TextView, this cast throws ClassCastException rather than
      // reporting a missing id.
      TextView deleteUserDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteUserDescription == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_description_layout;
      RelativeLayout dialogDescriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Only reachable after each of the nine checks found its view.
      return new DialogDeleteUserBinding((RelativeLayout) rootView, deleteUserDescription,
          dialogContent, dialogDescriptionLayout, dialogHeader, dialogTitleText, negativeButton,
          options, positiveButton, separator);
    }
    // id holds the value set just before the failing check; getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
