/*
 * Forwards clicks on the air condition control screen's camera and panel buttons to one of five
 * static handlers on that screen. The int given at construction picks which handler runs.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

/**
 * Air condition control button clicks.
 */
public final class AirConditionSwitchClickListener implements View.OnClickListener {
    /**
     * Handler selector: 0 switchCamera, 1 panelSwitch, 2 zoomControl, 3 cameraControl, any other
     * value resetControl.
     */
    public final int type;
    public final AirConditionControlActivity activity;

    public AirConditionSwitchClickListener(AirConditionControlActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No case throws for an unknown type; for example type 9 still runs resetControl, so the
        // default branch also covers out-of-range values.
        switch (type) {
            case 0:
                AirConditionControlActivity.switchCamera(activity, v);
                break;
            case 1:
                AirConditionControlActivity.panelSwitch(activity, v);
                break;
            case 2:
                AirConditionControlActivity.zoomControl(activity, v);
                break;
            case 3:
                AirConditionControlActivity.cameraControl(activity, v);
                break;
            default:
                AirConditionControlActivity.resetControl(activity, v);
                break;
        }
    }
}
