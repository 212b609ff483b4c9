/*
 * Collects the views of the trial-ended layout into one object of final fields, so callers can
 * reach them without id lookups. bind checks twenty child ids in a fixed sequence and stops at the
 * first absent one, throwing a NullPointerException that names it. When all are found, it casts
 * the given view to RelativeLayout as the root and builds the binding. The inflate overloads load
 * the layout, optionally add it to a parent, and always finish in bind; getRoot hands back the
 * stored root.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talraria.melretor.R;

public final class ActivityTrialEndedBinding implements ViewBinding {
    /**
     * Not found by id: this is the view passed to bind, cast to RelativeLayout at the final step.
     */
    public final RelativeLayout root;

    public final ImageView accountIcon;
    public final TextView accountText;
    public final RelativeLayout accountsLayout;
    /**
     * Held as a RelativeLayout, with its text in the separate contractButtonText field. Both ids
     * must be present for bind to succeed.
     */
    public final RelativeLayout contractButton;
    public final TextView contractButtonText;
    public final ImageView exitIcon;
    public final RelativeLayout exitLayout;
    public final ImageView feedbackIcon;
    public final RelativeLayout feedbackLayout;
    /**
     * popupMenu, popupMenuBackground and popupUsername are distinct ids looked up one after
     * another. The binding only holds them; it does not show or hide anything.
     */
    public final RelativeLayout popupMenu;
    public final RelativeLayout popupMenuBackground;
    public final TextView popupUsername;
    public final ImageView settingsIcon;
    public final RelativeLayout settingsLayout;
    /**
     * Uses the AppCompat Toolbar type, so the layout's toolbar id must be that class or bind fails
     * on the cast.
     */
    public final Toolbar toolbar;
    public final TextView trialEndedDescriptionSubtitle;
    public final TextView trialEndedDescriptionTitle;
    public final RelativeLayout trialEndedLayout;
    public final ImageView userIcon;
    public final RelativeLayout userLayout;

    /**
     * Stores the twenty-one views in parameter order, without checks. Parameters of the same type,
     * such as the nine RelativeLayouts after root, can be swapped without a compile error, so the
     * argument list in bind must follow this order.
     */
    public ActivityTrialEndedBinding(RelativeLayout root, ImageView accountIcon, TextView accountText, RelativeLayout accountsLayout, RelativeLayout contractButton, TextView contractButtonText, ImageView exitIcon, RelativeLayout exitLayout, ImageView feedbackIcon, RelativeLayout feedbackLayout, RelativeLayout popupMenu, RelativeLayout popupMenuBackground, TextView popupUsername, ImageView settingsIcon, RelativeLayout settingsLayout, Toolbar toolbar, TextView trialEndedDescriptionSubtitle, TextView trialEndedDescriptionTitle, RelativeLayout trialEndedLayout, ImageView userIcon, RelativeLayout userLayout) {
        this.root = root;
        this.accountIcon = accountIcon;
        this.accountText = accountText;
        this.accountsLayout = accountsLayout;
        this.contractButton = contractButton;
        this.contractButtonText = contractButtonText;
        this.exitIcon = exitIcon;
        this.exitLayout = exitLayout;
        this.feedbackIcon = feedbackIcon;
        this.feedbackLayout = feedbackLayout;
        this.popupMenu = popupMenu;
        this.popupMenuBackground = popupMenuBackground;
        this.popupUsername = popupUsername;
        this.settingsIcon = settingsIcon;
        this.settingsLayout = settingsLayout;
        this.toolbar = toolbar;
        this.trialEndedDescriptionSubtitle = trialEndedDescriptionSubtitle;
        this.trialEndedDescriptionTitle = trialEndedDescriptionTitle;
        this.trialEndedLayout = trialEndedLayout;
        this.userIcon = userIcon;
        this.userLayout = userLayout;
    }

    public static ActivityTrialEndedBinding bind(View view) {
        // i starts at the first id and is rewritten before each lookup, so it always names the
        // lookup that ran last. The final throw reads it.
        int i = R.id.account_icon;
        // Each step finds the id beneath view and casts it. A cast to the wrong class throws
        // ClassCastException at that step, before the missing-view check.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.account_icon);
        if (imageView != null) {
            i = R.id.account_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.account_text);
            if (textView != null) {
                i = R.id.accounts_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.accounts_layout);
                if (relativeLayout != null) {
                    i = R.id.contract_button;
                    // contract_button is checked before contract_button_text, so if both are
                    // missing the message names contract_button.
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.contract_button);
                    if (relativeLayout2 != null) {
                        i = R.id.contract_button_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.contract_button_text);
                        if (textView2 != null) {
                            i = R.id.exit_icon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.exit_icon);
                            if (imageView2 != null) {
                                i = R.id.exit_layout;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.exit_layout);
                                if (relativeLayout3 != null) {
                                    i = R.id.feedback_icon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.feedback_icon);
                                    if (imageView3 != null) {
                                        i = R.id.feedback_layout;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.feedback_layout);
                                        if (relativeLayout4 != null) {
                                            i = R.id.popup_menu;
                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.popup_menu);
                                            if (relativeLayout5 != null) {
                                                i = R.id.popup_menu_background;
                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.popup_menu_background);
                                                if (relativeLayout6 != null) {
                                                    i = R.id.popup_username;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.popup_username);
                                                    if (textView3 != null) {
                                                        i = R.id.settings_icon;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.settings_icon);
                                                        if (imageView4 != null) {
                                                            i = R.id.settings_layout;
                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.settings_layout);
                                                            if (relativeLayout7 != null) {
                                                                i = R.id.toolbar;
                                                                // Lookups continue past the toolbar only if it is
                                                                // found. A layout without it fails here even if
                                                                // every later id exists.
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    i = R.id.trial_ended_description_subtitle;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.trial_ended_description_subtitle);
                                                                    if (textView4 != null) {
                                                                        i = R.id.trial_ended_description_title;
                                                                        // The subtitle id is checked before the title id, so
                                                                        // if both are missing the message names the
                                                                        // subtitle.
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.trial_ended_description_title);
                                                                        if (textView5 != null) {
                                                                            i = R.id.trial_ended_layout;
                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.trial_ended_layout);
                                                                            if (relativeLayout8 != null) {
                                                                                i = R.id.user_icon;
                                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.user_icon);
                                                                                if (imageView5 != null) {
                                                                                    i = R.id.user_layout;
                                                                                    RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.user_layout);
                                                                                    if (relativeLayout9 != null) {
                                                                                        // Reached only when all twenty lookups succeed. The
                                                                                        // root cast here throws ClassCastException if view
                                                                                        // is not a RelativeLayout.
                                                                                        return new ActivityTrialEndedBinding((RelativeLayout) view, imageView, textView, relativeLayout, relativeLayout2, textView2, imageView2, relativeLayout3, imageView3, relativeLayout4, relativeLayout5, relativeLayout6, textView3, imageView4, relativeLayout7, toolbar, textView4, textView5, relativeLayout8, imageView5, relativeLayout9);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if account_icon through popup_menu are present but popup_menu_background is
        // missing, i holds R.id.popup_menu_background. The message then ends with that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTrialEndedBinding inflate(LayoutInflater layoutInflater) {
        // There is no parent, so the root's layout_ attributes produce no LayoutParams here.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTrialEndedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root itself, which bind needs.
        // viewGroup, if given, only provides LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.activity_trial_ended, viewGroup, false);
        if (attachToParent) {
            // addView runs before bind, so if bind then throws, the inflated view is already in
            // viewGroup. A null viewGroup with attachToParent true fails at this call.
            viewGroup.addView(inflate);
        }
        // Returns the result of bind, or lets its NullPointerException propagate.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the stored root, which is the same view that inflate produced.
        return this.root;
    }
}
