/*
 * Binds the item_group_data layout, a LinearLayout root with ImageView fileImg, TextView groupName
 * and ImageView rightImg. Both inflate overloads end in bind, which resolves the three children in
 * the order fileImg, groupName, rightImg. It throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemGroupDataBinding implements ViewBinding {
    public final ImageView fileImg;
    public final TextView groupName;
    private final LinearLayout rootView;
    public final ImageView rightImg;

    private ItemGroupDataBinding(LinearLayout linearLayout, ImageView fileImg2, TextView groupName2, ImageView rightImg2) {
        this.rootView = linearLayout;
        this.fileImg = fileImg2;
        this.groupName = groupName2;
        this.rightImg = rightImg2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupDataBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemGroupDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is only used for layout params during inflation; the row is added to it
        // afterwards when z is true, which requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_group_data, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemGroupDataBinding bind(View view) {
        // i tracks the id of the current lookup, so the resource name in the exception message is
        // the child that failed, e.g. rightImg if only that one is missing.
        int i = R.id.fileImg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.groupName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.rightImg;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    return new ItemGroupDataBinding((LinearLayout) view, imageView, textView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
