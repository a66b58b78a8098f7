/*
 * Binds the activity_relay_upgrade layout to its LinearLayout root, the app's TitleBar and a
 * DownloadButtonView. Both inflate overloads end in bind, which looks up the two views in order
 * and throws a NullPointerException naming the first missing id, so a returned binding always
 * holds both views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DownloadButtonView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRelayUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The cast in bind requires the view with id updateBtn to be the app's DownloadButtonView or a
     * subclass of it.
     */
    @NonNull
    public final DownloadButtonView updateBtn;

    /**
     * Only bind calls this, with both views already checked non-null.
     */
    private ActivityRelayUpgradeBinding(@NonNull LinearLayout rootView,
                                        @NonNull TitleBar titleBar,
                                        @NonNull DownloadButtonView updateBtn) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.updateBtn = updateBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelayUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at parent.addView.
     */
    @NonNull
    public static ActivityRelayUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root, while false keeps the inflater from attaching
        // it and returning the parent instead.
        View root = inflater.inflate(R.layout.activity_relay_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelayUpgradeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // If titleBar is missing, the block exits before updateBtn is looked up, and id still
        // names titleBar.
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.updateBtn;
            DownloadButtonView updateBtn = (DownloadButtonView) ViewBindings.findChildViewById(rootView, id);
            if (updateBtn == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root
            // element is another type.
            return new ActivityRelayUpgradeBinding((LinearLayout) rootView, titleBar, updateBtn);
        }
        // Turns the id into its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
