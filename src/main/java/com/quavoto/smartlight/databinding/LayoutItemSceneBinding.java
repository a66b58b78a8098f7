/*
 * Binds layout_item_scene, a LinearLayout row with the deviceNameTv and sceneSettingTv text views
 * and the icIv, ivSchedule and ivSwitch image views. inflate creates the view and passes it to
 * bind. bind looks up the five children in sequence, nesting each check inside the previous
 * success, and returns a binding only when all exist. Otherwise it throws NullPointerException
 * naming the first id it could not find.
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


public final class LayoutItemSceneBinding implements ViewBinding {
    public final TextView deviceNameTv;
    public final ImageView icIv;
    public final ImageView ivSchedule;
    public final ImageView ivSwitch;
    private final LinearLayout rootView;
    public final TextView sceneSettingTv;

    /**
     * Arguments are stored by position; the three ImageView parameters share a type, so swapping
     * their order here or in bind would compile yet point fields at the wrong views.
     */
    private LayoutItemSceneBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView2) {
        this.rootView = linearLayout;
        this.deviceNameTv = textView;
        this.icIv = imageView;
        this.ivSchedule = imageView2;
        this.ivSwitch = imageView3;
        this.sceneSettingTv = textView2;
    }

    public static LayoutItemSceneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps it from attaching; the view is added to parent only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static LayoutItemSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_item_scene, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutItemSceneBinding bind(View rootView) {
        // Lookup order is deviceNameTv, icIv, iv_schedule, iv_switch, sceneSettingTv, and each
        // throw below follows one failed check, so the reported id is the first missing child in
        // that order.
        int i = R.id.deviceNameTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            int i2 = R.id.icIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i2);
            if (imageView != null) {
                // The ids for ivSchedule and ivSwitch are iv_schedule and iv_switch, so field
                // names and resource names differ in spelling.
                int i3 = R.id.iv_schedule;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i3);
                if (imageView2 != null) {
                    int i4 = R.id.iv_switch;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i4);
                    if (imageView3 != null) {
                        int i5 = R.id.sceneSettingTv;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i5);
                        if (textView2 != null) {
                            return new LayoutItemSceneBinding((LinearLayout) rootView, textView, imageView, imageView2, imageView3, textView2);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i5)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i4)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
