/*
 * Connects the bottom_sheet_dialog_call_record layout to typed fields. The inflate overloads
 * create the tree and call bind. bind resolves three descendants by id, reuses the RelativeLayout
 * root as deleteRecordLayout, and builds the binding. A missing child makes bind throw rather than
 * return a partly filled object.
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

public final class BottomSheetDialogCallRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteRecordIcon;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout deleteRecordLayout;

  @NonNull
  public final RelativeLayout deleteRecordSeparator;

  @NonNull
  public final TextView deleteRecordText;

  public BottomSheetDialogCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteRecordIcon, @NonNull RelativeLayout deleteRecordLayout,
      @NonNull RelativeLayout deleteRecordSeparator, @NonNull TextView deleteRecordText) {
    this.rootView = rootView;
    this.deleteRecordIcon = deleteRecordIcon;
    this.deleteRecordLayout = deleteRecordLayout;
    this.deleteRecordSeparator = deleteRecordSeparator;
    this.deleteRecordText = deleteRecordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root rather than the parent.
    // Attaching is then done by hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.delete_record_icon;
      ImageView deleteRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecordIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root. A root of another
      // type throws ClassCastException once delete_record_icon has been found.
      RelativeLayout deleteRecordLayout = (RelativeLayout) rootView;

      id = R.id.delete_record_separator;
      RelativeLayout deleteRecordSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecordSeparator == null) {
        break missingId;
      }

      id = R.id.delete_record_text;
      TextView deleteRecordText = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecordText == null) {
        break missingId;
      }

      return new BottomSheetDialogCallRecordBinding((RelativeLayout) rootView, deleteRecordIcon,
          deleteRecordLayout, deleteRecordSeparator, deleteRecordText);
    }
    // With delete_record_text absent, for example, the message ends in id/delete_record_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
