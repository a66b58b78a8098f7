/*
 * Binds a device row inside a RelativeLayout root. The row holds images for the device, selection
 * and signal; texts for name, MAC, status and occasion; and a left-side LinearLayout. inflate
 * creates the layout and calls bind, which verifies eight children by ID and throws on the first
 * one missing. The root is exposed twice, through getRoot and through the public llChildItem
 * field, because bind passes the same RelativeLayout for both. Callers can update any child
 * directly through these final fields once bind has returned.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemAddDeviceBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView deviceImage;
    public final TextView deviceMacTv;
    public final TextView deviceNameTv;
    public final LinearLayout leftLl;
    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is the same object
     * getRoot returns.
     */
    public final RelativeLayout llChildItem;
    public final TextView occasionTv;
    public final ImageView selectImg;
    public final ImageView signalIv;
    public final TextView statusTv;

    private ItemAddDeviceBinding(RelativeLayout rootView, ImageView deviceImage, TextView deviceMacTv, TextView deviceNameTv, LinearLayout leftLl, RelativeLayout llChildItem, TextView occasionTv, ImageView selectImg, ImageView signalIv, TextView statusTv) {
        this.rootView = rootView;
        this.deviceImage = deviceImage;
        this.deviceMacTv = deviceMacTv;
        this.deviceNameTv = deviceNameTv;
        this.leftLl = leftLl;
        this.llChildItem = llChildItem;
        this.occasionTv = occasionTv;
        this.selectImg = selectImg;
        this.signalIv = signalIv;
        this.statusTv = statusTv;
    }

    /**
     * Eight lookups run in sequence, and each must succeed before the next is tried. id is
     * reassigned before every search so the exception can name the failing ID, for example
     * R.id.signalIv if the first six are found but that one is not. The root cast sits midway,
     * after leftLl is found. A root that is not a RelativeLayout therefore throws
     * ClassCastException there, before occasionTv is searched, while a missing earlier child still
     * produces the NullPointerException.
     */
    public static ItemAddDeviceBinding bind(View view) {
        int id = R.id.deviceImage;
        ImageView deviceImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (deviceImage != null) {
            id = R.id.deviceMacTv;
            TextView deviceMacTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (deviceMacTv != null) {
                id = R.id.deviceNameTv;
                TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (deviceNameTv != null) {
                    id = R.id.leftLl;
                    LinearLayout leftLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (leftLl != null) {
                        // Cast once here and reused for both rootView and llChildItem.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        id = R.id.occasionTv;
                        TextView occasionTv = (TextView) ViewBindings.findChildViewById(view, id);
                        if (occasionTv != null) {
                            id = R.id.selectImg;
                            ImageView selectImg = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (selectImg != null) {
                                id = R.id.signalIv;
                                ImageView signalIv = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (signalIv != null) {
                                    id = R.id.statusTv;
                                    TextView statusTv = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (statusTv != null) {
                                        return new ItemAddDeviceBinding(relativeLayout, deviceImage, deviceMacTv, deviceNameTv, leftLl, relativeLayout, occasionTv, selectImg, signalIv, statusTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAddDeviceBinding inflate(LayoutInflater layoutInflater) {
        return ItemAddDeviceBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflated detached, and addView runs only on request, so the binding wraps the inflated row
     * and not viewGroup.
     */
    public static ItemAddDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_add_device, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAddDeviceBinding.bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
