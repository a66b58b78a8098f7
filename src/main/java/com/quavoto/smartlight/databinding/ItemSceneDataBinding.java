/*
 * Holds typed references to the views of the item_scene_data layout. The inflate overloads build
 * the view tree and pass its root to bind, which finds five required children by ID and stores
 * them with the root in one holder. Callers fill the row through the public final fields and place
 * it with getRoot.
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


public final class ItemSceneDataBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView deviceNameTv;
    public final ImageView img;
    public final ImageView ivTip;
    public final LinearLayout llRight;
    public final TextView typeTv;

    private ItemSceneDataBinding(RelativeLayout rootView, TextView deviceNameTv, ImageView img, ImageView ivTip, LinearLayout llRight, TextView typeTv) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.img = img;
        this.ivTip = ivTip;
        this.llRight = llRight;
        this.typeTv = typeTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSceneDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so the root gets matching layout params, and attaching
     * happens afterwards by hand; attachToParent true with a null parent therefore throws from
     * addView.
     */
    public static ItemSceneDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and id is updated before each one, so when a check fails the
     * nested ifs fall through with id set to that view. If img is absent, for example, id is
     * R.id.img and the message names it.
     */
    public static ItemSceneDataBinding bind(View rootView) {
        int id = R.id.deviceNameTv;
        TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTv != null) {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = R.id.iv_tip;
                ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivTip != null) {
                    id = R.id.ll_right;
                    LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llRight != null) {
                        id = R.id.typeTv;
                        TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (typeTv != null) {
                            // The cast throws ClassCastException when the layout root is not a
                            // RelativeLayout.
                            return new ItemSceneDataBinding((RelativeLayout) rootView, deviceNameTv, img, ivTip, llRight, typeTv);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
