/*
 * Binds the remote-control-setting layout's root LinearLayout to its RecyclerView and TitleBar.
 * Callers either use one of the two inflate methods, which both end in bind, or call bind on a
 * view they already have. bind finds each child by ID and only then builds the object, so every
 * public field is non-null once an instance exists.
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


public final class ActivityRemoteControlSettingBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rcv;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;

    private ActivityRemoteControlSettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rcv = rcv;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRemoteControlSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so viewGroup only supplies layout parameters;
        // attaching is left to the explicit addView below.
        View view = layoutInflater.inflate(R.layout.activity_remote_control_setting, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup: attachToParent true with a null viewGroup throws
            // NullPointerException here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityRemoteControlSettingBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, rcv first and then titleBar, so when a lookup
        // returns null the exception below names that exact missing view.
        int id = R.id.rcv;
        RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rcv != null) {
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                // The root is cast to LinearLayout, so binding a tree whose root is another type
                // throws ClassCastException.
                return new ActivityRemoteControlSettingBinding((LinearLayout) view, rcv, titleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
