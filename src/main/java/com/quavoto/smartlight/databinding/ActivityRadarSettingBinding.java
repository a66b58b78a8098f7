/*
 * Binds the views of the activity_radar_setting layout to typed fields on a LinearLayout root.
 * Both inflate overloads end in bind. bind looks up six child views, takes the root itself as
 * main, and returns an instance only when every lookup succeeds. A failed lookup ends the labeled
 * block early, and the ID still held in id is reported by name in a NullPointerException.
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


public final class ActivityRadarSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RelativeLayout rlInductionSetting;

  @NonNull
  public final ImageView sbAction;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind constructs this, after all six lookups have passed their null checks.
   */
  private ActivityRadarSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout main, @NonNull ImageView rightImg, @NonNull TextView rightTv,
      @NonNull RelativeLayout rlInductionSetting, @NonNull ImageView sbAction,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.main = main;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.rlInductionSetting = rlInductionSetting;
    this.sbAction = sbAction;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so root is always the layout
    // root and not the parent. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is checked before the root is cast. If content is missing, the block is left
      // before the cast at the next step and the missing-ID error is thrown instead.
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root view is the container that the lookups search, so it is cast directly rather than
      // found by ID.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.rl_induction_setting;
      RelativeLayout rlInductionSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInductionSetting == null) {
        break missingId;
      }

      id = R.id.sb_action;
      // The view with ID sb_action must be an ImageView or a subclass of it, or this cast throws
      // ClassCastException.
      ImageView sbAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sbAction == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only if no break occurred, so the root and all six child views are present and
      // correctly typed.
      return new ActivityRadarSettingBinding((LinearLayout) rootView, content, main, rightImg, rightTv,
          rlInductionSetting, sbAction, titleBar);
    }
    // id still holds the ID whose lookup returned null; its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
