/*
 * Binds the activity_curtain_control layout, a LinearLayout root, to ten typed child views: three
 * ImageViews, a nested LinearLayout, a TitleBar and five TextViews. inflate inflates the layout
 * without attaching, adds the root to a parent on request, and passes it to bind. bind searches
 * for each id in field order and hands the views to the private constructor only when all ten are
 * found. The first missing id is reported by name in a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Immutable after construction: all eleven fields, the root included, are final and set once in
 * the constructor.
 */
public final class ActivityCurtainControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurtainLeft;

  @NonNull
  public final ImageView ivCurtainRight;

  @NonNull
  public final ImageView ivCurtainSwitch;

  /**
   * A LinearLayout nested inside the root, distinct from the rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout llCurtain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStop;

  /**
   * The parameter order must match the argument order in bind. Several parameters share the
   * ImageView or TextView type, so a swap would still compile and bind the wrong views.
   */
  private ActivityCurtainControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurtainLeft, @NonNull ImageView ivCurtainRight,
      @NonNull ImageView ivCurtainSwitch, @NonNull LinearLayout llCurtain,
      @NonNull TitleBar titleBar, @NonNull TextView tvClose, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvOpen, @NonNull TextView tvStatus, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.ivCurtainLeft = ivCurtainLeft;
    this.ivCurtainRight = ivCurtainRight;
    this.ivCurtainSwitch = ivCurtainSwitch;
    this.llCurtain = llCurtain;
    this.titleBar = titleBar;
    this.tvClose = tvClose;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvOpen = tvOpen;
    this.tvStatus = tvStatus;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws a NullPointerException at addView,
   * after the layout has already been inflated.
   */
  @NonNull
  public static ActivityCurtainControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_curtain_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The ids here are snake case, e.g. iv_curtain_left, while the fields use camel case. The
      // lookup order decides which id a failure names: a layout missing both iv_curtain_switch and
      // tv_open reports iv_curtain_switch.
      id = R.id.iv_curtain_left;
      ImageView ivCurtainLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainLeft == null) {
        break missingId;
      }

      id = R.id.iv_curtain_right;
      ImageView ivCurtainRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainRight == null) {
        break missingId;
      }

      id = R.id.iv_curtain_switch;
      ImageView ivCurtainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainSwitch == null) {
        break missingId;
      }

      id = R.id.ll_curtain;
      LinearLayout llCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llCurtain == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type passes every lookup and
      // fails only here with ClassCastException.
      return new ActivityCurtainControlBinding((LinearLayout) rootView, ivCurtainLeft,
          ivCurtainRight, ivCurtainSwitch, llCurtain, titleBar, tvClose, tvCurrentPosition, tvOpen,
          tvStatus, tvStop);
    }
    // For an absent stop label the message would end in "com.quavoto.smartlight:id/tv_stop".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
