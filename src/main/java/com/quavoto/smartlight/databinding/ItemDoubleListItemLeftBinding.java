/*
 * Binds the item_double_list_item_left layout: a LinearLayout root with TextView itemTextView and
 * ImageView ivArrow (resource id iv_arrow). Callers get the row through inflate or bind; bind
 * resolves the text view before the arrow and throws if either is missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemDoubleListItemLeftBinding implements ViewBinding {
    public final ImageView ivArrow;
    public final TextView itemTextView;
    private final LinearLayout rootView;

    private ItemDoubleListItemLeftBinding(LinearLayout linearLayout, TextView itemTextView2, ImageView ivArrow2) {
        this.rootView = linearLayout;
        this.itemTextView = itemTextView2;
        this.ivArrow = ivArrow2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDoubleListItemLeftBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDoubleListItemLeftBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z false, the default from the one-argument overload, leaves the row unattached; z true
        // needs a non-null viewGroup for the addView call.
        View inflate = layoutInflater.inflate(R.layout.item_double_list_item_left, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDoubleListItemLeftBinding bind(View view) {
        int i = R.id.itemTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The field ivArrow is looked up under the resource id iv_arrow, and it is that id
            // name, not the field name, that appears in the exception message.
            i = R.id.iv_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                return new ItemDoubleListItemLeftBinding((LinearLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
