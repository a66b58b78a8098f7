/*
 * A third View.OnClickListener for HuancaiControllerSettingActivity that dispatches by action
 * code. Code 0 powers on, 1 sets the forward direction, and any other code selects the static tab.
 * The stored activity goes with the clicked view to each static handler.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class HuancaiControllerTertiaryClickListener implements View.OnClickListener {
    // selects which callback runs
    public final int action;
    public final HuancaiControllerSettingActivity activity;

    public HuancaiControllerTertiaryClickListener(HuancaiControllerSettingActivity huancaiControllerSettingActivity, int i) {
        this.action = i;
        this.activity = huancaiControllerSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HuancaiControllerSettingActivity.onPowerOnClick(this.activity, view);
                return;
            case 1:
                HuancaiControllerSettingActivity.onForwardDirectionClick(this.activity, view);
                return;
            default:
                HuancaiControllerSettingActivity.onStaticTabClick(this.activity, view);
                return;
        }
    }
}
