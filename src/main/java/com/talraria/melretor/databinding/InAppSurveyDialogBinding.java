/*
 * Wraps the in_app_survey_dialog layout so callers reach its 23 child views, plus the root,
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * bind can also be handed a tree that is already inflated. bind resolves each required ID in a
 * fixed order and stops at the first one it cannot find, throwing with that ID's resource name. An
 * instance returned by bind therefore never holds a null field. The object keeps only these
 * references and has no other state.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class InAppSurveyDialogBinding implements ViewBinding {
    /**
     * Top view of the layout, cast to RelativeLayout in bind and returned by getRoot.
     */
    public final RelativeLayout root;

    public final LinearLayout boxButton1;

    public final RelativeLayout dialogContent;

    public final TextView dialogDescription;

    public final RelativeLayout dialogDescriptionLayout;

    public final RelativeLayout dialogTitle;

    public final TextView dialogTitleText;

    public final TextView familyOptionButton;

    public final RelativeLayout familyOptionIcon;

    public final RelativeLayout familyOptionLayout;

    public final RelativeLayout feedbackConfirmDialog;

    public final RelativeLayout feedbackConfirmLayout;

    public final TextView feedbackConfirmTextPlaystore;

    public final TextView feedbackConfirmTitlePlaystore;

    public final RelativeLayout feedbackIcon;

    public final TextView friendsOptionButton;

    public final RelativeLayout friendsOptionIcon;

    public final RelativeLayout friendsOptionLayout;

    public final TextView otherOptionButton;

    public final RelativeLayout otherOptionIcon;

    public final RelativeLayout otherOptionLayout;

    public final TextView workOptionButton;

    public final RelativeLayout workOptionIcon;

    public final RelativeLayout workOptionLayout;

    /**
     * Stores each reference as given, with no null or type checks. bind is the path that
     * guarantees every argument is non-null, so a caller invoking this constructor directly must
     * supply matching views itself.
     */
    public InAppSurveyDialogBinding(
            RelativeLayout rootView,
            LinearLayout boxButton1,
            RelativeLayout dialogContent,
            TextView dialogDescription,
            RelativeLayout dialogDescriptionLayout,
            RelativeLayout dialogTitle,
            TextView dialogTitleText,
            TextView familyOptionButton,
            RelativeLayout familyOptionIcon,
            RelativeLayout familyOptionLayout,
            RelativeLayout feedbackConfirmDialog,
            RelativeLayout feedbackConfirmLayout,
            TextView feedbackConfirmTextPlaystore,
            TextView feedbackConfirmTitlePlaystore,
            RelativeLayout feedbackIcon,
            TextView friendsOptionButton,
            RelativeLayout friendsOptionIcon,
            RelativeLayout friendsOptionLayout,
            TextView otherOptionButton,
            RelativeLayout otherOptionIcon,
            RelativeLayout otherOptionLayout,
            TextView workOptionButton,
            RelativeLayout workOptionIcon,
            RelativeLayout workOptionLayout) {
        this.root = rootView;
        this.boxButton1 = boxButton1;
        this.dialogContent = dialogContent;
        this.dialogDescription = dialogDescription;
        this.dialogDescriptionLayout = dialogDescriptionLayout;
        this.dialogTitle = dialogTitle;
        this.dialogTitleText = dialogTitleText;
        this.familyOptionButton = familyOptionButton;
        this.familyOptionIcon = familyOptionIcon;
        this.familyOptionLayout = familyOptionLayout;
        this.feedbackConfirmDialog = feedbackConfirmDialog;
        this.feedbackConfirmLayout = feedbackConfirmLayout;
        this.feedbackConfirmTextPlaystore = feedbackConfirmTextPlaystore;
        this.feedbackConfirmTitlePlaystore = feedbackConfirmTitlePlaystore;
        this.feedbackIcon = feedbackIcon;
        this.friendsOptionButton = friendsOptionButton;
        this.friendsOptionIcon = friendsOptionIcon;
        this.friendsOptionLayout = friendsOptionLayout;
        this.otherOptionButton = otherOptionButton;
        this.otherOptionIcon = otherOptionIcon;
        this.otherOptionLayout = otherOptionLayout;
        this.workOptionButton = workOptionButton;
        this.workOptionIcon = workOptionIcon;
        this.workOptionLayout = workOptionLayout;
    }

    /**
     * The covariant return type lets callers use the root as a RelativeLayout without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     * The caller sets them when it adds the view somewhere.
     */
    public static InAppSurveyDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InAppSurveyDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attach even when a parent is given. The parent then
        // only supplies the root's LayoutParams. Attaching here would make the inflater return the
        // parent instead of the layout's own root, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.in_app_survey_dialog, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws. The one-argument
        // overload passes null with false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an in_app_survey_dialog tree. It returns a binding with all 23 children
     * resolved, or throws NullPointerException naming the first ID in lookup order that is absent.
     */
    public static InAppSurveyDialogBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and lands on
        // the throw below. Because id holds the ID of the lookup just attempted, the exception
        // names exactly the view that was missing.
        missingId: {
            // id is assigned before each lookup, not after. For example, if box_button_1 is found
            // but dialog_content is not, id equals R.id.dialog_content at the break, and the
            // message names dialog_content.
            id = R.id.box_button_1;
            // The result of findChildViewById is assigned through an unchecked generic cast. A
            // view of another class under this ID fails with ClassCastException here rather than
            // with the missing-view error.
            LinearLayout boxButton1 = ViewBindings.findChildViewById(rootView, R.id.box_button_1);
            if (boxButton1 == null) {
                break missingId;
            }

            // The order of these checks decides only which ID gets reported when several are
            // missing. The earliest absent one in this sequence wins.
            id = R.id.dialog_content;
            RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, R.id.dialog_content);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_description;
            TextView dialogDescription = ViewBindings.findChildViewById(rootView, R.id.dialog_description);
            if (dialogDescription == null) {
                break missingId;
            }

            id = R.id.dialog_description_layout;
            RelativeLayout dialogDescriptionLayout = ViewBindings.findChildViewById(rootView, R.id.dialog_description_layout);
            if (dialogDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            RelativeLayout dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_title_text;
            TextView dialogTitleText = ViewBindings.findChildViewById(rootView, R.id.dialog_title_text);
            if (dialogTitleText == null) {
                break missingId;
            }

            id = R.id.family_option_button;
            TextView familyOptionButton = ViewBindings.findChildViewById(rootView, R.id.family_option_button);
            if (familyOptionButton == null) {
                break missingId;
            }

            id = R.id.family_option_icon;
            RelativeLayout familyOptionIcon = ViewBindings.findChildViewById(rootView, R.id.family_option_icon);
            if (familyOptionIcon == null) {
                break missingId;
            }

            id = R.id.family_option_layout;
            RelativeLayout familyOptionLayout = ViewBindings.findChildViewById(rootView, R.id.family_option_layout);
            if (familyOptionLayout == null) {
                break missingId;
            }

            id = R.id.feedback_confirm_dialog;
            RelativeLayout feedbackConfirmDialog = ViewBindings.findChildViewById(rootView, R.id.feedback_confirm_dialog);
            if (feedbackConfirmDialog == null) {
                break missingId;
            }

            id = R.id.feedback_confirm_layout;
            RelativeLayout feedbackConfirmLayout = ViewBindings.findChildViewById(rootView, R.id.feedback_confirm_layout);
            if (feedbackConfirmLayout == null) {
                break missingId;
            }

            // Each remaining lookup follows the same pattern of setting id, finding the view and
            // breaking on null.
            id = R.id.feedback_confirm_text_playstore;
            TextView feedbackConfirmTextPlaystore = ViewBindings.findChildViewById(rootView, R.id.feedback_confirm_text_playstore);
            if (feedbackConfirmTextPlaystore == null) {
                break missingId;
            }

            id = R.id.feedback_confirm_title_playstore;
            TextView feedbackConfirmTitlePlaystore = ViewBindings.findChildViewById(rootView, R.id.feedback_confirm_title_playstore);
            if (feedbackConfirmTitlePlaystore == null) {
                break missingId;
            }

            id = R.id.feedback_icon;
            RelativeLayout feedbackIcon = ViewBindings.findChildViewById(rootView, R.id.feedback_icon);
            if (feedbackIcon == null) {
                break missingId;
            }

            id = R.id.friends_option_button;
            TextView friendsOptionButton = ViewBindings.findChildViewById(rootView, R.id.friends_option_button);
            if (friendsOptionButton == null) {
                break missingId;
            }

            id = R.id.friends_option_icon;
            RelativeLayout friendsOptionIcon = ViewBindings.findChildViewById(rootView, R.id.friends_option_icon);
            if (friendsOptionIcon == null) {
                break missingId;
            }

            id = R.id.friends_option_layout;
            RelativeLayout friendsOptionLayout = ViewBindings.findChildViewById(rootView, R.id.friends_option_layout);
            if (friendsOptionLayout == null) {
                break missingId;
            }

            id = R.id.other_option_button;
            TextView otherOptionButton = ViewBindings.findChildViewById(rootView, R.id.other_option_button);
            if (otherOptionButton == null) {
                break missingId;
            }

            id = R.id.other_option_icon;
            RelativeLayout otherOptionIcon = ViewBindings.findChildViewById(rootView, R.id.other_option_icon);
            if (otherOptionIcon == null) {
                break missingId;
            }

            id = R.id.other_option_layout;
            RelativeLayout otherOptionLayout = ViewBindings.findChildViewById(rootView, R.id.other_option_layout);
            if (otherOptionLayout == null) {
                break missingId;
            }

            id = R.id.work_option_button;
            TextView workOptionButton = ViewBindings.findChildViewById(rootView, R.id.work_option_button);
            if (workOptionButton == null) {
                break missingId;
            }

            id = R.id.work_option_icon;
            RelativeLayout workOptionIcon = ViewBindings.findChildViewById(rootView, R.id.work_option_icon);
            if (workOptionIcon == null) {
                break missingId;
            }

            id = R.id.work_option_layout;
            RelativeLayout workOptionLayout = ViewBindings.findChildViewById(rootView, R.id.work_option_layout);
            if (workOptionLayout == null) {
                break missingId;
            }

            // rootView is cast only after every lookup has succeeded. A root that is not a
            // RelativeLayout therefore surfaces as ClassCastException only once all 23 children
            // are present.
            return new InAppSurveyDialogBinding((RelativeLayout) rootView, boxButton1, dialogContent,
                    dialogDescription, dialogDescriptionLayout, dialogTitle, dialogTitleText,
                    familyOptionButton, familyOptionIcon, familyOptionLayout, feedbackConfirmDialog,
                    feedbackConfirmLayout, feedbackConfirmTextPlaystore, feedbackConfirmTitlePlaystore,
                    feedbackIcon, friendsOptionButton, friendsOptionIcon, friendsOptionLayout,
                    otherOptionButton, otherOptionIcon, otherOptionLayout, workOptionButton,
                    workOptionIcon, workOptionLayout);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
