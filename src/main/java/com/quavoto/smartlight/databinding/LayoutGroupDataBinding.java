/*
 * Binds layout_group_data, keeping the LinearLayout root, the deviceNameTv text view and the
 * groupDataRl RelativeLayout. inflate produces the view and hands it to bind, which checks
 * deviceNameTv before groupDataRl. Each missing child has its own throw, so the message names
 * exactly the first one not found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class LayoutGroupDataBinding implements ViewBinding {
    public final TextView deviceNameTv;
    public final RelativeLayout groupDataRl;
    private final LinearLayout rootView;

    private LayoutGroupDataBinding(LinearLayout linearLayout, TextView textView, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.deviceNameTv = textView;
        this.groupDataRl = relativeLayout;
    }

    public static LayoutGroupDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, since addView is called on it; with
     * false, parent may be null and only affects layout params.
     */
    public static LayoutGroupDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_group_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutGroupDataBinding bind(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.deviceNameTv);
        if (textView != null) {
            // groupDataRl is a RelativeLayout distinct from the LinearLayout root, so unlike the
            // root it has to be found by id.
            int i = R.id.groupDataRl;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (relativeLayout != null) {
                return new LayoutGroupDataBinding((LinearLayout) rootView, textView, relativeLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.deviceNameTv)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
