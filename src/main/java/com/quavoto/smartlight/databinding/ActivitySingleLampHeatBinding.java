/*
 * Binds the activity_single_lamp_heat layout to typed fields. There is a Button, a bar chart and a
 * pie chart from the charting library, a content LinearLayout, a TitleBar and seven TextViews.
 * inflate builds the tree and passes it to bind. bind looks up all twelve children by id in
 * alphabetical order of field name and throws on the first one absent. A binding exists only after
 * every lookup succeeds, so its fields can be used directly.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySingleLampHeatBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there; a different root type fails before any
   * field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allLampHeatBtn;

  /**
   * Held as the chart class from the charting library's charts package; the layout must declare
   * exactly a BarChart (or subclass) under this id, or the cast in bind throws.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView goodsNumberTv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PieChart pieChart;

  /**
   * End and start time fields are separate views; timeTvEnd sorts before timeTvStart, which is why
   * it comes first in the field list, constructor and lookups.
   */
  @NonNull
  public final TextView timeTvEnd;

  @NonNull
  public final TextView timeTvStart;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Text shown beside the bar chart axis per its name; how it is filled is outside this class,
   * which only binds the view.
   */
  @NonNull
  public final TextView tvBarChartrightX;

  @NonNull
  public final TextView tvPieChartrightX;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  /**
   * Nine of the twelve child parameters are TextViews. A reordered call would still compile while
   * showing text in the wrong place, so the call in bind must keep this exact order.
   */
  private ActivitySingleLampHeatBinding(@NonNull LinearLayout rootView,
      @NonNull Button allLampHeatBtn, @NonNull BarChart barChart, @NonNull TextView goodsNumberTv,
      @NonNull LinearLayout llContent, @NonNull PieChart pieChart, @NonNull TextView timeTvEnd,
      @NonNull TextView timeTvStart, @NonNull TitleBar titleBar,
      @NonNull TextView tvBarChartrightX, @NonNull TextView tvPieChartrightX, @NonNull TextView tvX,
      @NonNull TextView tvY) {
    this.rootView = rootView;
    this.allLampHeatBtn = allLampHeatBtn;
    this.barChart = barChart;
    this.goodsNumberTv = goodsNumberTv;
    this.llContent = llContent;
    this.pieChart = pieChart;
    this.timeTvEnd = timeTvEnd;
    this.timeTvStart = timeTvStart;
    this.titleBar = titleBar;
    this.tvBarChartrightX = tvBarChartrightX;
    this.tvPieChartrightX = tvPieChartrightX;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleLampHeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleLampHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attach false, the root is sized by the parent's layout parameters but
    // not yet added. A true attachToParent then adds it, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_single_lamp_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleLampHeatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.allLampHeatBtn;
      Button allLampHeatBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allLampHeatBtn == null) {
        break missingId;
      }

      id = R.id.barChart;
      // A mismatch between the layout's chart type and BarChart surfaces here as a
      // ClassCastException, not as the missing-view error below.
      BarChart barChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.goodsNumberTv;
      TextView goodsNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTv == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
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

      id = R.id.tvBarChartrightX;
      TextView tvBarChartrightX = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarChartrightX == null) {
        break missingId;
      }

      id = R.id.tvPieChartrightX;
      TextView tvPieChartrightX = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPieChartrightX == null) {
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

      // Reached only when all twelve lookups returned non-null; argument order matches the
      // constructor's parameter list.
      return new ActivitySingleLampHeatBinding((LinearLayout) rootView, allLampHeatBtn, barChart,
          goodsNumberTv, llContent, pieChart, timeTvEnd, timeTvStart, titleBar, tvBarChartrightX,
          tvPieChartrightX, tvX, tvY);
    }
    // id still holds the resource whose lookup broke out. For example, a missing tvX is reported
    // by the name of R.id.tvX, and tvY is left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
