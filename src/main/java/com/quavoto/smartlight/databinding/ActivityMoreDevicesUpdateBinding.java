/*
 * Binds the activity_more_devices_update layout. bind finds a search view, a RecyclerView, a title
 * bar and a download button under a LinearLayout root. The root itself is exposed twice, as
 * rootView and as main, since the lookup helper searches only descendants. inflate creates and
 * optionally attaches the tree before calling bind, and any missing child aborts binding with an
 * exception naming its ID.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.CustomerSearchView;
import com.quavoto.smartlight.widgets.DownloadButtonView;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMoreDevicesUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CustomerSearchView customerSearchView;
    /**
     * Refers to the same LinearLayout object as rootView; changes made through either field affect
     * one view.
     */
    public final LinearLayout main;
    public final RecyclerView rcvDevice;
    public final TitleBar titleBar;
    public final DownloadButtonView updateBtn;

    private ActivityMoreDevicesUpdateBinding(LinearLayout linearLayout, CustomerSearchView customerSearchView, LinearLayout linearLayout2, RecyclerView recyclerView, TitleBar titleBar, DownloadButtonView downloadButtonView) {
        this.rootView = linearLayout;
        this.customerSearchView = customerSearchView;
        this.main = linearLayout2;
        this.rcvDevice = recyclerView;
        this.titleBar = titleBar;
        this.updateBtn = downloadButtonView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMoreDevicesUpdateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and then calls addView only when attachToParent is true, so viewGroup must
     * be non-null in that case.
     */
    public static ActivityMoreDevicesUpdateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_more_devices_update, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks customerSearchView, rcv_device, titleBar and updateBtn in that order, and the first
     * null result goes to the throw with its ID still in id.
     */
    public static ActivityMoreDevicesUpdateBinding bind(View view) {
        String resourceName;
        int id = R.id.customerSearchView;
        CustomerSearchView customerSearchView = (CustomerSearchView) ViewBindings.findChildViewById(view, id);
        if (customerSearchView != null) {
            // The root is cast here, after the first lookup succeeds, so a root that is not a
            // LinearLayout throws ClassCastException before rcv_device is searched.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.rcv_device;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    id = R.id.updateBtn;
                    DownloadButtonView downloadButtonView = (DownloadButtonView) ViewBindings.findChildViewById(view, id);
                    if (downloadButtonView != null) {
                        // linearLayout is passed twice, filling both rootView and main with the
                        // root.
                        return new ActivityMoreDevicesUpdateBinding(linearLayout, customerSearchView, linearLayout, recyclerView, titleBar, downloadButtonView);
                    }
                }
            }
        }
        // id names the first view not found, and getResourceName resolves it to a readable name
        // for the message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
