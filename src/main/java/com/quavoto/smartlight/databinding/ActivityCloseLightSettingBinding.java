/*
 * Binds the keep-time containers, switch image, title bar and time text of the
 * activity_close_light_setting layout to final fields on a LinearLayout root. Callers get an
 * instance from inflate, which routes the inflated tree to bind, or from bind on an existing tree.
 * bind resolves five children in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityCloseLightSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llKeepTime;

    public final RelativeLayout rlKeepTime;

    public final ImageView sbSwitch;

    public final TitleBar titleBar;

    public final TextView tvCloseLightTime;

    private ActivityCloseLightSettingBinding(LinearLayout rootView, LinearLayout llKeepTime,
            RelativeLayout rlKeepTime, ImageView sbSwitch, TitleBar titleBar,
            TextView tvCloseLightTime) {
        this.rootView = rootView;
        this.llKeepTime = llKeepTime;
        this.rlKeepTime = rlKeepTime;
        this.sbSwitch = sbSwitch;
        this.titleBar = titleBar;
        this.tvCloseLightTime = tvCloseLightTime;
    }

    /**
     * findChildViewById searches below the root, so the root's own ID plays no part. If
     * ll_keep_time and rl_keep_time are found but sb_switch is not, id is R.id.sb_switch when the
     * chain falls through, and that name ends up in the exception.
     */
    public static ActivityCloseLightSettingBinding bind(View view) {
        int id = R.id.ll_keep_time;
        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.rl_keep_time;
            RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.sb_switch;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.titleBar;
                    TitleBar titleBar = (TitleBar)ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        id = R.id.tv_close_light_time;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                        // The root is cast, not looked up, so a top element that is not a
                        // LinearLayout fails here with a ClassCastException.
                        if (textView != null)
                            return new ActivityCloseLightSettingBinding((LinearLayout)view, linearLayout, relativeLayout, imageView, titleBar, textView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityCloseLightSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCloseLightSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the returned view as the layout root; addView below needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_close_light_setting, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
