/*
 * Binds the activity_member_list layout. bind finds a SwipeRecyclerView and a TitleBar under a
 * LinearLayout root and stores them in final fields through a private constructor. The inflate
 * overloads only build the tree and optionally attach it before delegating to bind.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMemberListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwipeRecyclerView memberListSr;
    public final TitleBar titleBar;

    private ActivityMemberListBinding(LinearLayout linearLayout, SwipeRecyclerView swipeRecyclerView, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.memberListSr = swipeRecyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMemberListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to viewGroup only when asked, so viewGroup must
     * be non-null when attachToParent is true.
     */
    public static ActivityMemberListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_member_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * memberListSr is checked before titleBar, so when both are missing the exception names
     * memberListSr. The root cast to LinearLayout happens only after both are found.
     */
    public static ActivityMemberListBinding bind(View view) {
        String resourceName;
        int id = R.id.memberListSr;
        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(view, id);
        if (swipeRecyclerView != null) {
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                return new ActivityMemberListBinding((LinearLayout) view, swipeRecyclerView, titleBar);
            }
        }
        // id is the last ID tried, which is the one that came back null.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
