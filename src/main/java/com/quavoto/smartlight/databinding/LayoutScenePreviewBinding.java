/*
 * Binds layout_scene_preview, exposing a switch image, an inner preview LinearLayout and the root
 * LinearLayout under two fields. Inflation funnels into bind, which looks the two children up in a
 * fixed order and builds the holder only when both exist.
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

import com.quavoto.smartlight.R;


public final class LayoutScenePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout llPreview;

    @NonNull
    public final LinearLayout llPreviewRoot;

    private LayoutScenePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch,
            @NonNull LinearLayout llPreview, @NonNull LinearLayout llPreviewRoot) {
        this.rootView = rootView;
        this.ivSwitch = ivSwitch;
        this.llPreview = llPreview;
        this.llPreviewRoot = llPreviewRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScenePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScenePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with the optional parent giving only layout parameters.
        // When attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.layout_scene_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScenePreviewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // Lookups run in order, iv_switch first, so if both children are missing the exception
            // names iv_switch, not ll_preview.
            id = R.id.iv_switch;
            ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            LinearLayout llPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPreview == null) {
                break missingId;
            }

            // llPreviewRoot is the root view itself and needs no lookup; it and getRoot() return
            // the same object.
            LinearLayout llPreviewRoot = (LinearLayout) rootView;

            return new LayoutScenePreviewBinding((LinearLayout) rootView, ivSwitch, llPreview,
                    llPreviewRoot);
        }
        // id holds the lookup that failed, so the message reports the first absent view in lookup
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
