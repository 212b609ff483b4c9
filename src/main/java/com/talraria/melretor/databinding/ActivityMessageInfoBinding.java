/*
 * Binds R.layout.activity_message_info to typed references. They cover two parallel groups,
 * delivered-to and read-by, each with a layout, a title layout, a title TextView and a
 * RecyclerView, plus a message data layout, two ImageViews and a toolbar. inflate builds the
 * layout and passes the root to bind, which resolves twelve children by id in the same order as
 * the fields and passes them to the constructor. A missing id stops bind at the first absent view
 * with a NullPointerException that names it, so a binding object exists only when every reference
 * was found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class ActivityMessageInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned unchanged by getRoot. It is also the view under which
   * every lookup in bind searches.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deliveredToLayout;

  @NonNull
  public final RecyclerView deliveredToList;

  @NonNull
  public final TextView deliveredToTitle;

  @NonNull
  public final RelativeLayout deliveredToTitleLayout;

  @NonNull
  public final RelativeLayout messageDataLayout;

  @NonNull
  public final RelativeLayout readByLayout;

  @NonNull
  public final RecyclerView readByList;

  @NonNull
  public final TextView readByTitle;

  @NonNull
  public final RelativeLayout readByTitleLayout;

  @NonNull
  public final ImageView receivedIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewedIcon;

  /**
   * Assigns the references as given with no lookup or null check, so a direct caller must supply
   * views from a single inflated layout.
   */
  public ActivityMessageInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deliveredToLayout, @NonNull RecyclerView deliveredToList,
      @NonNull TextView deliveredToTitle, @NonNull RelativeLayout deliveredToTitleLayout,
      @NonNull RelativeLayout messageDataLayout, @NonNull RelativeLayout readByLayout,
      @NonNull RecyclerView readByList, @NonNull TextView readByTitle,
      @NonNull RelativeLayout readByTitleLayout, @NonNull ImageView receivedIcon,
      @NonNull Toolbar toolbar, @NonNull ImageView viewedIcon) {
    this.rootView = rootView;
    this.deliveredToLayout = deliveredToLayout;
    this.deliveredToList = deliveredToList;
    this.deliveredToTitle = deliveredToTitle;
    this.deliveredToTitleLayout = deliveredToTitleLayout;
    this.messageDataLayout = messageDataLayout;
    this.readByLayout = readByLayout;
    this.readByList = readByList;
    this.readByTitle = readByTitle;
    this.readByTitleLayout = readByTitleLayout;
    this.receivedIcon = receivedIcon;
    this.toolbar = toolbar;
    this.viewedIcon = viewedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent. Attaching is done separately below by calling addView on parent, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block is a single exit. Every failed lookup breaks out with id still holding the
    // view it was searching for, and only a full pass reaches the return.
    missingId: {
      id = R.id.delivered_to_layout;
      RelativeLayout deliveredToLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveredToLayout == null) {
        break missingId;
      }

      id = R.id.delivered_to_list;
      RecyclerView deliveredToList = ViewBindings.findChildViewById(rootView, id);
      if (deliveredToList == null) {
        break missingId;
      }

      id = R.id.delivered_to_title;
      TextView deliveredToTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveredToTitle == null) {
        break missingId;
      }

      id = R.id.delivered_to_title_layout;
      RelativeLayout deliveredToTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveredToTitleLayout == null) {
        break missingId;
      }

      id = R.id.message_data_layout;
      RelativeLayout messageDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDataLayout == null) {
        break missingId;
      }

      id = R.id.read_by_layout;
      RelativeLayout readByLayout = ViewBindings.findChildViewById(rootView, id);
      if (readByLayout == null) {
        break missingId;
      }

      id = R.id.read_by_list;
      RecyclerView readByList = ViewBindings.findChildViewById(rootView, id);
      if (readByList == null) {
        break missingId;
      }

      id = R.id.read_by_title;
      TextView readByTitle = ViewBindings.findChildViewById(rootView, id);
      if (readByTitle == null) {
        break missingId;
      }

      id = R.id.read_by_title_layout;
      RelativeLayout readByTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (readByTitleLayout == null) {
        break missingId;
      }

      id = R.id.received_icon;
      ImageView receivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (receivedIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewed_icon;
      ImageView viewedIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewedIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException after all child checks have passed.
      return new ActivityMessageInfoBinding((RelativeLayout) rootView, deliveredToLayout,
          deliveredToList, deliveredToTitle, deliveredToTitleLayout, messageDataLayout,
          readByLayout, readByList, readByTitle, readByTitleLayout, receivedIcon, toolbar,
          viewedIcon);
    }
    // Converts the failing id to its resource name for the exception text, for example
    // com.talraria.melretor:id/read_by_list when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
