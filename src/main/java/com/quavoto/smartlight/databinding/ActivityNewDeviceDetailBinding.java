/*
 * Binds the activity_new_device_detail layout to its RecyclerView and TitleBar under a
 * LinearLayout root. inflate creates the tree and optionally attaches it before calling bind. bind
 * looks up both children and fails with an exception naming the first absent ID.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewDeviceDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView deviceRecyclerView;
    public final TitleBar titleBar;

    private ActivityNewDeviceDetailBinding(LinearLayout linearLayout, RecyclerView recyclerView, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.deviceRecyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNewDeviceDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment happens through addView only when attachToParent is true, so viewGroup must then
     * be non-null. Otherwise the view is returned detached.
     */
    public static ActivityNewDeviceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_new_device_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * deviceRecyclerView is checked first, so with both views missing, the message names
     * deviceRecyclerView.
     */
    public static ActivityNewDeviceDetailBinding bind(View view) {
        String resourceName;
        int id = R.id.deviceRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                return new ActivityNewDeviceDetailBinding((LinearLayout) view, recyclerView, titleBar);
            }
        }
        // Reached only on a null lookup. id names that view, resolved to a readable name.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
