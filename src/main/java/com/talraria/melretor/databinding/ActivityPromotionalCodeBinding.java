/*
 * Binds the views of R.layout.activity_promotional_code to typed final fields, along the same path
 * as the phone-auth binding: inflate builds the tree and calls bind, bind finds each child by id
 * and throws naming the first one absent, and the constructor stores the results. Unlike that
 * binding, mainContainer is not searched for. It is the root view itself, so rootView and
 * mainContainer always refer to one object.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;

public final class ActivityPromotionalCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView charactersCount;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * First of four error TextViews, each bound from its own id. bind needs all four to be present.
   */
  @NonNull
  public final TextView promoCodeErrorText1;

  @NonNull
  public final TextView promoCodeErrorText2;

  @NonNull
  public final TextView promoCodeErrorText3;

  @NonNull
  public final TextView promoCodeErrorText4;

  @NonNull
  public final TextInputLayout promoCodeInput;

  @NonNull
  public final RelativeLayout promoCodeLayout;

  @NonNull
  public final TextView promoCodeSubtitleText;

  @NonNull
  public final EditText promoCodeText;

  @NonNull
  public final TextView promoCodeTitleText;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final MorphButton sendCodeButton;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar. The view under
   * R.id.toolbar must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views unchecked. Several neighbouring parameters are TextViews, so a swapped
   * argument compiles and binds the wrong view; the call in bind must keep this order.
   */
  public ActivityPromotionalCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView charactersCount, @NonNull RelativeLayout mainContainer,
      @NonNull TextView promoCodeErrorText1, @NonNull TextView promoCodeErrorText2,
      @NonNull TextView promoCodeErrorText3, @NonNull TextView promoCodeErrorText4,
      @NonNull TextInputLayout promoCodeInput, @NonNull RelativeLayout promoCodeLayout,
      @NonNull TextView promoCodeSubtitleText, @NonNull EditText promoCodeText,
      @NonNull TextView promoCodeTitleText, @NonNull ScrollView scrollview,
      @NonNull MorphButton sendCodeButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.charactersCount = charactersCount;
    this.mainContainer = mainContainer;
    this.promoCodeErrorText1 = promoCodeErrorText1;
    this.promoCodeErrorText2 = promoCodeErrorText2;
    this.promoCodeErrorText3 = promoCodeErrorText3;
    this.promoCodeErrorText4 = promoCodeErrorText4;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeLayout = promoCodeLayout;
    this.promoCodeSubtitleText = promoCodeSubtitleText;
    this.promoCodeText = promoCodeText;
    this.promoCodeTitleText = promoCodeTitleText;
    this.scrollview = scrollview;
    this.sendCodeButton = sendCodeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand afterwards, so the returned root is the
   * layout's own view. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotional_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws only after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionalCodeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // Only the final return skips the throw. Lookups stop at the first null, so only the earliest
    // missing id in this order is reported.
    missingId: {
      id = R.id.characters_count;
      TextView charactersCount = ViewBindings.findChildViewById(rootView, id);
      if (charactersCount == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only below the root and could not return
      // the root itself. id is not updated here, and no null check follows that could use it.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.promo_code_error_text1;
      TextView promoCodeErrorText1 = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorText1 == null) {
        break missingId;
      }

      id = R.id.promo_code_error_text2;
      TextView promoCodeErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorText2 == null) {
        break missingId;
      }

      id = R.id.promo_code_error_text3;
      TextView promoCodeErrorText3 = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorText3 == null) {
        break missingId;
      }

      id = R.id.promo_code_error_text4;
      TextView promoCodeErrorText4 = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorText4 == null) {
        break missingId;
      }

      id = R.id.promo_code_input;
      TextInputLayout promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.promo_code_layout;
      RelativeLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.promo_code_subtitle_text;
      TextView promoCodeSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSubtitleText == null) {
        break missingId;
      }

      id = R.id.promo_code_text;
      EditText promoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.promo_code_title_text;
      TextView promoCodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTitleText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      MorphButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to the AppCompat Toolbar at this assignment. A view of another
      // class under this id throws ClassCastException rather than yielding null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainContainer, so getRoot and
      // mainContainer return the same view.
      return new ActivityPromotionalCodeBinding((RelativeLayout) rootView, charactersCount,
          mainContainer, promoCodeErrorText1, promoCodeErrorText2, promoCodeErrorText3,
          promoCodeErrorText4, promoCodeInput, promoCodeLayout, promoCodeSubtitleText, promoCodeText,
          promoCodeTitleText, scrollview, sendCodeButton, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing toolbar yields a
    // message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
