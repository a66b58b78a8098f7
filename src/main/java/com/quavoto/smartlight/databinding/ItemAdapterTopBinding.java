package com.quavoto.smartlight.databinding;

import viewutil.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import bindingbase.FunctionErrorConsumer;

/**
 * Only content and sbAction are bound, and both are required.
 */
public final class ItemAdapterTopBinding implements FunctionErrorConsumer {
    private final RelativeLayout rootView;
    public final TextView content;
    public final ImageView sbAction;

    private ItemAdapterTopBinding(RelativeLayout rootView, TextView content, ImageView sbAction) {
        this.rootView = rootView;
        this.content = content;
        this.sbAction = sbAction;
    }

    /**
     * If content is missing, sb_action is never looked up and the message names content.
     */
    public static ItemAdapterTopBinding bind(View view) {
        int id = R.id.content;
        TextView content = (TextView) ViewLookup.findChildView(id, view);
        if (content != null) {
            id = R.id.sb_action;
            ImageView sbAction = (ImageView) ViewLookup.findChildView(id, view);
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
     * Inflate unattached, then call addView only when asked. This way bind always sees the item
     * root, not the parent group.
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
