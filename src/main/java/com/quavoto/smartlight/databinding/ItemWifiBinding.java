/*
 * Wraps a view inflated from item_wifi, keeping its RelativeLayout root and the wifiNameTv text
 * view as fields. Both inflate overloads inflate the layout and pass the result to bind, which is
 * also the entry point for an already inflated view. bind only constructs an instance once the
 * text view is found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemWifiBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView wifiNameTv;

    private ItemWifiBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.wifiNameTv = textView;
    }

    public static ItemWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a non-null parent only supplies layout params;
        // attaching is done by addView, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.item_wifi, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemWifiBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.wifiNameTv);
        if (textView != null) {
            return new ItemWifiBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wifiNameTv)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
