/*
 * Binds the search_view layout to typed fields: a FrameLayout root and nine child views found by
 * ID, with searchLayout taken from the root itself. inflate creates the tree and passes it to
 * bind. bind checks each ID in a fixed order and either throws for the first one that is missing
 * or builds an immutable binding from all of them.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class SearchViewBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as searchLayout, because bind fills both from one cast of the root.
   */
  public final FrameLayout rootView;

  public final ImageView actionBack;

  public final ImageView actionBackward;

  public final ImageView actionClear;

  public final TextView actionCount;

  public final ImageView actionForward;

  public final LinearLayout goTo;

  public final LinearLayout searchBar;

  public final EditText searchEditText;

  public final FrameLayout searchLayout;

  /**
   * Typed as a plain View, so any view class that carries this ID satisfies the lookup.
   */
  public final View transparentView;

  /**
   * Assigns without checks; only bind ensures the references are non-null.
   */
  public SearchViewBinding(FrameLayout rootView, ImageView actionBack,
      ImageView actionBackward, ImageView actionClear,
      TextView actionCount, ImageView actionForward, LinearLayout goTo,
      LinearLayout searchBar, EditText searchEditText,
      FrameLayout searchLayout, View transparentView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackward = actionBackward;
    this.actionClear = actionClear;
    this.actionCount = actionCount;
    this.actionForward = actionForward;
    this.goTo = goTo;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.transparentView = transparentView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchViewBinding bind(View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception below.
    int id;
    // A break exits this block with id naming the failed lookup; for example, if action_count is
    // missing, id equals R.id.action_count and the lookups after it are skipped.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_backward;
      ImageView actionBackward = ViewBindings.findChildViewById(rootView, id);
      if (actionBackward == null) {
        break missingId;
      }

      id = R.id.action_clear;
      ImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.action_count;
      TextView actionCount = ViewBindings.findChildViewById(rootView, id);
      if (actionCount == null) {
        break missingId;
      }

      id = R.id.action_forward;
      ImageView actionForward = ViewBindings.findChildViewById(rootView, id);
      if (actionForward == null) {
        break missingId;
      }

      id = R.id.go_to;
      LinearLayout goTo = ViewBindings.findChildViewById(rootView, id);
      if (goTo == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Taken from the root rather than searched, and id is left unchanged, so a later failing
      // lookup still reports its own ID.
      FrameLayout searchLayout = (FrameLayout) rootView;

      id = R.id.transparent_view;
      // Last lookup; the root cast above runs only after the first eight lookups pass, so an
      // unsuitable root type throws ClassCastException only at that point.
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      return new SearchViewBinding((FrameLayout) rootView, actionBack, actionBackward, actionClear,
          actionCount, actionForward, goTo, searchBar, searchEditText, searchLayout,
          transparentView);
    }
    // Reached only via a break; converts the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
