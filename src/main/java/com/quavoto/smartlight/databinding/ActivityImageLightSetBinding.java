/*
 * Wraps the activity_image_light_set layout, whose root is a ConstraintLayout. The binding exposes
 * no child views and holds only that root. inflate creates the tree and passes it to bind, which
 * checks the root for null and wraps it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavoto.smartlight.R;


public final class ActivityImageLightSetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private ActivityImageLightSetBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityImageLightSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImageLightSetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_light_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageLightSetBinding bind(View rootView) {
        // With no children to look up, this explicit check is the only guard. A null root fails
        // here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
        return new ActivityImageLightSetBinding((ConstraintLayout) rootView);
    }
}
