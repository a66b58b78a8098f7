/*
 * Binds the item_huancai_preset layout, whose root FrameLayout is exposed twice, as rootView and
 * as presetCardRoot. Below the root, bind expects ImageViews presetCoverIv and
 * presetDynamicCoverIv, a nested FrameLayout presetInner and a TextView presetNameTv, looked up in
 * that order. inflate builds the tree and hands it to bind, which throws naming the first missing
 * id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemHuancaiPresetBinding implements ViewBinding {
    public final FrameLayout presetCardRoot;
    public final ImageView presetCoverIv;
    public final ImageView presetDynamicCoverIv;
    public final FrameLayout presetInner;
    public final TextView presetNameTv;
    private final FrameLayout rootView;

    /**
     * bind passes the same root FrameLayout as the first two arguments, so presetCardRoot and
     * getRoot return one object.
     */
    private ItemHuancaiPresetBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageView presetCoverIv2, ImageView presetDynamicCoverIv2, FrameLayout presetInner2, TextView presetNameTv2) {
        this.rootView = frameLayout;
        this.presetCardRoot = frameLayout2;
        this.presetCoverIv = presetCoverIv2;
        this.presetDynamicCoverIv = presetDynamicCoverIv2;
        this.presetInner = presetInner2;
        this.presetNameTv = presetNameTv2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemHuancaiPresetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemHuancaiPresetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false during inflation; the row joins viewGroup only through the
        // addView below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_huancai_preset, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemHuancaiPresetBinding bind(View view) {
        // In this file the root cast runs before any child is searched, so a root of another type
        // fails with ClassCastException before any missing-id check.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.presetCoverIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.presetDynamicCoverIv;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.presetInner;
                // presetInner is a child FrameLayout, separate from the root, and is found by id
                // like the image and text views.
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout2 != null) {
                    i = R.id.presetNameTv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new ItemHuancaiPresetBinding(frameLayout, frameLayout, imageView, imageView2, frameLayout2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
