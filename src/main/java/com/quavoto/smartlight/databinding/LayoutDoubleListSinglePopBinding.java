/*
 * Binds the layout_double_list_single_pop layout: a LinearLayout root holding a left and a right
 * RecyclerView. Views enter through inflate, which defers to bind, or through bind directly. bind
 * resolves leftRecyclerView then rightRecyclerView and throws NullPointerException naming the
 * first missing one, so the lists on a returned instance are never null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class LayoutDoubleListSinglePopBinding implements ViewBinding {
    public final RecyclerView leftRecyclerView;
    public final RecyclerView rightRecyclerView;
    private final LinearLayout rootView;

    private LayoutDoubleListSinglePopBinding(LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.leftRecyclerView = recyclerView;
        this.rightRecyclerView = recyclerView2;
    }

    public static LayoutDoubleListSinglePopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDoubleListSinglePopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_double_list_single_pop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutDoubleListSinglePopBinding bind(View rootView) {
        // If leftRecyclerView is absent, id is never reassigned, so the throw reports
        // leftRecyclerView without checking the right list at all.
        int id = R.id.leftRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rightRecyclerView);
            if (recyclerView2 != null) {
                // The root is cast to LinearLayout here; a view whose root has another type would
                // fail with ClassCastException even if both ids were found.
                return new LayoutDoubleListSinglePopBinding((LinearLayout) rootView, recyclerView, recyclerView2);
            }
            id = R.id.rightRecyclerView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
