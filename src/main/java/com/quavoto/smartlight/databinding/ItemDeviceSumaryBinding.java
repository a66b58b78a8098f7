/*
 * Binds the item_device_sumary layout, a LinearLayout root with two ImageViews (deviceImageView,
 * rightImg) and two TextViews (deviceModelTv, deviceNameTv), to public final fields. inflate
 * builds the tree and passes it to bind, which looks the four children up in a fixed order and
 * constructs the binding only when all are present. The root is cast last, after every lookup has
 * succeeded.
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


public final class ItemDeviceSumaryBinding implements ViewBinding {
    public final ImageView deviceImageView;
    public final TextView deviceModelTv;
    public final TextView deviceNameTv;
    public final ImageView rightImg;
    private final LinearLayout rootView;

    private ItemDeviceSumaryBinding(LinearLayout linearLayout, ImageView deviceImageView2, TextView deviceModelTv2, TextView deviceNameTv2, ImageView rightImg2) {
        this.rootView = linearLayout;
        this.deviceImageView = deviceImageView2;
        this.deviceModelTv = deviceModelTv2;
        this.deviceNameTv = deviceNameTv2;
        this.rightImg = rightImg2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDeviceSumaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDeviceSumaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so the inflater only uses viewGroup for layout params; the
        // row is added to the parent by addView below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_device_sumary, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDeviceSumaryBinding bind(View view) {
        // Lookups run deviceImageView, deviceModelTv, deviceNameTv, rightImg, and each success
        // moves i to the next id. If deviceNameTv is missing, for example, i still holds its id,
        // so the message names it and rightImg is never searched.
        int i = R.id.deviceImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.deviceModelTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.deviceNameTv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.rightImg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        return new ItemDeviceSumaryBinding((LinearLayout) view, imageView, textView, textView2, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
