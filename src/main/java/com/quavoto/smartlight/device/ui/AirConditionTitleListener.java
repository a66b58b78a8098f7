/*
 * Serves both the back image and the right image of the air condition control screen's title bar.
 * Both interfaces declare onClick(), so a single method implements both.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Title bar callbacks for the air condition control screen.
 */
public final class AirConditionTitleListener implements TitleBar.BackImageClickListener, TitleBar.RightImageClickListener {
    /**
     * Because the two interfaces share one onClick, this value, not the interface that invoked it,
     * decides the action: 0 goes back, anything else shows device info.
     */
    public final int type;
    public final AirConditionControlActivity activity;

    public AirConditionTitleListener(AirConditionControlActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        switch (type) {
            case 0:
                AirConditionControlActivity.back(activity);
                break;
            default:
                AirConditionControlActivity.deviceInfo(activity);
                break;
        }
    }
}
