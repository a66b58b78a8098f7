/*
 * Ties the views of a layout with a confirm button, a RangeSeekBar, a TitleBar and two EditText
 * fields to typed public fields. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id. It either returns a fully populated instance or
 * throws, naming the first absent view. Each inflate or bind call yields a new instance over its
 * own views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorTemperatureRangeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button confirmBtn;

  public final RangeSeekBar rangeSeekBar;

  public final TitleBar titleBar;

  public final EditText tvMax;

  public final EditText tvMin;

  /**
   * Private, so instances only come from bind, which passes views it has already null-checked.
   * tvMax and tvMin share a type, so swapping them here would compile yet wire the fields to the
   * wrong boxes.
   */
  private ActivityColorTemperatureRangeBinding(LinearLayout rootView,
      Button confirmBtn, RangeSeekBar rangeSeekBar, TitleBar titleBar,
      EditText tvMax, EditText tvMin) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.rangeSeekBar = rangeSeekBar;
    this.titleBar = titleBar;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityColorTemperatureRangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityColorTemperatureRangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the parent only supplies layout
    // params and addView below does the attaching. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_color_temperature_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id, so if both tv_max and tv_min are absent only tv_max
   * is reported.
   */
  public static ActivityColorTemperatureRangeBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_max;
      EditText tvMax = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      EditText tvMin = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      return new ActivityColorTemperatureRangeBinding((LinearLayout) rootView, confirmBtn,
          rangeSeekBar, titleBar, tvMax, tvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
