/*
 * Binds the views of abs_create_channel_layout to typed final fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind, or a caller hands an existing tree straight to bind. bind finds each required child by id
 * and, only when all are present, builds the binding. The fields are set once in the constructor
 * and never change, and a missing child stops binding with an exception naming its id.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class AbsCreateChannelLayoutBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to LinearLayout only after every
   * child is found, so a root of another type fails with ClassCastException at that point.
   */
  public final LinearLayout rootView;

  public final TextView actionBarSubtitle;

  public final TextView actionBarTitle;

  public final ImageView searchIcon;

  public final RelativeLayout teste;

  public final RelativeLayout teste1;

  public final RelativeLayout teste2;

  public AbsCreateChannelLayoutBinding(LinearLayout rootView,
      TextView actionBarSubtitle, TextView actionBarTitle,
      ImageView searchIcon, RelativeLayout teste,
      RelativeLayout teste1, RelativeLayout teste2) {
    this.rootView = rootView;
    this.actionBarSubtitle = actionBarSubtitle;
    this.actionBarTitle = actionBarTitle;
    this.searchIcon = searchIcon;
    this.teste = teste;
    this.teste1 = teste1;
    this.teste2 = teste2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AbsCreateChannelLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AbsCreateChannelLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, so bind
    // always receives that root; adding it by hand afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.abs_create_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AbsCreateChannelLayoutBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first
    // missing view; if search_icon is absent, the later lookups are skipped and the message names
    // that resource.
    missingId: {
      id = R.id.action_bar_subtitle;
      TextView actionBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSubtitle == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.teste;
      RelativeLayout teste = ViewBindings.findChildViewById(rootView, id);
      if (teste == null) {
        break missingId;
      }

      id = R.id.teste1;
      RelativeLayout teste1 = ViewBindings.findChildViewById(rootView, id);
      if (teste1 == null) {
        break missingId;
      }

      id = R.id.teste2;
      RelativeLayout teste2 = ViewBindings.findChildViewById(rootView, id);
      if (teste2 == null) {
        break missingId;
      }

      return new AbsCreateChannelLayoutBinding((LinearLayout) rootView, actionBarSubtitle,
          actionBarTitle, searchIcon, teste, teste1, teste2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
