/*
 * Wraps the feedback_spinner_dropdown_hint_item layout, whose root is itself a TextView, so there
 * are no child views and bind performs no ID lookups; inflate creates the view and bind checks and
 * casts it.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FeedbackSpinnerDropdownHintItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public FeedbackSpinnerDropdownHintItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackSpinnerDropdownHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSpinnerDropdownHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.talraria.melretor.R.layout.feedback_spinner_dropdown_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSpinnerDropdownHintItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null argument
    // fail with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    return new FeedbackSpinnerDropdownHintItemBinding((TextView) rootView);
  }
}
