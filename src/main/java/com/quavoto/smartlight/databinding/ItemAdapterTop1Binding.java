/*
 * Binds a RelativeLayout row whose label, trailing image and action image are found by ID, so
 * callers work with typed fields instead of searching the tree. The inflate overloads create the
 * row and route it through bind. bind throws if content, rightImg or sb_action is absent.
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


public final class ItemAdapterTop1Binding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView content;
    public final ImageView rightImg;
    /**
     * Resolved from R.id.sb_action and cast to ImageView, so the layout must declare that view as
     * an ImageView or a subclass, or bind throws ClassCastException.
     */
    public final ImageView sbAction;

    private ItemAdapterTop1Binding(RelativeLayout rootView, TextView content, ImageView rightImg, ImageView sbAction) {
        this.rootView = rootView;
        this.content = content;
        this.rightImg = rightImg;
        this.sbAction = sbAction;
    }

    /**
     * id advances through content, rightImg and sb_action, and the first null stops the chain. The
     * exception message is built from whatever id holds at that point, for example R.id.sb_action
     * when only that view is missing.
     */
    public static ItemAdapterTop1Binding bind(View view) {
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.rightImg;
            ImageView rightImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rightImg != null) {
                id = R.id.sb_action;
                ImageView sbAction = (ImageView) ViewBindings.findChildViewById(view, id);
                if (sbAction != null) {
                    return new ItemAdapterTop1Binding((RelativeLayout) view, content, rightImg, sbAction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAdapterTop1Binding inflate(LayoutInflater layoutInflater) {
        return ItemAdapterTop1Binding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly. The separate addView keeps the returned binding pointed
     * at the new row instead of at viewGroup.
     */
    public static ItemAdapterTop1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_adapter_top_1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAdapterTop1Binding.bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
