/*
 * Holds the views of layout_one_list_pop_window: a LinearLayout root and one RecyclerView found
 * beneath it by id. Both inflate overloads funnel into bind, which callers may also call directly
 * on a view tree they already have.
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


public final class LayoutOneListPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView leftRecyclerView;

    private LayoutOneListPopWindowBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView leftRecyclerView) {
        this.rootView = rootView;
        this.leftRecyclerView = leftRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOneListPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOneListPopWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent, if given, only sizes the
        // root. The manual addView below requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_one_list_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOneListPopWindowBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.leftRecyclerView;
            // ViewBindings.findChildViewById searches the root's descendants rather than the root
            // itself, and returns null when nothing carries this id.
            RecyclerView leftRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (leftRecyclerView == null) {
                break missingId;
            }

            return new LayoutOneListPopWindowBinding((LinearLayout) rootView, leftRecyclerView);
        }
        // id still holds the missing view's id, so the exception text carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
