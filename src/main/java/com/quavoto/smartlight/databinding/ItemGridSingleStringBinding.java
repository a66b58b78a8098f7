/*
 * Binds the item_grid_single_string layout, whose root is itself a TextView, so the binding has no
 * child lookups and both getRoot and itemTextView return the same view object.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemGridSingleStringBinding implements ViewBinding {
    public final TextView itemTextView;
    private final TextView rootView;

    /**
     * bind passes the same TextView as both arguments, so the two fields are aliases for one view.
     */
    private ItemGridSingleStringBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.itemTextView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemGridSingleStringBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemGridSingleStringBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_grid_single_string, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemGridSingleStringBinding bind(View view) {
        // The root is cast straight to TextView and passed twice; a null view throws
        // NullPointerException with message "rootView", and a root of any other type fails the
        // cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemGridSingleStringBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
