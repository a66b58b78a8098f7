/*
 * Binds the scene air-condition setting layout: a LinearLayout root with three LinearLayout
 * children, three TextViews and a TitleBar. inflate builds the view tree and hands it to bind,
 * which also works on a tree inflated elsewhere. bind checks the seven children one by one and
 * constructs the binding only if all exist, so every public field is non-null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneAirConditionSettingBinding implements ViewBinding {
    /**
     * Each public field is final and assigned once in the constructor, so a binding always refers
     * to the views of the tree it was bound to.
     */
    @NonNull
    public final LinearLayout llMode;
    @NonNull
    public final LinearLayout llTemperature;
    @NonNull
    public final LinearLayout llWind;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvMode;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvWind;

    private ActivitySceneAirConditionSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMode, @NonNull LinearLayout llTemperature, @NonNull LinearLayout llWind, @NonNull TitleBar titleBar, @NonNull TextView tvMode, @NonNull TextView tvTemperature, @NonNull TextView tvWind) {
        this.rootView = rootView;
        this.llMode = llMode;
        this.llTemperature = llTemperature;
        this.llWind = llWind;
        this.titleBar = titleBar;
        this.tvMode = tvMode;
        this.tvTemperature = tvTemperature;
        this.tvWind = tvWind;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySceneAirConditionSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as calling the three-argument overload with a null parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySceneAirConditionSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent but false keeps the inflater from attaching. The explicit addView
        // below attaches only on request and throws NullPointerException if viewGroup is null.
        View view = layoutInflater.inflate(R.layout.activity_scene_air_condition_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySceneAirConditionSettingBinding bind(@NonNull View view) {
        // Lookups run in the order ll_mode, ll_temperature, ll_wind, titleBar, tv_mode,
        // tv_temperature, tv_wind, and id tracks the current one. For instance, a missing
        // tv_temperature stops the chain after five successes, and the message names
        // tv_temperature.
        int id = R.id.ll_mode;
        LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llMode != null) {
            id = R.id.ll_temperature;
            LinearLayout llTemperature = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llTemperature != null) {
                id = R.id.ll_wind;
                LinearLayout llWind = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llWind != null) {
                    id = R.id.titleBar;
                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        id = R.id.tv_mode;
                        TextView tvMode = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvMode != null) {
                            id = R.id.tv_temperature;
                            TextView tvTemperature = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTemperature != null) {
                                id = R.id.tv_wind;
                                TextView tvWind = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvWind != null) {
                                    // The root is cast to LinearLayout, so a layout with a
                                    // different top-level element fails here with
                                    // ClassCastException.
                                    return new ActivitySceneAirConditionSettingBinding((LinearLayout) view, llMode, llTemperature, llWind, titleBar, tvMode, tvTemperature, tvWind);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, with id holding that child's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
