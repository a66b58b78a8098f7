/*
 * Binds the dialog_hint layout: four TextViews, a close ImageView, a plain View, and a RadioGroup
 * with two RadioButtons, all under a LinearLayout root. bind resolves these nine ids in field
 * order. It returns an instance only when all nine are found, and otherwise throws
 * NullPointerException naming the first one missing. inflate creates the layout, optionally
 * attaches it to a parent, and then delegates to bind.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class DialogHintBinding implements ViewBinding {

    public final TextView cancelTv;

    public final TextView confirmTv;

    public final TextView contentTv;

    public final ImageView ivClose;

    /**
     * Held as a plain View, so any widget class carrying this id satisfies the binding.
     */
    public final View lineView;

    public final RadioButton rbDeleteHotData;

    public final RadioButton rbKeepHotData;

    /**
     * The group and both RadioButtons are bound as separate fields. The binding does not check
     * that the buttons are children of this group.
     */
    public final RadioGroup rgHotData;

    private final LinearLayout rootView;

    public final TextView titleTv;

    private DialogHintBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView, View view, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView textView4) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.confirmTv = textView2;
        this.contentTv = textView3;
        this.ivClose = imageView;
        this.lineView = view;
        this.rbDeleteHotData = radioButton;
        this.rbKeepHotData = radioButton2;
        this.rgHotData = radioGroup;
        this.titleTv = textView4;
    }

    /**
     * Lookups run cancelTv, confirmTv, contentTv, iv_close, lineView, rb_delete_hot_data,
     * rb_keep_hot_data, rg_hot_data, titleTv. Example: if rg_hot_data is missing, the first seven
     * succeed, i ends as R.id.rg_hot_data, and the exception names that id.
     */
    public static DialogHintBinding bind(View view) {
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.confirmTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.contentTv;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.iv_close;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.lineView;
                        // No cast here, unlike the other lookups, because the field's declared
                        // type is View.
                        View lineView = ViewBindings.findChildViewById(view, i);
                        if (lineView != null) {
                            i = R.id.rb_delete_hot_data;
                            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
                            if (radioButton != null) {
                                i = R.id.rb_keep_hot_data;
                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, i);
                                if (radioButton2 != null) {
                                    i = R.id.rg_hot_data;
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                    if (radioGroup != null) {
                                        i = R.id.titleTv;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            // The LinearLayout cast of the root comes after every
                                            // child is found, so a wrong root type surfaces as
                                            // ClassCastException only once all nine lookups pass.
                                            return new DialogHintBinding((LinearLayout) view, textView, textView2, textView3, imageView, lineView, radioButton, radioButton2, radioGroup, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogHintBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout parameters unless z is true, in which case it must be
     * non-null for addView.
     */
    public static DialogHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_hint, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
