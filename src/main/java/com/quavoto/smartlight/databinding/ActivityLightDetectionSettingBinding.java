/*
 * Binds the activity_light_detection_setting layout. It exposes the same six view fields, IDs and
 * lookup order as ActivityLightAutoAjustBinding and differs only in the layout resource it
 * inflates. bind searches for five required children under the root, takes the root itself as
 * main, and constructs the holder only when every child is present. Either inflate overload ends
 * in bind, so a layout lacking a required ID fails when the binding is created, not later when a
 * field is used.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityLightDetectionSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is also the same object stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLightThreshold;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlSb;

  @NonNull
  public final ImageView sbAction;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvThreshold;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ActivityLightDetectionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLightThreshold, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlSb, @NonNull ImageView sbAction, @NonNull TitleBar titleBar,
      @NonNull TextView tvThreshold) {
    this.rootView = rootView;
    this.llLightThreshold = llLightThreshold;
    this.main = main;
    this.rlSb = rlSb;
    this.sbAction = sbAction;
    this.titleBar = titleBar;
    this.tvThreshold = tvThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightDetectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightDetectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which bind needs. Attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.activity_light_detection_setting, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightDetectionSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report the missing ID, for instance
    // tv_threshold when the four earlier lookups succeeded.
    int id;
    missingId: {
      id = R.id.ll_light_threshold;
      LinearLayout llLightThreshold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLightThreshold == null) {
        break missingId;
      }

      // The root is used directly because the child lookup only inspects descendants.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_sb;
      RelativeLayout rlSb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSb == null) {
        break missingId;
      }

      id = R.id.sb_action;
      ImageView sbAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sbAction == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      TextView tvThreshold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      return new ActivityLightDetectionSettingBinding((LinearLayout) rootView, llLightThreshold,
          main, rlSb, sbAction, titleBar, tvThreshold);
    }
    // Converts the integer ID into its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
