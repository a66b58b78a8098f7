/*
 * Binds the item_group layout, a RelativeLayout root with three ImageViews (currentSelect,
 * deviceSetImg, fileImg) and two TextViews (groupName, groupNumber). inflate builds the row and
 * defers to bind, which walks the five ids in that order and builds the binding only when every
 * one is found below the root. All fields are final and set once in the private constructor, so a
 * binding always refers to the views of a single inflated row.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemGroupBinding implements ViewBinding {
    public final ImageView currentSelect;
    public final ImageView deviceSetImg;
    public final ImageView fileImg;
    public final TextView groupName;
    public final TextView groupNumber;
    private final RelativeLayout rootView;

    private ItemGroupBinding(RelativeLayout relativeLayout, ImageView currentSelect2, ImageView deviceSetImg2, ImageView fileImg2, TextView groupName2, TextView groupNumber2) {
        this.rootView = relativeLayout;
        this.currentSelect = currentSelect2;
        this.deviceSetImg = deviceSetImg2;
        this.fileImg = fileImg2;
        this.groupName = groupName2;
        this.groupNumber = groupNumber2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false gives the row its parent's layout params while
        // the attach decision stays with z.
        View inflate = layoutInflater.inflate(R.layout.item_group, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemGroupBinding bind(View view) {
        // The nested checks stop at the first missing child. If fileImg were absent, i would still
        // hold R.id.fileImg, groupName and groupNumber would never be searched, and the message
        // would name fileImg.
        int i = R.id.currentSelect;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.deviceSetImg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.fileImg;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.groupName;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.groupNumber;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast to RelativeLayout only here, after all five
                            // children have been found.
                            return new ItemGroupBinding((RelativeLayout) view, imageView, imageView2, imageView3, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
