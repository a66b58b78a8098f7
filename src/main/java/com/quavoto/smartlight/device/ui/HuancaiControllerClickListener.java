/*
 * Sends four HuancaiControllerSettingActivity click handlers through one View.OnClickListener,
 * picked by the action code given at construction. Code 0 is the white tab, 1 is power off, 2 is
 * reverse direction, and any other code is the dynamic tab. Each handler is a static method that
 * receives the stored activity together with the clicked view.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class HuancaiControllerClickListener implements View.OnClickListener {
    // selects which callback runs
    public final int action;
    public final HuancaiControllerSettingActivity activity;

    public HuancaiControllerClickListener(HuancaiControllerSettingActivity huancaiControllerSettingActivity, int i) {
        this.action = i;
        this.activity = huancaiControllerSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HuancaiControllerSettingActivity.onWhiteTabClick(this.activity, view);
                return;
            case 1:
                HuancaiControllerSettingActivity.onPowerOffClick(this.activity, view);
                return;
            case 2:
                HuancaiControllerSettingActivity.onReverseDirectionClick(this.activity, view);
                return;
            default:
                HuancaiControllerSettingActivity.onDynamicTabClick(this.activity, view);
                return;
        }
    }
}
