/*
 * Binds the activity_mesh_group_ota layout, whose root is a RelativeLayout, to seventeen typed
 * descendants. inflate produces the view tree and optionally attaches it to a parent. bind then
 * checks each descendant by ID in a fixed nesting order, and only when every one is found does the
 * private constructor store them all in public final fields. The first missing ID stops binding
 * with an exception naming that ID. Fields are assigned once, so a caller holding the binding
 * always sees the same view objects as the tree it was bound from.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMeshGroupOtaBinding implements ViewBinding {
    /**
     * Unlike most bindings in this package, the root here is a RelativeLayout, so bind casts the
     * passed view to that type.
     */
    private final RelativeLayout rootView;
    public final CheckBox cbAllSelect;
    public final RecyclerView deviceRecyclerView;
    public final ImageView ivArrow1;
    public final ImageView ivArrow2;
    /**
     * Declared as plain View, so the layout may use any view class for iv_line1 and iv_line2
     * without breaking the binding.
     */
    public final View ivLine1;
    public final View ivLine2;
    public final LinearLayout llBottom;
    public final LinearLayout llSuccessNumber;
    public final RecyclerView rcvNotSupport;
    public final TitleBar titleBar;
    public final TextView tvDes;
    public final TextView tvMeshOtaTitle;
    public final TextView tvSelectNumber;
    public final TextView tvSingleOtaTitle;
    public final TextView tvTotalNumber;
    public final TextView tvUpdateProgress;
    /**
     * Typed as TextView, so callers can only use TextView methods on it even though the ID
     * suggests a button.
     */
    public final TextView updateBtn;

    /**
     * Eighteen arguments are taken positionally, and the order must match the assignments below.
     * Swapping two same-typed arguments, such as two TextViews, would compile but wire fields to
     * the wrong views.
     */
    private ActivityMeshGroupOtaBinding(RelativeLayout relativeLayout, CheckBox checkBox, RecyclerView recyclerView, ImageView imageView, ImageView imageView2, View view, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView2, TitleBar titleBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = relativeLayout;
        this.cbAllSelect = checkBox;
        this.deviceRecyclerView = recyclerView;
        this.ivArrow1 = imageView;
        this.ivArrow2 = imageView2;
        this.ivLine1 = view;
        this.ivLine2 = view2;
        this.llBottom = linearLayout;
        this.llSuccessNumber = linearLayout2;
        this.rcvNotSupport = recyclerView2;
        this.titleBar = titleBar;
        this.tvDes = textView;
        this.tvMeshOtaTitle = textView2;
        this.tvSelectNumber = textView3;
        this.tvSingleOtaTitle = textView4;
        this.tvTotalNumber = textView5;
        this.tvUpdateProgress = textView6;
        this.updateBtn = textView7;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the attach branch is skipped and
     * the root stays detached.
     */
    public static ActivityMeshGroupOtaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes the parent to the inflater only so the root gets layout params. The inflater never
     * attaches; this method calls addView itself when attachToParent is true, which then requires
     * a non-null viewGroup.
     */
    public static ActivityMeshGroupOtaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_mesh_group_ota, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each level of nesting guards the next lookup, so later IDs are not searched once one fails.
     * The order is cb_all_select, deviceRecyclerView, iv_arrow1, iv_arrow2, iv_line1, iv_line2,
     * ll_bottom, ll_success_number, rcv_not_support, titleBar, tv_des, tv_mesh_ota_title,
     * tv_select_number, tv_single_ota_title, tv_total_number, tv_update_progress, updateBtn. For
     * example, if only ll_bottom and updateBtn are absent, binding stops at ll_bottom after six
     * successful lookups, and the message names ll_bottom.
     */
    public static ActivityMeshGroupOtaBinding bind(View view) {
        String resourceName;
        int id = R.id.cb_all_select;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            id = R.id.deviceRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.iv_arrow1;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_arrow2;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.iv_line1;
                        // No cast is applied, so only absence, not type, can fail this step.
                        View line1 = ViewBindings.findChildViewById(view, id);
                        if (line1 != null) {
                            id = R.id.iv_line2;
                            View line2 = ViewBindings.findChildViewById(view, id);
                            if (line2 != null) {
                                id = R.id.ll_bottom;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = R.id.ll_success_number;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = R.id.rcv_not_support;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (recyclerView2 != null) {
                                            id = R.id.titleBar;
                                            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                            if (titleBar != null) {
                                                id = R.id.tv_des;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = R.id.tv_mesh_ota_title;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = R.id.tv_select_number;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.tv_single_ota_title;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = R.id.tv_total_number;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView5 != null) {
                                                                    id = R.id.tv_update_progress;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView6 != null) {
                                                                        // This is the last lookup. Reaching it means the
                                                                        // other sixteen views were found.
                                                                        id = R.id.updateBtn;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView7 != null) {
                                                                            // The root cast to RelativeLayout happens only here,
                                                                            // so a root of another type throws
                                                                            // ClassCastException after all lookups have
                                                                            // succeeded.
                                                                            return new ActivityMeshGroupOtaBinding((RelativeLayout) view, checkBox, recyclerView, imageView, imageView2, line1, line2, linearLayout, linearLayout2, recyclerView2, titleBar, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID assigned just before the null lookup, and getResourceName resolves it to
        // a readable name for the exception message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
