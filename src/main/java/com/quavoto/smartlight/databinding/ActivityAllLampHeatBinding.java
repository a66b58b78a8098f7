/*
 * Binds the activity_all_lamp_heat layout, exposing an MPAndroidChart BarChart, the project's
 * TitleBar and four TextViews as final fields. inflate builds the layout and calls bind; bind
 * finds the six children by id in order, casts the root to LinearLayout and builds the object
 * through the private constructor, or throws naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAllLampHeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView timeTvEnd;

  @NonNull
  public final TextView timeTvStart;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  /**
   * Called only from bind, after all six lookups returned non-null views.
   */
  private ActivityAllLampHeatBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView timeTvEnd, @NonNull TextView timeTvStart, @NonNull TitleBar titleBar,
      @NonNull TextView tvX, @NonNull TextView tvY) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.timeTvEnd = timeTvEnd;
    this.timeTvStart = timeTvStart;
    this.titleBar = titleBar;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllLampHeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params and unattached; placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllLampHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attachment happens only through addView below, and only
    // when asked for.
    View root = inflater.inflate(R.layout.activity_all_lamp_heat, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllLampHeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barChart;
      // barChart is looked up first, so when it is absent the error names R.id.barChart whatever
      // else is missing.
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

      // The root must itself be a LinearLayout; any other root class throws ClassCastException at
      // this cast after all lookups pass.
      return new ActivityAllLampHeatBinding((LinearLayout) rootView, barChart, timeTvEnd,
          timeTvStart, titleBar, tvX, tvY);
    }
    // id still holds the lookup that failed, and getResourceName yields its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
