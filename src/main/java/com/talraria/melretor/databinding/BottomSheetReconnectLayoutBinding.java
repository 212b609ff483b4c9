/*
 * Binds the reconnect bottom sheet layout. Its CoordinatorLayout root holds a shadow view, an icon
 * area (default icon, circular profile image and loading spinner), a title and subtitle block, and
 * an action button. inflate creates the tree from the layout resource and passes it to bind. bind
 * looks up twelve children by ID in a fixed order and throws on the first one that is absent. The
 * resulting final fields let callers reach each view without searching the tree again.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetReconnectLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree. coordinator holds the same CoordinatorLayout instance, because
     * bind fills both fields from one variable.
     */
    public final CoordinatorLayout rootView;

    public final ImageView actionButton;

    public final RelativeLayout actionButtonLayout;

    /**
     * Typed only as View, so bind takes it without a cast and accepts any view class at that ID.
     */
    public final View bottomSheetShadow;

    public final CoordinatorLayout coordinator;

    public final ImageView defaultIcon;

    public final RelativeLayout icon;

    public final RelativeLayout iconLayout;

    public final RelativeLayout infoLayout;

    public final ProgressBar loadingIcon;

    /**
     * Typed as CircleImageView from the hdodenhof library. The lookup casts to that class, so the
     * layout must use it at the profile_image ID or bind throws a ClassCastException.
     */
    public final CircleImageView profileImage;

    public final TextView subtitle;

    public final TextView title;

    public final RelativeLayout titleLayout;

    /**
     * Stores references only; it does no lookups or checks, so a caller using it directly must
     * supply non-null views.
     */
    public BottomSheetReconnectLayoutBinding(CoordinatorLayout rootView, ImageView actionButton, RelativeLayout actionButtonLayout, View bottomSheetShadow, CoordinatorLayout coordinator, ImageView defaultIcon, RelativeLayout icon, RelativeLayout iconLayout, RelativeLayout infoLayout, ProgressBar loadingIcon, CircleImageView profileImage, TextView subtitle, TextView title, RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionButtonLayout = actionButtonLayout;
        this.bottomSheetShadow = bottomSheetShadow;
        this.coordinator = coordinator;
        this.defaultIcon = defaultIcon;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.infoLayout = infoLayout;
        this.loadingIcon = loadingIcon;
        this.profileImage = profileImage;
        this.subtitle = subtitle;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    /**
     * Walks the twelve child IDs in a fixed order, each check nested inside the previous one, and
     * returns a binding only if every lookup is non-null. Only the first missing view is reported;
     * later ones are never searched.
     */
    public static BottomSheetReconnectLayoutBinding bind(View view) {
        // Before each lookup, i is set to the ID about to be searched, so at any failure it names
        // the view that was not found.
        int i = R.id.action_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.action_button);
        if (imageView != null) {
            i = R.id.action_button_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.action_button_layout);
            if (relativeLayout != null) {
                i = R.id.bottom_sheet_shadow;
                // Not cast, because the field is a plain View; only a null result stops the chain
                // here.
                View shadowView = ViewBindings.findChildViewById(view, R.id.bottom_sheet_shadow);
                if (shadowView != null) {
                    i = R.id.default_icon;
                    // The root is cast only after the first three lookups have succeeded. A root
                    // that is not a CoordinatorLayout throws a ClassCastException at this point. i
                    // already holds default_icon here, but it plays no part in that failure.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.default_icon);
                    if (imageView2 != null) {
                        i = R.id.icon;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.icon);
                        if (relativeLayout2 != null) {
                            i = R.id.icon_layout;
                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.icon_layout);
                            if (relativeLayout3 != null) {
                                i = R.id.info_layout;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.info_layout);
                                if (relativeLayout4 != null) {
                                    i = R.id.loading_icon;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_icon);
                                    if (progressBar != null) {
                                        i = R.id.profile_image;
                                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.profile_image);
                                        if (circleImageView != null) {
                                            i = R.id.subtitle;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                                            if (textView != null) {
                                                i = R.id.title;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                if (textView2 != null) {
                                                    i = R.id.title_layout;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.title_layout);
                                                    if (relativeLayout5 != null) {
                                                        // coordinatorLayout is passed for both rootView and
                                                        // coordinator, which is why the two fields are the
                                                        // same object.
                                                        return new BottomSheetReconnectLayoutBinding(coordinatorLayout, imageView, relativeLayout, shadowView, coordinatorLayout, imageView2, relativeLayout2, relativeLayout3, relativeLayout4, progressBar, circleImageView, textView, textView2, relativeLayout5);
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
        // For example, if every lookup through loading_icon succeeds but profile_image is missing,
        // i is R.id.profile_image, and the message gives that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BottomSheetReconnectLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching; the caller decides where the root goes.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
     * return value is the layout root, which bind needs. The addView call then attaches on
     * request; that path needs a non-null viewGroup.
     */
    public static BottomSheetReconnectLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_reconnect_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the CoordinatorLayout root with a narrowed return type.
     */
    @Override // ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
