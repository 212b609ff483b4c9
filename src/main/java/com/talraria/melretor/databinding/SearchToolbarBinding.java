/*
 * Wraps the search_toolbar layout, whose only named view is the Toolbar at its root, so bind does
 * no child lookups and both fields hold that same Toolbar.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class SearchToolbarBinding implements ViewBinding {
  public final Toolbar rootView;

  /**
   * Refers to the same Toolbar object as rootView.
   */
  public final Toolbar searchToolbar;

  public SearchToolbarBinding(Toolbar rootView, Toolbar searchToolbar) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchToolbarBinding bind(View rootView) {
    // A null root gets its own check here because no lookup runs that could fail on it; the cast
    // below throws ClassCastException if the root is not a Toolbar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar searchToolbar = (Toolbar) rootView;

    return new SearchToolbarBinding((Toolbar) rootView, searchToolbar);
  }
}
