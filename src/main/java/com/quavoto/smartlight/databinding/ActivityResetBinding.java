/*
 * Binds the reset layout's root LinearLayout to a devices RecyclerView, a reset Button and a
 * TitleBar. Both inflate overloads inflate the layout and hand the result to bind, which is also
 * the entry point for an already inflated view. An instance is created only after all three
 * children are found, so its public fields are never null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityResetBinding implements ViewBinding {
    @NonNull
    public final RecyclerView devicesRecyclerView;
    @NonNull
    public final Button resetBtn;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;

    private ActivityResetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView devicesRecyclerView, @NonNull Button resetBtn, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.devicesRecyclerView = devicesRecyclerView;
        this.resetBtn = resetBtn;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment, so the returned root gets no
        // layout parameters from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false and adding the view by hand keeps attachment under this method's control,
        // while a given viewGroup still supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.activity_reset, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityResetBinding bind(@NonNull View view) {
        // Lookups run in the order devicesRecyclerView, resetBtn, titleBar. id always holds the ID
        // last tried, so a failure reports the first missing view by its resource name.
        int id = R.id.devicesRecyclerView;
        RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (devicesRecyclerView != null) {
            id = R.id.resetBtn;
            Button resetBtn = (Button) ViewBindings.findChildViewById(view, id);
            if (resetBtn != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    // Casting the root to LinearLayout assumes the layout's top-level element is a
                    // LinearLayout; any other type throws ClassCastException.
                    return new ActivityResetBinding((LinearLayout) view, devicesRecyclerView, resetBtn, titleBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
