/*
 * Binds the item_scene_repeat layout, whose RelativeLayout root is exposed both through getRoot
 * and as rlWeekItem. After inflate builds the tree, bind looks up the check box, week label and
 * divider line by ID and throws naming the first one missing.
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


public final class ItemSceneRepeatBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CheckBox checkbox;
    /**
     * Same object as rootView, so any change to its state is visible through both fields.
     */
    public final RelativeLayout rlWeekItem;
    public final TextView tvWeekName;
    public final View viewLine;

    private ItemSceneRepeatBinding(RelativeLayout rootView, CheckBox checkbox, RelativeLayout rlWeekItem, TextView tvWeekName, View viewLine) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.rlWeekItem = rlWeekItem;
        this.tvWeekName = tvWeekName;
        this.viewLine = viewLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSceneRepeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here after inflation, so attachToParent true with a null parent throws
     * from addView.
     */
    public static ItemSceneRepeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_repeat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting the root instead of finding it means the root is never reported missing. Only
     * checkbox, tv_week_name and view_line are checked, in that order, with id left on the first
     * that fails. A root that is not a RelativeLayout throws ClassCastException.
     */
    public static ItemSceneRepeatBinding bind(View rootView) {
        int id = R.id.checkbox;
        CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
            RelativeLayout rlWeekItem = (RelativeLayout) rootView;
            id = R.id.tv_week_name;
            TextView tvWeekName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeekName != null) {
                id = R.id.view_line;
                View viewLine = ViewBindings.findChildViewById(rootView, id);
                if (viewLine != null) {
                    return new ItemSceneRepeatBinding(rlWeekItem, checkbox, rlWeekItem, tvWeekName, viewLine);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
