/*
 * Binds the brightness item row: device icon, group, light and switch images, scene-name and week
 * texts, and a nested CustomRecycleview. inflate builds the row and forwards it to bind. bind
 * resolves all seven children by ID in declaration order and returns a binding only when every one
 * of them is present. The nested list view is exposed as a field like the others; the binding does
 * not configure it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.CustomRecycleview;


/**
 * 亮度-item
 */
public final class RcvItemConstIiiuminanceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivDeviceIcon;

    public final ImageView ivGroup;

    public final ImageView ivLight;

    public final ImageView ivSwitch;

    public final CustomRecycleview rcv;

    public final TextView tvSceneName;

    public final TextView tvWeek;

    private RcvItemConstIiiuminanceBinding(LinearLayout rootView, ImageView ivDeviceIcon,
                                           ImageView ivGroup, ImageView ivLight, ImageView ivSwitch, CustomRecycleview rcv,
                                           TextView tvSceneName, TextView tvWeek) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivGroup = ivGroup;
        this.ivLight = ivLight;
        this.ivSwitch = ivSwitch;
        this.rcv = rcv;
        this.tvSceneName = tvSceneName;
        this.tvWeek = tvWeek;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemConstIiiuminanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false keeps the new row as the returned root for bind.
     * Attaching, when requested, is done here by hand and needs a non-null parent.
     */
    public static RcvItemConstIiiuminanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_const_iiiuminance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemConstIiiuminanceBinding bind(View rootView) {

        int id;
        // Every lookup first stores its ID in id, so a break always leaves the ID of the first
        // missing view. If iv_switch and tv_week were both absent, the block would stop at
        // iv_switch and only that name would appear in the error.
        missingId:
        {
            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_group;
            ImageView ivGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.rcv;
            CustomRecycleview rcv = (CustomRecycleview) ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            id = R.id.tv_scene_name;
            TextView tvSceneName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSceneName == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top view must be one; otherwise
            // this throws ClassCastException.
            return new RcvItemConstIiiuminanceBinding((LinearLayout) rootView, ivDeviceIcon, ivGroup,
                    ivLight, ivSwitch, rcv, tvSceneName, tvWeek);
        }
        // The numeric ID is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
