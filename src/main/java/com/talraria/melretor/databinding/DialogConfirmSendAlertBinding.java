/*
 * Gives typed access to the views of the dialog_confirm_send_alert layout: a RelativeLayout root
 * with header, title, description text and its layout, and positive and negative TextView buttons.
 * inflate builds the layout and delegates to bind; bind can also wrap an existing view. bind
 * checks nine child IDs and throws a NullPointerException naming the first missing one, so a
 * binding returned by either path has every field set.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Each field is final and assigned once, so an instance always refers to the view tree it was
 * bound to.
 */
public final class DialogConfirmSendAlertBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView description;
    public final RelativeLayout dialogContent;
    public final RelativeLayout dialogDescriptionLayout;
    public final RelativeLayout dialogHeader;
    public final TextView dialogTitleText;
    public final TextView negativeButton;
    public final RelativeLayout options;
    public final TextView positiveButton;
    public final RelativeLayout separator;

    /**
     * Parameter order is root first, then the fields in declaration order, matching bind's single
     * constructor call.
     */
    public DialogConfirmSendAlertBinding(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView2, TextView textView3, RelativeLayout relativeLayout5, TextView textView4, RelativeLayout relativeLayout6) {
        this.root = relativeLayout;
        this.description = textView;
        this.dialogContent = relativeLayout2;
        this.dialogDescriptionLayout = relativeLayout3;
        this.dialogHeader = relativeLayout4;
        this.dialogTitleText = textView2;
        this.negativeButton = textView3;
        this.options = relativeLayout5;
        this.positiveButton = textView4;
        this.separator = relativeLayout6;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflating without attaching returns the layout root rather than the parent, while the
     * parent's layout parameters still apply; attaching is done by hand when attachToParent is
     * true, which then requires a non-null viewGroup.
     */
    public static DialogConfirmSendAlertBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_confirm_send_alert, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No parent is passed, so the caller must add the returned root to a container itself.
     */
    public static DialogConfirmSendAlertBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Unlike the other bindings here, the chain starts with the description text rather than
     * dialog_content. i is updated before each lookup, so if the description is absent the error
     * names it at once and none of the other eight IDs is checked.
     */
    public static DialogConfirmSendAlertBinding bind(View view) {
        int i = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.dialog_content;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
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
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.options;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout4 != null) {
                                    i = R.id.positive_button;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.separator;
                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout5 != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // throws a ClassCastException if the passed view is
                                            // not a RelativeLayout.
                                            return new DialogConfirmSendAlertBinding((RelativeLayout) view, textView, relativeLayout, relativeLayout2, relativeLayout3, textView2, textView3, relativeLayout4, textView4, relativeLayout5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID whose lookup returned null, and its full resource name goes into
        // the thrown message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
