/*
 * Holds typed references to every child view of the activity_huancai_parameter_setting layout,
 * whose root is a LinearLayout. Callers build it through either inflate overload, which inflates
 * the layout and passes the root to bind, or they call bind directly on a root that already
 * exists. bind looks up twelve child views by id in a fixed order and either builds the instance
 * from all of them or throws, naming the first id it could not find. Once built, the object only
 * exposes those views and keeps no other state.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityHuancaiParameterSettingBinding implements ViewBinding {

    /**
     * Root of the layout exactly as bind received it, after the cast to LinearLayout; getRoot
     * returns this object.
     */
    private final LinearLayout rootView;

    public final LinearLayout icStripOverlay;

    public final RecyclerView rvIcTypes;

    public final RecyclerView rvSequences;

    public final LinearLayout seqStripOverlay;

    public final TitleBar titleBar;

    public final TextView tvHint;

    /**
     * Although its name reads like a label, the type is EditText, because bind casts this view to
     * EditText, so callers can read and change its text.
     */
    public final EditText tvPixelCount;

    public final TextView tvPixelLabel;

    public final TextView tvStripIcLabel;

    public final TextView tvStripIcValue;

    public final TextView tvStripSeqLabel;

    public final TextView tvStripSeqValue;

    /**
     * Private, so instances only come from bind, and bind reaches this call only after every
     * argument has been found non-null.
     */
    private ActivityHuancaiParameterSettingBinding(LinearLayout rootView,
            LinearLayout icStripOverlay,
            RecyclerView rvIcTypes,
            RecyclerView rvSequences,
            LinearLayout seqStripOverlay,
            TitleBar titleBar,
            TextView tvHint,
            EditText tvPixelCount,
            TextView tvPixelLabel,
            TextView tvStripIcLabel,
            TextView tvStripIcValue,
            TextView tvStripSeqLabel,
            TextView tvStripSeqValue) {
        this.rootView = rootView;
        this.icStripOverlay = icStripOverlay;
        this.rvIcTypes = rvIcTypes;
        this.rvSequences = rvSequences;
        this.seqStripOverlay = seqStripOverlay;
        this.titleBar = titleBar;
        this.tvHint = tvHint;
        this.tvPixelCount = tvPixelCount;
        this.tvPixelLabel = tvPixelLabel;
        this.tvStripIcLabel = tvStripIcLabel;
        this.tvStripIcValue = tvStripIcValue;
        this.tvStripSeqLabel = tvStripSeqLabel;
        this.tvStripSeqValue = tvStripSeqValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHuancaiParameterSettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ActivityHuancaiParameterSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is always passed here, even when attachToParent is true. The inflater therefore
        // uses parent only to build layout params, and the next lines add the view by hand. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_huancai_parameter_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end here, so a layout that lacks a required id fails in the same way as a
        // direct bind call.
        return bind(root);
    }

    public static ActivityHuancaiParameterSettingBinding bind(View rootView) {
        // Declared outside the labeled block so that the failure path after the block can still
        // read the id of the lookup that failed.
        int id;
        // Each step stores its id before the lookup and leaves the block with break at the first
        // null, so only a full set of twelve views reaches the return. The order decides which id
        // is reported when several are missing. A view that is found but has another class fails
        // its cast with a ClassCastException instead of taking this path.
        missingId: {
            id = R.id.icStripOverlay;
            LinearLayout icStripOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (icStripOverlay == null) {
                break missingId;
            }

            id = R.id.rvIcTypes;
            RecyclerView rvIcTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvIcTypes == null) {
                break missingId;
            }

            id = R.id.rvSequences;
            RecyclerView rvSequences = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSequences == null) {
                break missingId;
            }

            id = R.id.seqStripOverlay;
            LinearLayout seqStripOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seqStripOverlay == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvPixelCount;
            EditText tvPixelCount = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tvPixelCount == null) {
                break missingId;
            }

            id = R.id.tvPixelLabel;
            TextView tvPixelLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPixelLabel == null) {
                break missingId;
            }

            id = R.id.tvStripIcLabel;
            TextView tvStripIcLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStripIcLabel == null) {
                break missingId;
            }

            id = R.id.tvStripIcValue;
            TextView tvStripIcValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStripIcValue == null) {
                break missingId;
            }

            id = R.id.tvStripSeqLabel;
            TextView tvStripSeqLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStripSeqLabel == null) {
                break missingId;
            }

            id = R.id.tvStripSeqValue;
            TextView tvStripSeqValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStripSeqValue == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so a root of any other type throws a
            // ClassCastException even after all twelve children have been found.
            return new ActivityHuancaiParameterSettingBinding((LinearLayout) rootView,
                    icStripOverlay, rvIcTypes, rvSequences, seqStripOverlay, titleBar, tvHint,
                    tvPixelCount, tvPixelLabel, tvStripIcLabel, tvStripIcValue, tvStripSeqLabel,
                    tvStripSeqValue);
        }
        // Reached only through break. For example, if tvHint is the first view that is absent, id
        // still holds R.id.tvHint. getResourceName returns its full name ending in id/tvHint, and
        // that name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
