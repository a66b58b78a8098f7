/*
 * Wraps the fragment_named_devices layout, whose root is a LinearLayout, and exposes its single
 * RecyclerView as a field. inflate builds the tree and passes it to bind, which finds the
 * RecyclerView by id and throws if it is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class FragmentNamedDevicesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView deviceRecyclerView;

    private FragmentNamedDevicesBinding(
            LinearLayout rootView,
            RecyclerView deviceRecyclerView) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNamedDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the root afterwards attaches it just as a direct
     * attach would. It also keeps the inflated root as the value handed to bind, where inflating
     * with attach true would return the parent instead.
     */
    public static FragmentNamedDevicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_named_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNamedDevicesBinding bind(View rootView) {
        int id;
        // With a single lookup, the labelled block has one exit. A null result leaves id set to
        // R.id.deviceRecyclerView, whose name goes into the exception.
        missingId:
        {
            id = R.id.deviceRecyclerView;
            RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            // The root is cast only here, after the child is found, so a root that is not a
            // LinearLayout but holds the child throws a ClassCastException.
            return new FragmentNamedDevicesBinding((LinearLayout) rootView, deviceRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
