/*
 * Binds the dialog_add_all_contacts layout to typed fields. It exposes the title and description
 * texts, the positive and negative button texts, and the RelativeLayout containers for content,
 * header, description, options and separator. inflate creates the hierarchy and feeds its root to
 * bind. bind resolves the nine ids in a fixed order and builds the object only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing resource. Every
 * reference is final, so a binding keeps pointing at the views found when bind ran.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Holds no state beyond the view references, so creating a second binding over the same root
 * yields separate objects that point at the same views.
 */
public final class DialogAddAllContactsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final RelativeLayout dialogDescriptionLayout;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final TextView dialogTitleText;

  /**
   * Both buttons are plain TextViews, so any click behaviour comes from listeners that callers
   * attach to these fields.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final RelativeLayout separator;

  /**
   * Assigns without validation; only bind checks that each argument was found under the root.
   */
  public DialogAddAllContactsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout dialogContent, @NonNull TextView dialogDescription,
      @NonNull RelativeLayout dialogDescriptionLayout, @NonNull RelativeLayout dialogHeader,
      @NonNull TextView dialogTitleText, @NonNull TextView negativeButton,
      @NonNull RelativeLayout options, @NonNull TextView positiveButton,
      @NonNull RelativeLayout separator) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.dialogDescription = dialogDescription;
    this.dialogDescriptionLayout = dialogDescriptionLayout;
    this.dialogHeader = dialogHeader;
    this.dialogTitleText = dialogTitleText;
    this.negativeButton = negativeButton;
    this.options = options;
    this.positiveButton = positiveButton;
    this.separator = separator;
  }

  /**
   * Returns the root field itself, typed as RelativeLayout rather than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddAllContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout itself. If it were true, the
    // inflater would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_add_all_contacts, parent, false);
    // Manual attachment requires parent to be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view; all lookups search its descendants, and the view itself becomes root after a
   * cast to RelativeLayout.
   */
  @NonNull
  public static DialogAddAllContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_content;
      // A null here means no descendant has the id. The break skips every later lookup, so the
      // error message names dialog_content even if other views are also missing.
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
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

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new DialogAddAllContactsBinding((RelativeLayout) rootView, dialogContent,
          dialogDescription, dialogDescriptionLayout, dialogHeader, dialogTitleText, negativeButton,
          options, positiveButton, separator);
    }
    // Resolves the integer id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
