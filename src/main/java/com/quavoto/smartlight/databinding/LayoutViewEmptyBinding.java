/*
 * Binds layout_view_empty, a LinearLayout root holding an image, a hint TextView and a Button. The
 * inflate overloads build the tree and call bind, which finds the three children in order
 * (iv_empty, messageHintTv, reSearchBtn) and wraps them with the root.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class LayoutViewEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView messageHintTv;

    @NonNull
    public final Button reSearchBtn;

    private LayoutViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull TextView messageHintTv, @NonNull Button reSearchBtn) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.messageHintTv = messageHintTv;
        this.reSearchBtn = reSearchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent supplying layout parameters only. The
        // following addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewEmptyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // findChildViewById returns null both when the id is absent and when the root is not a
            // ViewGroup; either case breaks to the error path.
            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.messageHintTv;
            TextView messageHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageHintTv == null) {
                break missingId;
            }

            id = R.id.reSearchBtn;
            Button reSearchBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (reSearchBtn == null) {
                break missingId;
            }

            // All three children were found, but casting the root to LinearLayout can still throw
            // ClassCastException if bind gets a different root type.
            return new LayoutViewEmptyBinding((LinearLayout) rootView, ivEmpty, messageHintTv,
                    reSearchBtn);
        }
        // Example: with ivEmpty found and messageHintTv missing, id is R.id.messageHintTv and
        // reSearchBtn is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
