/*
 * Holds the views of the item_single_device_list layout, a LinearLayout with a name label, two
 * images and a radio button. Both inflate overloads finish in bind, which resolves the four
 * children by ID and creates the holder only when all are present.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemSingleDeviceListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView deviceNameTv;
    public final ImageView img;
    public final ImageView ivArrowRight;
    public final RadioButton ivRadio;

    private ItemSingleDeviceListBinding(LinearLayout rootView, TextView deviceNameTv, ImageView img, ImageView ivArrowRight, RadioButton ivRadio) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.img = img;
        this.ivArrowRight = ivArrowRight;
        this.ivRadio = ivRadio;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root comes back detached.
     */
    public static ItemSingleDeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for its layout params and then added by hand only when
     * attachToParent is true; parent must then be non-null.
     */
    public static ItemSingleDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_single_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested checks stop at the first missing child, leaving id on it. For instance, with
     * deviceNameTv present but img absent, id is R.id.img and the exception message carries that
     * name.
     */
    public static ItemSingleDeviceListBinding bind(View rootView) {
        int id = R.id.deviceNameTv;
        TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTv != null) {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = R.id.iv_arrow_right;
                ImageView ivArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivArrowRight != null) {
                    id = R.id.iv_radio;
                    RadioButton ivRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (ivRadio != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException.
                        return new ItemSingleDeviceListBinding((LinearLayout) rootView, deviceNameTv, img, ivArrowRight, ivRadio);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
