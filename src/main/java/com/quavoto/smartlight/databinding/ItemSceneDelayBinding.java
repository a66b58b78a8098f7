/*
 * Wraps the item_scene_delay layout in a holder of four typed child views plus the root. Both
 * inflate overloads end in bind, which resolves the children one by one and throws if any is
 * absent, so a returned instance never holds a null field.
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


public final class ItemSceneDelayBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView deviceNameTv;
    public final ImageView img;
    public final TextView tvDelayTime;
    public final TextView typeTv;

    private ItemSceneDelayBinding(RelativeLayout rootView, TextView deviceNameTv, ImageView img, TextView tvDelayTime, TextView typeTv) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.img = img;
        this.tvDelayTime = tvDelayTime;
        this.typeTv = typeTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left unattached.
     */
    public static ItemSceneDelayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to inflate with attach false so layout params come from it, then adds the root
     * itself when asked; parent must be non-null in that case.
     */
    public static ItemSceneDelayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_delay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks deviceNameTv, img, tvDelayTime and typeTv in that order and stops at the first null.
     * id then still holds that view's ID, which getResourceName turns into a readable name for the
     * exception message.
     */
    public static ItemSceneDelayBinding bind(View rootView) {
        int id = R.id.deviceNameTv;
        TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTv != null) {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = R.id.tv_delay_time;
                TextView tvDelayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDelayTime != null) {
                    id = R.id.typeTv;
                    TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (typeTv != null) {
                        return new ItemSceneDelayBinding((RelativeLayout) rootView, deviceNameTv, img, tvDelayTime, typeTv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
