/*
 * Collects the views of the send-resource screen layout into one object with a final field per
 * view, so callers read views from fields instead of looking them up by id. bind walks the
 * inflated tree and looks up eleven child ids in a fixed order, stopping at the first one that is
 * missing. The inflate overloads load the layout, optionally add it to a parent, and then hand the
 * tree to bind. getRoot returns the top ConstraintLayout.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivitySendResourceBinding implements ViewBinding {
    /**
     * Holds the view passed to bind. The same object is also stored in resourceSelectedLayout, so
     * these two fields always refer to one view.
     */
    public final ConstraintLayout root;

    public final ImageView backButton;
    public final ConstraintLayout bottomBar;
    public final ImageView deleteResourceButton;
    public final TextView resourceName;
    /**
     * Not looked up by id: bind fills this field with the root view itself.
     */
    public final ConstraintLayout resourceSelectedLayout;
    public final TextView resourceSize;
    public final ImageView selectResourceImage;
    public final ConstraintLayout selectedResourceLayout;
    public final FabButton sendResourceButton;
    public final ConstraintLayout tabBar;
    public final TabLayout tabLayout;
    public final ConstraintLayout topBar;

    /**
     * Stores each view as given, with no null checks; bind is the path that ensures none are null.
     * Several parameters share a type, so swapping two ConstraintLayout or ImageView arguments
     * would still compile but would wire the wrong views.
     */
    public ActivitySendResourceBinding(ConstraintLayout root, ImageView backButton, ConstraintLayout bottomBar, ImageView deleteResourceButton, TextView resourceName, ConstraintLayout resourceSelectedLayout, TextView resourceSize, ImageView selectResourceImage, ConstraintLayout selectedResourceLayout, FabButton sendResourceButton, ConstraintLayout tabBar, TabLayout tabLayout, ConstraintLayout topBar) {
        this.root = root;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.deleteResourceButton = deleteResourceButton;
        this.resourceName = resourceName;
        this.resourceSelectedLayout = resourceSelectedLayout;
        this.resourceSize = resourceSize;
        this.selectResourceImage = selectResourceImage;
        this.selectedResourceLayout = selectedResourceLayout;
        this.sendResourceButton = sendResourceButton;
        this.tabBar = tabBar;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
    }

    public static ActivitySendResourceBinding bind(View view) {
        // i holds the id of the lookup in progress, so when a check fails the throw at the end can
        // name exactly that view. It starts at the first id.
        int i = R.id.back_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_button);
        if (imageView != null) {
            i = R.id.bottom_bar;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_bar);
            if (constraintLayout != null) {
                i = R.id.delete_resource_button;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_resource_button);
                if (imageView2 != null) {
                    i = R.id.resource_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.resource_name);
                    if (textView != null) {
                        // The root is cast here, after resource_name is found. If the root is not
                        // a ConstraintLayout, this throws ClassCastException rather than the
                        // missing-view error.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        i = R.id.resource_size;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.resource_size);
                        if (textView2 != null) {
                            i = R.id.select_resource_image;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.select_resource_image);
                            if (imageView3 != null) {
                                i = R.id.selected_resource_layout;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.selected_resource_layout);
                                if (constraintLayout3 != null) {
                                    i = R.id.send_resource_button;
                                    // If a view with this id belongs to any class other than
                                    // FabButton, this cast throws ClassCastException instead of
                                    // reaching the null check.
                                    FabButton fabButton = (FabButton) ViewBindings.findChildViewById(view, R.id.send_resource_button);
                                    if (fabButton != null) {
                                        i = R.id.tab_bar;
                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tab_bar);
                                        if (constraintLayout4 != null) {
                                            i = R.id.tabLayout;
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                            if (tabLayout != null) {
                                                i = R.id.top_bar;
                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_bar);
                                                if (constraintLayout5 != null) {
                                                    // All eleven lookups succeeded. constraintLayout2 is
                                                    // passed twice, once as root and once as
                                                    // resourceSelectedLayout.
                                                    return new ActivitySendResourceBinding(constraintLayout2, imageView, constraintLayout, imageView2, textView, constraintLayout2, textView2, imageView3, constraintLayout3, fabButton, constraintLayout4, tabLayout, constraintLayout5);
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
        // This is reached only through a null lookup. For example, if back_button and bottom_bar
        // exist but delete_resource_button does not, i is R.id.delete_resource_button and the
        // message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivitySendResourceBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attaching, the root's layout_ attributes produce no LayoutParams
        // until the view is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySendResourceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects. The parent only supplies LayoutParams, and attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.activity_send_resource, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or addView is called on
            // null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
