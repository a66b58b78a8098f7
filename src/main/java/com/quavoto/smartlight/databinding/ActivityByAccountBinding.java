/*
 * Binds the join button, code entry field and title bar of the activity_by_account layout to final
 * fields under a LinearLayout root. inflate builds the tree and passes it to bind, which finds the
 * three children in order and throws a NullPointerException naming the first one absent.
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


public final class ActivityByAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button joinBtn;

    public final EditText joinCodeEt;

    public final TitleBar titleBar;

    private ActivityByAccountBinding(LinearLayout rootView, Button joinBtn, EditText joinCodeEt,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.joinBtn = joinBtn;
        this.joinCodeEt = joinCodeEt;
        this.titleBar = titleBar;
    }

    /**
     * The id local follows the lookup order joinBtn, joinCodeEt, titleBar. For instance, if only
     * titleBar is missing, id ends as R.id.titleBar and the thrown message names it.
     */
    public static ActivityByAccountBinding bind(View view) {
        int id = R.id.joinBtn;
        Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.joinCodeEt;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar)ViewBindings.findChildViewById(view, id);
                if (titleBar != null)
                    return new ActivityByAccountBinding((LinearLayout)view, button, editText, titleBar);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityByAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityByAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaches by hand after inflating with attach false so that the inflated root, not the
        // parent, goes to bind; attachToParent true with a null parent throws in addView.
        View view = inflater.inflate(R.layout.activity_by_account, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
