/*
 * Binds the nine child views of the activity_scene_eye_bright layout to public final fields, plus
 * the LinearLayout root returned by getRoot. Both inflate overloads build the view tree and pass
 * it to bind, which is also the entry point for a root that is already inflated. bind looks the
 * views up in a fixed order. It either returns a fully filled binding or throws naming the first
 * missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneEyeBrightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by the constructor, which bind reaches after every lookup succeeded, so this field
     * and those below are never null on a constructed binding.
     */
    @NonNull
    public final Button closeBtn;

    @NonNull
    public final Button customBtn;

    @NonNull
    public final ImageView lightAddImg;

    @NonNull
    public final ImageView lightReduceImg;

    @NonNull
    public final RangeSeekBar lightSeekBar;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final Button openBtn;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, leaving bind as the only source of instances; the parameters keep bind's lookup
     * order.
     */
    private ActivitySceneEyeBrightBinding(LinearLayout rootView, Button closeBtn, Button customBtn,
            ImageView lightAddImg, ImageView lightReduceImg, RangeSeekBar lightSeekBar,
            LinearLayout llContent, LinearLayout llControl, Button openBtn, TitleBar titleBar) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.customBtn = customBtn;
        this.lightAddImg = lightAddImg;
        this.lightReduceImg = lightReduceImg;
        this.lightSeekBar = lightSeekBar;
        this.llContent = llContent;
        this.llControl = llControl;
        this.openBtn = openBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container-derived layout parameters and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySceneEyeBrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so inflate returns the layout's own root rather than parent,
     * which bind expects. When attachToParent is true the root is added afterwards, and parent
     * must then be non-null.
     */
    @NonNull
    public static ActivitySceneEyeBrightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_eye_bright, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if lightAddImg and openBtn are both absent, the third lookup fails first, so the
     * exception names lightAddImg and openBtn is never searched for. The root must be a
     * LinearLayout for the cast in the constructor call to succeed.
     */
    @NonNull
    public static ActivitySceneEyeBrightBinding bind(@NonNull View rootView) {
        // Held outside the labeled block so the throw after it can read the id of the lookup that
        // broke out.
        int id;
        missingId: {
            id = R.id.closeBtn;
            Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.customBtn;
            Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (customBtn == null) {
                break missingId;
            }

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

            id = R.id.llContent;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llControl;
            LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.openBtn;
            Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (openBtn == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivitySceneEyeBrightBinding((LinearLayout) rootView, closeBtn, customBtn,
                    lightAddImg, lightReduceImg, lightSeekBar, llContent, llControl, openBtn,
                    titleBar);
        }
        // Runs only after a break, since the success path returns inside the block; the resource
        // name makes the message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
