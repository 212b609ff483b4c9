/*
 * Connects the bottom_sheet_dialog_manage_channel layout, whose root is a LinearLayout, to typed
 * fields for its header, the participants, name and delete rows, and their separators. Both
 * inflate overloads build the tree and pass its root to bind. bind finds thirteen descendants by
 * id, in field order, and takes linearLayout from the root by cast. A binding is returned only
 * when every lookup succeeds; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class BottomSheetDialogManageChannelBinding implements ViewBinding {
  /**
   * Root returned by getRoot, and the same object as linearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionsHeader;

  @NonNull
  public final TextView changeParticipantsText;

  @NonNull
  public final ImageView deleteChannelIcon;

  @NonNull
  public final RelativeLayout deleteChannelLayout;

  @NonNull
  public final TextView deleteChannelText;

  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final TextView editNameText;

  @NonNull
  public final RelativeLayout editTextSeparator;

  /**
   * Refers to the root itself, filled in bind by casting rootView rather than by an id search.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView manageParticipantsIcon;

  @NonNull
  public final RelativeLayout manageParticipantsLayout;

  @NonNull
  public final RelativeLayout manageTextSeparator;

  @NonNull
  public final RelativeLayout separator;

  /**
   * Assigns the fifteen views as given, with no checks; bind supplies them only after verifying
   * each one.
   */
  public BottomSheetDialogManageChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionsHeader, @NonNull TextView changeParticipantsText,
      @NonNull ImageView deleteChannelIcon, @NonNull RelativeLayout deleteChannelLayout,
      @NonNull TextView deleteChannelText, @NonNull ImageView editNameIcon,
      @NonNull RelativeLayout editNameLayout, @NonNull TextView editNameText,
      @NonNull RelativeLayout editTextSeparator, @NonNull LinearLayout linearLayout,
      @NonNull ImageView manageParticipantsIcon,
      @NonNull RelativeLayout manageParticipantsLayout,
      @NonNull RelativeLayout manageTextSeparator, @NonNull RelativeLayout separator) {
    this.rootView = rootView;
    this.actionsHeader = actionsHeader;
    this.changeParticipantsText = changeParticipantsText;
    this.deleteChannelIcon = deleteChannelIcon;
    this.deleteChannelLayout = deleteChannelLayout;
    this.deleteChannelText = deleteChannelText;
    this.editNameIcon = editNameIcon;
    this.editNameLayout = editNameLayout;
    this.editNameText = editNameText;
    this.editTextSeparator = editTextSeparator;
    this.linearLayout = linearLayout;
    this.manageParticipantsIcon = manageParticipantsIcon;
    this.manageParticipantsLayout = manageParticipantsLayout;
    this.manageTextSeparator = manageTextSeparator;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogManageChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogManageChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that inflate returns the layout root itself for bind. When
    // attachToParent is true the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_manage_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogManageChannelBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets the code after this block report exactly which view
    // was missing. Because lookups follow field order, a tree missing both edit_name_text and
    // separator reports edit_name_text.
    missingId: {
      id = R.id.actions_header;
      // Only descendants of rootView are searched, not rootView itself, and null means no match.
      TextView actionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionsHeader == null) {
        break missingId;
      }

      id = R.id.change_participants_text;
      TextView changeParticipantsText = ViewBindings.findChildViewById(rootView, id);
      if (changeParticipantsText == null) {
        break missingId;
      }

      id = R.id.delete_channel_icon;
      ImageView deleteChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteChannelIcon == null) {
        break missingId;
      }

      id = R.id.delete_channel_layout;
      RelativeLayout deleteChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteChannelLayout == null) {
        break missingId;
      }

      id = R.id.delete_channel_text;
      TextView deleteChannelText = ViewBindings.findChildViewById(rootView, id);
      if (deleteChannelText == null) {
        break missingId;
      }

      id = R.id.edit_name_icon;
      ImageView editNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNameIcon == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      RelativeLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_name_text;
      TextView editNameText = ViewBindings.findChildViewById(rootView, id);
      if (editNameText == null) {
        break missingId;
      }

      id = R.id.edit_text_separator;
      RelativeLayout editTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeparator == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayout fails here with
      // ClassCastException, but only after the nine lookups before it have succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.manage_participants_icon;
      ImageView manageParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.manage_participants_layout;
      RelativeLayout manageParticipantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageParticipantsLayout == null) {
        break missingId;
      }

      id = R.id.manage_text_separator;
      RelativeLayout manageTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (manageTextSeparator == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. rootView and linearLayout are
      // passed as the same object.
      return new BottomSheetDialogManageChannelBinding((LinearLayout) rootView, actionsHeader,
          changeParticipantsText, deleteChannelIcon, deleteChannelLayout, deleteChannelText,
          editNameIcon, editNameLayout, editNameText, editTextSeparator, linearLayout,
          manageParticipantsIcon, manageParticipantsLayout, manageTextSeparator, separator);
    }
    // Builds the message from the full resource name of the missing id, for example a name ending
    // in id/delete_channel_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
