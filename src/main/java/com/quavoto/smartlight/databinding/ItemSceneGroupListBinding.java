/*
 * Holds the views of the item_scene_group_list layout, rooted in a LinearLayout: an image, an
 * arrow image, a radio button and a name label. inflate creates the tree and bind resolves each
 * child by ID, so the fields are set once and are never null in a returned holder.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemSceneGroupListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView img;
    public final ImageView ivArrowRight;
    public final RadioButton ivRadio;
    public final TextView nameTv;

    private ItemSceneGroupListBinding(LinearLayout rootView, ImageView img, ImageView ivArrowRight, RadioButton ivRadio, TextView nameTv) {
        this.rootView = rootView;
        this.img = img;
        this.ivArrowRight = ivArrowRight;
        this.ivRadio = ivRadio;
        this.nameTv = nameTv;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSceneGroupListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the root is returned detached and the caller must add it. When
     * true, parent receives it through addView and must not be null.
     */
    public static ItemSceneGroupListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries img, iv_arrow_right, iv_radio and nameTv in turn. If iv_radio is absent, id is
     * R.id.iv_radio when the ifs fall through, so the message names that view and not one found
     * earlier.
     */
    public static ItemSceneGroupListBinding bind(View rootView) {
        int id = R.id.img;
        ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (img != null) {
            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight != null) {
                id = R.id.iv_radio;
                RadioButton ivRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if (ivRadio != null) {
                    id = R.id.nameTv;
                    TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameTv != null) {
                        // Throws ClassCastException if the root is not a LinearLayout.
                        return new ItemSceneGroupListBinding((LinearLayout) rootView, img, ivArrowRight, ivRadio, nameTv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
