/*
 * Binds the dialog_double_time layout, which pairs two TimePickers with two TextViews and adds
 * cancel and confirm TextViews, a close image and a plain View named lineView. The inflate
 * overloads create the tree and call bind, which finds the eight children by ID and keeps them
 * with the LinearLayout root in final fields. Several resource entries use snake case, such as
 * timepicker_start, while the fields use camel case, so error messages show the entry names.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quavoto.smartlight.R;


public final class DialogDoubleTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancelTv;

  public final TextView confirmTv;

  public final ImageView ivClose;

  public final View lineView;

  /**
   * The binding holds both pickers but sets no time, mode or listener on them; that is left to
   * callers.
   */
  public final TimePicker timepickerEnd;

  public final TimePicker timepickerStart;

  public final TextView tvEndTime;

  public final TextView tvStartTime;

  private DialogDoubleTimeBinding(LinearLayout rootView, TextView cancelTv, TextView confirmTv,
      ImageView ivClose, View lineView, TimePicker timepickerEnd, TimePicker timepickerStart,
      TextView tvEndTime, TextView tvStartTime) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.ivClose = ivClose;
    this.lineView = lineView;
    this.timepickerEnd = timepickerEnd;
    this.timepickerStart = timepickerStart;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDoubleTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDoubleTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Calls through inflate(inflater) pass a null parent and false, so the root gets no parent
    // layout params and stays detached.
    View root = inflater.inflate(R.layout.dialog_double_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDoubleTimeBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The end picker is looked up before the start picker, following field order, so if both are
      // missing the exception names timepicker_end.
      id = R.id.timepicker_end;
      TimePicker timepickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (timepickerEnd == null) {
        break missingId;
      }

      id = R.id.timepicker_start;
      TimePicker timepickerStart = ViewBindings.findChildViewById(rootView, id);
      if (timepickerStart == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups return a view; a root that is not a LinearLayout fails
      // at this cast.
      return new DialogDoubleTimeBinding((LinearLayout) rootView, cancelTv, confirmTv, ivClose,
          lineView, timepickerEnd, timepickerStart, tvEndTime, tvStartTime);
    }
    // id was last set just before the failing lookup, for example R.id.iv_close when cancelTv and
    // confirmTv exist but the close image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
