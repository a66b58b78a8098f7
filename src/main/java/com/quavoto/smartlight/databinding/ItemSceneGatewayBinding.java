/*
 * Binds the item_scene_gateway layout, whose root serves both as the binding root and as
 * rlWeekItem. inflate builds the tree, and bind looks up the check box, label and divider by ID,
 * throwing if any is missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemSceneGatewayBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CheckBox radioButton;
    /**
     * Refers to the same RelativeLayout object as rootView, since bind passes the root for both.
     */
    public final RelativeLayout rlWeekItem;
    public final TextView tvWeekName;
    public final View viewLine;

    private ItemSceneGatewayBinding(RelativeLayout rootView, CheckBox radioButton, RelativeLayout rlWeekItem, TextView tvWeekName, View viewLine) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.rlWeekItem = rlWeekItem;
        this.tvWeekName = tvWeekName;
        this.viewLine = viewLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSceneGatewayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added with addView after
     * inflation.
     */
    public static ItemSceneGatewayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_gateway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast rather than looked up, so it adds no null check. Only radio_button,
     * tv_week_name and view_line can be reported missing, and id holds whichever of those failed
     * first. A root that is not a RelativeLayout throws ClassCastException here.
     */
    public static ItemSceneGatewayBinding bind(View rootView) {
        int id = R.id.radio_button;
        CheckBox radioButton = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (radioButton != null) {
            RelativeLayout rlWeekItem = (RelativeLayout) rootView;
            id = R.id.tv_week_name;
            TextView tvWeekName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeekName != null) {
                id = R.id.view_line;
                View viewLine = ViewBindings.findChildViewById(rootView, id);
                if (viewLine != null) {
                    return new ItemSceneGatewayBinding(rlWeekItem, radioButton, rlWeekItem, tvWeekName, viewLine);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
