/*
 * Binds the detect-mode scene layout, whose LinearLayout root holds two RelativeLayouts, two
 * ImageViews, four TextViews and a TitleBar. inflate builds the tree and hands it to bind, which
 * resolves each child id in a fixed order. bind exposes the root a second time as main, and throws
 * at the first id it cannot find. A returned instance therefore has every field set.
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


public final class ActivitySceneDeviceDetectModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHighCheck;

  @NonNull
  public final ImageView ivMiddleCheck;

  /**
   * The root view itself, exposed as a named field; it is the same object as rootView and as the
   * value getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighDes;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddleDes;

  private ActivitySceneDeviceDetectModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHighCheck, @NonNull ImageView ivMiddleCheck, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlHigh, @NonNull RelativeLayout rlMiddle, @NonNull TitleBar titleBar,
      @NonNull TextView tvHigh, @NonNull TextView tvHighDes, @NonNull TextView tvMiddle,
      @NonNull TextView tvMiddleDes) {
    this.rootView = rootView;
    this.ivHighCheck = ivHighCheck;
    this.ivMiddleCheck = ivMiddleCheck;
    this.main = main;
    this.rlHigh = rlHigh;
    this.rlMiddle = rlMiddle;
    this.titleBar = titleBar;
    this.tvHigh = tvHigh;
    this.tvHighDes = tvHighDes;
    this.tvMiddle = tvMiddle;
    this.tvMiddleDes = tvMiddleDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDeviceDetectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDeviceDetectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. attachToRoot is false, so inflate returns the
    // layout root that bind expects, and attachment is done separately by addView.
    View root = inflater.inflate(R.layout.activity_scene_device_detect_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDeviceDetectModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Falling through to the return is the only exit that does not lead to the exception after the
    // block.
    missingId: {
      id = R.id.iv_high_check;
      ImageView ivHighCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighCheck == null) {
        break missingId;
      }

      id = R.id.iv_middle_check;
      ImageView ivMiddleCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleCheck == null) {
        break missingId;
      }

      // Taken directly rather than looked up, because ViewBindings.findChildViewById searches only
      // beneath rootView and cannot return the root itself, so this entry can never be missing.
      // The cast sits after the two ImageView lookups: a missing iv_high_check is reported as such
      // even when the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_high;
      RelativeLayout rlHigh = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHigh == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_high_des;
      TextView tvHighDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighDes == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_middle_des;
      TextView tvMiddleDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDes == null) {
        break missingId;
      }

      // main and the first constructor argument are the same object, both cast from rootView.
      return new ActivitySceneDeviceDetectModeBinding((LinearLayout) rootView, ivHighCheck,
          ivMiddleCheck, main, rlHigh, rlMiddle, titleBar, tvHigh, tvHighDes, tvMiddle, tvMiddleDes);
    }
    // If, say, rl_high is missing, id is R.id.rl_high and the message ends in "id/rl_high";
    // rl_middle and every lookup after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
