/*
 * Holds typed references to six views under a LinearLayout root: a BarChart from the
 * MPAndroidChart library, a TitleBar and four TextViews. Inflating or binding an existing tree
 * both go through bind. bind looks up every view by id before the object is built, so all fields
 * are non-null on any returned binding. A missing view or a view of the wrong type makes bind
 * throw instead.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.github.mikephil.charting.charts.BarChart;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPassengerFlowHeatBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The cast in bind requires the view with id barChart to be this chart class or a subclass.
   */
  public final BarChart barChart;

  public final TextView timeTvEnd;

  public final TextView timeTvStart;

  public final TitleBar titleBar;

  public final TextView tvX;

  public final TextView tvY;

  private ActivityPassengerFlowHeatBinding(LinearLayout rootView,
      BarChart barChart, TextView timeTvEnd, TextView timeTvStart,
      TitleBar titleBar, TextView tvX, TextView tvY) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.timeTvEnd = timeTvEnd;
    this.timeTvStart = timeTvStart;
    this.titleBar = titleBar;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPassengerFlowHeatBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the resulting root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityPassengerFlowHeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout params since attachToRoot is false. Attaching
    // is done manually below and needs a non-null parent if requested.
    View root = inflater.inflate(R.layout.activity_passenger_flow_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPassengerFlowHeatBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if barChart and
    // timeTvEnd are found but timeTvStart is not, id stays at R.id.timeTvStart, and titleBar, tvX
    // and tvY are never searched.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.timeTvEnd;
      TextView timeTvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTvEnd == null) {
        break missingId;
      }

      id = R.id.timeTvStart;
      TextView timeTvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTvStart == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvX;
      TextView tvX = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tvY;
      TextView tvY = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root throws ClassCastException after all
      // six lookups succeed.
      return new ActivityPassengerFlowHeatBinding((LinearLayout) rootView, barChart, timeTvEnd,
          timeTvStart, titleBar, tvX, tvY);
    }
    // Only a break reaches here. getResourceName turns the id of the first missing view into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
