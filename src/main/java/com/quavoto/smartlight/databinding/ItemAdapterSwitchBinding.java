/*
 * Gives typed access to a RelativeLayout row made of a text label, an image and a second text,
 * looking each one up by ID once. Both inflate overloads build the layout and pass it to bind.
 * bind rejects a tree that lacks any of the three children and names the first missing one.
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


public final class ItemAdapterSwitchBinding implements ViewBinding {
    /**
     * Same object as the view handed to bind, returned by getRoot.
     */
    private final RelativeLayout rootView;
    public final TextView content;
    public final ImageView rightImg;
    public final TextView rightTv;

    private ItemAdapterSwitchBinding(RelativeLayout rootView, TextView content, ImageView rightImg, TextView rightTv) {
        this.rootView = rootView;
        this.content = content;
        this.rightImg = rightImg;
        this.rightTv = rightTv;
    }

    /**
     * Lookups go content, then rightImg, then rightTv. id tracks the view being sought, so a null
     * result leaves id naming the missing view for getResourceName. The root is cast to
     * RelativeLayout only after all three are found.
     */
    public static ItemAdapterSwitchBinding bind(View view) {
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.rightImg;
            ImageView rightImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (rightImg != null) {
                id = R.id.rightTv;
                TextView rightTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (rightTv != null) {
                    return new ItemAdapterSwitchBinding((RelativeLayout) view, content, rightImg, rightTv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAdapterSwitchBinding inflate(LayoutInflater layoutInflater) {
        return ItemAdapterSwitchBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; otherwise addView is called on it.
     */
    public static ItemAdapterSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_adapter_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAdapterSwitchBinding.bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
