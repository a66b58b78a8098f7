/*
 * Binds the item_mesh_single_device layout, a LinearLayout row, to five typed fields: four
 * TextViews and one ImageView. Both inflate overloads funnel into bind. bind checks the children
 * in the order deviceNameText, iv_device_icon, tv_current_version, tv_fail, tv_update and builds
 * the binding only if none is missing.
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


public final class ItemMeshSingleDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView deviceNameText;

    public final ImageView ivDeviceIcon;

    public final TextView tvCurrentVersion;

    public final TextView tvFail;

    public final TextView tvUpdate;

    private ItemMeshSingleDeviceBinding(LinearLayout rootView, TextView deviceNameText,
            ImageView ivDeviceIcon, TextView tvCurrentVersion, TextView tvFail, TextView tvUpdate) {
        this.rootView = rootView;
        this.deviceNameText = deviceNameText;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvFail = tvFail;
        this.tvUpdate = tvUpdate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMeshSingleDeviceBinding inflate(LayoutInflater inflater) {
        // With no parent, the root layout attributes are not turned into LayoutParams and the row
        // is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemMeshSingleDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself even when a parent is given;
        // addView below does the attaching if asked.
        View root = inflater.inflate(R.layout.item_mesh_single_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeshSingleDeviceBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // The block is left at the first missing child, so a later check never overwrites id. If
        // tv_fail and tv_update are both absent, tv_fail is the one reported.
        missingId: {
            id = R.id.deviceNameText;
            TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_fail;
            TextView tvFail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. Any other root type throws ClassCastException here
            // rather than the missing-view NullPointerException.
            return new ItemMeshSingleDeviceBinding((LinearLayout) rootView, deviceNameText,
                    ivDeviceIcon, tvCurrentVersion, tvFail, tvUpdate);
        }
        // Turns the id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
