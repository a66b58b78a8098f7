/*
 * Wraps a dialog selection row whose only bound view is its LinearLayout root, so there are no
 * child lookups. inflate creates the row, and bind just checks the root and wraps it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;


/**
 * dialog 弹出选择布局
 */
public final class RcvItemDialogSelectBinding implements ViewBinding {

    private final LinearLayout rootView;

    private RcvItemDialogSelectBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemDialogSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RcvItemDialogSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemDialogSelectBinding bind(View rootView) {

        // With no child lookups, nothing else in bind would touch rootView. This explicit check is
        // what turns a null argument into an immediate NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RcvItemDialogSelectBinding((LinearLayout) rootView);
    }
}
