/*
 * Binds the twelve child views of the activity_color_select layout to final fields under a
 * LinearLayout root. These are a color picker, a color list, a check box, two RangeSeekBar
 * sliders, four DealFastClickImageView buttons, a button, a container and the title bar. inflate
 * creates the tree and passes it to bind, which checks each child in a fixed order and builds the
 * binding only when all twelve are present. Otherwise bind throws a NullPointerException naming
 * the first missing ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorSelectBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final DealFastClickImageView addImg;

    public final CheckBox checkbox;

    public final LinearLayout colorDiskLl;

    public final ColorPickerView colorPickerView;

    public final RecyclerView colorRecyclerView;

    public final RangeSeekBar colorTemperatureSeekBar;

    public final Button diyBtn;

    public final DealFastClickImageView lightAddImg;

    public final DealFastClickImageView lightReduceImg;

    public final RangeSeekBar lightSeekBar;

    public final DealFastClickImageView reduceImg;

    public final TitleBar titleBar;

    /**
     * Thirteen parameters, four of them DealFastClickImageView and two RangeSeekBar. The call in
     * bind passes them by position, so a reordering that keeps the types lined up still compiles
     * yet binds the wrong view to a field.
     */
    private ActivityColorSelectBinding(LinearLayout rootView, DealFastClickImageView addImg, CheckBox checkbox, LinearLayout colorDiskLl, ColorPickerView colorPickerView, RecyclerView colorRecyclerView, RangeSeekBar colorTemperatureSeekBar, Button diyBtn, DealFastClickImageView lightAddImg, DealFastClickImageView lightReduceImg, RangeSeekBar lightSeekBar, DealFastClickImageView reduceImg, TitleBar titleBar) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.checkbox = checkbox;
        this.colorDiskLl = colorDiskLl;
        this.colorPickerView = colorPickerView;
        this.colorRecyclerView = colorRecyclerView;
        this.colorTemperatureSeekBar = colorTemperatureSeekBar;
        this.diyBtn = diyBtn;
        this.lightAddImg = lightAddImg;
        this.lightReduceImg = lightReduceImg;
        this.lightSeekBar = lightSeekBar;
        this.reduceImg = reduceImg;
        this.titleBar = titleBar;
    }

    /**
     * Twelve nested checks, one per child, in the order addImg, checkbox, colorDiskLl,
     * colorPickerView, colorRecyclerView, colorTemperatureSeekBar, diyBtn, lightAddImg,
     * lightReduceImg, lightSeekBar, reduceImg, titleBar. id is assigned just before each lookup,
     * so a null result leaves it naming the view that was missing.
     */
    public static ActivityColorSelectBinding bind(View view) {
        int id = R.id.addImg;
        DealFastClickImageView dealFastClickImageView1 = (DealFastClickImageView)ViewBindings.findChildViewById(view, id);
        if (dealFastClickImageView1 != null) {
            id = R.id.checkbox;
            CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = R.id.colorDiskLl;
                LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (linearLayout1 != null) {
                    id = R.id.colorPickerView;
                    ColorPickerView colorPickerView = (ColorPickerView)ViewBindings.findChildViewById(view, id);
                    if (colorPickerView != null) {
                        id = R.id.colorRecyclerView;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.colorTemperatureSeekBar;
                            // Both sliders are RangeSeekBar. The local names end in 1 and 2 in
                            // lookup order, so rangeSeekBar1 becomes colorTemperatureSeekBar and
                            // rangeSeekBar2 becomes lightSeekBar.
                            RangeSeekBar rangeSeekBar1 = (RangeSeekBar)ViewBindings.findChildViewById(view, id);
                            if (rangeSeekBar1 != null) {
                                id = R.id.diyBtn;
                                Button button = (Button)ViewBindings.findChildViewById(view, id);
                                if (button != null) {
                                    id = R.id.lightAddImg;
                                    // The numbered DealFastClickImageView locals map by lookup
                                    // order: 1 to addImg, 2 to lightAddImg, 3 to lightReduceImg
                                    // and 4 to reduceImg, matching the constructor order.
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
                                                    if (titleBar != null)
                                                        return new ActivityColorSelectBinding((LinearLayout)view, dealFastClickImageView1, checkBox, linearLayout1, colorPickerView, recyclerView, rangeSeekBar1, button, dealFastClickImageView2, dealFastClickImageView3, rangeSeekBar2, dealFastClickImageView4, titleBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view up to diyBtn present but lightAddImg missing, the chain stops
        // at the eighth check and the message names lightAddImg. Views later in the order go
        // unchecked, so each call reports only one missing ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityColorSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityColorSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so that the layout root, not the parent, reaches bind; when
        // attachToParent is true the parent must be non-null for addView.
        View view = inflater.inflate(R.layout.activity_color_select, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout cast from the inflated view, the same object bind received.
        return this.rootView;
    }
}
