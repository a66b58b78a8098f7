/*
 * Binds the two RangeSeekBar sliders, four DealFastClickImageView buttons and the title bar of the
 * activity_color_select_dali layout to final fields on a LinearLayout root. It carries a subset of
 * the fields of ActivityColorSelectBinding, without the picker, list, check box, button or
 * container. inflate routes the inflated tree to bind, which finds the seven children in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorSelectDaliBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final DealFastClickImageView addImg;

    public final RangeSeekBar colorTemperatureSeekBar;

    public final DealFastClickImageView lightAddImg;

    public final DealFastClickImageView lightReduceImg;

    public final RangeSeekBar lightSeekBar;

    public final DealFastClickImageView reduceImg;

    public final TitleBar titleBar;

    /**
     * The call in bind fills these by position in lookup order. Four parameters share
     * DealFastClickImageView and two share RangeSeekBar, so a mismatched order would still
     * compile.
     */
    private ActivityColorSelectDaliBinding(LinearLayout rootView, DealFastClickImageView addImg, RangeSeekBar colorTemperatureSeekBar, DealFastClickImageView lightAddImg, DealFastClickImageView lightReduceImg, RangeSeekBar lightSeekBar, DealFastClickImageView reduceImg, TitleBar titleBar) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.colorTemperatureSeekBar = colorTemperatureSeekBar;
        this.lightAddImg = lightAddImg;
        this.lightReduceImg = lightReduceImg;
        this.lightSeekBar = lightSeekBar;
        this.reduceImg = reduceImg;
        this.titleBar = titleBar;
    }

    /**
     * Lookup order is addImg, colorTemperatureSeekBar, lightAddImg, lightReduceImg, lightSeekBar,
     * reduceImg, titleBar, and id is set before each lookup. For instance, if
     * colorTemperatureSeekBar is missing, the second check fails, id holds
     * R.id.colorTemperatureSeekBar, and the later five are never searched.
     */
    public static ActivityColorSelectDaliBinding bind(View view) {
        int id = R.id.addImg;
        DealFastClickImageView dealFastClickImageView1 = (DealFastClickImageView)ViewBindings.findChildViewById(view, id);
        if (dealFastClickImageView1 != null) {
            id = R.id.colorTemperatureSeekBar;
            RangeSeekBar rangeSeekBar1 = (RangeSeekBar)ViewBindings.findChildViewById(view, id);
            if (rangeSeekBar1 != null) {
                id = R.id.lightAddImg;
                DealFastClickImageView dealFastClickImageView2 = (DealFastClickImageView)ViewBindings.findChildViewById(view, id);
                if (dealFastClickImageView2 != null) {
                    id = R.id.lightReduceImg;
                    DealFastClickImageView dealFastClickImageView3 = (DealFastClickImageView)ViewBindings.findChildViewById(view, id);
                    if (dealFastClickImageView3 != null) {
                        id = R.id.lightSeekBar;
                        RangeSeekBar rangeSeekBar2 = (RangeSeekBar)ViewBindings.findChildViewById(view, id);
                        if (rangeSeekBar2 != null) {
                            id = R.id.reduceImg;
                            DealFastClickImageView dealFastClickImageView4 = (DealFastClickImageView)ViewBindings.findChildViewById(view, id);
                            if (dealFastClickImageView4 != null) {
                                id = R.id.titleBar;
                                TitleBar titleBar = (TitleBar)ViewBindings.findChildViewById(view, id);
                                // Reached with all seven children non-null. The root is then cast
                                // to LinearLayout, which throws ClassCastException if the layout's
                                // top element is another type.
                                if (titleBar != null)
                                    return new ActivityColorSelectDaliBinding((LinearLayout)view, dealFastClickImageView1, rangeSeekBar1, dealFastClickImageView2, dealFastClickImageView3, rangeSeekBar2, dealFastClickImageView4, titleBar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityColorSelectDaliBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityColorSelectDaliBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the layout root as the returned view. A null parent is fine here
        // unless attachToParent is true, when addView needs it.
        View view = inflater.inflate(R.layout.activity_color_select_dali, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
