/*
 * Binds the item_sku_data layout. inflate builds the RelativeLayout tree, and bind finds its two
 * labels by ID, throwing with the missing view's resource name if either is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemSkuDataBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView skuName;
    public final TextView tvCurrent;

    private ItemSkuDataBinding(RelativeLayout rootView, TextView skuName, TextView tvCurrent) {
        this.rootView = rootView;
        this.skuName = skuName;
        this.tvCurrent = tvCurrent;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, with no parent.
     */
    public static ItemSkuDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only when attachToParent is true, and then parent must be non-null for addView.
     */
    public static ItemSkuDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sku_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * skuName is checked before tv_current, and id is reassigned between the checks, so the
     * message names whichever of the two was absent first.
     */
    public static ItemSkuDataBinding bind(View rootView) {
        int id = R.id.skuName;
        TextView skuName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (skuName != null) {
            id = R.id.tv_current;
            TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent != null) {
                // Throws ClassCastException if the root is not a RelativeLayout.
                return new ItemSkuDataBinding((RelativeLayout) rootView, skuName, tvCurrent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
