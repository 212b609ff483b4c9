/*
 * Gives typed access to the views of the dialog_change_ptt_button layout: a RelativeLayout root
 * with header, title, a scrollable content area, description, warning title and subtitle, a
 * keySelected text, and positive and negative TextView buttons. inflate builds the layout and
 * passes it to bind, and bind can also be called on an existing view. bind resolves thirteen child
 * IDs in turn and throws a NullPointerException naming the first one it cannot find, so a binding
 * returned by either path has all fourteen fields set.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Every field is final and set once in the constructor; the binding keeps no other state.
 */
public final class DialogChangePttButtonBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout dialogContent;
    public final TextView dialogDescription;
    public final RelativeLayout dialogDescriptionLayout;
    public final RelativeLayout dialogHeader;
    public final TextView dialogTitleText;
    public final TextView keySelected;
    public final TextView negativeButton;
    public final RelativeLayout options;
    public final TextView positiveButton;
    /**
     * Typed as ScrollView, so the layout element with this ID must be a ScrollView or a subclass
     * for the cast in bind to succeed.
     */
    public final ScrollView scrollContent;
    public final RelativeLayout separator;
    public final TextView warningSubtitle;
    public final TextView warningTitle;

    /**
     * The parameter order (root, then fields in declaration order) must match the single call in
     * bind; two adjacent TextView or RelativeLayout parameters swapped here would still compile
     * but bind the wrong views.
     */
    public DialogChangePttButtonBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView2, TextView textView3, TextView textView4, RelativeLayout relativeLayout5, TextView textView5, ScrollView scrollView, RelativeLayout relativeLayout6, TextView textView6, TextView textView7) {
        this.root = relativeLayout;
        this.dialogContent = relativeLayout2;
        this.dialogDescription = textView;
        this.dialogDescriptionLayout = relativeLayout3;
        this.dialogHeader = relativeLayout4;
        this.dialogTitleText = textView2;
        this.keySelected = textView3;
        this.negativeButton = textView4;
        this.options = relativeLayout5;
        this.positiveButton = textView5;
        this.scrollContent = scrollView;
        this.separator = relativeLayout6;
        this.warningSubtitle = textView6;
        this.warningTitle = textView7;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so the returned view is the layout root, not the parent, while
     * the parent's layout parameters still apply; attaching is done by hand only when asked.
     */
    public static DialogChangePttButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_change_ptt_button, viewGroup, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null viewGroup; with null,
            // addView throws a NullPointerException before any binding happens.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No parent is given, so the inflated root has no parent layout parameters and the caller must
     * add it to a container itself.
     */
    public static DialogChangePttButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Each lookup runs only if the one before it found a view, and i is reassigned before each
     * lookup so it always names the current candidate. If warning_subtitle is missing, eleven
     * lookups succeed, the twelfth returns null, warning_title is never checked, and the error
     * names warning_subtitle.
     */
    public static DialogChangePttButtonBinding bind(View view) {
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
                            i = R.id.key_selected;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.negative_button;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = R.id.options;
                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout4 != null) {
                                        i = R.id.positive_button;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = R.id.scroll_content;
                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                            if (scrollView != null) {
                                                i = R.id.separator;
                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout5 != null) {
                                                    i = R.id.warning_subtitle;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView6 != null) {
                                                        i = R.id.warning_title;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView7 != null) {
                                                            // Reached only when all thirteen lookups found a
                                                            // view; the root cast throws a ClassCastException if
                                                            // the passed view is not a RelativeLayout.
                                                            return new DialogChangePttButtonBinding((RelativeLayout) view, relativeLayout, textView, relativeLayout2, relativeLayout3, textView2, textView3, textView4, relativeLayout4, textView5, scrollView, relativeLayout5, textView6, textView7);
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
        // Every failed lookup ends up here with i still set to the missing ID, whose full resource
        // name goes into the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
