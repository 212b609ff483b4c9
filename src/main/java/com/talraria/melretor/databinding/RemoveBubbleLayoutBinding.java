/*
 * Holds typed references to the remove_bubble_layout view tree: the RelativeLayout root and four
 * named children. inflate builds the tree and passes it to bind, which checks each child in order
 * before it constructs the binding. removeBubbleLayout is not searched for, because the root
 * itself is that view, so that field and rootView hold the same object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class RemoveBubbleLayoutBinding implements ViewBinding {
  /**
   * Same object as removeBubbleLayout; both come from casting the one view passed to bind.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout circleBackground;

  public final RelativeLayout removeBorder;

  public final ImageView removeBubbleButton;

  public final RelativeLayout removeBubbleGradient;

  public final RelativeLayout removeBubbleLayout;

  public RemoveBubbleLayoutBinding(RelativeLayout rootView,
      RelativeLayout circleBackground, RelativeLayout removeBorder,
      ImageView removeBubbleButton, RelativeLayout removeBubbleGradient,
      RelativeLayout removeBubbleLayout) {
    this.rootView = rootView;
    this.circleBackground = circleBackground;
    this.removeBorder = removeBorder;
    this.removeBubbleButton = removeBubbleButton;
    this.removeBubbleGradient = removeBubbleGradient;
    this.removeBubbleLayout = removeBubbleLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RemoveBubbleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemoveBubbleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.remove_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemoveBubbleLayoutBinding bind(View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception below.
    int id;
    // A break leaves this block with id set to the view that was not found; for example, if
    // circle_background exists but remove_border does not, id is R.id.remove_border.
    missingId: {
      id = R.id.circle_background;
      RelativeLayout circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.remove_border;
      RelativeLayout removeBorder = ViewBindings.findChildViewById(rootView, id);
      if (removeBorder == null) {
        break missingId;
      }

      id = R.id.remove_bubble_button;
      ImageView removeBubbleButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBubbleButton == null) {
        break missingId;
      }

      id = R.id.remove_bubble_gradient;
      RelativeLayout removeBubbleGradient = ViewBindings.findChildViewById(rootView, id);
      if (removeBubbleGradient == null) {
        break missingId;
      }

      // No lookup here: the root carries this ID, so it is taken directly, and a root that is not
      // a RelativeLayout fails with ClassCastException.
      RelativeLayout removeBubbleLayout = (RelativeLayout) rootView;

      return new RemoveBubbleLayoutBinding((RelativeLayout) rootView, circleBackground, removeBorder,
          removeBubbleButton, removeBubbleGradient, removeBubbleLayout);
    }
    // Reached only through a break; turns the stored ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
