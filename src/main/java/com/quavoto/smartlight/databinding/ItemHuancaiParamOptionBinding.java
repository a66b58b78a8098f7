/*
 * Binds the item_huancai_param_option layout, a LinearLayout root with two TextViews,
 * tvColumnLabel and tvOption. inflate produces the row and calls bind, which resolves the label
 * first and the option second. bind throws a NullPointerException naming whichever id it cannot
 * find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemHuancaiParamOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvColumnLabel;
    public final TextView tvOption;

    private ItemHuancaiParamOptionBinding(LinearLayout linearLayout, TextView tvColumnLabel2, TextView tvOption2) {
        this.rootView = linearLayout;
        this.tvColumnLabel = tvColumnLabel2;
        this.tvOption = tvOption2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemHuancaiParamOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemHuancaiParamOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup, when non-null, supplies layout params; the row is attached only by the
        // addView below when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_huancai_param_option, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemHuancaiParamOptionBinding bind(View view) {
        // i is reassigned before each lookup so that, on failure, getResourceName reports the id
        // that was actually missing.
        int i = R.id.tvColumnLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.tvOption;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                return new ItemHuancaiParamOptionBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
