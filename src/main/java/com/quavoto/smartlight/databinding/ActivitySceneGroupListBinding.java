/*
 * Binds the RecyclerView and TitleBar of the activity_scene_group_list layout to public fields on
 * a LinearLayout root. Either inflate overload creates the view tree and passes it to bind. bind
 * returns a binding only when both views are found and otherwise throws naming the missing id.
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


public final class ActivitySceneGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as found in the layout; this class attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    private ActivitySceneGroupListBinding(LinearLayout rootView, RecyclerView deviceRecyclerView,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned view is the layout's root, then adds it to
     * parent only when attachToParent is true; parent must be non-null in that case.
     */
    @NonNull
    public static ActivitySceneGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * deviceRecyclerView is looked up before titleBar, so if both are absent the exception names
     * deviceRecyclerView. The root must be a LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static ActivitySceneGroupListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.deviceRecyclerView;
            RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivitySceneGroupListBinding((LinearLayout) rootView, deviceRecyclerView,
                    titleBar);
        }
        // Reached only through a break, with id holding the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
