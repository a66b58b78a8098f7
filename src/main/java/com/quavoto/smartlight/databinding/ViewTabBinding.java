/*
 * Holds typed references to the children of the view_tab layout, so callers reach them without
 * their own lookups. Either inflate overload creates the layout and hands it to bind. bind finds
 * each of the eight required children by ID and builds the binding only when all of them are
 * present. bind may also be called directly on a view that is already inflated. The fields are
 * final and set once in the private constructor, so a binding always refers to the views it was
 * built with.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;

public final class ViewTabBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. bind casts the given view to LinearLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;
    public final View indicator1;
    public final View indicator2;
    public final LinearLayout llNamed;
    public final LinearLayout llUnNamed;
    public final TextView rightTv;
    public final ImageView searchImageView;
    public final TextView tvNamed;
    public final TextView tvUnNamed;

    /**
     * Private so that every instance comes from bind, which has already checked that no argument
     * is null.
     */
    private ViewTabBinding(LinearLayout rootView, View indicator1, View indicator2, LinearLayout llNamed, LinearLayout llUnNamed, TextView rightTv, ImageView searchImageView, TextView tvNamed, TextView tvUnNamed) {
        this.rootView = rootView;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.llNamed = llNamed;
        this.llUnNamed = llUnNamed;
        this.rightTv = rightTv;
        this.searchImageView = searchImageView;
        this.tvNamed = tvNamed;
        this.tvUnNamed = tvUnNamed;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in a fixed order and stops at the first one not found. id always holds
     * the ID last tried, so the error names the exact missing view. For example, if indicator1 and
     * indicator2 exist but ll_named does not, id stays at R.id.ll_named and the message carries
     * that resource name.
     */
    public static ViewTabBinding bind(View rootView) {
        int id;
        // A failed lookup leaves the labeled block by falling through. Only the fully successful
        // path returns from inside it.
        missingId:
        {
            id = R.id.indicator1;
            View indicator1 = ViewBindings.findChildViewById(rootView, id);
            if (indicator1 != null) {
                id = R.id.indicator2;
                View indicator2 = ViewBindings.findChildViewById(rootView, id);
                if (indicator2 != null) {
                    id = R.id.ll_named;
                    LinearLayout llNamed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llNamed != null) {
                        id = R.id.ll_unNamed;
                        LinearLayout llUnNamed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llUnNamed != null) {
                            id = R.id.rightTv;
                            TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (rightTv != null) {
                                id = R.id.searchImageView;
                                ImageView searchImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (searchImageView != null) {
                                    id = R.id.tv_named;
                                    TextView tvNamed = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvNamed != null) {
                                        id = R.id.tv_unNamed;
                                        TextView tvUnNamed = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvUnNamed != null) {
                                            return new ViewTabBinding((LinearLayout) rootView, indicator1, indicator2, llNamed, llUnNamed, rightTv, searchImageView, tvNamed, tvUnNamed);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name for a readable message. This line is reached
        // only after some lookup has returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewTabBinding inflate(LayoutInflater inflater) {
        // Passes no parent and does not attach, so no parent-derived layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    public static ViewTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, then adds the view
        // itself. Inflating this way returns the layout root rather than the parent, which is what
        // bind needs. parent must be non-null when attachToParent is true, or addView is called on
        // null.
        View root = inflater.inflate(R.layout.view_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
