/*
 * Binds the dialog_ambassador layout to typed fields. These cover two title and description pairs,
 * each with its own RelativeLayout container, an image, an outer text container, and a MorphButton
 * from the app's animation package. inflate builds the hierarchy and passes its root to bind. bind
 * looks up the nine ids in order and constructs the object only once all are found. A missing view
 * stops it with a NullPointerException naming that resource, and a root that is not a
 * RelativeLayout fails at the final cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

/**
 * Fields are final and assigned only in the constructor, so the binding is fixed to the views
 * present at bind time.
 */
public final class DialogAmbassadorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * MorphButton is found through findChildViewById, whose type bound makes it a View subclass; its
   * own behaviour lives outside this class.
   */
  @NonNull
  public final MorphButton dialogAmbassadorButton;

  @NonNull
  public final TextView dialogAmbassadorDescription;

  @NonNull
  public final ImageView dialogAmbassadorImage;

  @NonNull
  public final RelativeLayout dialogAmbassadorText;

  /**
   * The ambassador and pre-ambassador title/description pairs are separate views with separate
   * ids, and each pair is checked independently in bind.
   */
  @NonNull
  public final TextView dialogAmbassadorTitle;

  @NonNull
  public final TextView dialogPreAmbassadorDescription;

  @NonNull
  public final RelativeLayout dialogPreAmbassadorText;

  @NonNull
  public final TextView dialogPreAmbassadorTitle;

  @NonNull
  public final RelativeLayout dialogText;

  /**
   * Copies the references without checks; bind is the path that guarantees each is non-null and
   * comes from one hierarchy.
   */
  public DialogAmbassadorBinding(@NonNull RelativeLayout root,
      @NonNull MorphButton dialogAmbassadorButton,
      @NonNull TextView dialogAmbassadorDescription, @NonNull ImageView dialogAmbassadorImage,
      @NonNull RelativeLayout dialogAmbassadorText, @NonNull TextView dialogAmbassadorTitle,
      @NonNull TextView dialogPreAmbassadorDescription,
      @NonNull RelativeLayout dialogPreAmbassadorText,
      @NonNull TextView dialogPreAmbassadorTitle, @NonNull RelativeLayout dialogText) {
    this.root = root;
    this.dialogAmbassadorButton = dialogAmbassadorButton;
    this.dialogAmbassadorDescription = dialogAmbassadorDescription;
    this.dialogAmbassadorImage = dialogAmbassadorImage;
    this.dialogAmbassadorText = dialogAmbassadorText;
    this.dialogAmbassadorTitle = dialogAmbassadorTitle;
    this.dialogPreAmbassadorDescription = dialogPreAmbassadorDescription;
    this.dialogPreAmbassadorText = dialogPreAmbassadorText;
    this.dialogPreAmbassadorTitle = dialogPreAmbassadorTitle;
    this.dialogText = dialogText;
  }

  /**
   * Returns the stored root as a RelativeLayout so callers need no cast from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters. attachToRoot stays false so the returned view is
    // the layout root and not parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_ambassador, parent, false);
    // parent must be non-null when this is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: button, description, image, ambassador text, title, then the three
   * pre-ambassador views, then dialog_text. If both dialog_ambassador_image and dialog_text are
   * missing, the error names the image.
   */
  @NonNull
  public static DialogAmbassadorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_ambassador_button;
      // The generic return of findChildViewById is cast to MorphButton on assignment, so a view of
      // another class with this id throws ClassCastException instead of returning null.
      MorphButton dialogAmbassadorButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbassadorButton == null) {
        break missingId;
      }

      id = R.id.dialog_ambassador_description;
      TextView dialogAmbassadorDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbassadorDescription == null) {
        break missingId;
      }

      id = R.id.dialog_ambassador_image;
      ImageView dialogAmbassadorImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbassadorImage == null) {
        break missingId;
      }

      id = R.id.dialog_ambassador_text;
      RelativeLayout dialogAmbassadorText = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbassadorText == null) {
        break missingId;
      }

      id = R.id.dialog_ambassador_title;
      TextView dialogAmbassadorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbassadorTitle == null) {
        break missingId;
      }

      id = R.id.dialog_pre_ambassador_description;
      TextView dialogPreAmbassadorDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogPreAmbassadorDescription == null) {
        break missingId;
      }

      id = R.id.dialog_pre_ambassador_text;
      RelativeLayout dialogPreAmbassadorText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPreAmbassadorText == null) {
        break missingId;
      }

      id = R.id.dialog_pre_ambassador_title;
      TextView dialogPreAmbassadorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPreAmbassadorTitle == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      RelativeLayout dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view; casting rootView fails if it is not a
      // RelativeLayout.
      return new DialogAmbassadorBinding((RelativeLayout) rootView, dialogAmbassadorButton,
          dialogAmbassadorDescription, dialogAmbassadorImage, dialogAmbassadorText,
          dialogAmbassadorTitle, dialogPreAmbassadorDescription, dialogPreAmbassadorText,
          dialogPreAmbassadorTitle, dialogText);
    }
    // Uses the id value that was current at the break to build a readable resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
