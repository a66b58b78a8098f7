/*
 * Binds layout_item_spectial_goods_heat, whose RelativeLayout root doubles as itemRl and contains
 * the deviceImageView image and deviceNameTv text. inflate creates the view and passes it to bind.
 * bind resolves the image, then the text, throwing NullPointerException with the first missing
 * id's resource name, and otherwise builds the binding.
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


public final class LayoutItemSpectialGoodsHeatBinding implements ViewBinding {
    public final ImageView deviceImageView;
    public final TextView deviceNameTv;
    /**
     * itemRl is assigned from the same object bind passes as the root, so it always refers to the
     * instance stored in rootView.
     */
    public final RelativeLayout itemRl;
    private final RelativeLayout rootView;

    private LayoutItemSpectialGoodsHeatBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.deviceImageView = imageView;
        this.deviceNameTv = textView;
        this.itemRl = relativeLayout2;
    }

    public static LayoutItemSpectialGoodsHeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemSpectialGoodsHeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent without attaching, so parent can supply layout
        // params; addView then attaches it only on request.
        View view = inflater.inflate(R.layout.layout_item_spectial_goods_heat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutItemSpectialGoodsHeatBinding bind(View rootView) {
        int i = R.id.deviceImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            int i2 = R.id.deviceNameTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i2);
            if (textView != null) {
                // Example: for a root where both children resolve, rootView and itemRl end up
                // referring to one RelativeLayout, so getRoot() == itemRl holds.
                return new LayoutItemSpectialGoodsHeatBinding((RelativeLayout) rootView, imageView, textView, (RelativeLayout) rootView);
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
