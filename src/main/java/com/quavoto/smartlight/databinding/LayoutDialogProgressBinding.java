/*
 * Binds the layout_dialog_progress layout, whose RelativeLayout root is the only view it exposes.
 * inflate creates the view and passes it to bind, which needs no child lookups and so only rejects
 * a null view before casting it to RelativeLayout.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavoto.smartlight.R;


public final class LayoutDialogProgressBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private LayoutDialogProgressBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static LayoutDialogProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutDialogProgressBinding bind(View view) {
        // With no required children, this null check is the only validation; a non-null root that
        // is not a RelativeLayout fails with ClassCastException on the cast below instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutDialogProgressBinding((RelativeLayout) view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
