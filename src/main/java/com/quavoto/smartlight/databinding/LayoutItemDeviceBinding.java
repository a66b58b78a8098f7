/*
 * Binds layout_item_device, a RelativeLayout row with two device image views, the deviceNameTv
 * text, a deviceSetImg image and a lightStatusImg image. inflate creates the view and passes it to
 * bind. bind resolves the five children one after another, each nested inside the previous
 * success, and constructs the binding only at the innermost level. Any missing child ends the
 * chain with a NullPointerException naming that child's resource, so later children are not looked
 * up once one fails.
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


public final class LayoutItemDeviceBinding implements ViewBinding {
    /**
     * deviceImageView and deviceImageView1 are two separate ImageViews resolved from two different
     * ids, not aliases of one view.
     */
    public final ImageView deviceImageView;
    public final ImageView deviceImageView1;
    public final TextView deviceNameTv;
    public final ImageView deviceSetImg;
    public final ImageView lightStatusImg;
    private final RelativeLayout rootView;

    /**
     * Parameters arrive in the same order as the lookups in bind, and each is stored into the
     * matching field; reordering one side without the other would swap views of the same type
     * without any compile error.
     */
    private LayoutItemDeviceBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, ImageView imageView4) {
        this.rootView = relativeLayout;
        this.deviceImageView = imageView;
        this.deviceImageView1 = imageView2;
        this.deviceNameTv = textView;
        this.deviceSetImg = imageView3;
        this.lightStatusImg = imageView4;
    }

    public static LayoutItemDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_item_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutItemDeviceBinding bind(View rootView) {
        // Lookup order is deviceImageView, deviceImageView1, deviceNameTv, deviceSetImg,
        // lightStatusImg; the throws below unwind in reverse, each naming the id held in its own
        // local.
        int i = R.id.deviceImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            int i2 = R.id.deviceImageView1;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i2);
            if (imageView2 != null) {
                int i3 = R.id.deviceNameTv;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i3);
                if (textView != null) {
                    int i4 = R.id.deviceSetImg;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i4);
                    if (imageView3 != null) {
                        int i5 = R.id.lightStatusImg;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i5);
                        if (imageView4 != null) {
                            return new LayoutItemDeviceBinding((RelativeLayout) rootView, imageView, imageView2, textView, imageView3, imageView4);
                        }
                        // Example: if only lightStatusImg is absent, the first four lookups
                        // succeed and this throw names i5, the lightStatusImg id.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i5)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i4)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
