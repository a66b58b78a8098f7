/*
 * Binds the views of the activity_goods_number layout to typed fields, so callers reach them
 * without their own lookups. inflate builds the view tree and passes its root to bind. bind finds
 * a button, an edit field, a relative layout, a TitleBar and a text view, then hands them with the
 * root to the private constructor. The public final fields are set once and never reassigned, and
 * getRoot() returns the view to put on screen.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGoodsNumberBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so a layout whose root is another
   * type fails with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button completeBtn;

  public final EditText etScan;

  public final RelativeLayout rlScan;

  public final TitleBar titleBar;

  public final TextView tvSweep;

  private ActivityGoodsNumberBinding(LinearLayout rootView, Button completeBtn, EditText etScan,
      RelativeLayout rlScan, TitleBar titleBar, TextView tvSweep) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.etScan = etScan;
    this.rlScan = rlScan;
    this.titleBar = titleBar;
    this.tvSweep = tvSweep;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsNumberBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_goods_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsNumberBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block ends in a return only when every lookup succeeds. A null result breaks out with id
    // still holding the failed id, so only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.completeBtn;
      Button completeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.etScan;
      EditText etScan = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etScan == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSweep;
      TextView tvSweep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSweep == null) {
        break missingId;
      }

      return new ActivityGoodsNumberBinding((LinearLayout) rootView, completeBtn, etScan, rlScan,
          titleBar, tvSweep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
