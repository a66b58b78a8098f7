/*
 * Wraps the environment-light condition row, whose root is a LinearLayout, so callers reach its
 * radio button and condition-name text without searching the view tree again. Either inflate
 * overload builds the row and hands its root to bind, which looks up both children and keeps them
 * in final fields. bind can also be called directly on a row that was inflated elsewhere.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * 亮度 环境光 item
 */
public final class RcvItemConditionEnvironmentLightBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RadioButton rb;

    public final TextView tvConditionName;

    private RcvItemConditionEnvironmentLightBinding(LinearLayout rootView, RadioButton rb, TextView tvConditionName) {
        this.rootView = rootView;
        this.rb = rb;
        this.tvConditionName = tvConditionName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemConditionEnvironmentLightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so parent only supplies layout parameters and bind
     * always receives the new row itself. parent must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    public static RcvItemConditionEnvironmentLightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_condition_environment_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemConditionEnvironmentLightBinding bind(View rootView) {

        // id is set before each lookup, so when a break leaves the block it still holds the ID
        // that was not found. The exception below therefore names exactly that view.
        int id;
        missingId:
        {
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

            return new RcvItemConditionEnvironmentLightBinding((LinearLayout) rootView, rb, tvConditionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
