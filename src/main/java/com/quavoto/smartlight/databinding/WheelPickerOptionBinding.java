/*
 * Binds the wheel_picker_option layout, a RelativeLayout root holding a label and a WheelView, to
 * typed fields. inflate creates the view and passes it to bind. bind requires both children and
 * otherwise throws with the missing ID's resource name.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.quavoto.smartlight.R;

public final class WheelPickerOptionBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final TextView wheelPickerOptionLabel;
    public final WheelView wheelPickerOptionWheel;

    private WheelPickerOptionBinding(RelativeLayout rootView, TextView wheelPickerOptionLabel, WheelView wheelPickerOptionWheel) {
        this.rootView = rootView;
        this.wheelPickerOptionLabel = wheelPickerOptionLabel;
        this.wheelPickerOptionWheel = wheelPickerOptionWheel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the label before the wheel, so when both are missing the error names
     * wheel_picker_option_label. id tracks the last ID tried for that message.
     */
    public static WheelPickerOptionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.wheel_picker_option_label;
            TextView wheelPickerOptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerOptionLabel != null) {
                id = R.id.wheel_picker_option_wheel;
                WheelView wheelPickerOptionWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
                if (wheelPickerOptionWheel != null) {
                    // The root is cast to RelativeLayout, so binding a view of another type throws
                    // a ClassCastException here.
                    return new WheelPickerOptionBinding((RelativeLayout) rootView, wheelPickerOptionLabel, wheelPickerOptionWheel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WheelPickerOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WheelPickerOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root. Attaching
        // happens below when requested, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.wheel_picker_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
