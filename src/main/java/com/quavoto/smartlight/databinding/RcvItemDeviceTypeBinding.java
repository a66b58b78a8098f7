/*
 * Binds the device-type row: a content text, a right-side image and text, and a plain View under
 * view_red_point. bind finds the four children and stores them next to the LinearLayout root. The
 * inflate overloads create the layout first and then call bind.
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


/**
 * device 类型 item
 */
public final class RcvItemDeviceTypeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView content;

    public final ImageView rightImg;

    public final TextView rightTv;

    public final View viewRedPoint;

    private RcvItemDeviceTypeBinding(LinearLayout rootView, TextView content,
                                     ImageView rightImg, TextView rightTv, View viewRedPoint) {
        this.rootView = rootView;
        this.content = content;
        this.rightImg = rightImg;
        this.rightTv = rightTv;
        this.viewRedPoint = viewRedPoint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemDeviceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater only uses parent for layout parameters and never attaches, so bind receives the
     * row itself. A manual addView follows when requested and needs a non-null parent.
     */
    public static RcvItemDeviceTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemDeviceTypeBinding bind(View rootView) {

        int id;
        // id is assigned before each lookup, so a break leaves the first missing ID in it for the
        // error message. The check order is content, rightImg, rightTv, view_red_point.
        missingId:
        {
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.rightImg;
            ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImg == null) {
                break missingId;
            }

            id = R.id.rightTv;
            TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightTv == null) {
                break missingId;
            }

            id = R.id.view_red_point;
            // No cast is needed because the field is typed as View, so any view class under this
            // ID is accepted.
            View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewRedPoint == null) {
                break missingId;
            }

            return new RcvItemDeviceTypeBinding((LinearLayout) rootView, content, rightImg, rightTv, viewRedPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
