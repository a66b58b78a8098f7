/*
 * Binds the item_search_view layout, holding its RelativeLayout root with a name label and an
 * image; inflate builds the tree and bind finds both children or throws.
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


public final class ItemSearchViewBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView deviceNameTv;
    public final ImageView image;

    private ItemSearchViewBinding(RelativeLayout rootView, TextView deviceNameTv, ImageView image) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.image = image;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static ItemSearchViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it after
     * inflation.
     */
    public static ItemSearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up deviceNameTv, then image. id keeps the last ID tried, so the exception names image
     * only when deviceNameTv was found.
     */
    public static ItemSearchViewBinding bind(View rootView) {
        int id = R.id.deviceNameTv;
        TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTv != null) {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                return new ItemSearchViewBinding((RelativeLayout) rootView, deviceNameTv, image);
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
