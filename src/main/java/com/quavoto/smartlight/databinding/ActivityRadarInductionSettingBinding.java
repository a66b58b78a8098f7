/*
 * Holds typed references to the views of the activity_radar_induction_setting layout. inflate
 * builds the tree and hands its root to bind. bind finds each child by id and passes them all to
 * the private constructor, or throws a NullPointerException naming the first id it cannot find.
 * The layout has three matching sets named High, Low and Middle, each with a RelativeLayout, a
 * check ImageView and two TextViews. The class itself only stores these views and sets nothing on
 * them.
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


public final class ActivityRadarInductionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHighCheck;

  @NonNull
  public final ImageView ivLowCheck;

  @NonNull
  public final ImageView ivMiddleCheck;

  /**
   * This is the same object as rootView, exposed publicly under the name main. bind takes it from
   * the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The High, Low and Middle sets are stored separately. No grouping or selection state between
   * them is kept here.
   */
  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final RelativeLayout rlLow;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighDes;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowDes;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvMiddleDes;

  /**
   * This constructor is private, so only bind creates instances, after every lookup has succeeded.
   * Many parameters share a type, so the argument order in the bind call must match this list
   * exactly.
   */
  private ActivityRadarInductionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHighCheck, @NonNull ImageView ivLowCheck,
      @NonNull ImageView ivMiddleCheck, @NonNull LinearLayout main, @NonNull RelativeLayout rlHigh,
      @NonNull RelativeLayout rlLow, @NonNull RelativeLayout rlMiddle, @NonNull TitleBar titleBar,
      @NonNull TextView tvHigh, @NonNull TextView tvHighDes, @NonNull TextView tvLow,
      @NonNull TextView tvLowDes, @NonNull TextView tvMiddle, @NonNull TextView tvMiddleDes) {
    this.rootView = rootView;
    this.ivHighCheck = ivHighCheck;
    this.ivLowCheck = ivLowCheck;
    this.ivMiddleCheck = ivMiddleCheck;
    this.main = main;
    this.rlHigh = rlHigh;
    this.rlLow = rlLow;
    this.rlMiddle = rlMiddle;
    this.titleBar = titleBar;
    this.tvHigh = tvHigh;
    this.tvHighDes = tvHighDes;
    this.tvLow = tvLow;
    this.tvLowDes = tvLowDes;
    this.tvMiddle = tvMiddle;
    this.tvMiddleDes = tvMiddleDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarInductionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the layout root is returned, then adds it to parent only on
   * request. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityRadarInductionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radar_induction_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first missing id. An existing id whose view has
   * the wrong class fails with a ClassCastException instead.
   */
  @NonNull
  public static ActivityRadarInductionSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Only a successful run returns from inside this labeled block. Reaching the code after it
    // means id holds the lookup that failed.
    missingId: {
      id = R.id.iv_high_check;
      ImageView ivHighCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighCheck == null) {
        break missingId;
      }

      id = R.id.iv_low_check;
      ImageView ivLowCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowCheck == null) {
        break missingId;
      }

      id = R.id.iv_middle_check;
      ImageView ivMiddleCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleCheck == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root's own id would never
      // be found by it. The root is therefore used directly. id is not updated here, which is
      // correct because no lookup happens at this step.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_high;
      RelativeLayout rlHigh = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHigh == null) {
        break missingId;
      }

      id = R.id.rl_low;
      RelativeLayout rlLow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLow == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      // TitleBar is looked up under the same id name as in the other layouts. Each layout resolves
      // it separately.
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

      id = R.id.tv_low;
      TextView tvLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_low_des;
      TextView tvLowDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowDes == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      // This is the last lookup. After it, all fourteen public fields are non-null.
      id = R.id.tv_middle_des;
      TextView tvMiddleDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDes == null) {
        break missingId;
      }

      // Both rootView and main come from the same root view. The constructor's cast throws if the
      // root is not a LinearLayout.
      return new ActivityRadarInductionSettingBinding((LinearLayout) rootView, ivHighCheck,
          ivLowCheck, ivMiddleCheck, main, rlHigh, rlLow, rlMiddle, titleBar, tvHigh, tvHighDes,
          tvLow, tvLowDes, tvMiddle, tvMiddleDes);
    }
    // The id is turned into its full resource name for the message. For example, a missing rl_low
    // view is reported as the app package followed by :id/rl_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
