/*
 * Gives typed access to the activity_lamp_duration layout: a LinearLayout root with three
 * TextViews and a TitleBar. inflate inflates the tree and passes it to bind, which looks up the
 * four children by id in field order. bind returns a complete instance, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityLampDurationBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView customerUnrestractedPermissionTv;

    public final TextView setLampDurationTv;

    public final TitleBar titleBar;

    public final TextView unlockLampTv;

    /**
     * Private, and reached only after bind has found all four views, so every field of the binding
     * is non-null.
     */
    private ActivityLampDurationBinding(LinearLayout rootView,
            TextView customerUnrestractedPermissionTv,
            TextView setLampDurationTv,
            TitleBar titleBar,
            TextView unlockLampTv) {
        this.rootView = rootView;
        this.customerUnrestractedPermissionTv = customerUnrestractedPermissionTv;
        this.setLampDurationTv = setLampDurationTv;
        this.titleBar = titleBar;
        this.unlockLampTv = unlockLampTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLampDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLampDurationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without being attached; the optional addView below attaches it, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_lamp_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLampDurationBinding bind(View rootView) {
        int id;
        // Each lookup first records its id in id and then breaks out on null. The order
        // customerUnrestractedPermissionTv, setLampDurationTv, titleBar, unlockLampTv decides
        // which name is reported.
        missingId: {
            id = R.id.customerUnrestractedPermissionTv;
            TextView customerUnrestractedPermissionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customerUnrestractedPermissionTv == null) {
                break missingId;
            }

            id = R.id.setLampDurationTv;
            TextView setLampDurationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setLampDurationTv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.unlockLampTv;
            TextView unlockLampTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unlockLampTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. Any other root type throws a
            // ClassCastException even when every child exists.
            return new ActivityLampDurationBinding((LinearLayout) rootView,
                    customerUnrestractedPermissionTv, setLampDurationTv, titleBar, unlockLampTv);
        }
        // For example, if unlockLampTv is the only absent view, the first three checks pass, id
        // holds R.id.unlockLampTv, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
