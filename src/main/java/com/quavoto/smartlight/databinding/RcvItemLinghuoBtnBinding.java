/*
 * Binds the flexible-mode light-switch row: an arrow image, three text views for name, modified
 * name and setting, and a plain View under view_line. Both inflate overloads produce the row and
 * call bind. bind resolves the five children in order and throws naming the first missing ID. The
 * layout shares IDs such as iv_arrow and tv_switch_name with the naming row, but each binding
 * inflates and reads only its own layout.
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


/**
 * 灵活模式的 灯光开关  item
 */
public final class RcvItemLinghuoBtnBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivArrow;

    public final TextView tvSwitchModifyName;

    public final TextView tvSwitchName;

    public final TextView tvSwitchSettting;

    public final View viewLine;

    private RcvItemLinghuoBtnBinding(LinearLayout rootView,
                                     ImageView ivArrow, TextView tvSwitchModifyName,
                                     TextView tvSwitchName, TextView tvSwitchSettting, View viewLine) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvSwitchModifyName = tvSwitchModifyName;
        this.tvSwitchName = tvSwitchName;
        this.tvSwitchSettting = tvSwitchSettting;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemLinghuoBtnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row, so bind gets the new root rather than the parent. The
     * optional addView afterwards requires a non-null parent.
     */
    public static RcvItemLinghuoBtnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_linghuo_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemLinghuoBtnBinding bind(View rootView) {

        int id;
        // Because id is updated before each lookup, a break leaves the first missing ID in it. If
        // tv_switch_name and view_line were both absent, only tv_switch_name would be reported.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_switch_modify_name;
            TextView tvSwitchModifyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchModifyName == null) {
                break missingId;
            }

            id = R.id.tv_switch_name;
            TextView tvSwitchName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchName == null) {
                break missingId;
            }

            id = R.id.tv_switch_settting;
            TextView tvSwitchSettting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchSettting == null) {
                break missingId;
            }

            id = R.id.view_line;
            // No cast is applied here, so any view class under view_line is accepted.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other top-level view type throws
            // ClassCastException at this cast.
            return new RcvItemLinghuoBtnBinding((LinearLayout) rootView, ivArrow, tvSwitchModifyName,
                    tvSwitchName, tvSwitchSettting, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
