/*
 * Binds the views of the activity_scene_two_tone_two_yunshu layout to typed, final fields. Both
 * light seek bars and both pairs of light images are bound, but add, reduce and color temperature
 * are bound only through their _down views. There is no nested preview binding. inflate inflates
 * the layout and passes its root to bind, which resolves fifteen required children in a fixed
 * order. bind returns the binding only if all of them exist, and otherwise throws, naming the
 * first one absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneTwoToneTwoYunshuBinding implements ViewBinding {
    /**
     * Root of the layout, private and returned by getRoot after bind has cast it to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Found under the id addImg_down; there is no addImg field, so code written for a binding that
     * also has the unsuffixed views must use this one instead.
     */
    public final DealFastClickImageView addImgDown;
    public final Button closeBtn;
    /**
     * The only color temperature bar bound here, found under colorTemperatureSeekBar_down.
     */
    public final RangeSeekBar colorTemperatureSeekBarDown;
    public final Button customBtn;
    public final DealFastClickImageView lightAddImg;
    public final DealFastClickImageView lightAddImgDown;
    public final DealFastClickImageView lightReduceImg;
    public final DealFastClickImageView lightReduceImgDown;
    public final RangeSeekBar lightSeekBar;
    public final RangeSeekBar lightSeekBarDown;
    public final LinearLayout llContent;
    public final LinearLayout llControl;
    public final Button openBtn;
    /**
     * The only reduce image bound here, found under reduceImg_down.
     */
    public final DealFastClickImageView reduceImgDown;
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from a successful bind. Arguments are positional: there are
     * six DealFastClickImageView and three RangeSeekBar parameters of the same type. Swapping any
     * two of them still compiles but binds fields to the wrong views, for example lightSeekBar to
     * the view of lightSeekBarDown.
     */
    private ActivitySceneTwoToneTwoYunshuBinding(LinearLayout linearLayout, DealFastClickImageView dealFastClickImageView, Button button, RangeSeekBar rangeSeekBar, Button button2, DealFastClickImageView dealFastClickImageView2, DealFastClickImageView dealFastClickImageView3, DealFastClickImageView dealFastClickImageView4, DealFastClickImageView dealFastClickImageView5, RangeSeekBar rangeSeekBar2, RangeSeekBar rangeSeekBar3, LinearLayout linearLayout2, LinearLayout linearLayout3, Button button3, DealFastClickImageView dealFastClickImageView6, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.addImgDown = dealFastClickImageView;
        this.closeBtn = button;
        this.colorTemperatureSeekBarDown = rangeSeekBar;
        this.customBtn = button2;
        this.lightAddImg = dealFastClickImageView2;
        this.lightAddImgDown = dealFastClickImageView3;
        this.lightReduceImg = dealFastClickImageView4;
        this.lightReduceImgDown = dealFastClickImageView5;
        this.lightSeekBar = rangeSeekBar2;
        this.lightSeekBarDown = rangeSeekBar3;
        this.llContent = linearLayout2;
        this.llControl = linearLayout3;
        this.openBtn = button3;
        this.reduceImgDown = dealFastClickImageView6;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is passed, so the root is not attached and gets no layout params from a container;
     * the caller must place getRoot().
     */
    public static ActivitySceneTwoToneTwoYunshuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params, then adds the
     * view by hand when z is true. Passing z true with a null viewGroup fails at addView.
     */
    public static ActivitySceneTwoToneTwoYunshuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_scene_two_tone_two_yunshu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before each lookup, id is set to the view's id, so a null result leaves id naming that view
     * when control reaches the throw. For example, if addImg_down and closeBtn are found but
     * colorTemperatureSeekBar_down is not, the message names colorTemperatureSeekBar_down, and the
     * twelve later lookups never run. A view whose type differs from its cast throws
     * ClassCastException instead.
     */
    public static ActivitySceneTwoToneTwoYunshuBinding bind(View view) {
        int id = R.id.addImg_down;
        DealFastClickImageView dealFastClickImageView = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
        if (dealFastClickImageView != null) {
            id = R.id.closeBtn;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.colorTemperatureSeekBar_down;
                RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                if (rangeSeekBar != null) {
                    id = R.id.customBtn;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                    if (button2 != null) {
                        // Light images are looked up in pairs, the unsuffixed one first, so when
                        // both are missing the error names lightAddImg.
                        id = R.id.lightAddImg;
                        DealFastClickImageView dealFastClickImageView2 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                        if (dealFastClickImageView2 != null) {
                            id = R.id.lightAddImg_down;
                            DealFastClickImageView dealFastClickImageView3 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                            if (dealFastClickImageView3 != null) {
                                id = R.id.lightReduceImg;
                                DealFastClickImageView dealFastClickImageView4 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                if (dealFastClickImageView4 != null) {
                                    id = R.id.lightReduceImg_down;
                                    DealFastClickImageView dealFastClickImageView5 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                    if (dealFastClickImageView5 != null) {
                                        id = R.id.lightSeekBar;
                                        RangeSeekBar rangeSeekBar2 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                                        if (rangeSeekBar2 != null) {
                                            id = R.id.lightSeekBar_down;
                                            RangeSeekBar rangeSeekBar3 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                                            if (rangeSeekBar3 != null) {
                                                id = R.id.llContent;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout != null) {
                                                    id = R.id.llControl;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.openBtn;
                                                        Button button3 = (Button) ViewBindings.findChildViewById(view, id);
                                                        if (button3 != null) {
                                                            id = R.id.reduceImg_down;
                                                            DealFastClickImageView dealFastClickImageView6 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                                            if (dealFastClickImageView6 != null) {
                                                                id = R.id.titleBar;
                                                                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                                                if (titleBar != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // casting view needs the layout's outer element to
                                                                    // be a LinearLayout.
                                                                    return new ActivitySceneTwoToneTwoYunshuBinding((LinearLayout) view, dealFastClickImageView, button, rangeSeekBar, button2, dealFastClickImageView2, dealFastClickImageView3, dealFastClickImageView4, dealFastClickImageView5, rangeSeekBar2, rangeSeekBar3, linearLayout, linearLayout2, button3, dealFastClickImageView6, titleBar);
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
                    }
                }
            }
        }
        // Resolves the id left by the failed lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
