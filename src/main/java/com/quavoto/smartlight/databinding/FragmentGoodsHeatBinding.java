/*
 * Holds typed references to the views of the fragment_goods_heat layout: a LinearLayout root
 * holding a RecyclerView, a LinearLayout and a SwipeRefreshLayout. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or by calling bind on a tree that
 * already exists. bind resolves each id once, so the fields never need another findViewById. Any
 * required child that is absent makes bind throw instead of returning a partial object.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;


public final class FragmentGoodsHeatBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    private final LinearLayout rootView;
    public final RecyclerView deviceRecyclerView;
    public final LinearLayout emptyView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentGoodsHeatBinding(
            LinearLayout rootView,
            RecyclerView deviceRecyclerView,
            LinearLayout emptyView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.emptyView = emptyView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGoodsHeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGoodsHeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but with a real parent still lets the inflater build
        // layout params from that parent. The attach, when asked for, is done by hand below. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_goods_heat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGoodsHeatBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // failed, so the code after the block reports exactly that view. For example, a missing
        // emptyView yields emptyView's resource name in the message. A root that is not a
        // LinearLayout fails on the cast with a ClassCastException instead.
        missingId:
        {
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

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentGoodsHeatBinding((LinearLayout) rootView, deviceRecyclerView, emptyView, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
