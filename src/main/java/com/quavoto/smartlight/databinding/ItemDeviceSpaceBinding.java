/*
 * Wraps the item_device_space layout, whose root is a LinearLayout with no child views referenced
 * by id, so the binding only exposes that root through getRoot.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;


public final class ItemDeviceSpaceBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemDeviceSpaceBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDeviceSpaceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDeviceSpaceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout params here; the view is attached
        // separately, and only when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_device_space, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDeviceSpaceBinding bind(View view) {
        // With no children to look up, the only check is on the view itself: a null view throws
        // NullPointerException with message "rootView", and a view that is not a LinearLayout
        // fails the cast.
        if (view != null) {
            return new ItemDeviceSpaceBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
