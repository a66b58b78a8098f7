/*
 * Binds the activity_line_lamp_setting layout, which has twenty required children under a
 * LinearLayout root: two RangeSeekBar controls, four ImageViews, four LinearLayouts, a TitleBar
 * and nine TextViews. bind looks up each child by ID in a fixed sequence and stores the current ID
 * before every lookup. It either builds the holder from all twenty or stops at the first absent
 * one and throws a NullPointerException with its resource name. Both inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and finish in bind, so every path to an
 * instance passes the same checks.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityLineLampSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RangeSeekBar from the com.jaygoo.widget library, so the layout must declare that
   * class at this ID or the cast in bind fails.
   */
  @NonNull
  public final RangeSeekBar brightSeekBar;

  @NonNull
  public final RangeSeekBar colorTempSeekBar;

  @NonNull
  public final ImageView ivAiArrow;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final ImageView ivAiSwitch;

  @NonNull
  public final ImageView ivPowerInnerIcon;

  @NonNull
  public final LinearLayout layoutAiCard;

  @NonNull
  public final LinearLayout layoutChannelTabs;

  @NonNull
  public final LinearLayout layoutContentWhenPowerOn;

  /**
   * The field is camelCase but its resource ID is ll_power, so code that looks it up by ID must
   * use the underscore form.
   */
  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrightValue;

  @NonNull
  public final TextView tvChannelDown;

  @NonNull
  public final TextView tvChannelUp;

  @NonNull
  public final TextView tvColorTempValue;

  @NonNull
  public final TextView tvOfflineHint;

  @NonNull
  public final TextView tvPowerStatus;

  @NonNull
  public final TextView tvSourceBoth;

  @NonNull
  public final TextView tvSourceDownOnly;

  @NonNull
  public final TextView tvSourceUpOnly;

  /**
   * Private, and bind passes the twenty views in parameter order, so adding or moving a view means
   * changing the parameter list and the call together.
   */
  private ActivityLineLampSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar brightSeekBar, @NonNull RangeSeekBar colorTempSeekBar,
      @NonNull ImageView ivAiArrow, @NonNull ImageView ivAiIcon, @NonNull ImageView ivAiSwitch,
      @NonNull ImageView ivPowerInnerIcon, @NonNull LinearLayout layoutAiCard,
      @NonNull LinearLayout layoutChannelTabs, @NonNull LinearLayout layoutContentWhenPowerOn,
      @NonNull LinearLayout llPower, @NonNull TitleBar titleBar, @NonNull TextView tvBrightValue,
      @NonNull TextView tvChannelDown, @NonNull TextView tvChannelUp,
      @NonNull TextView tvColorTempValue, @NonNull TextView tvOfflineHint,
      @NonNull TextView tvPowerStatus, @NonNull TextView tvSourceBoth,
      @NonNull TextView tvSourceDownOnly, @NonNull TextView tvSourceUpOnly) {
    this.rootView = rootView;
    this.brightSeekBar = brightSeekBar;
    this.colorTempSeekBar = colorTempSeekBar;
    this.ivAiArrow = ivAiArrow;
    this.ivAiIcon = ivAiIcon;
    this.ivAiSwitch = ivAiSwitch;
    this.ivPowerInnerIcon = ivPowerInnerIcon;
    this.layoutAiCard = layoutAiCard;
    this.layoutChannelTabs = layoutChannelTabs;
    this.layoutContentWhenPowerOn = layoutContentWhenPowerOn;
    this.llPower = llPower;
    this.titleBar = titleBar;
    this.tvBrightValue = tvBrightValue;
    this.tvChannelDown = tvChannelDown;
    this.tvChannelUp = tvChannelUp;
    this.tvColorTempValue = tvColorTempValue;
    this.tvOfflineHint = tvOfflineHint;
    this.tvPowerStatus = tvPowerStatus;
    this.tvSourceBoth = tvSourceBoth;
    this.tvSourceDownOnly = tvSourceDownOnly;
    this.tvSourceUpOnly = tvSourceUpOnly;
  }

  /**
   * Returns the root passed to the constructor; no named field refers to it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineLampSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineLampSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_line_lamp_setting, parent, false);
    // addView is called on parent here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineLampSettingBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when the labeled block is left by a break, id names the
    // missing view.
    int id;
    // Lookups run top to bottom and the first failure wins. If both tvChannelUp and tvSourceBoth
    // are absent, only tvChannelUp is reported, because its check comes first.
    missingId: {
      id = R.id.brightSeekBar;
      // findChildViewById returns null when nothing under rootView has this ID. A view with the ID
      // but another class throws ClassCastException at this cast instead of being reported as
      // missing.
      RangeSeekBar brightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTempSeekBar;
      RangeSeekBar colorTempSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTempSeekBar == null) {
        break missingId;
      }

      id = R.id.ivAiArrow;
      ImageView ivAiArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiArrow == null) {
        break missingId;
      }

      id = R.id.ivAiIcon;
      ImageView ivAiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = R.id.ivAiSwitch;
      ImageView ivAiSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiSwitch == null) {
        break missingId;
      }

      id = R.id.ivPowerInnerIcon;
      ImageView ivPowerInnerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPowerInnerIcon == null) {
        break missingId;
      }

      id = R.id.layoutAiCard;
      LinearLayout layoutAiCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAiCard == null) {
        break missingId;
      }

      id = R.id.layoutChannelTabs;
      LinearLayout layoutChannelTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelTabs == null) {
        break missingId;
      }

      id = R.id.layoutContentWhenPowerOn;
      LinearLayout layoutContentWhenPowerOn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentWhenPowerOn == null) {
        break missingId;
      }

      // Looked up by ll_power but stored as llPower.
      id = R.id.ll_power;
      LinearLayout llPower = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBrightValue;
      TextView tvBrightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightValue == null) {
        break missingId;
      }

      id = R.id.tvChannelDown;
      TextView tvChannelDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDown == null) {
        break missingId;
      }

      id = R.id.tvChannelUp;
      TextView tvChannelUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChannelUp == null) {
        break missingId;
      }

      id = R.id.tvColorTempValue;
      TextView tvColorTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempValue == null) {
        break missingId;
      }

      id = R.id.tvOfflineHint;
      TextView tvOfflineHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHint == null) {
        break missingId;
      }

      id = R.id.tvPowerStatus;
      TextView tvPowerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStatus == null) {
        break missingId;
      }

      id = R.id.tvSourceBoth;
      TextView tvSourceBoth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceBoth == null) {
        break missingId;
      }

      id = R.id.tvSourceDownOnly;
      TextView tvSourceDownOnly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDownOnly == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local handed to the constructor is non-null.
      id = R.id.tvSourceUpOnly;
      TextView tvSourceUpOnly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceUpOnly == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so the constructor never receives null.
      return new ActivityLineLampSettingBinding((LinearLayout) rootView, brightSeekBar,
          colorTempSeekBar, ivAiArrow, ivAiIcon, ivAiSwitch, ivPowerInnerIcon, layoutAiCard,
          layoutChannelTabs, layoutContentWhenPowerOn, llPower, titleBar, tvBrightValue,
          tvChannelDown, tvChannelUp, tvColorTempValue, tvOfflineHint, tvPowerStatus,
          tvSourceBoth, tvSourceDownOnly, tvSourceUpOnly);
    }
    // Reached only by a break. getResourceName expands id to its full name, and the code throws
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
