/*
 * Binds a layout whose root is itself the brand-name TextView, so there are no children to search.
 * bind stores that one view as both the root and tvBrandName, and both inflate overloads reach it
 * through bind.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemAirConditionBrandBinding implements ViewBinding {
    private final TextView rootView;
    /**
     * Same object as rootView, so setting its text changes the root view itself.
     */
    public final TextView tvBrandName;

    private ItemAirConditionBrandBinding(TextView rootView, TextView tvBrandName) {
        this.rootView = rootView;
        this.tvBrandName = tvBrandName;
    }

    /**
     * Only a null view is rejected, with message rootView. A root that is not a TextView fails the
     * cast with ClassCastException.
     */
    public static ItemAirConditionBrandBinding bind(View view) {
        if (view != null) {
            return new ItemAirConditionBrandBinding((TextView) view, (TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemAirConditionBrandBinding inflate(LayoutInflater layoutInflater) {
        return ItemAirConditionBrandBinding.inflate(layoutInflater, null, false);
    }

    public static ItemAirConditionBrandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_air_condition_brand, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAirConditionBrandBinding.bind(view);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
