/*
 * Inflates the feedback layout, or wraps a root that already exists, and holds typed references to
 * its views in one object whose fields never change. The inflate methods inflate the layout and
 * pass its root to bind, and bind can also be called directly on an existing root. Bind looks up
 * each required view by id, in a fixed order, and hands them all to the constructor. If one view
 * is missing, bind throws instead of returning a partly filled binding, so every field of an
 * instance that bind returns is non-null. The root must be a RelativeLayout, because bind casts it
 * to one.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.MorphButton;
import com.talraria.melretor.widgets.MaterialSpinner;

/**
 * Holds one public final field per bound view, each set once by the constructor. When built by
 * bind, rootView and mainContainer are the same RelativeLayout.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Top of the inflated tree. getRoot returns it so callers can attach or display the whole screen
   * through a single view.
   */
  public final RelativeLayout rootView;

  public final TextView charactersCount;

  public final ImageView dissatisfied;

  public final RelativeLayout feedbackConfirm;

  public final RelativeLayout feedbackConfirmDialog;

  /**
   * Each field ending in Playstore is bound through its own id, separate from the field of the
   * same name without the suffix. The two are therefore different views, and code that changes one
   * leaves the other as it was.
   */
  public final RelativeLayout feedbackConfirmDialogPlaystore;

  public final RelativeLayout feedbackConfirmLayout;

  public final RelativeLayout feedbackConfirmPlaystore;

  public final TextView feedbackConfirmText;

  public final TextView feedbackConfirmTextPlaystore;

  public final TextView feedbackConfirmTitle;

  public final TextView feedbackConfirmTitlePlaystore;

  public final RelativeLayout feedbackIcon;

  public final RelativeLayout feedbackIconPlaystore;

  public final RelativeLayout feedbackLayout;

  public final MaterialSpinner feedbackOptions;

  public final RelativeLayout feedbackPlaystoreLayout;

  public final TextView feedbackSubtitleText;

  public final EditText feedbackText;

  public final TextView feedbackTitleText;

  public final TextInputLayout inputFeedback;

  public final TextView inviteContactsText;

  /**
   * Not found by id. Bind fills it with the root view itself, so it refers to the same object as
   * rootView.
   */
  public final RelativeLayout mainContainer;

  public final ImageView neutral;

  public final RelativeLayout ratePlaystoreButton;

  public final ImageView satisfied;

  public final ScrollView scrollview;

  public final MorphButton sendFeedbackButton;

  public final TextView sentimentErrorText;

  public final LinearLayout sentimentFaces;

  public final TextView sentimentTitleText;

  public final RelativeLayout sentimentsLayout;

  public final Toolbar toolbar;

  public final ImageView veryDissatisfied;

  public final ImageView verySatisfied;

  /**
   * Stores the views exactly as given, with no lookup and no null check; only bind guarantees the
   * arguments are present. Arguments follow field order, so adding a view means changing this
   * signature, the field list and the single call in bind together.
   */
  public ActivityFeedbackBinding(RelativeLayout rootView,
      TextView charactersCount, ImageView dissatisfied,
      RelativeLayout feedbackConfirm, RelativeLayout feedbackConfirmDialog,
      RelativeLayout feedbackConfirmDialogPlaystore,
      RelativeLayout feedbackConfirmLayout,
      RelativeLayout feedbackConfirmPlaystore, TextView feedbackConfirmText,
      TextView feedbackConfirmTextPlaystore, TextView feedbackConfirmTitle,
      TextView feedbackConfirmTitlePlaystore, RelativeLayout feedbackIcon,
      RelativeLayout feedbackIconPlaystore, RelativeLayout feedbackLayout,
      MaterialSpinner feedbackOptions, RelativeLayout feedbackPlaystoreLayout,
      TextView feedbackSubtitleText, EditText feedbackText,
      TextView feedbackTitleText, TextInputLayout inputFeedback,
      TextView inviteContactsText, RelativeLayout mainContainer,
      ImageView neutral, RelativeLayout ratePlaystoreButton,
      ImageView satisfied, ScrollView scrollview,
      MorphButton sendFeedbackButton, TextView sentimentErrorText,
      LinearLayout sentimentFaces, TextView sentimentTitleText,
      RelativeLayout sentimentsLayout, Toolbar toolbar,
      ImageView veryDissatisfied, ImageView verySatisfied) {
    this.rootView = rootView;
    this.charactersCount = charactersCount;
    this.dissatisfied = dissatisfied;
    this.feedbackConfirm = feedbackConfirm;
    this.feedbackConfirmDialog = feedbackConfirmDialog;
    this.feedbackConfirmDialogPlaystore = feedbackConfirmDialogPlaystore;
    this.feedbackConfirmLayout = feedbackConfirmLayout;
    this.feedbackConfirmPlaystore = feedbackConfirmPlaystore;
    this.feedbackConfirmText = feedbackConfirmText;
    this.feedbackConfirmTextPlaystore = feedbackConfirmTextPlaystore;
    this.feedbackConfirmTitle = feedbackConfirmTitle;
    this.feedbackConfirmTitlePlaystore = feedbackConfirmTitlePlaystore;
    this.feedbackIcon = feedbackIcon;
    this.feedbackIconPlaystore = feedbackIconPlaystore;
    this.feedbackLayout = feedbackLayout;
    this.feedbackOptions = feedbackOptions;
    this.feedbackPlaystoreLayout = feedbackPlaystoreLayout;
    this.feedbackSubtitleText = feedbackSubtitleText;
    this.feedbackText = feedbackText;
    this.feedbackTitleText = feedbackTitleText;
    this.inputFeedback = inputFeedback;
    this.inviteContactsText = inviteContactsText;
    this.mainContainer = mainContainer;
    this.neutral = neutral;
    this.ratePlaystoreButton = ratePlaystoreButton;
    this.satisfied = satisfied;
    this.scrollview = scrollview;
    this.sendFeedbackButton = sendFeedbackButton;
    this.sentimentErrorText = sentimentErrorText;
    this.sentimentFaces = sentimentFaces;
    this.sentimentTitleText = sentimentTitleText;
    this.sentimentsLayout = sentimentsLayout;
    this.toolbar = toolbar;
    this.veryDissatisfied = veryDissatisfied;
    this.verySatisfied = verySatisfied;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as RelativeLayout rather
   * than plain View.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root is inflated without layout params from
   * any container.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that attach to a container should pass it as parent, so the inflated root gets layout
   * params suited to that container.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. This makes inflate
    // return the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Attaching is done here with addView instead. With attachToParent true, parent must be
    // non-null, or this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView. If a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup sits inside the labeled block, and the first one that returns null breaks out,
   * which skips the return statement. Because id is set just before each lookup, the code after
   * the block knows which view was missing. Example: if feedback_options is absent, the block
   * exits at that check with id equal to R.id.feedback_options, and none of the later lookups run.
   */
  public static ActivityFeedbackBinding bind(View rootView) {
    // Declared outside the labeled block so that its last value is still available after a break.
    int id;
    missingId: {
      id = R.id.characters_count;
      // The generic result of findChildViewById is cast to the declared type when it is assigned.
      // A view with the right id but a different class fails with ClassCastException, not with the
      // missing-view error.
      TextView charactersCount = ViewBindings.findChildViewById(rootView, id);
      if (charactersCount == null) {
        break missingId;
      }

      id = R.id.dissatisfied;
      ImageView dissatisfied = ViewBindings.findChildViewById(rootView, id);
      if (dissatisfied == null) {
        break missingId;
      }

      id = R.id.feedback_confirm;
      RelativeLayout feedbackConfirm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirm == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_dialog;
      RelativeLayout feedbackConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmDialog == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_dialog_playstore;
      RelativeLayout feedbackConfirmDialogPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmDialogPlaystore == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_layout;
      RelativeLayout feedbackConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmLayout == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_playstore;
      RelativeLayout feedbackConfirmPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmPlaystore == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_text;
      TextView feedbackConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmText == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_text_playstore;
      TextView feedbackConfirmTextPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmTextPlaystore == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_title;
      TextView feedbackConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmTitle == null) {
        break missingId;
      }

      id = R.id.feedback_confirm_title_playstore;
      TextView feedbackConfirmTitlePlaystore = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConfirmTitlePlaystore == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      RelativeLayout feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_icon_playstore;
      RelativeLayout feedbackIconPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIconPlaystore == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedback_options;
      MaterialSpinner feedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOptions == null) {
        break missingId;
      }

      id = R.id.feedback_playstore_layout;
      RelativeLayout feedbackPlaystoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPlaystoreLayout == null) {
        break missingId;
      }

      id = R.id.feedback_subtitle_text;
      TextView feedbackSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubtitleText == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedback_title_text;
      TextView feedbackTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleText == null) {
        break missingId;
      }

      id = R.id.input_feedback;
      TextInputLayout inputFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedback == null) {
        break missingId;
      }

      id = R.id.invite_contacts_text;
      TextView inviteContactsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactsText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. The cast runs at this point, so a root of
      // another class throws ClassCastException after the earlier lookups succeed and before the
      // later ones run.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.neutral;
      ImageView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.rate_playstore_button;
      RelativeLayout ratePlaystoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ratePlaystoreButton == null) {
        break missingId;
      }

      id = R.id.satisfied;
      ImageView satisfied = ViewBindings.findChildViewById(rootView, id);
      if (satisfied == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.send_feedback_button;
      MorphButton sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.sentiment_error_text;
      TextView sentimentErrorText = ViewBindings.findChildViewById(rootView, id);
      if (sentimentErrorText == null) {
        break missingId;
      }

      id = R.id.sentiment_faces;
      LinearLayout sentimentFaces = ViewBindings.findChildViewById(rootView, id);
      if (sentimentFaces == null) {
        break missingId;
      }

      id = R.id.sentiment_title_text;
      TextView sentimentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sentimentTitleText == null) {
        break missingId;
      }

      id = R.id.sentiments_layout;
      RelativeLayout sentimentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentimentsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.very_dissatisfied;
      ImageView veryDissatisfied = ViewBindings.findChildViewById(rootView, id);
      if (veryDissatisfied == null) {
        break missingId;
      }

      id = R.id.very_satisfied;
      ImageView verySatisfied = ViewBindings.findChildViewById(rootView, id);
      if (verySatisfied == null) {
        break missingId;
      }

      // Reached only when every lookup has found a view. The root is cast again for the rootView
      // argument, and mainContainer passes that same object a second time.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, charactersCount, dissatisfied,
          feedbackConfirm, feedbackConfirmDialog, feedbackConfirmDialogPlaystore,
          feedbackConfirmLayout, feedbackConfirmPlaystore, feedbackConfirmText,
          feedbackConfirmTextPlaystore, feedbackConfirmTitle, feedbackConfirmTitlePlaystore,
          feedbackIcon, feedbackIconPlaystore, feedbackLayout, feedbackOptions,
          feedbackPlaystoreLayout, feedbackSubtitleText, feedbackText, feedbackTitleText,
          inputFeedback, inviteContactsText, mainContainer, neutral, ratePlaystoreButton, satisfied,
          scrollview, sendFeedbackButton, sentimentErrorText, sentimentFaces, sentimentTitleText,
          sentimentsLayout, toolbar, veryDissatisfied, verySatisfied);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view makes bind fail at once with this message, instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
