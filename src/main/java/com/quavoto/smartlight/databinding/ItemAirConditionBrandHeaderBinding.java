/*
 * Binds a section header: a LinearLayout holding a letter TextView and a divider view. inflate
 * creates it and calls bind. bind looks up both children by ID and throws naming the first one not
 * found.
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


public final class ItemAirConditionBrandHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvSectionLetter;
    /**
     * Kept as a plain View with no cast, so the layout may declare the divider as any view type
     * without a ClassCastException.
     */
    public final View vSectionDivider;

    private ItemAirConditionBrandHeaderBinding(LinearLayout rootView, TextView tvSectionLetter, View vSectionDivider) {
        this.rootView = rootView;
        this.tvSectionLetter = tvSectionLetter;
        this.vSectionDivider = vSectionDivider;
    }

    /**
     * tvSectionLetter must be found before vSectionDivider is searched. If the letter is missing,
     * the message names R.id.tvSectionLetter even when the divider is also absent.
     */
    public static ItemAirConditionBrandHeaderBinding bind(View view) {
        int id = R.id.tvSectionLetter;
        TextView tvSectionLetter = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvSectionLetter != null) {
            id = R.id.vSectionDivider;
            View vSectionDivider = ViewBindings.findChildViewById(view, id);
            if (vSectionDivider != null) {
                return new ItemAirConditionBrandHeaderBinding((LinearLayout) view, tvSectionLetter, vSectionDivider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAirConditionBrandHeaderBinding inflate(LayoutInflater layoutInflater) {
        return ItemAirConditionBrandHeaderBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds to viewGroup only when attachToParent is true, so viewGroup can
     * be null in the default case.
     */
    public static ItemAirConditionBrandHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_air_condition_brand_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAirConditionBrandHeaderBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
