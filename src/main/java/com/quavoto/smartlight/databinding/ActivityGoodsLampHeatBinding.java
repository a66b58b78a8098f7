/*
 * Binds the six child views of the activity_goods_lamp_heat layout, including a charting library
 * BarChart, to typed fields on a LinearLayout root. Both inflate overloads inflate the layout and
 * pass the tree to bind. bind resolves each id in order, throws on the first missing view with its
 * resource name, and otherwise constructs the binding.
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


public final class ActivityGoodsLampHeatBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * BarChart comes from the com.github.mikephil.charting library; the view under this id must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  public final BarChart barChart;

  public final TextView timeTvEnd;

  public final TextView timeTvStart;

  public final TitleBar titleBar;

  public final TextView tvX;

  public final TextView tvY;

  private ActivityGoodsLampHeatBinding(LinearLayout rootView, BarChart barChart,
      TextView timeTvEnd, TextView timeTvStart, TitleBar titleBar, TextView tvX, TextView tvY) {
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

  public static ActivityGoodsLampHeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsLampHeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent serves only to generate layout parameters here; addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods_lamp_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsLampHeatBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks straight to the error path, so the views found earlier are discarded
    // and no partial binding is returned.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.timeTvEnd;
      TextView timeTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeTvEnd == null) {
        break missingId;
      }

      id = R.id.timeTvStart;
      TextView timeTvStart = ViewBindings.findChildViewById(rootView, id);
      if (timeTvStart == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvX;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tvY;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // Reached only with all six views resolved; the LinearLayout cast throws ClassCastException
      // if the layout's root has another type.
      return new ActivityGoodsLampHeatBinding((LinearLayout) rootView, barChart, timeTvEnd,
          timeTvStart, titleBar, tvX, tvY);
    }
    // e.g. with barChart and tvY both missing, barChart is reported, since it is the first id
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
