package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ChildViews;
import bindings.LayoutBinding;

import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;

public final class ActivitySendResourceBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final ImageView backButton;
    public final ConstraintLayout bottomBar;
    public final ImageView deleteResourceButton;
    public final TextView resourceName;
    public final ConstraintLayout resourceSelectedLayout;
    public final TextView resourceSize;
    public final ImageView selectResourceImage;
    public final ConstraintLayout selectedResourceLayout;
    public final FabButton sendResourceButton;
    public final ConstraintLayout tabBar;
    public final TabLayout tabLayout;
    public final ConstraintLayout topBar;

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
        int i = R.ViewIds.back_button;
        ImageView imageView = (ImageView) ChildViews.find(view, R.ViewIds.back_button);
        if (imageView != null) {
            i = R.ViewIds.bottom_bar;
            ConstraintLayout constraintLayout = (ConstraintLayout) ChildViews.find(view, R.ViewIds.bottom_bar);
            if (constraintLayout != null) {
                i = R.ViewIds.delete_resource_button;
                ImageView imageView2 = (ImageView) ChildViews.find(view, R.ViewIds.delete_resource_button);
                if (imageView2 != null) {
                    i = R.ViewIds.resource_name;
                    TextView textView = (TextView) ChildViews.find(view, R.ViewIds.resource_name);
                    if (textView != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        i = R.ViewIds.resource_size;
                        TextView textView2 = (TextView) ChildViews.find(view, R.ViewIds.resource_size);
                        if (textView2 != null) {
                            i = R.ViewIds.select_resource_image;
                            ImageView imageView3 = (ImageView) ChildViews.find(view, R.ViewIds.select_resource_image);
                            if (imageView3 != null) {
                                i = R.ViewIds.selected_resource_layout;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ChildViews.find(view, R.ViewIds.selected_resource_layout);
                                if (constraintLayout3 != null) {
                                    i = R.ViewIds.send_resource_button;
                                    FabButton fabButton = (FabButton) ChildViews.find(view, R.ViewIds.send_resource_button);
                                    if (fabButton != null) {
                                        i = R.ViewIds.tab_bar;
                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ChildViews.find(view, R.ViewIds.tab_bar);
                                        if (constraintLayout4 != null) {
                                            i = R.ViewIds.tabLayout;
                                            TabLayout tabLayout = (TabLayout) ChildViews.find(view, R.ViewIds.tabLayout);
                                            if (tabLayout != null) {
                                                i = R.ViewIds.top_bar;
                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ChildViews.find(view, R.ViewIds.top_bar);
                                                if (constraintLayout5 != null) {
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivitySendResourceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySendResourceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_send_resource, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
