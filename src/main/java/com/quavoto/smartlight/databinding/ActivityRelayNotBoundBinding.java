/*
 * Binds the activity_relay_not_bound layout to its RelativeLayout root, a RecyclerView, an
 * empty-state LinearLayout and the app's TitleBar. Inflation through either overload ends in bind.
 * bind finds the three views in order and throws a NullPointerException naming the first absent
 * id, so no binding is returned with a null field.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRelayNotBoundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView deviceRecyclerView;

    /**
     * bind needs this LinearLayout to be present in the layout; its visibility does not matter to
     * the lookup.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only bind calls this, after all three lookups returned non-null.
     */
    private ActivityRelayNotBoundBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RecyclerView deviceRecyclerView,
                                         @NonNull LinearLayout emptyView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.emptyView = emptyView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelayNotBoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because this method calls parent.addView
     * itself.
     */
    @NonNull
    public static ActivityRelayNotBoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides LayoutParams for the root, and false stops the inflater from attaching
        // it or returning the parent in place of the layout root.
        View root = inflater.inflate(R.layout.activity_relay_not_bound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelayNotBoundBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out with id naming that view. If emptyView is missing, for
        // example, titleBar is never looked up and the error names emptyView.
        missingId: {
            id = R.id.deviceRecyclerView;
            RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The RelativeLayout cast fails with ClassCastException if the layout root is some
            // other type.
            return new ActivityRelayNotBoundBinding((RelativeLayout) rootView, deviceRecyclerView,
                    emptyView, titleBar);
        }
        // Converts the id into its package:type/entry resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
