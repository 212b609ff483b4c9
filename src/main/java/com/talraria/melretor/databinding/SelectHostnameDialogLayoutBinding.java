/*
 * Binds the select_hostname_dialog_layout to typed fields: a RelativeLayout root, a Material
 * text-input field, three TextView buttons, a title and two inner layouts. inflate creates the
 * tree and passes it to bind. bind checks seven IDs in order and either throws for the first one
 * that is absent or builds an immutable binding.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talraria.melretor.R;

public final class SelectHostnameDialogLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView dialogTitle;

  public final RelativeLayout dialogTop;

  /**
   * A Material TextInputEditText, so the view carrying this ID must be of that type; otherwise the
   * assignment in bind throws ClassCastException.
   */
  public final TextInputEditText hostname;

  public final TextView negativeButton;

  public final TextView positiveButton;

  public final RelativeLayout relativeLayout;

  public final TextView resetButton;

  /**
   * Performs no checks; bind is the path that guarantees every reference is non-null.
   */
  public SelectHostnameDialogLayoutBinding(RelativeLayout rootView,
      TextView dialogTitle, RelativeLayout dialogTop,
      TextInputEditText hostname, TextView negativeButton,
      TextView positiveButton, RelativeLayout relativeLayout,
      TextView resetButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogTop = dialogTop;
    this.hostname = hostname;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.relativeLayout = relativeLayout;
    this.resetButton = resetButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SelectHostnameDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectHostnameDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.select_hostname_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectHostnameDialogLayoutBinding bind(View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception below.
    int id;
    // A break jumps past the return with id holding the failed lookup; if dialog_top and hostname
    // are both missing, the message names dialog_top, because it is checked first.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_top;
      RelativeLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.hostname;
      TextInputEditText hostname = ViewBindings.findChildViewById(rootView, id);
      if (hostname == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new SelectHostnameDialogLayoutBinding((RelativeLayout) rootView, dialogTitle, dialogTop,
          hostname, negativeButton, positiveButton, relativeLayout, resetButton);
    }
    // Converts the stored ID into its package-qualified resource name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
