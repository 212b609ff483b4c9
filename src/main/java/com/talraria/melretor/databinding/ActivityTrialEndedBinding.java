package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bindings.ChildViews;
import bindings.LayoutBinding;

import com.talraria.melretor.R;

public final class ActivityTrialEndedBinding implements LayoutBinding {
    public final RelativeLayout root;

    public final ImageView accountIcon;
    public final TextView accountText;
    public final RelativeLayout accountsLayout;
    public final RelativeLayout contractButton;
    public final TextView contractButtonText;
    public final ImageView exitIcon;
    public final RelativeLayout exitLayout;
    public final ImageView feedbackIcon;
    public final RelativeLayout feedbackLayout;
    public final RelativeLayout popupMenu;
    public final RelativeLayout popupMenuBackground;
    public final TextView popupUsername;
    public final ImageView settingsIcon;
    public final RelativeLayout settingsLayout;
    public final Toolbar toolbar;
    public final TextView trialEndedDescriptionSubtitle;
    public final TextView trialEndedDescriptionTitle;
    public final RelativeLayout trialEndedLayout;
    public final ImageView userIcon;
    public final RelativeLayout userLayout;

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
        int i = R.ViewIds.account_icon;
        ImageView imageView = (ImageView) ChildViews.find(view, R.ViewIds.account_icon);
        if (imageView != null) {
            i = R.ViewIds.account_text;
            TextView textView = (TextView) ChildViews.find(view, R.ViewIds.account_text);
            if (textView != null) {
                i = R.ViewIds.accounts_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ChildViews.find(view, R.ViewIds.accounts_layout);
                if (relativeLayout != null) {
                    i = R.ViewIds.contract_button;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ChildViews.find(view, R.ViewIds.contract_button);
                    if (relativeLayout2 != null) {
                        i = R.ViewIds.contract_button_text;
                        TextView textView2 = (TextView) ChildViews.find(view, R.ViewIds.contract_button_text);
                        if (textView2 != null) {
                            i = R.ViewIds.exit_icon;
                            ImageView imageView2 = (ImageView) ChildViews.find(view, R.ViewIds.exit_icon);
                            if (imageView2 != null) {
                                i = R.ViewIds.exit_layout;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ChildViews.find(view, R.ViewIds.exit_layout);
                                if (relativeLayout3 != null) {
                                    i = R.ViewIds.feedback_icon;
                                    ImageView imageView3 = (ImageView) ChildViews.find(view, R.ViewIds.feedback_icon);
                                    if (imageView3 != null) {
                                        i = R.ViewIds.feedback_layout;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) ChildViews.find(view, R.ViewIds.feedback_layout);
                                        if (relativeLayout4 != null) {
                                            i = R.ViewIds.popup_menu;
                                            RelativeLayout relativeLayout5 = (RelativeLayout) ChildViews.find(view, R.ViewIds.popup_menu);
                                            if (relativeLayout5 != null) {
                                                i = R.ViewIds.popup_menu_background;
                                                RelativeLayout relativeLayout6 = (RelativeLayout) ChildViews.find(view, R.ViewIds.popup_menu_background);
                                                if (relativeLayout6 != null) {
                                                    i = R.ViewIds.popup_username;
                                                    TextView textView3 = (TextView) ChildViews.find(view, R.ViewIds.popup_username);
                                                    if (textView3 != null) {
                                                        i = R.ViewIds.settings_icon;
                                                        ImageView imageView4 = (ImageView) ChildViews.find(view, R.ViewIds.settings_icon);
                                                        if (imageView4 != null) {
                                                            i = R.ViewIds.settings_layout;
                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ChildViews.find(view, R.ViewIds.settings_layout);
                                                            if (relativeLayout7 != null) {
                                                                i = R.ViewIds.toolbar;
                                                                Toolbar toolbar = (Toolbar) ChildViews.find(view, R.ViewIds.toolbar);
                                                                if (toolbar != null) {
                                                                    i = R.ViewIds.trial_ended_description_subtitle;
                                                                    TextView textView4 = (TextView) ChildViews.find(view, R.ViewIds.trial_ended_description_subtitle);
                                                                    if (textView4 != null) {
                                                                        i = R.ViewIds.trial_ended_description_title;
                                                                        TextView textView5 = (TextView) ChildViews.find(view, R.ViewIds.trial_ended_description_title);
                                                                        if (textView5 != null) {
                                                                            i = R.ViewIds.trial_ended_layout;
                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ChildViews.find(view, R.ViewIds.trial_ended_layout);
                                                                            if (relativeLayout8 != null) {
                                                                                i = R.ViewIds.user_icon;
                                                                                ImageView imageView5 = (ImageView) ChildViews.find(view, R.ViewIds.user_icon);
                                                                                if (imageView5 != null) {
                                                                                    i = R.ViewIds.user_layout;
                                                                                    RelativeLayout relativeLayout9 = (RelativeLayout) ChildViews.find(view, R.ViewIds.user_layout);
                                                                                    if (relativeLayout9 != null) {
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTrialEndedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTrialEndedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_trial_ended, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
