/*
 * Binds the item_scene_recognition_select layout. inflate builds the RelativeLayout tree, and bind
 * collects its name label, selection image and type label into one holder, failing fast with the
 * name of the first absent view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemSceneRecognitionSelectBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView deviceNameTv;
    public final ImageView selectImg;
    public final TextView tvType;

    private ItemSceneRecognitionSelectBinding(RelativeLayout rootView, TextView deviceNameTv, ImageView selectImg, TextView tvType) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.selectImg = selectImg;
        this.tvType = tvType;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, with no parent to take layout params from.
     */
    public static ItemSceneRecognitionSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params. The root is attached here only when
     * attachToParent is true, and in that case a null parent throws.
     */
    public static ItemSceneRecognitionSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_scene_recognition_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so a failure leaves id on the missing view. getResourceName then
     * gives its full resource name for the message, for example one ending in id/selectImg when
     * selectImg is absent.
     */
    public static ItemSceneRecognitionSelectBinding bind(View rootView) {
        int id = R.id.deviceNameTv;
        TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (deviceNameTv != null) {
            id = R.id.selectImg;
            ImageView selectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectImg != null) {
                id = R.id.tvType;
                TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvType != null) {
                    return new ItemSceneRecognitionSelectBinding((RelativeLayout) rootView, deviceNameTv, selectImg, tvType);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
