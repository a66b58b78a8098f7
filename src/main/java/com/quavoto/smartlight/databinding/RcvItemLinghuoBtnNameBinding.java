/*
 * Binds the flexible-mode light-naming row: an arrow image, the switch name and modified-name
 * texts, and a plain View under view_line. The inflate overloads create this layout and pass its
 * root to bind. bind looks up the four children in order, stores them in final fields and throws
 * NullPointerException naming the first one not found.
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
 * 灵活模式的 灯光命名  item
 */
public final class RcvItemLinghuoBtnNameBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivArrow;

    public final TextView tvSwitchModifyName;

    public final TextView tvSwitchName;

    public final View viewLine;

    private RcvItemLinghuoBtnNameBinding(LinearLayout rootView,
                                         ImageView ivArrow, TextView tvSwitchModifyName,
                                         TextView tvSwitchName, View viewLine) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvSwitchModifyName = tvSwitchModifyName;
        this.tvSwitchName = tvSwitchName;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemLinghuoBtnNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the row, so bind always receives the new root. When attachToParent
     * is true, the row is added to parent by hand, which must then be non-null.
     */
    public static RcvItemLinghuoBtnNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_linghuo_btn_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemLinghuoBtnNameBinding bind(View rootView) {

        int id;
        // id is assigned before every lookup, so after a break it holds the missing view's ID. The
        // order iv_arrow, tv_switch_modify_name, tv_switch_name, view_line decides which one is
        // named when several are absent.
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

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new RcvItemLinghuoBtnNameBinding((LinearLayout) rootView, ivArrow, tvSwitchModifyName,
                    tvSwitchName, viewLine);
        }
        // getResourceName converts the integer ID into its readable name, so the exception
        // identifies the view in layout terms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
