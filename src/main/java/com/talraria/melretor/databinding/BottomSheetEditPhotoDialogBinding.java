/*
 * Holds typed references to the views of the edit-photo bottom sheet layout: a RelativeLayout root
 * with delete, gallery and photo rows, each pairing an icon with its container. The inflate
 * methods build the view tree from the layout resource and pass it to bind. bind resolves every
 * child by ID, stops at the first one that is absent, and otherwise returns a binding whose public
 * final fields callers read directly. getRoot returns the root for use as the sheet's content
 * view.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

public final class BottomSheetEditPhotoDialogBinding implements ViewBinding {
    /**
     * The inflated root. editPhotoDialog is filled from the same variable in bind, so both fields
     * refer to one view object.
     */
    public final RelativeLayout rootView;

    public final ImageView deleteIcon;

    public final RelativeLayout deleteLayout;

    public final RelativeLayout editPhotoDialog;

    public final ImageView galleryIcon;

    public final RelativeLayout galleryLayout;

    public final ImageView photoIcon;

    public final RelativeLayout photoLayout;

    public BottomSheetEditPhotoDialogBinding(RelativeLayout rootView, ImageView deleteIcon, RelativeLayout deleteLayout, RelativeLayout editPhotoDialog, ImageView galleryIcon, RelativeLayout galleryLayout, ImageView photoIcon, RelativeLayout photoLayout) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.deleteLayout = deleteLayout;
        this.editPhotoDialog = editPhotoDialog;
        this.galleryIcon = galleryIcon;
        this.galleryLayout = galleryLayout;
        this.photoIcon = photoIcon;
        this.photoLayout = photoLayout;
    }

    /**
     * Resolves the six child views one after another, each check nested inside the previous one,
     * and builds the binding only when all are non-null. The view passed in must itself be a
     * RelativeLayout, because it becomes the root.
     */
    public static BottomSheetEditPhotoDialogBinding bind(View view) {
        // i is overwritten just before each lookup, so whenever a lookup fails it holds the ID
        // that was being searched for, and the error below can name that view.
        int i = R.id.delete_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_icon);
        if (imageView != null) {
            i = R.id.delete_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.delete_layout);
            if (relativeLayout != null) {
                // The root is not looked up; the passed view itself is cast. A root of another
                // type therefore fails here with a ClassCastException, not with the missing-view
                // error.
                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                i = R.id.gallery_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.gallery_icon);
                if (imageView2 != null) {
                    i = R.id.gallery_layout;
                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.gallery_layout);
                    if (relativeLayout3 != null) {
                        i = R.id.photo_icon;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.photo_icon);
                        if (imageView3 != null) {
                            i = R.id.photo_layout;
                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.photo_layout);
                            if (relativeLayout4 != null) {
                                // relativeLayout2 is passed twice, once as rootView and once as
                                // editPhotoDialog.
                                return new BottomSheetEditPhotoDialogBinding(relativeLayout2, imageView, relativeLayout, relativeLayout2, imageView2, relativeLayout3, imageView3, relativeLayout4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if delete_icon and delete_layout
        // resolve but gallery_icon does not, i still holds R.id.gallery_icon, and the message ends
        // with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout parameters from a
     * parent until a caller adds it somewhere.
     */
    public static BottomSheetEditPhotoDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false, so a given parent only supplies layout
     * parameters and inflate returns the layout's own root rather than the parent. Attaching is
     * then done separately by addView, so bind always sees the layout root. attachToParent true
     * needs a non-null viewGroup.
     */
    public static BottomSheetEditPhotoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_edit_photo_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the stored RelativeLayout, narrowing the ViewBinding return type so callers need no
     * cast.
     */
    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
