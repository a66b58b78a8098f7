/*
 * Binds rcv_item_business_time, a LinearLayout root with two TextViews, tv_everyday_time and
 * tv_week. Both inflate overloads go through bind, which finds them in that order and either
 * returns a holder with both set or throws naming the first one missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class RcvItemBusinessTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEverydayTime;

    @NonNull
    public final TextView tvWeek;

    private RcvItemBusinessTimeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEverydayTime, @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.tvEverydayTime = tvEverydayTime;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcvItemBusinessTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcvItemBusinessTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, and parent, if any, shapes only layout parameters. The
        // following addView requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rcv_item_business_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcvItemBusinessTimeBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.tv_everyday_time;
            // findChildViewById searches beneath the root only and returns null for a missing id,
            // which breaks to the error path.
            TextView tvEverydayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEverydayTime == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // Reached only with both TextViews present; casting the root to LinearLayout is the
            // last step that can fail.
            return new RcvItemBusinessTimeBinding((LinearLayout) rootView, tvEverydayTime, tvWeek);
        }
        // Example: with tv_everyday_time found and tv_week absent, id is R.id.tv_week and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
