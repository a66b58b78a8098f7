/*
 * Binds layout_item_menu, a LinearLayout row exposing seven children: contentTv and tvCurrent text
 * views, imageView and ivCurrent image views, an inner LinearLayout named layout, and two plain
 * Views, menuDivider and view. inflate creates the view and delegates to bind. bind resolves the
 * children in a fixed nested sequence and builds the binding only when all seven are found. The
 * first missing child stops the sequence with a NullPointerException carrying that id's resource
 * name.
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

import com.quavoto.smartlight.R;


public final class LayoutItemMenuBinding implements ViewBinding {
    public final TextView contentTv;
    public final ImageView imageView;
    public final ImageView ivCurrent;
    /**
     * layout is an inner LinearLayout found by id, separate from the private rootView even though
     * both have the same type.
     */
    public final LinearLayout layout;
    private final LinearLayout rootView;
    /**
     * menuDivider and view are typed as plain View, so bind does not cast them and any widget
     * class at those ids is accepted.
     */
    public final View menuDivider;
    public final TextView tvCurrent;
    public final View view;

    /**
     * The constructor parameter order differs from the field declaration order. Each argument is
     * assigned by position as bind passes it, so the two must stay aligned, especially between the
     * two TextViews, the two ImageViews and the two plain Views.
     */
    private LayoutItemMenuBinding(LinearLayout linearLayout, TextView textView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, View view2, TextView textView2, View view3) {
        this.rootView = linearLayout;
        this.contentTv = textView;
        this.imageView = imageView2;
        this.ivCurrent = imageView3;
        this.layout = linearLayout2;
        this.menuDivider = view2;
        this.tvCurrent = textView2;
        this.view = view3;
    }

    public static LayoutItemMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutItemMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_item_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutItemMenuBinding bind(View rootView) {
        int i = R.id.contentTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            int i2 = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i2);
            if (imageView != null) {
                // The resource ids iv_current and tv_current use underscores while their fields
                // are ivCurrent and tvCurrent; renaming an id in the layout means changing it here
                // too.
                int i3 = R.id.iv_current;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i3);
                if (imageView2 != null) {
                    int i4 = R.id.layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i4);
                    if (linearLayout != null) {
                        int i5 = R.id.menuDivider;
                        View findViewById = ViewBindings.findChildViewById(rootView, i5);
                        if (findViewById != null) {
                            int i6 = R.id.tv_current;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i6);
                            if (textView2 != null) {
                                int i7 = R.id.view;
                                View findViewById2 = ViewBindings.findChildViewById(rootView, i7);
                                if (findViewById2 != null) {
                                    // Argument order here is root, contentTv, imageView,
                                    // ivCurrent, layout, menuDivider, tvCurrent, view, matching
                                    // the constructor's parameters one for one.
                                    return new LayoutItemMenuBinding((LinearLayout) rootView, textView, imageView, imageView2, linearLayout, findViewById, textView2, findViewById2);
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i7)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i6)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i5)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i4)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
