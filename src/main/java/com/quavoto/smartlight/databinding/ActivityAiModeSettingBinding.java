/*
 * Gives typed, final references to the views of the AI mode settings layout, so screen code can
 * reach them without its own lookups. Both inflate overloads inflate
 * R.layout.activity_ai_mode_setting and pass its root to bind. bind looks up eighteen descendant
 * views by id in a fixed order. Only when every lookup finds a view does bind call the private
 * constructor; otherwise it throws a NullPointerException naming the first id it failed to find.
 * An instance holds nothing but these references, all assigned once in the constructor.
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


/**
 * Implements ViewBinding, so getRoot returns the layout's top-level view. Each public field below
 * matches one id in the layout and is filled by bind.
 */
public final class ActivityAiModeSettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower LinearLayout type. bind casts the given root to
   * LinearLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar brightSeekBar;

  @NonNull
  public final RangeSeekBar colorTempSeekBar;

  @NonNull
  public final ImageView ivDarkLightSwitch;

  @NonNull
  public final ImageView ivPreviewSwitch;

  @NonNull
  public final LinearLayout layoutChannelTabs;

  @NonNull
  public final LinearLayout layoutContentWhenPowerOn;

  @NonNull
  public final LinearLayout llCloseLightSetting;

  @NonNull
  public final LinearLayout llDarkLight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrightValue;

  @NonNull
  public final TextView tvChannelDown;

  @NonNull
  public final TextView tvChannelUp;

  @NonNull
  public final TextView tvCloseLightTime;

  @NonNull
  public final TextView tvColorTempValue;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSourceBoth;

  @NonNull
  public final TextView tvSourceDownOnly;

  @NonNull
  public final TextView tvSourceUpOnly;

  private ActivityAiModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar brightSeekBar, @NonNull RangeSeekBar colorTempSeekBar,
      @NonNull ImageView ivDarkLightSwitch, @NonNull ImageView ivPreviewSwitch,
      @NonNull LinearLayout layoutChannelTabs, @NonNull LinearLayout layoutContentWhenPowerOn,
      @NonNull LinearLayout llCloseLightSetting, @NonNull LinearLayout llDarkLight,
      @NonNull TitleBar titleBar, @NonNull TextView tvBrightValue, @NonNull TextView tvChannelDown,
      @NonNull TextView tvChannelUp, @NonNull TextView tvCloseLightTime,
      @NonNull TextView tvColorTempValue, @NonNull TextView tvReset, @NonNull TextView tvSourceBoth,
      @NonNull TextView tvSourceDownOnly, @NonNull TextView tvSourceUpOnly) {
    this.rootView = rootView;
    this.brightSeekBar = brightSeekBar;
    this.colorTempSeekBar = colorTempSeekBar;
    this.ivDarkLightSwitch = ivDarkLightSwitch;
    this.ivPreviewSwitch = ivPreviewSwitch;
    this.layoutChannelTabs = layoutChannelTabs;
    this.layoutContentWhenPowerOn = layoutContentWhenPowerOn;
    this.llCloseLightSetting = llCloseLightSetting;
    this.llDarkLight = llDarkLight;
    this.titleBar = titleBar;
    this.tvBrightValue = tvBrightValue;
    this.tvChannelDown = tvChannelDown;
    this.tvChannelUp = tvChannelUp;
    this.tvCloseLightTime = tvCloseLightTime;
    this.tvColorTempValue = tvColorTempValue;
    this.tvReset = tvReset;
    this.tvSourceBoth = tvSourceBoth;
    this.tvSourceDownOnly = tvSourceDownOnly;
    this.tvSourceUpOnly = tvSourceUpOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes get no parent to
   * resolve against.
   */
  @NonNull
  public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_ai_mode_setting, parent, false);
    // Attaching is done by hand after inflating, so a caller that passes true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it holds all eighteen ids with the
   * expected view types. A view with a matching id but a different type makes its cast throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityAiModeSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brightSeekBar;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; that is the only case that breaks out.
      RangeSeekBar brightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightSeekBar == null) {
        break missingId;
      }

      // Setting id before each lookup is what keeps the report exact. For example, if
      // brightSeekBar is found but colorTempSeekBar is not, id was last set to
      // R.id.colorTempSeekBar at the break. The message then names that view, and no later lookup
      // runs.
      id = R.id.colorTempSeekBar;
      RangeSeekBar colorTempSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTempSeekBar == null) {
        break missingId;
      }

      id = R.id.ivDarkLightSwitch;
      ImageView ivDarkLightSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDarkLightSwitch == null) {
        break missingId;
      }

      id = R.id.ivPreviewSwitch;
      ImageView ivPreviewSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewSwitch == null) {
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

      // The layout id is ll_close_light_setting while the field is llCloseLightSetting, so code
      // that looks the view up by id must use the underscore form.
      id = R.id.ll_close_light_setting;
      LinearLayout llCloseLightSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCloseLightSetting == null) {
        break missingId;
      }

      id = R.id.ll_dark_light;
      LinearLayout llDarkLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkLight == null) {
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

      id = R.id.tv_close_light_time;
      TextView tvCloseLightTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLightTime == null) {
        break missingId;
      }

      id = R.id.tvColorTempValue;
      TextView tvColorTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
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

      id = R.id.tvSourceUpOnly;
      TextView tvSourceUpOnly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceUpOnly == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeed. The arguments must follow the constructor's
      // parameter order, because many share a type and a swap would still compile but bind the
      // wrong view.
      return new ActivityAiModeSettingBinding((LinearLayout) rootView, brightSeekBar,
          colorTempSeekBar, ivDarkLightSwitch, ivPreviewSwitch, layoutChannelTabs,
          layoutContentWhenPowerOn, llCloseLightSetting, llDarkLight, titleBar, tvBrightValue,
          tvChannelDown, tvChannelUp, tvCloseLightTime, tvColorTempValue, tvReset, tvSourceBoth,
          tvSourceDownOnly, tvSourceUpOnly);
    }
    // Reached only through a break, so id holds the first missing R.id value. getResourceName
    // turns it into a full name such as "com.quavoto.smartlight:id/tv_reset".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that no longer matches this binding
    // fail at bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
