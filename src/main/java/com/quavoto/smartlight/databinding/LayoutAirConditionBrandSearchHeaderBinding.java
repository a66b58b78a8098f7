/*
 * Binds the air-conditioner brand search header: a LinearLayout root with the etSearch edit text
 * and the ivClearSearch and ivSearch image views. inflate creates the view and defers to bind,
 * which resolves the three children in a fixed order. It builds the instance only when every child
 * is present, and otherwise throws with the missing id's resource name.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;


public final class LayoutAirConditionBrandSearchHeaderBinding implements ViewBinding {
    public final EditText etSearch;
    public final ImageView ivClearSearch;
    public final ImageView ivSearch;
    private final LinearLayout rootView;

    private LayoutAirConditionBrandSearchHeaderBinding(LinearLayout linearLayout, EditText editText, ImageView imageView, ImageView imageView2) {
        this.rootView = linearLayout;
        this.etSearch = editText;
        this.ivClearSearch = imageView;
        this.ivSearch = imageView2;
    }

    public static LayoutAirConditionBrandSearchHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAirConditionBrandSearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_air_condition_brand_search_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutAirConditionBrandSearchHeaderBinding bind(View rootView) {
        // id holds the id of the lookup that can fail next, so the single throw below can name
        // whichever child was missing. It is advanced before each lookup except the last, which
        // updates it only after failing.
        int id = R.id.etSearch;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.ivClearSearch;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSearch);
                if (imageView2 != null) {
                    return new LayoutAirConditionBrandSearchHeaderBinding((LinearLayout) rootView, editText, imageView, imageView2);
                }
                id = R.id.ivSearch;
            }
        }
        // Example: if etSearch and ivClearSearch resolve but ivSearch does not, id was set to
        // R.id.ivSearch just above, so the message ends with the id/ivSearch entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
