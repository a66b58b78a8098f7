/*
 * A second View.OnClickListener for HuancaiControllerSettingActivity that dispatches by action
 * code. Code 0 runs the power toggle, 1 runs the more-collapse handler, and any other code opens
 * the music setting. The stored activity goes with the clicked view to the static handler.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class HuancaiControllerSecondaryClickListener implements View.OnClickListener {
    // selects which callback runs
    public final int action;
    public final HuancaiControllerSettingActivity activity;

    public HuancaiControllerSecondaryClickListener(HuancaiControllerSettingActivity huancaiControllerSettingActivity, int i) {
        this.action = i;
        this.activity = huancaiControllerSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HuancaiControllerSettingActivity.onPowerToggleClick(this.activity, view);
                return;
            case 1:
                HuancaiControllerSettingActivity.onMoreCollapseClick(this.activity, view);
                return;
            default:
                HuancaiControllerSettingActivity.onMusicSettingClick(this.activity, view);
                return;
        }
    }
}
