/*
 * Binds the item_group_device_select layout, a RelativeLayout root with TextView deviceNameTv,
 * ImageView img and ImageView selectImg. inflate creates the row and optionally attaches it, then
 * bind fetches the three children in that order. bind returns a binding only when all three are
 * present; otherwise it throws, naming the first missing id.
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


public final class ItemGroupDeviceSelectBinding implements ViewBinding {
    public final TextView deviceNameTv;
    public final ImageView img;
    private final RelativeLayout rootView;
    public final ImageView selectImg;

    private ItemGroupDeviceSelectBinding(RelativeLayout relativeLayout, TextView deviceNameTv2, ImageView img2, ImageView selectImg2) {
        this.rootView = relativeLayout;
        this.deviceNameTv = deviceNameTv2;
        this.img = img2;
        this.selectImg = selectImg2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupDeviceSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemGroupDeviceSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflated row itself is returned rather than the parent;
        // the addView below does the attaching when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_group_device_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemGroupDeviceSelectBinding bind(View view) {
        // Each lookup is nested inside the previous null check, so later ids are not searched once
        // one is missing, and i keeps the failing id for the message.
        int i = R.id.deviceNameTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.selectImg;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    return new ItemGroupDeviceSelectBinding((RelativeLayout) view, textView, imageView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
