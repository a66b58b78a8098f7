/*
 * Wraps a layout whose LinearLayout root is its only bound view, so there are no child lookups and
 * no ID checks. inflate passes the new layout to bind, which rejects only a null view. getRoot
 * returns the stored root.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;


public final class ItemAddDeviceParentBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemAddDeviceParentBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view throws NullPointerException with the message rootView. A non-null view that is
     * not a LinearLayout throws ClassCastException at the cast.
     */
    public static ItemAddDeviceParentBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemAddDeviceParentBinding((LinearLayout) view);
    }

    public static ItemAddDeviceParentBinding inflate(LayoutInflater layoutInflater) {
        return ItemAddDeviceParentBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is done by addView after a detached inflate, so the result wraps the new view
     * even when attachToParent is true.
     */
    public static ItemAddDeviceParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_add_device_parent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAddDeviceParentBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
