/*
 * Binds the three text views of the dialog_create_channel_type_info layout, either by inflating it
 * or by looking them up in a tree the caller already has. bind finds each view by id in order and
 * throws, naming the first missing id, rather than returning a partly filled object.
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

public final class DialogCreateChannelTypeInfoBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final TextView dynamicType;

  public final TextView groupingType;

  public final TextView teamType;

  public DialogCreateChannelTypeInfoBinding(RelativeLayout rootLayout,
      TextView dynamicType, TextView groupingType, TextView teamType) {
    this.rootLayout = rootLayout;
    this.dynamicType = dynamicType;
    this.groupingType = groupingType;
    this.teamType = teamType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static DialogCreateChannelTypeInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateChannelTypeInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent. Attaching is done
    // by hand below when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_create_channel_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCreateChannelTypeInfoBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the view not found. For
      // example, it holds grouping_type if dynamic_type exists but grouping_type does not.
      id = R.id.dynamic_type;
      TextView dynamicType = ViewBindings.findChildViewById(rootView, id);
      if (dynamicType == null) {
        break missingId;
      }

      id = R.id.grouping_type;
      TextView groupingType = ViewBindings.findChildViewById(rootView, id);
      if (groupingType == null) {
        break missingId;
      }

      id = R.id.team_type;
      TextView teamType = ViewBindings.findChildViewById(rootView, id);
      if (teamType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogCreateChannelTypeInfoBinding((RelativeLayout) rootView, dynamicType,
          groupingType, teamType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
