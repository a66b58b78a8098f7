/*
 * Binds the item_one_list_item layout, whose root is itself a TextView. The root and itemTextView
 * are therefore the same view, and no child lookup is done.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemOneListItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView itemTextView;

    private ItemOneListItemBinding(TextView rootView, TextView itemTextView) {
        this.rootView = rootView;
        this.itemTextView = itemTextView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemOneListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOneListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_one_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOneListItemBinding bind(View rootView) {
        // With no child lookup there is no id to report, so a null root is reported by its
        // parameter name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView view = (TextView) rootView;
        // Both fields get the same TextView. A root of another type throws ClassCastException.
        return new ItemOneListItemBinding((TextView) rootView, view);
    }
}
