/*
 * Binds the item_scene_constant_illumination layout, a ConstraintLayout, to two ImageViews and two
 * TextViews. inflate turns the layout into a view tree and passes it to bind. bind checks
 * iv_arrow, iv_time, tv_bright and tv_time in that order, then either returns a binding with all
 * four set or throws naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavoto.smartlight.R;


public final class ItemSceneConstantIlluminationBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it; getRoot hands back this view.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivArrow;

    public final ImageView ivTime;

    public final TextView tvBright;

    public final TextView tvTime;

    private ItemSceneConstantIlluminationBinding(ConstraintLayout rootView, ImageView ivArrow,
            ImageView ivTime, TextView tvBright, TextView tvTime) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivTime = ivTime;
        this.tvBright = tvBright;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSceneConstantIlluminationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSceneConstantIlluminationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the row, not the parent, comes back; the parent
        // only provides LayoutParams.
        View root = inflater.inflate(R.layout.item_scene_constant_illumination, parent, false);
        // Attaching is a separate step and requires a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSceneConstantIlluminationBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // A null lookup breaks out at once, so if iv_time and tv_time are both missing, only
        // iv_time is reported.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.tv_bright;
            TextView tvBright = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBright == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemSceneConstantIlluminationBinding((ConstraintLayout) rootView, ivArrow,
                    ivTime, tvBright, tvTime);
        }
        // The id left by the failed lookup is mapped to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
