/*
 * Binds a two-child RelativeLayout row, a text label and an action image, and exposes them as
 * fields. Inflating goes through bind, which requires both children. If either is missing, bind
 * throws naming the first one it failed to find.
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


public final class ItemAdapterTopBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView content;
    public final ImageView sbAction;

    private ItemAdapterTopBinding(RelativeLayout rootView, TextView content, ImageView sbAction) {
        this.rootView = rootView;
        this.content = content;
        this.sbAction = sbAction;
    }

    /**
     * content is searched first, and sb_action is searched only if content exists. A layout
     * missing both therefore reports content.
     */
    public static ItemAdapterTopBinding bind(View view) {
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.sb_action;
            ImageView sbAction = (ImageView) ViewBindings.findChildViewById(view, id);
            if (sbAction != null) {
                return new ItemAdapterTopBinding((RelativeLayout) view, content, sbAction);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAdapterTopBinding inflate(LayoutInflater layoutInflater) {
        return ItemAdapterTopBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The row is created unattached and added with addView when asked. This lets viewGroup lend
     * layout parameters without changing which view is returned. Passing attachToParent true with
     * a null viewGroup throws.
     */
    public static ItemAdapterTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View v = layoutInflater.inflate(R.layout.item_adapter_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return ItemAdapterTopBinding.bind(v);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
