/*
 * Connects the activity_store_lamp_heat layout to code: a bar chart from the MPAndroidChart
 * library, four text views and a title bar, all under a LinearLayout root. inflate builds the
 * views, optionally adds them to a parent, and passes the root to bind. bind looks the six
 * children up one after another; the first that is absent stops the search and is reported by
 * resource name. The binding is only returned once every child has been found and cast.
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


public final class ActivityStoreLampHeatBinding implements ViewBinding {
  /**
   * Layout root held for getRoot, which exposes it with its LinearLayout type.
   */
  private final LinearLayout rootView;

  /**
   * Typed as the library's BarChart, so the layout must declare that class for the cast in bind to
   * succeed.
   */
  public final BarChart barChart;

  public final TextView timeTvEnd;

  public final TextView timeTvStart;

  public final TitleBar titleBar;

  public final TextView tvX;

  public final TextView tvY;

  private ActivityStoreLampHeatBinding(LinearLayout rootView,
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

  public static ActivityStoreLampHeatBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  public static ActivityStoreLampHeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create suitable layout params for the root without
    // attaching it yet.
    View root = inflater.inflate(R.layout.activity_store_lamp_heat, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoreLampHeatBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so when both barChart and tvY are absent, barChart is the one
    // reported.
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

      // A root of any other type than LinearLayout makes this cast throw ClassCastException.
      return new ActivityStoreLampHeatBinding((LinearLayout) rootView, barChart, timeTvEnd,
          timeTvStart, titleBar, tvX, tvY);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
