/*
 * Binds the dialog_light_ajust_seekbar layout: three TextViews and a RangeSeekBar from the
 * com.jaygoo.widget library, under a LinearLayout root. bind looks the four children up in field
 * order and builds the instance only if all are present. Otherwise it throws NullPointerException
 * naming the first absent id. The inflate overloads create the layout and delegate to bind.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;


public final class DialogLightAjustSeekbarBinding implements ViewBinding {

    public final TextView cancelTv;

    public final TextView confirmTv;

    /**
     * Typed as RangeSeekBar, so the view with id lightSeekBar must be that class or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    public final RangeSeekBar lightSeekBar;

    private final LinearLayout rootView;

    public final TextView tvPercent;

    private DialogLightAjustSeekbarBinding(LinearLayout linearLayout, TextView textView, TextView textView2, RangeSeekBar rangeSeekBar, TextView textView3) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.confirmTv = textView2;
        this.lightSeekBar = rangeSeekBar;
        this.tvPercent = textView3;
    }

    /**
     * Lookups run cancelTv, confirmTv, lightSeekBar, tv_percent. i always holds the id of the last
     * attempt, so a null result at tv_percent, for instance, reports tv_percent.
     */
    public static DialogLightAjustSeekbarBinding bind(View view) {
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.confirmTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.lightSeekBar;
                RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(view, i);
                if (rangeSeekBar != null) {
                    i = R.id.tv_percent;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        return new DialogLightAjustSeekbarBinding((LinearLayout) view, textView, textView2, rangeSeekBar, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogLightAjustSeekbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaches to viewGroup only when z is true, which then requires a non-null parent. bind runs
     * afterwards either way.
     */
    public static DialogLightAjustSeekbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_light_ajust_seekbar, viewGroup, false);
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
