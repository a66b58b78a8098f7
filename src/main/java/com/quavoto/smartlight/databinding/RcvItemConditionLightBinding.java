/*
 * Binds the light-condition row: a LinearLayout root holding an arrow image, a RelativeLayout
 * selection area, a radio button and two text views. inflate creates the row from its layout and
 * passes the root to bind. bind resolves all five children in a fixed order and stops at the first
 * one that is absent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class RcvItemConditionLightBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivArrow;

    public final RelativeLayout llSelect;

    public final RadioButton rb;

    public final TextView tvConditionName;

    public final TextView tvLight;

    private RcvItemConditionLightBinding(LinearLayout rootView, ImageView ivArrow, RelativeLayout llSelect,
                                         RadioButton rb, TextView tvConditionName, TextView tvLight) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llSelect = llSelect;
        this.rb = rb;
        this.tvConditionName = tvConditionName;
        this.tvLight = tvLight;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemConditionLightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the root afterwards means bind receives the new row
     * rather than the parent. With attachToParent true, a null parent fails at addView.
     */
    public static RcvItemConditionLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_condition_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemConditionLightBinding bind(View rootView) {

        int id;
        // The lookups run in the order iv_arrow, ll_select, rb, tv_condition_name, tv_light. If
        // both ll_select and tv_light were absent, only ll_select would be reported, because the
        // first break ends the block.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ll_select;
            RelativeLayout llSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.rb;
            RadioButton rb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb == null) {
                break missingId;
            }

            id = R.id.tv_condition_name;
            TextView tvConditionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConditionName == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView tvLight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            // Casting the root to LinearLayout requires the layout's top view to be a
            // LinearLayout; any other root type throws ClassCastException here.
            return new RcvItemConditionLightBinding((LinearLayout) rootView, ivArrow, llSelect, rb, tvConditionName, tvLight);
        }
        // getResourceName turns the integer ID into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
