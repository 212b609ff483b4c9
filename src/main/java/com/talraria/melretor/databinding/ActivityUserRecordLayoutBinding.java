/*
 * Binds the activity_user_record_layout, exposing a RecyclerView under call_record_list, a
 * toolbar, and the views under empty_recents_text and empty_view as final fields. The inflate
 * overloads build the tree and pass it to bind. bind finds each child in order and returns a
 * binding only when all are present, otherwise throwing with the first missing id.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityUserRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView callRecordList;

  /**
   * The same object as root: bind assigns the root view itself here, so both fields point at one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contactsContainer;

  @NonNull
  public final TextView emptyRecentsText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityUserRecordLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView callRecordList, @NonNull RelativeLayout contactsContainer,
      @NonNull TextView emptyRecentsText, @NonNull RelativeLayout emptyView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.callRecordList = callRecordList;
    this.contactsContainer = contactsContainer;
    this.emptyRecentsText = emptyRecentsText;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so the inflater can build layout params from it, and the
    // addView below attaches the root only when requested.
    View root = inflater.inflate(R.layout.activity_user_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRecordLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If call_record_list and toolbar are both absent, the exception names call_record_list, the
      // first id tried.
      id = R.id.call_record_list;
      RecyclerView callRecordList = ViewBindings.findChildViewById(rootView, id);
      if (callRecordList == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById searches only below the
      // root; the cast fails if the root is not a RelativeLayout.
      RelativeLayout contactsContainer = (RelativeLayout) rootView;

      id = R.id.empty_recents_text;
      TextView emptyRecentsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentsText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUserRecordLayoutBinding((RelativeLayout) rootView, callRecordList,
          contactsContainer, emptyRecentsText, emptyView, toolbar);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
