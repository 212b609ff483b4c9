/*
 * Binds the dialog_change_alert_button layout, the largest here, with fourteen descendant views.
 * They include title, description and two warning texts, a keySelected text, and positive,
 * negative and reset button texts. The rest are a ScrollView and several RelativeLayout
 * containers. Inflation and binding follow one path: inflate creates the layout, then bind
 * resolves each id in a fixed order. bind calls the constructor only if every view is found, and
 * otherwise throws a NullPointerException naming the first missing resource.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * References are final and captured once, so views added or replaced under the root after bind are
 * not reflected in these fields.
 */
public final class DialogChangeAlertButtonBinding implements ViewBinding {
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
   * keySelected is an ordinary TextView; what it displays is set by callers, not by this class.
   */
  @NonNull
  public final TextView keySelected;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final TextView positiveButton;

  /**
   * resetButton is a third TextView alongside positiveButton and negativeButton, and bind requires
   * all three to be present.
   */
  @NonNull
  public final TextView resetButton;

  /**
   * scrollContent is typed as ScrollView, so the view with this id must be a ScrollView or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final TextView warningSubtitle;

  @NonNull
  public final TextView warningTitle;

  /**
   * Takes fifteen references, the root plus fourteen descendants, and stores them unchecked; their
   * order must match the argument list used in bind.
   */
  public DialogChangeAlertButtonBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout dialogContent, @NonNull TextView dialogDescription,
      @NonNull RelativeLayout dialogDescriptionLayout, @NonNull RelativeLayout dialogHeader,
      @NonNull TextView dialogTitleText, @NonNull TextView keySelected,
      @NonNull TextView negativeButton, @NonNull RelativeLayout options,
      @NonNull TextView positiveButton, @NonNull TextView resetButton,
      @NonNull ScrollView scrollContent, @NonNull RelativeLayout separator,
      @NonNull TextView warningSubtitle, @NonNull TextView warningTitle) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.dialogDescription = dialogDescription;
    this.dialogDescriptionLayout = dialogDescriptionLayout;
    this.dialogHeader = dialogHeader;
    this.dialogTitleText = dialogTitleText;
    this.keySelected = keySelected;
    this.negativeButton = negativeButton;
    this.options = options;
    this.positiveButton = positiveButton;
    this.resetButton = resetButton;
    this.scrollContent = scrollContent;
    this.separator = separator;
    this.warningSubtitle = warningSubtitle;
    this.warningTitle = warningTitle;
  }

  /**
   * Returns the same RelativeLayout stored in root, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChangeAlertButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAlertButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Passing parent still
    // lets it build matching layout parameters.
    View root = inflater.inflate(R.layout.dialog_change_alert_button, parent, false);
    // Attaching manually needs a non-null parent; with a null parent and true this addView call
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run in alphabetical order of id name, and the first null ends the search.
   * With scroll_content and warning_title both missing, only scroll_content appears in the error.
   */
  @NonNull
  public static DialogChangeAlertButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_content;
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

      id = R.id.key_selected;
      // A null means no descendant of rootView carries this id. A view with the id but of another
      // class fails on assignment, because the generic result is cast to TextView.
      TextView keySelected = ViewBindings.findChildViewById(rootView, id);
      if (keySelected == null) {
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

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.warning_subtitle;
      TextView warningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (warningSubtitle == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the cast of rootView throws if the root
      // is not a RelativeLayout.
      return new DialogChangeAlertButtonBinding((RelativeLayout) rootView, dialogContent,
          dialogDescription, dialogDescriptionLayout, dialogHeader, dialogTitleText, keySelected,
          negativeButton, options, positiveButton, resetButton, scrollContent, separator,
          warningSubtitle, warningTitle);
    }
    // Turns the id that triggered the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
