/*
 * Binds the activity_group_lamp layout to typed fields: a BarChart, four text views and a
 * TitleBar. inflate builds the view tree and hands its root to bind. bind looks the views up in a
 * fixed order, throws naming the first one missing, and otherwise calls the private constructor.
 * The fields are final and set once, and getRoot() returns the view to place on screen.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGroupLampBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Chart view from the layout; required, so bind fails before construction when it is absent.
   */
  public final BarChart barChart;

  public final TextView timeTvEnd;

  public final TextView timeTvStart;

  public final TitleBar titleBar;

  public final TextView tvX;

  public final TextView tvY;

  /**
   * Private, so every instance comes through bind, with all six views already checked for null.
   */
  private ActivityGroupLampBinding(LinearLayout rootView, BarChart barChart, TextView timeTvEnd,
      TextView timeTvStart, TitleBar titleBar, TextView tvX, TextView tvY) {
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

  public static ActivityGroupLampBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityGroupLampBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params alone; attaching is done separately and throws from
    // addView if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupLampBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup to return null ends the block with id set to that view. If tvX and tvY are
    // both absent, only tvX is reported, since it is searched first.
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

      // The root is cast only at this point, so a root of the wrong type throws ClassCastException
      // once all views have been found.
      return new ActivityGroupLampBinding((LinearLayout) rootView, barChart, timeTvEnd, timeTvStart,
          titleBar, tvX, tvY);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
