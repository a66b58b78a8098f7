/*
 * Wraps the inflated layout_menu_recyclerview layout, whose root is itself a RecyclerView, so
 * callers get that list directly instead of looking it up. The inflate overloads build the view
 * tree and pass it to bind, which casts the root and stores it twice.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class LayoutMenuRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rv;

    private LayoutMenuRecyclerviewBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. The view is added by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_menu_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuRecyclerviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rv and rootView are the same object; a root that is not a RecyclerView throws
        // ClassCastException here.
        RecyclerView rv = (RecyclerView) rootView;

        return new LayoutMenuRecyclerviewBinding((RecyclerView) rootView, rv);
    }
}
