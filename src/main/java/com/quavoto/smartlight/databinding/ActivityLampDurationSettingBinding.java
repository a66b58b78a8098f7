/*
 * Binds the activity_lamp_duration_setting layout: a LinearLayout root with a Button, an EditText,
 * a RelativeLayout, a TitleBar and a TextView. inflate builds the tree and passes the root to
 * bind. bind searches for the five children by id in a fixed order and either returns the binding
 * or throws for the first one that is missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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


public final class ActivityLampDurationSettingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button confirmBtn;

    /**
     * An EditText, so callers can read and set its text. bind checks only that the view exists.
     */
    public final EditText dayEt;

    /**
     * The field is named rlScan, but bind looks it up with the id R.id.rl_scan. That id must stay
     * in the layout, and the view found under it must be a RelativeLayout.
     */
    public final RelativeLayout rlScan;

    public final TitleBar titleBar;

    public final TextView tv;

    /**
     * Private, and called only from bind once all five lookups have returned views, so no field is
     * null.
     */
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

    public static ActivityLampDurationSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. Attaching is done below, and it needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_lamp_duration_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLampDurationSettingBinding bind(View rootView) {
        int id;
        // Lookups run confirmBtn, dayEt, rl_scan, titleBar, tv. The first null exits the block,
        // and the lookups after it are skipped.
        missingId: {
            id = R.id.confirmBtn;
            Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.dayEt;
            EditText dayEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (dayEt == null) {
                break missingId;
            }

            id = R.id.rl_scan;
            RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlScan == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. Otherwise this cast throws a ClassCastException
            // after all the lookups have succeeded.
            return new ActivityLampDurationSettingBinding((LinearLayout) rootView, confirmBtn, dayEt,
                    rlScan, titleBar, tv);
        }
        // For example, if rl_scan is the first absent view, id holds R.id.rl_scan and the message
        // ends with a resource name in id/rl_scan form, not with the field name rlScan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
