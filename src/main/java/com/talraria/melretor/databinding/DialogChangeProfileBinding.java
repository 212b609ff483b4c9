/*
 * Gives typed access to the views of the dialog_change_profile layout: a RelativeLayout root with
 * header, title, description area, a radio group of three buttons, and positive and negative
 * TextView buttons. Callers get an instance from inflate, which builds the layout and hands it to
 * bind, or from bind on a view that is already inflated. bind looks up each required child by ID
 * and throws a NullPointerException naming the first one absent, so a binding returned by either
 * path has every field set to a found view.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Holds only final view references, each set once in the constructor, so an instance stays tied to
 * the single view tree it was built from.
 */
public final class DialogChangeProfileBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout dialogContent;
    public final RelativeLayout dialogDescriptionLayout;
    public final RelativeLayout dialogHeader;
    public final RadioButton dialogRadioAdmin;
    public final RadioButton dialogRadioDispatcher;
    public final RadioGroup dialogRadioGroup;
    public final RadioButton dialogRadioUser;
    public final TextView dialogTitleText;
    public final TextView negativeButton;
    public final RelativeLayout options;
    public final TextView positiveButton;
    public final RelativeLayout separator;

    /**
     * Arguments follow the field order with the root first, and bind passes them in that order, so
     * reordering these parameters means reordering the call in bind as well.
     */
    public DialogChangeProfileBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, RadioButton radioButton3, TextView textView, TextView textView2, RelativeLayout relativeLayout5, TextView textView3, RelativeLayout relativeLayout6) {
        this.root = relativeLayout;
        this.dialogContent = relativeLayout2;
        this.dialogDescriptionLayout = relativeLayout3;
        this.dialogHeader = relativeLayout4;
        this.dialogRadioAdmin = radioButton;
        this.dialogRadioDispatcher = radioButton2;
        this.dialogRadioGroup = radioGroup;
        this.dialogRadioUser = radioButton3;
        this.dialogTitleText = textView;
        this.negativeButton = textView2;
        this.options = relativeLayout5;
        this.positiveButton = textView3;
        this.separator = relativeLayout6;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflating with attachToRoot false makes LayoutInflater return the new layout root rather
     * than the parent, while the parent still supplies layout parameters; attaching is then done
     * by hand. With attachToParent true, viewGroup must be non-null or addView throws a
     * NullPointerException.
     */
    public static DialogChangeProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_change_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so if a required ID is missing the view is already attached to
        // the parent when the exception is thrown.
        return bind(inflate);
    }

    public static DialogChangeProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Checks the IDs in a fixed order and keeps the one last tried in i; the first null result
     * skips all later lookups. For example, if dialog_radio_group is absent, the admin and
     * dispatcher lookups succeed, the group lookup yields null, and the error names
     * dialog_radio_group even though dialog_radio_user was never checked.
     */
    public static DialogChangeProfileBinding bind(View view) {
        int i = R.id.dialog_content;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = R.id.dialog_description_layout;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout2 != null) {
                i = R.id.dialog_header;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout3 != null) {
                    i = R.id.dialog_radio_admin;
                    // Local names do not follow field order: radioButton2 is the admin button,
                    // radioButton3 the dispatcher button and radioButton the user button, and the
                    // constructor call maps them back.
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, i);
                    if (radioButton2 != null) {
                        i = R.id.dialog_radio_dispatcher;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, i);
                        if (radioButton3 != null) {
                            i = R.id.dialog_radio_group;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                            if (radioGroup != null) {
                                i = R.id.dialog_radio_user;
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
                                if (radioButton != null) {
                                    i = R.id.dialog_title_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.negative_button;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.options;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout4 != null) {
                                                i = R.id.positive_button;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = R.id.separator;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                    if (relativeLayout5 != null) {
                                                        // Reached only after all twelve lookups succeed; the
                                                        // cast requires the passed view itself to be a
                                                        // RelativeLayout, otherwise a ClassCastException
                                                        // replaces the missing-view error.
                                                        return new DialogChangeProfileBinding((RelativeLayout) view, relativeLayout, relativeLayout2, relativeLayout3, radioButton2, radioButton3, radioGroup, radioButton, textView, textView2, relativeLayout4, textView3, relativeLayout5);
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
        // i still holds the ID that failed, and getResourceName turns it into its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
