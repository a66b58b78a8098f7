/*
 * Binds the item_language layout, a ConstraintLayout root with ImageView ivLanguageChecked and
 * TextView tvLanguageName. Either inflate overload ends in bind, which finds the check image and
 * then the name text by id. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavoto.smartlight.R;


public final class ItemLanguageBinding implements ViewBinding {
    public final ImageView ivLanguageChecked;
    private final ConstraintLayout rootView;
    public final TextView tvLanguageName;

    private ItemLanguageBinding(ConstraintLayout constraintLayout, ImageView ivLanguageChecked2, TextView tvLanguageName2) {
        this.rootView = constraintLayout;
        this.ivLanguageChecked = ivLanguageChecked2;
        this.tvLanguageName = tvLanguageName2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemLanguageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only contributes layout params during inflation; attaching is left to the
        // addView below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_language, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemLanguageBinding bind(View view) {
        // Field names differ from the resource ids here: ivLanguageChecked is found under
        // iv_language_checked and tvLanguageName under tv_language_name, and the exception message
        // uses the resource name.
        int i = R.id.iv_language_checked;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_language_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ItemLanguageBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
