package com.quavoto.smartlight.databinding;

import viewutils.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import binding.FunctionErrorConsumer;

/**
 * Binding for a device list item. All five child views are required, and the root must be a
 * RelativeLayout.
 */
public final class LayoutItemDeviceBinding implements FunctionErrorConsumer {
    public final ImageView deviceImageView;
    public final ImageView deviceImageView1;
    public final TextView deviceNameTv;
    public final ImageView deviceSetImg;
    public final ImageView lightStatusImg;
    private final RelativeLayout rootView;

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

    /**
     * parent is used for layout params during inflation. Attaching happens only through addView,
     * so attachToParent true with a null parent throws.
     */
    public static LayoutItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_item_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in the order deviceImageView, deviceImageView1, deviceNameTv, deviceSetImg,
     * lightStatusImg. Each nesting level throws NullPointerException naming its own id, so the
     * message reports the first missing view in that order.
     */
    public static LayoutItemDeviceBinding bind(View rootView) {
        int i = R.id.deviceImageView;
        ImageView imageView = (ImageView) ViewLookup.findChildView(i, rootView);
        if (imageView != null) {
            // deviceImageView1 is a separate id from deviceImageView, and both must exist in the
            // layout.
            int i2 = R.id.deviceImageView1;
            ImageView imageView2 = (ImageView) ViewLookup.findChildView(i2, rootView);
            if (imageView2 != null) {
                int i3 = R.id.deviceNameTv;
                TextView textView = (TextView) ViewLookup.findChildView(i3, rootView);
                if (textView != null) {
                    int i4 = R.id.deviceSetImg;
                    ImageView imageView3 = (ImageView) ViewLookup.findChildView(i4, rootView);
                    if (imageView3 != null) {
                        int i5 = R.id.lightStatusImg;
                        ImageView imageView4 = (ImageView) ViewLookup.findChildView(i5, rootView);
                        if (imageView4 != null) {
                            return new LayoutItemDeviceBinding((RelativeLayout) rootView, imageView, imageView2, textView, imageView3, imageView4);
                        }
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
