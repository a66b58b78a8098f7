/*
 * Holds typed references to eight views under a LinearLayout root: five TextViews, a plain View,
 * an ImageView, a RelativeLayout and a TitleBar. inflate builds the view tree and hands it to
 * bind, and bind can also wrap a tree created elsewhere. bind searches for each id in a fixed
 * order and builds the object only when all eight are present. If any is missing, it throws with
 * the resource name of the first absent id, so a constructed binding never holds a null field.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPassengerFlowStatisticBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView barcodeScannerTv;

  /**
   * Declared as a plain View, so bind does no cast and any view type with id barcodeScannerView is
   * accepted.
   */
  public final View barcodeScannerView;

  public final TextView markAreaTv;

  /**
   * Typed as ImageView, so the cast in bind fails with ClassCastException if the layout gives this
   * id to another view type.
   */
  public final ImageView passengerFlowIv;

  /**
   * Declared as RelativeLayout, which the cast in bind requires of the view with id
   * passengerFlowRl.
   */
  public final RelativeLayout passengerFlowRl;

  public final TextView passengerFlowTv;

  public final TitleBar titleBar;

  public final TextView viewPassengerFlowStatisticTv;

  private ActivityPassengerFlowStatisticBinding(LinearLayout rootView,
      TextView barcodeScannerTv, View barcodeScannerView,
      TextView markAreaTv, ImageView passengerFlowIv,
      RelativeLayout passengerFlowRl, TextView passengerFlowTv,
      TitleBar titleBar, TextView viewPassengerFlowStatisticTv) {
    this.rootView = rootView;
    this.barcodeScannerTv = barcodeScannerTv;
    this.barcodeScannerView = barcodeScannerView;
    this.markAreaTv = markAreaTv;
    this.passengerFlowIv = passengerFlowIv;
    this.passengerFlowRl = passengerFlowRl;
    this.passengerFlowTv = passengerFlowTv;
    this.titleBar = titleBar;
    this.viewPassengerFlowStatisticTv = viewPassengerFlowStatisticTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPassengerFlowStatisticBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, which keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  public static ActivityPassengerFlowStatisticBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only provides layout params. The attach
    // step is done below, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_passenger_flow_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPassengerFlowStatisticBinding bind(View rootView) {
    int id;
    // id is overwritten before each search, so whichever lookup first returns null leaves its own
    // id behind. For example, a layout lacking only markAreaTv breaks here with id at
    // R.id.markAreaTv, and the five later lookups never run.
    missingId: {
      id = R.id.barcodeScannerTv;
      TextView barcodeScannerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerTv == null) {
        break missingId;
      }

      id = R.id.barcodeScannerView;
      // No cast here because the field is a plain View. It is still required, and a null result
      // breaks out like the others.
      View barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.markAreaTv;
      TextView markAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markAreaTv == null) {
        break missingId;
      }

      id = R.id.passengerFlowIv;
      ImageView passengerFlowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passengerFlowIv == null) {
        break missingId;
      }

      id = R.id.passengerFlowRl;
      RelativeLayout passengerFlowRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (passengerFlowRl == null) {
        break missingId;
      }

      id = R.id.passengerFlowTv;
      TextView passengerFlowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerFlowTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPassengerFlowStatisticTv;
      TextView viewPassengerFlowStatisticTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewPassengerFlowStatisticTv == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout throws
      // ClassCastException even when all eight children were found.
      return new ActivityPassengerFlowStatisticBinding((LinearLayout) rootView, barcodeScannerTv,
          barcodeScannerView, markAreaTv, passengerFlowIv, passengerFlowRl, passengerFlowTv,
          titleBar, viewPassengerFlowStatisticTv);
    }
    // getResourceName maps the numeric id left in id to its resource name, so the exception
    // identifies the required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
