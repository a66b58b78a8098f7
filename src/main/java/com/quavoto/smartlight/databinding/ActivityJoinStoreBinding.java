/*
 * Holds the three child views of the activity_join_store layout, a Button, an EditText and a
 * TitleBar, under a LinearLayout root. inflate inflates the tree and can attach it before bind
 * resolves the children. bind returns a complete binding or throws for the first id it cannot
 * find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityJoinStoreBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button joinBtn;

    /**
     * The editable field of the layout. bind checks only that the view exists, never what text it
     * holds.
     */
    public final EditText joinCodeEt;

    public final TitleBar titleBar;

    private ActivityJoinStoreBinding(LinearLayout rootView,
            Button joinBtn,
            EditText joinCodeEt,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.joinBtn = joinBtn;
        this.joinCodeEt = joinCodeEt;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityJoinStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityJoinStoreBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params at this point. Attaching happens below, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_join_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJoinStoreBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run joinBtn, then joinCodeEt, then titleBar. That order decides which id is
            // reported when more than one is missing.
            id = R.id.joinBtn;
            Button joinBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.joinCodeEt;
            EditText joinCodeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (joinCodeEt == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws a ClassCastException at this cast, even
            // though all three children were found.
            return new ActivityJoinStoreBinding((LinearLayout) rootView, joinBtn, joinCodeEt,
                    titleBar);
        }
        // For example, if only joinCodeEt is absent, joinBtn passes, the block exits at the second
        // check, and the message ends with the name of joinCodeEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
