/*
 * Handles the device detail screen's goods heat dialog click and hint dialog confirm by passing
 * the held activity to static helpers on that screen.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.GoodsHeatDialog;
import com.quavoto.smartlight.dialog.HintDialog;

/**
 * Dialog callbacks for the device detail screen.
 */
public final class DeviceDetailDialogListener implements GoodsHeatDialog.ClickListener, HintDialog.ConfirmListener {

    public final DeviceDetailActivity activity;

    public DeviceDetailDialogListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(String type) {
        // The string chosen in the goods heat dialog is passed through unchanged to the wifi
        // configuration helper.
        DeviceDetailActivity$wifiConfigurationDialog$2.boundDeviceWifiConfigurationDialog(activity, type);
    }

    @Override
    public void confirm() {
        // Confirm carries no data, so only the activity is passed to AgainCloseLight.
        DeviceDetailActivity.AgainCloseLight(activity);
    }
}
