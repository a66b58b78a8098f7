package com.quavoto.smartlight.databinding;

import a8.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import o2.a_2;

/**
 * Binding for activity_lamp_duration_setting. Every field is non-null because the constructor is
 * only called after all lookups pass.
 */
public final class ActivityLampDurationSettingBinding implements a_2 {

    private final LinearLayout rootView;

    public final Button confirmBtn;

    public final EditText dayEt;

    public final RelativeLayout rlScan;

    public final TitleBar titleBar;

    public final TextView tv;

    private ActivityLampDurationSettingBinding(LinearLayout rootView,
            Button confirmBtn,
            EditText dayEt,
            RelativeLayout rlScan,
            TitleBar titleBar,
            TextView tv) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.dayEt = dayEt;
        this.rlScan = rlScan;
        this.titleBar = titleBar;
        this.tv = tv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLampDurationSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is inflated detached and
     * then added with addView.
     */
    public static ActivityLampDurationSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lamp_duration_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is looked up in turn, and the first absent one makes the method throw with that
     * id's resource name.
     */
    public static ActivityLampDurationSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.confirmBtn;
            Button confirmBtn = (Button) b_2.A(id, rootView);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.dayEt;
            EditText dayEt = (EditText) b_2.A(id, rootView);
            if (dayEt == null) {
                break missingId;
            }

            // The id is rl_scan while the field is rlScan, so a search for one name will not find
            // the other.
            id = R.id.rl_scan;
            RelativeLayout rlScan = (RelativeLayout) b_2.A(id, rootView);
            if (rlScan == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) b_2.A(id, rootView);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) b_2.A(id, rootView);
            if (tv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast only after every child was found.
            return new ActivityLampDurationSettingBinding((LinearLayout) rootView, confirmBtn, dayEt,
                    rlScan, titleBar, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
