/*
 * Binds rcv and the TitleBar of the activity_scene_huancai_controller layout to public fields on a
 * LinearLayout root. Inflation goes through bind. bind resolves both ids in order and throws
 * naming the first missing one instead of returning a partial binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneHuancaiControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Never null after construction; this class attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView rcv;

    @NonNull
    public final TitleBar titleBar;

    private ActivitySceneHuancaiControllerBinding(LinearLayout rootView, RecyclerView rcv,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.rcv = rcv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneHuancaiControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so the returned root stays the layout's
     * own view. When attachToParent is true the root is added to parent afterwards, so parent must
     * not be null.
     */
    @NonNull
    public static ActivitySceneHuancaiControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_huancai_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneHuancaiControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rcv;
            RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivitySceneHuancaiControllerBinding((LinearLayout) rootView, rcv,
                    titleBar);
        }
        // Only reached through a break. If rcv and titleBar are both missing, id still holds
        // R.id.rcv, because the search stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
