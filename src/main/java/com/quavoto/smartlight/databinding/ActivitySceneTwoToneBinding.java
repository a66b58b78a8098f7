/*
 * Binds the views of the activity_scene_two_tone layout to typed, final fields, so callers get
 * them without their own lookups. A caller uses one of the static inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind on a root that is already inflated. bind
 * looks up thirteen required children in a fixed order and casts each one to its widget type. It
 * builds the binding only when every lookup succeeds, and otherwise throws, naming the first id it
 * could not find.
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


public final class ActivitySceneTwoToneBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot; its LinearLayout type comes
     * from the cast in bind.
     */
    private final LinearLayout rootView;
    public final DealFastClickImageView addImg;
    public final Button closeBtn;
    public final RangeSeekBar colorTemperatureSeekBar;
    public final Button customBtn;
    public final DealFastClickImageView lightAddImg;
    public final DealFastClickImageView lightReduceImg;
    public final RangeSeekBar lightSeekBar;
    public final LinearLayout llContent;
    public final LinearLayout llControl;
    /**
     * Nested binding for the included preview section, built from the view with id
     * ll_include_preview rather than stored as a plain widget.
     */
    public final LayoutScenePreviewBinding llIncludePreview;
    public final Button openBtn;
    public final DealFastClickImageView reduceImg;
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, where every argument has already been checked as
     * non-null. Arguments are positional: swapping two of the same type, such as the three
     * buttons, still compiles but wires fields to the wrong views.
     */
    private ActivitySceneTwoToneBinding(LinearLayout rootView, DealFastClickImageView addImg, Button closeBtn, RangeSeekBar colorTemperatureSeekBar, Button customBtn, DealFastClickImageView lightAddImg, DealFastClickImageView lightReduceImg, RangeSeekBar lightSeekBar, LinearLayout llContent, LinearLayout llControl, LayoutScenePreviewBinding llIncludePreview, Button openBtn, DealFastClickImageView reduceImg, TitleBar titleBar) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.closeBtn = closeBtn;
        this.colorTemperatureSeekBar = colorTemperatureSeekBar;
        this.customBtn = customBtn;
        this.lightAddImg = lightAddImg;
        this.lightReduceImg = lightReduceImg;
        this.lightSeekBar = lightSeekBar;
        this.llContent = llContent;
        this.llControl = llControl;
        this.llIncludePreview = llIncludePreview;
        this.openBtn = openBtn;
        this.reduceImg = reduceImg;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached;
     * the caller must place getRoot() itself.
     */
    public static ActivitySceneTwoToneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so a given parent only supplies layout params, then
     * attaches by hand when z is true. z true with a null viewGroup fails at addView, so true
     * needs a parent.
     */
    public static ActivitySceneTwoToneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_scene_two_tone, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id is reassigned before each lookup, so when one returns null, control falls out of the
     * nested checks with id still holding that view's id. For example, if addImg is found but
     * closeBtn is absent, the throw below names closeBtn, and later views are never checked. A
     * view found under an id but of a different type makes its cast throw ClassCastException.
     */
    public static ActivitySceneTwoToneBinding bind(View view) {
        int id = R.id.addImg;
        DealFastClickImageView dealFastClickImageView = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
        if (dealFastClickImageView != null) {
            id = R.id.closeBtn;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.colorTemperatureSeekBar;
                RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                if (rangeSeekBar != null) {
                    id = R.id.customBtn;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                    if (button2 != null) {
                        id = R.id.lightAddImg;
                        DealFastClickImageView dealFastClickImageView2 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                        if (dealFastClickImageView2 != null) {
                            id = R.id.lightReduceImg;
                            DealFastClickImageView dealFastClickImageView3 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                            if (dealFastClickImageView3 != null) {
                                id = R.id.lightSeekBar;
                                RangeSeekBar rangeSeekBar2 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
                                if (rangeSeekBar2 != null) {
                                    id = R.id.llContent;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.llControl;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.ll_include_preview;
                                            View previewView = ViewBindings.findChildViewById(view, id);
                                            if (previewView != null) {
                                                // Reached only after the preview root is known to be
                                                // non-null, so the nested binding is never given
                                                // null.
                                                LayoutScenePreviewBinding bind = LayoutScenePreviewBinding.bind(previewView);
                                                id = R.id.openBtn;
                                                Button button3 = (Button) ViewBindings.findChildViewById(view, id);
                                                if (button3 != null) {
                                                    id = R.id.reduceImg;
                                                    DealFastClickImageView dealFastClickImageView4 = (DealFastClickImageView) ViewBindings.findChildViewById(view, id);
                                                    if (dealFastClickImageView4 != null) {
                                                        id = R.id.titleBar;
                                                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                                        if (titleBar != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the cast needs the layout's outer element to be a
                                                            // LinearLayout.
                                                            return new ActivitySceneTwoToneBinding((LinearLayout) view, dealFastClickImageView, button, rangeSeekBar, button2, dealFastClickImageView2, dealFastClickImageView3, rangeSeekBar2, linearLayout, linearLayout2, bind, button3, dealFastClickImageView4, titleBar);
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
        // Turns the id left by the failed lookup into its resource name, so the message points at
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
