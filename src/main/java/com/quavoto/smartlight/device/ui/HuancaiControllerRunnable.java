/*
 * Defers a color-picker refresh on HuancaiControllerSettingActivity as a Runnable. It carries both
 * the screen's view binding and the activity, because the static refresh methods take both.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.databinding.ActivityHuancaiControllerSettingBinding;

public final class HuancaiControllerRunnable implements Runnable {
  // selects which callback runs
  public final int action;
  public final ActivityHuancaiControllerSettingBinding binding;
  public final HuancaiControllerSettingActivity activity;

  public HuancaiControllerRunnable(ActivityHuancaiControllerSettingBinding activityHuancaiControllerSettingBinding, HuancaiControllerSettingActivity huancaiControllerSettingActivity, int i) {
    this.action = i;
    this.binding = activityHuancaiControllerSettingBinding;
    this.activity = huancaiControllerSettingActivity;
  }

  @Override
  public final void run() {
    // Code 0 refreshes the color picker, and every other code refreshes the group color picker.
    // Both receive the binding first and the activity second.
    switch (this.action) {
      case 0:
        HuancaiControllerSettingActivity.refreshColorPicker(this.binding, this.activity);
        return;
      default:
        HuancaiControllerSettingActivity.refreshGroupColorPicker(this.binding, this.activity);
        return;
    }
  }
}
