/*
 * Binds the views of the activity_scene_two_tone_two layout to typed, final fields. Six of the
 * controls come in pairs, each with a _down counterpart: the add and reduce images, the two light
 * images, and the light and color temperature seek bars. Callers go through inflate, which
 * inflates the layout and hands its root to bind, or call bind on a root they already have. bind
 * resolves nineteen required children in a fixed order and builds the binding only if all of them
 * are present; otherwise it throws, naming the first one missing.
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


public final class ActivitySceneTwoToneTwoBinding implements ViewBinding {
    /**
     * Root of the layout, private and returned by getRoot; bind casts it to LinearLayout before
     * storing it.
     */
    private final LinearLayout rootView;
    public final DealFastClickImageView addImg;
    /**
     * Counterpart of addImg, found under the id addImg_down; each field ending in Down maps to an
     * id ending in _down in the same way.
     */
    public final DealFastClickImageView addImgDown;
    public final Button closeBtn;
    public final RangeSeekBar colorTemperatureSeekBar;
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
    /**
     * Nested binding for the included preview, built from the view with id ll_include_preview
     * instead of being held as a single widget.
     */
    public final LayoutScenePreviewBinding llIncludePreview;
    public final Button openBtn;
    public final DealFastClickImageView reduceImg;
    public final DealFastClickImageView reduceImgDown;
    public final TitleBar titleBar;

    /**
     * Private, so only bind creates instances, and only once every view is known to be non-null.
     * The twenty parameters are positional and typed alike in groups: there are eight
     * DealFastClickImageView and four RangeSeekBar parameters. Swapping, say, the third and fourth
     * image parameters still compiles but leaves lightAddImg and lightAddImgDown bound to each
     * other's views.
     */
    private ActivitySceneTwoToneTwoBinding(LinearLayout linearLayout, DealFastClickImageView dealFastClickImageView, DealFastClickImageView dealFastClickImageView2, Button button, RangeSeekBar rangeSeekBar, RangeSeekBar rangeSeekBar2, Button button2, DealFastClickImageView dealFastClickImageView3, DealFastClickImageView dealFastClickImageView4, DealFastClickImageView dealFastClickImageView5, DealFastClickImageView dealFastClickImageView6, RangeSeekBar rangeSeekBar3, RangeSeekBar rangeSeekBar4, LinearLayout linearLayout2, LinearLayout linearLayout3, LayoutScenePreviewBinding layoutScenePreviewBinding, Button button3, DealFastClickImageView dealFastClickImageView7, DealFastClickImageView dealFastClickImageView8, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.addImg = dealFastClickImageView;
        this.addImgDown = dealFastClickImageView2;
        this.closeBtn = button;
        this.colorTemperatureSeekBar = rangeSeekBar;
        this.colorTemperatureSeekBarDown = rangeSeekBar2;
        this.customBtn = button2;
        this.lightAddImg = dealFastClickImageView3;
        this.lightAddImgDown = dealFastClickImageView4;
        this.lightReduceImg = dealFastClickImageView5;
        this.lightReduceImgDown = dealFastClickImageView6;
        this.lightSeekBar = rangeSeekBar3;
        this.lightSeekBarDown = rangeSeekBar4;
        this.llContent = linearLayout2;
        this.llControl = linearLayout3;
        this.llIncludePreview = layoutScenePreviewBinding;
        this.openBtn = button3;
        this.reduceImg = dealFastClickImageView7;
        this.reduceImgDown = dealFastClickImageView8;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container; the caller places getRoot() itself.
     */
    public static ActivitySceneTwoToneTwoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so viewGroup, when given, only shapes the layout params,
     * then calls addView by hand when z is true. z true with a null viewGroup fails at addView, so
     * true needs a parent. Both paths end in bind, so missing views are reported the same way.
     */
    public static ActivitySceneTwoToneTwoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_scene_two_tone_two, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup first stores its id in id, so when one returns null, control drops out of the
     * nested checks and id still names that view. For example, if every view up to lightSeekBar is
     * found but lightSeekBar_down is absent, the message names lightSeekBar_down; openBtn,
     * reduceImg and the rest are never checked. Only the first missing view in this order is
     * reported.
     */
    public static ActivitySceneTwoToneTwoBinding bind(View view) {
        int id = R.id.addImg;
        DealFastClickImageView dealFastClickImageView = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
        if (dealFastClickImageView != null) {
            // The _down views are checked right after their unsuffixed partners, so a layout
            // missing both reports the unsuffixed one first.
            id = R.id.addImg_down;
            DealFastClickImageView dealFastClickImageView2 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
            if (dealFastClickImageView2 != null) {
                id = R.id.closeBtn;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.colorTemperatureSeekBar;
                    RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                    if (rangeSeekBar != null) {
                        id = R.id.colorTemperatureSeekBar_down;
                        RangeSeekBar rangeSeekBar2 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                        if (rangeSeekBar2 != null) {
                            id = R.id.customBtn;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                            if (button2 != null) {
                                id = R.id.lightAddImg;
                                DealFastClickImageView dealFastClickImageView3 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                if (dealFastClickImageView3 != null) {
                                    id = R.id.lightAddImg_down;
                                    DealFastClickImageView dealFastClickImageView4 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                    if (dealFastClickImageView4 != null) {
                                        id = R.id.lightReduceImg;
                                        DealFastClickImageView dealFastClickImageView5 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                        if (dealFastClickImageView5 != null) {
                                            id = R.id.lightReduceImg_down;
                                            DealFastClickImageView dealFastClickImageView6 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                            if (dealFastClickImageView6 != null) {
                                                id = R.id.lightSeekBar;
                                                RangeSeekBar rangeSeekBar3 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                                                if (rangeSeekBar3 != null) {
                                                    id = R.id.lightSeekBar_down;
                                                    RangeSeekBar rangeSeekBar4 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                                                    if (rangeSeekBar4 != null) {
                                                        id = R.id.llContent;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout != null) {
                                                            id = R.id.llControl;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout2 != null) {
                                                                id = R.id.ll_include_preview;
                                                                View previewView = ViewBindings.findChildViewById(view, id);
                                                                if (previewView != null) {
                                                                    // Bound only after its root is confirmed non-null,
                                                                    // so the nested binding never receives null.
                                                                    LayoutScenePreviewBinding bind = LayoutScenePreviewBinding.bind(previewView);
                                                                    id = R.id.openBtn;
                                                                    Button button3 = (Button) ViewBindings.findChildViewById(view, id);
                                                                    if (button3 != null) {
                                                                        id = R.id.reduceImg;
                                                                        DealFastClickImageView dealFastClickImageView7 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (dealFastClickImageView7 != null) {
                                                                            id = R.id.reduceImg_down;
                                                                            DealFastClickImageView dealFastClickImageView8 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (dealFastClickImageView8 != null) {
                                                                                id = R.id.titleBar;
                                                                                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                                                                if (titleBar != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The cast of view needs the layout's outer element
                                                                                    // to be a LinearLayout, or a ClassCastException
                                                                                    // follows.
                                                                                    return new ActivitySceneTwoToneTwoBinding((LinearLayout) view, dealFastClickImageView, dealFastClickImageView2, button, rangeSeekBar, rangeSeekBar2, button2, dealFastClickImageView3, dealFastClickImageView4, dealFastClickImageView5, dealFastClickImageView6, rangeSeekBar3, rangeSeekBar4, linearLayout, linearLayout2, bind, button3, dealFastClickImageView7, dealFastClickImageView8, titleBar);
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
                    }
                }
            }
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
