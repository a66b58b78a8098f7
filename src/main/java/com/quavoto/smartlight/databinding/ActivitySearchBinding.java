/*
 * Binds the views of the activity_search layout to typed, final fields. These cover the search
 * view, a filter list, a tag flow of history entries with its hint and clear image, and an
 * un-search container. inflate inflates the layout and passes its root to bind, which resolves
 * seven required children in a fixed order. bind builds the binding only when all seven are
 * present, and otherwise throws, naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.CustomerSearchView;
import com.quavoto.smartlight.widgets.search.TagFlowLayout;


public final class ActivitySearchBinding implements ViewBinding {
    public final ImageView clearAllImage;
    public final CustomerSearchView customerSearchView;
    public final RecyclerView filterRecyclerView;
    public final TagFlowLayout flowLayout;
    public final LinearLayout llHistoryContent;
    /**
     * Declared among the public fields but still the first constructor argument; returned by
     * getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvHistoryHint;
    public final ConstraintLayout unSearchLayout;

    /**
     * Private, so only bind creates instances; the two LinearLayout parameters are positional, and
     * the first must be the root.
     */
    private ActivitySearchBinding(LinearLayout linearLayout, ImageView imageView, CustomerSearchView customerSearchView, RecyclerView recyclerView, TagFlowLayout tagFlowLayout, LinearLayout linearLayout2, TextView textView, ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.clearAllImage = imageView;
        this.customerSearchView = customerSearchView;
        this.filterRecyclerView = recyclerView;
        this.flowLayout = tagFlowLayout;
        this.llHistoryContent = linearLayout2;
        this.tvHistoryHint = textView;
        this.unSearchLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent; the root is not attached and gets no container layout params.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand when z is true, which needs
     * a non-null viewGroup.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id is updated before every lookup, so a null result leaves it naming that view. For example,
     * if the first four views are found but ll_history_content is not, the message names
     * ll_history_content. Snake-case ids map to camel-case fields, such as ll_history_content to
     * llHistoryContent.
     */
    public static ActivitySearchBinding bind(View view) {
        int id = R.id.clearAllImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.customerSearchView;
            CustomerSearchView customerSearchView = (CustomerSearchView) ViewBindings.findChildViewById(view, id);
            if (customerSearchView != null) {
                id = R.id.filterRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.flowLayout;
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(view, id);
                    if (tagFlowLayout != null) {
                        id = R.id.ll_history_content;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.tv_history_hint;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.unSearchLayout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    // Reached only when all seven views exist; the layout's outer
                                    // element must be a LinearLayout for the cast.
                                    return new ActivitySearchBinding((LinearLayout) view, imageView, customerSearchView, recyclerView, tagFlowLayout, linearLayout, textView, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the failed lookup into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
