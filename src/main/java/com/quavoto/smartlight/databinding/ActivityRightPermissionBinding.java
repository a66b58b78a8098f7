/*
 * Binds the right-permission layout, whose root is a RelativeLayout, to a help-message TextView
 * and a TitleBar. inflate creates the layout and delegates to bind. bind fails fast with a
 * NullPointerException naming the first child ID it cannot find, so a successful instance carries
 * two non-null views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRightPermissionBinding implements ViewBinding {
    @NonNull
    public final TextView helpMessageTv;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TitleBar titleBar;

    private ActivityRightPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView helpMessageTv, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.helpMessageTv = helpMessageTv;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRightPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRightPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the viewGroup must be non-null, because addView is called on it
        // directly after inflation.
        View view = layoutInflater.inflate(R.layout.activity_right_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityRightPermissionBinding bind(@NonNull View view) {
        // helpMessageTv is looked up before titleBar. id is updated before each lookup, so the
        // error message names whichever view was absent.
        int id = R.id.helpMessageTv;
        TextView helpMessageTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (helpMessageTv != null) {
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                // The root must be a RelativeLayout here, unlike the LinearLayout roots of the
                // neighbouring bindings, or the cast throws ClassCastException.
                return new ActivityRightPermissionBinding((RelativeLayout) view, helpMessageTv, titleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
