/*
 * Binds the person/time condition row, which adds plus and minus image views and a RangeSeekBar to
 * the radio button, selection layout and condition name. Both inflate overloads end in bind, which
 * fetches the six children by ID and stores them in public final fields. bind throws
 * NullPointerException naming the first ID it cannot find, so a partly built binding is never
 * returned.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;


/**
 * 条件-人/时间  item
 */
public final class RcvItemConditionPersonTimeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final DealFastClickImageView addImg;

    public final LinearLayout llSelect;

    public final RadioButton rb;

    public final DealFastClickImageView reduceImg;

    public final RangeSeekBar seekBar;

    public final TextView tvConditionName;

    private RcvItemConditionPersonTimeBinding(LinearLayout rootView, DealFastClickImageView addImg, LinearLayout llSelect, RadioButton rb, DealFastClickImageView reduceImg, RangeSeekBar seekBar, TextView tvConditionName) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.llSelect = llSelect;
        this.rb = rb;
        this.reduceImg = reduceImg;
        this.seekBar = seekBar;
        this.tvConditionName = tvConditionName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemConditionPersonTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row, so bind always gets the new root; the optional addView
     * afterwards needs a non-null parent.
     */
    public static RcvItemConditionPersonTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_condition_person_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemConditionPersonTimeBinding bind(View rootView) {

        int id;
        // id is updated before every lookup, so after a break it holds the first missing ID. For
        // example, if seekBar were absent, the block would exit at that check and the message
        // would name seekBar, not tv_condition_name.
        missingId:
        {
            id = R.id.addImg;
            // Each cast requires the view under that ID to be of the declared class. A plain
            // ImageView at addImg would throw ClassCastException here rather than being reported
            // as missing.
            DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.rb;
            RadioButton rb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb == null) {
                break missingId;
            }

            id = R.id.reduceImg;
            DealFastClickImageView reduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (reduceImg == null) {
                break missingId;
            }

            id = R.id.seekBar;
            RangeSeekBar seekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_condition_name;
            TextView tvConditionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConditionName == null) {
                break missingId;
            }

            return new RcvItemConditionPersonTimeBinding((LinearLayout) rootView, addImg, llSelect, rb, reduceImg, seekBar, tvConditionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
