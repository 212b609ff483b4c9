/*
 * Gives typed access to the views of the dialog_crash layout: a RelativeLayout root with header,
 * title, description text and its layout, a positive TextView button and a negative button typed
 * as AppCompatTextView. inflate builds the layout and passes it to bind, which can also wrap an
 * existing view. bind resolves nine child IDs in order and throws a NullPointerException naming
 * the first one it cannot find, so a binding returned by either path has all ten fields set.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * All fields are final and assigned once in the constructor, so the binding stays tied to a single
 * view tree.
 */
public final class DialogCrashBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout dialogContent;
    public final TextView dialogDescription;
    public final RelativeLayout dialogDescriptionLayout;
    public final RelativeLayout dialogHeader;
    public final TextView dialogTitleText;
    /**
     * Typed as AppCompatTextView, unlike positiveButton, so the layout element with this ID must
     * be an AppCompatTextView or subclass for the cast in bind to succeed.
     */
    public final AppCompatTextView negativeButton;
    public final RelativeLayout options;
    public final TextView positiveButton;
    public final RelativeLayout separator;

    /**
     * Arguments follow the field order with the root first, and bind's constructor call depends on
     * that order.
     */
    public DialogCrashBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView2, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout5, TextView textView3, RelativeLayout relativeLayout6) {
        this.root = relativeLayout;
        this.dialogContent = relativeLayout2;
        this.dialogDescription = textView;
        this.dialogDescriptionLayout = relativeLayout3;
        this.dialogHeader = relativeLayout4;
        this.dialogTitleText = textView2;
        this.negativeButton = appCompatTextView;
        this.options = relativeLayout5;
        this.positiveButton = textView3;
        this.separator = relativeLayout6;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so the returned view is the layout root, while the parent still
     * supplies layout parameters; with attachToParent true, viewGroup must be non-null or addView
     * throws.
     */
    public static DialogCrashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_crash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No parent is given, so the root carries no parent layout parameters and the caller must
     * attach it.
     */
    public static DialogCrashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Tries the IDs in a fixed order, storing each in i before its lookup; the first null result
     * ends the chain and skips every later ID. If negative_button is absent, five lookups succeed,
     * the sixth returns null, and the error names negative_button.
     */
    public static DialogCrashBinding bind(View view) {
        int i = R.id.dialog_content;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (relativeLayout != null) {
            i = R.id.dialog_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.dialog_description_layout;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout2 != null) {
                    i = R.id.dialog_header;
                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout3 != null) {
                        i = R.id.dialog_title_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.negative_button;
                            // A view with this ID that is present but not an AppCompatTextView
                            // throws a ClassCastException here instead of the missing-view error.
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.options;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout4 != null) {
                                    i = R.id.positive_button;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = R.id.separator;
                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout5 != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // cast requires the passed view to be a
                                            // RelativeLayout.
                                            return new DialogCrashBinding((RelativeLayout) view, relativeLayout, textView, relativeLayout2, relativeLayout3, textView2, appCompatTextView, relativeLayout4, textView3, relativeLayout5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the missing ID, and getResourceName turns it into its full resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
