/*
 * Wraps the activity_reset_new layout: a LinearLayout root holding a devices RecyclerView, a reset
 * Button and a TitleBar, with the same child IDs as the reset binding. Inflation goes through
 * bind, which finds each child by ID before calling the private constructor. A constructed binding
 * therefore always has all three views.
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


public final class ActivityResetNewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView devicesRecyclerView;
    @NonNull
    public final Button resetBtn;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;

    private ActivityResetNewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView devicesRecyclerView, @NonNull Button resetBtn, @NonNull TitleBar titleBar) {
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
    public static ActivityResetNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with a null parent and attachToParent false; the caller must
        // then place getRoot() in a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityResetNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches. Attaching is done by addView only when attachToParent is
        // true, and that needs a non-null viewGroup or a NullPointerException follows.
        View view = layoutInflater.inflate(R.layout.activity_reset_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityResetNewBinding bind(@NonNull View view) {
        // A failed lookup leaves the nested checks with id still set to the missing view. For
        // example, a layout lacking resetBtn ends with id equal to R.id.resetBtn and a message
        // naming that resource.
        int id = R.id.devicesRecyclerView;
        RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (devicesRecyclerView != null) {
            id = R.id.resetBtn;
            Button resetBtn = (Button) ViewBindings.findChildViewById(view, id);
            if (resetBtn != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    // The cast to LinearLayout throws ClassCastException if the layout's root is
                    // any other class.
                    return new ActivityResetNewBinding((LinearLayout) view, devicesRecyclerView, resetBtn, titleBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
