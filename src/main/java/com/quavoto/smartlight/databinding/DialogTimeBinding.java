/*
 * Binds the R.layout.dialog_time layout to non-null fields for two text views, a divider view, a
 * TimeWheelLayout picker and two more text views. inflate produces the root view and passes it to
 * bind. bind resolves the six children by ID and throws NullPointerException naming the first one
 * that is missing.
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

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.quavoto.smartlight.R;


public final class DialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Typed as plain View, so its lookup needs no cast and any view class with this ID is accepted.
   */
  @NonNull
  public final View lineView;

  /**
   * Holds a TimeWheelLayout. bind casts the found view to this type, so the layout must declare
   * that class or a subclass under R.id.timepicker.
   */
  @NonNull
  public final TimeWheelLayout timepicker;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTime;

  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull View lineView, @NonNull TimeWheelLayout timepicker,
      @NonNull TextView titleTv, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.lineView = lineView;
    this.timepicker = timepicker;
    this.titleTv = titleTv;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root, which bind needs.
    // Attachment, when asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from this block skips the return, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.timepicker;
      TimeWheelLayout timepicker = (TimeWheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogTimeBinding((LinearLayout) rootView, cancelTv, confirmTv, lineView,
          timepicker, titleTv, tvTime);
    }
    // getResourceName gives the full package:id/name form, e.g. naming tv_time if that was the
    // last lookup tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
