/*
 * Binds the activity_more_goods_heat layout to three TextViews, a RecyclerView and a TitleBar
 * under a LinearLayout root. inflate builds the tree and may attach it to a parent. bind searches
 * for each ID in turn and builds the binding through the private constructor only if all five are
 * present.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMoreGoodsHeatBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView crossStoreCompareTv;
    public final TextView groupControlTv;
    public final TextView joinStoreTv;
    public final RecyclerView storeRecyclerView;
    public final TitleBar titleBar;

    /**
     * The three TextView arguments share a type, so their order here decides which field gets
     * which view.
     */
    private ActivityMoreGoodsHeatBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.crossStoreCompareTv = textView;
        this.groupControlTv = textView2;
        this.joinStoreTv = textView3;
        this.storeRecyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMoreGoodsHeatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches; addView is called here only when attachToParent is true, which
     * requires a non-null viewGroup.
     */
    public static ActivityMoreGoodsHeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_more_goods_heat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up crossStoreCompareTv, groupControlTv, joinStoreTv, storeRecyclerView and titleBar in
     * that order. If joinStoreTv and titleBar are both missing, the loop stops at joinStoreTv, and
     * the exception names it.
     */
    public static ActivityMoreGoodsHeatBinding bind(View view) {
        String resourceName;
        int id = R.id.crossStoreCompareTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.groupControlTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.joinStoreTv;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.storeRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.titleBar;
                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                        if (titleBar != null) {
                            // The root is cast to LinearLayout only after every child is found, so
                            // a wrong root type throws ClassCastException here.
                            return new ActivityMoreGoodsHeatBinding((LinearLayout) view, textView, textView2, textView3, recyclerView, titleBar);
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup, resolved to a readable name for the message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
