/*
 * Binds layout_dialog_progress_hint, exposing its LinearLayout root, the hintTv text view and the
 * progressBar. inflate creates the view and passes it to bind, which finds hintTv first and
 * progressBar second and returns an instance only if both exist.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class LayoutDialogProgressHintBinding implements ViewBinding {
    public final TextView hintTv;
    public final ProgressBar progressBar;
    private final LinearLayout rootView;

    private LayoutDialogProgressHintBinding(LinearLayout linearLayout, TextView textView, ProgressBar progressBar2) {
        this.rootView = linearLayout;
        this.hintTv = textView;
        this.progressBar = progressBar2;
    }

    public static LayoutDialogProgressHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogProgressHintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent gives the new view its layout params even though the inflater does not
        // attach it.
        View view = inflater.inflate(R.layout.layout_dialog_progress_hint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutDialogProgressHintBinding bind(View rootView) {
        // id names the lookup that can fail next; it starts at hintTv and moves to progressBar
        // only after that lookup returns null, so the shared throw reports the right child.
        int id = R.id.hintTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar2 != null) {
                return new LayoutDialogProgressHintBinding((LinearLayout) rootView, textView, progressBar2);
            }
            id = R.id.progressBar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
