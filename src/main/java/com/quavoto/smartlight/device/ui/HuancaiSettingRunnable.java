/*
 * Defers one of two HuancaiControllerSettingActivity updates to whatever later runs this Runnable,
 * passing the stored binding and activity: action 0 calls syncColorPickerColor, and any other
 * value calls refreshAllDeviceColorPicker.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.databinding.ActivityHuancaiControllerSettingBinding;

public final class HuancaiSettingRunnable implements Runnable {
    public final int action;
    public final ActivityHuancaiControllerSettingBinding binding;
    public final HuancaiControllerSettingActivity activity;

    public HuancaiSettingRunnable(ActivityHuancaiControllerSettingBinding binding, HuancaiControllerSettingActivity activity, int action) {
        this.action = action;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                HuancaiControllerSettingActivity.syncColorPickerColor(this.binding, this.activity);
                return;
            // Any non-zero action, negatives included, takes this branch.
            default:
                HuancaiControllerSettingActivity.refreshAllDeviceColorPicker(this.binding, this.activity);
        }
    }
}
