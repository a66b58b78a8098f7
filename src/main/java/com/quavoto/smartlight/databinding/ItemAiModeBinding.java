/*
 * Binds a mode row with an icon image, a switch image and title, trigger and effect texts inside a
 * LinearLayout root. The inflate overloads create the layout and defer to bind. bind finds each of
 * the five children by ID and throws naming the first absent one, so callers never get a binding
 * with a null child field. getRoot returns the view bind was given.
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


public final class ItemAiModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivModeIcon;
    public final ImageView ivModeSwitch;
    public final TextView tvModeEffect;
    public final TextView tvModeTitle;
    public final TextView tvModeTrigger;

    private ItemAiModeBinding(LinearLayout rootView, ImageView ivModeIcon, ImageView ivModeSwitch, TextView tvModeEffect, TextView tvModeTitle, TextView tvModeTrigger) {
        this.rootView = rootView;
        this.ivModeIcon = ivModeIcon;
        this.ivModeSwitch = ivModeSwitch;
        this.tvModeEffect = tvModeEffect;
        this.tvModeTitle = tvModeTitle;
        this.tvModeTrigger = tvModeTrigger;
    }

    /**
     * The order is ivModeIcon, ivModeSwitch, tvModeEffect, tvModeTitle, tvModeTrigger, and id is
     * updated before each search. For example, a missing tvModeTitle leaves id at R.id.tvModeTitle
     * for the message, and tvModeTrigger is never looked up.
     */
    public static ItemAiModeBinding bind(View view) {
        int id = R.id.ivModeIcon;
        ImageView ivModeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivModeIcon != null) {
            id = R.id.ivModeSwitch;
            ImageView ivModeSwitch = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivModeSwitch != null) {
                id = R.id.tvModeEffect;
                TextView tvModeEffect = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvModeEffect != null) {
                    id = R.id.tvModeTitle;
                    TextView tvModeTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvModeTitle != null) {
                        id = R.id.tvModeTrigger;
                        TextView tvModeTrigger = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvModeTrigger != null) {
                            return new ItemAiModeBinding((LinearLayout) view, ivModeIcon, ivModeSwitch, tvModeEffect, tvModeTitle, tvModeTrigger);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the row is neither attached nor given a parent's layout
     * parameters.
     */
    public static ItemAiModeBinding inflate(LayoutInflater layoutInflater) {
        return ItemAiModeBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Attaching is done by hand after a detached inflate. bind therefore always receives the new
     * row, and its cast to LinearLayout targets that row rather than viewGroup.
     */
    public static ItemAiModeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_ai_mode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAiModeBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
