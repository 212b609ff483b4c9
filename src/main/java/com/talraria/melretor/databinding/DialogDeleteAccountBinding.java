/*
 * Wraps the dialog_delete_account layout with typed fields for its header, description, options
 * area and separator, all beneath a RelativeLayout root. inflate creates the tree and hands it to
 * bind, which can also work on a tree built elsewhere. The nine views are looked up by id in a set
 * order, and the binding is built only if every one exists. Otherwise an exception names the first
 * missing id. Fields are final, so each binding stays tied to one tree.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot.
   */
  public final RelativeLayout rootLayout;

  public final TextView deleteRecordDescription;

  public final RelativeLayout dialogContent;

  public final RelativeLayout dialogDescriptionLayout;

  public final RelativeLayout dialogHeader;

  public final TextView dialogTitleText;

  /**
   * Typed as a TextView, not a Button, as is positiveButton, so callers get only TextView methods
   * from these fields.
   */
  public final TextView negativeButton;

  public final RelativeLayout options;

  public final TextView positiveButton;

  public final RelativeLayout separator;

  /**
   * Stores the views exactly as given, without checks. Only bind guarantees none of them is null.
   */
  public DialogDeleteAccountBinding(RelativeLayout rootLayout,
      TextView deleteRecordDescription, RelativeLayout dialogContent,
      RelativeLayout dialogDescriptionLayout, RelativeLayout dialogHeader,
      TextView dialogTitleText, TextView negativeButton, RelativeLayout options,
      TextView positiveButton, RelativeLayout separator) {
    this.rootLayout = rootLayout;
    this.deleteRecordDescription = deleteRecordDescription;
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
    return rootLayout;
  }

  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the new root. A parent, if given, only
    // supplies layout params until the view is added below.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id in turn. rootView must be the layout's RelativeLayout root
   * for the final cast to succeed.
   */
  public static DialogDeleteAccountBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves it naming the missing view. If
      // dialog_header is absent, the four lookups after it are never tried.
      id = R.id.delete_record_description;
      TextView deleteRecordDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecordDescription == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_description_layout;
      RelativeLayout dialogDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // The id is used exactly as named in resources, in camelCase unlike the ids around it, and
      // R.id.positiveButton below is the same.
      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every field is non-null. The cast
      // requires the root to be a RelativeLayout.
      return new DialogDeleteAccountBinding((RelativeLayout) rootView, deleteRecordDescription,
          dialogContent, dialogDescriptionLayout, dialogHeader, dialogTitleText, negativeButton,
          options, positiveButton, separator);
    }
    // getResourceName gives the id's package:type/entry form for the message. A name that cannot
    // be resolved would raise a resources exception instead of this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
