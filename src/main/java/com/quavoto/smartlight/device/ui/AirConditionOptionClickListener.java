/*
 * Forwards clicks on the air condition control screen's option views to one of three static
 * handlers on that screen, picking the handler by the type fixed at construction.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

/**
 * Option click listeners for the air condition control screen.
 */
public final class AirConditionOptionClickListener implements View.OnClickListener {
    public final int type;
    public final AirConditionControlActivity activity;

    public AirConditionOptionClickListener(AirConditionControlActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type 0 goes to dismissOptionDialog and 1 to optionSettingDialog. Any other value, such
        // as 2 or -1, falls through to setOption, and the clicked view is passed along unchanged.
        switch (type) {
            case 0:
                AirConditionControlActivity.dismissOptionDialog(activity, v);
                break;
            case 1:
                AirConditionControlActivity.optionSettingDialog(activity, v);
                break;
            default:
                AirConditionControlActivity.setOption(activity, v);
                break;
        }
    }
}
