/*
 * Binds the activity_relay_detail layout to its LinearLayout root, a RecyclerView and the app's
 * TitleBar. Both inflate overloads end in bind, which looks up the two views in order and throws a
 * NullPointerException naming the first missing id, so a binding is never built with a null field.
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


public final class ActivityRelayDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Called only from bind, with both child views already checked non-null.
     */
    private ActivityRelayDetailBinding(@NonNull LinearLayout rootView,
                                       @NonNull RecyclerView deviceRecyclerView,
                                       @NonNull TitleBar titleBar) {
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
    public static ActivityRelayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because parent.addView is called
     * directly.
     */
    @NonNull
    public static ActivityRelayDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root, while false keeps the inflater from attaching
        // it and returning the parent instead of the layout root.
        View root = inflater.inflate(R.layout.activity_relay_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelayDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // If deviceRecyclerView is missing, the block exits with id still set to
        // R.id.deviceRecyclerView, and titleBar is never looked up.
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

            // Casting rootView to LinearLayout throws ClassCastException if the layout's root
            // element is another type.
            return new ActivityRelayDetailBinding((LinearLayout) rootView, deviceRecyclerView,
                    titleBar);
        }
        // Converts the id into its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
