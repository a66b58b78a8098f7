/*
 * Wraps the item_scene_schedule layout, rooted in a ConstraintLayout, with typed fields for two
 * images and two labels. inflate builds the tree and hands it to bind, which resolves each child
 * by ID and throws if one is absent, so every field of a returned holder is set.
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


public final class ItemSceneScheduleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final ImageView ivTime;
    public final TextView tvTime;
    public final TextView tvWeek;

    private ItemSceneScheduleBinding(ConstraintLayout rootView, ImageView ivArrow, ImageView ivTime, TextView tvTime, TextView tvWeek) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivTime = ivTime;
        this.tvTime = tvTime;
        this.tvWeek = tvWeek;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSceneScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the root. The root is only added to it when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static ItemSceneScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iv_arrow, iv_time, tv_time and tv_week in order. id is reassigned before each lookup,
     * so if tv_time is absent the exception reports R.id.tv_time, not any later ID.
     */
    public static ItemSceneScheduleBinding bind(View rootView) {
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivArrow != null) {
            id = R.id.iv_time;
            ImageView ivTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTime != null) {
                id = R.id.tv_time;
                TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTime != null) {
                    id = R.id.tv_week;
                    TextView tvWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvWeek != null) {
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new ItemSceneScheduleBinding((ConstraintLayout) rootView, ivArrow, ivTime, tvTime, tvWeek);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
