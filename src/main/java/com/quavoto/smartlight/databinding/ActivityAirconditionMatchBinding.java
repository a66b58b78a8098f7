/*
 * Binds the air-conditioner match layout's root LinearLayout and its seven required children to
 * public final fields, using the same inflate-then-bind path as the control screen's binding. The
 * inflate methods delegate to bind, which looks each child up by id in a fixed order. If a view is
 * missing, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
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

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAirconditionMatchBinding implements ViewBinding {
  /**
   * Refers to the same object as the private rootView, because bind passes the cast root for both.
   */
  public final LinearLayout airConditionMatchRoot;

  public final ImageView ivStart;

  public final LinearLayout llMatchSuccess;

  public final LinearLayout llStart;

  public final LinearLayout llTip;

  public final TitleBar titleBar;

  public final TextView tvCode;

  public final TextView tvCurrent;

  private final LinearLayout rootView;

  private ActivityAirconditionMatchBinding(LinearLayout rootView,
                                           LinearLayout airConditionMatchRoot, ImageView ivStart, LinearLayout llMatchSuccess,
                                           LinearLayout llStart, LinearLayout llTip, TitleBar titleBar, TextView tvCode,
                                           TextView tvCurrent) {
    this.rootView = rootView;
    this.airConditionMatchRoot = airConditionMatchRoot;
    this.ivStart = ivStart;
    this.llMatchSuccess = llMatchSuccess;
    this.llStart = llStart;
    this.llTip = llTip;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvCurrent = tvCurrent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAirconditionMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAirconditionMatchBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout root rather than the parent.
    // A parent, when given, only supplies layout params, and it must be non-null if attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_aircondition_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout or the first cast throws ClassCastException. Lookups then run
   * from iv_start to tv_current, so when several views are absent only the earliest one in that
   * order is reported.
   */
  public static ActivityAirconditionMatchBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout airConditionMatchRoot = (LinearLayout) rootView;

      id = R.id.iv_start;
      ImageView ivStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_match_success;
      LinearLayout llMatchSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMatchSuccess == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // Shares the titleBar id with the control layout's binding, but the lookup stays within this
      // rootView, so the shared name causes no mix-up.
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      return new ActivityAirconditionMatchBinding((LinearLayout) rootView, airConditionMatchRoot,
              ivStart, llMatchSuccess, llStart, llTip, titleBar, tvCode, tvCurrent);
    }
    // Reached only through a break, when id still holds the failed lookup's value. getResourceName
    // turns that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
