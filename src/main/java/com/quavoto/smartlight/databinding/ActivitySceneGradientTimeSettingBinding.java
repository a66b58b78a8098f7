/*
 * Binds the four child views of the activity_scene_gradient_time_setting layout to public final
 * fields on a LinearLayout root. inflate creates the view tree and hands it to bind. bind resolves
 * each id in order and either constructs the binding with all four views or throws naming the
 * first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneGradientTimeSettingBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed, because bind throws rather than passing a missing view to the
     * constructor.
     */
    @NonNull
    public final ImageView lightAddImg;

    @NonNull
    public final ImageView lightReduceImg;

    @NonNull
    public final RangeSeekBar lightSeekBar;

    @NonNull
    public final TitleBar titleBar;

    private ActivitySceneGradientTimeSettingBinding(LinearLayout rootView, ImageView lightAddImg,
            ImageView lightReduceImg, RangeSeekBar lightSeekBar, TitleBar titleBar) {
        this.rootView = rootView;
        this.lightAddImg = lightAddImg;
        this.lightReduceImg = lightReduceImg;
        this.lightSeekBar = lightSeekBar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneGradientTimeSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout parameters during inflation. Adding the root to
     * it is a separate step, taken only when attachToParent is true, and parent must then be
     * non-null.
     */
    @NonNull
    public static ActivitySceneGradientTimeSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_gradient_time_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order lightAddImg, lightReduceImg, lightSeekBar, titleBar. With
     * lightSeekBar missing, the first two succeed and the exception names lightSeekBar.
     */
    @NonNull
    public static ActivitySceneGradientTimeSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lightAddImg;
            ImageView lightAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lightAddImg == null) {
                break missingId;
            }

            id = R.id.lightReduceImg;
            ImageView lightReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lightReduceImg == null) {
                break missingId;
            }

            id = R.id.lightSeekBar;
            RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (lightSeekBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivitySceneGradientTimeSettingBinding((LinearLayout) rootView, lightAddImg,
                    lightReduceImg, lightSeekBar, titleBar);
        }
        // Only reached via break; id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
