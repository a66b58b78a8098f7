/*
 * Forwards clicks on the air condition panel buttons to one of five static control handlers on the
 * control screen. The int given at construction picks the handler, so each button gets its own
 * instance.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

/**
 * Air condition panel button clicks.
 */
public final class AirConditionPanelClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 power, 1 mode, 2 wind (winControl), 3 left temperature, anything else
     * right temperature.
     */
    public final int type;
    public final AirConditionControlActivity activity;

    public AirConditionPanelClickListener(AirConditionControlActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 0 to 3 are matched exactly, so any other value, for example 4 or 7, reaches
        // rightTempControl. The view is forwarded for the handler's own use.
        switch (type) {
            case 0:
                AirConditionControlActivity.pwrControl(activity, v);
                break;
            case 1:
                AirConditionControlActivity.modeControl(activity, v);
                break;
            case 2:
                AirConditionControlActivity.winControl(activity, v);
                break;
            case 3:
                AirConditionControlActivity.leftTempControl(activity, v);
                break;
            default:
                AirConditionControlActivity.rightTempControl(activity, v);
                break;
        }
    }
}
