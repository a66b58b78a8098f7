/*
 * Binds layout_item_goods_heat: a RelativeLayout root exposed both as the root and as itemRl, plus
 * the deviceImageView image and the deviceNameTv text. inflate creates the view and hands it to
 * bind. bind looks up the image, then the text, and throws naming the first missing id before
 * constructing.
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


public final class LayoutItemGoodsHeatBinding implements ViewBinding {
    public final ImageView deviceImageView;
    public final TextView deviceNameTv;
    /**
     * itemRl holds the same object as rootView, since bind passes the root for both arguments
     * rather than looking itemRl up.
     */
    public final RelativeLayout itemRl;
    private final RelativeLayout rootView;

    private LayoutItemGoodsHeatBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.deviceImageView = imageView;
        this.deviceNameTv = textView;
        this.itemRl = relativeLayout2;
    }

    public static LayoutItemGoodsHeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemGoodsHeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_item_goods_heat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutItemGoodsHeatBinding bind(View rootView) {
        // deviceImageView is checked first; if it is missing, the text view is never searched.
        int i = R.id.deviceImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            int i2 = R.id.deviceNameTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i2);
            if (textView != null) {
                // rootView is cast twice and passed as both the root and itemRl, so changes made
                // through itemRl affect getRoot() as well; no itemRl lookup can fail here.
                return new LayoutItemGoodsHeatBinding((RelativeLayout) rootView, imageView, textView, (RelativeLayout) rootView);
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
