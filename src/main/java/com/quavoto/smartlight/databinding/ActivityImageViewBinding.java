/*
 * Gives typed access to the activity_image_view layout: a LinearLayout root that holds an
 * ImageView and a TitleBar. inflate builds the tree and calls bind. bind finds both children by id
 * and throws, naming whichever id it fails to find first.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityImageViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView imageIv;

    public final TitleBar titleBar;

    private ActivityImageViewBinding(LinearLayout rootView,
            ImageView imageIv,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.imageIv = imageIv;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without being attached, and addView below does the attaching.
        // parent must therefore not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageViewBinding bind(View rootView) {
        int id;
        // imageIv is looked up before titleBar, so if both are absent the message names imageIv.
        missingId: {
            id = R.id.imageIv;
            ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityImageViewBinding((LinearLayout) rootView, imageIv, titleBar);
        }
        // id still holds the id of the failed lookup. Its resource name, for example one ending in
        // id/titleBar, completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
