/*
 * Connects the device info screen's title bar back button and the single action of its image
 * dialog to static helpers on that screen.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.AverageDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Title bar and image dialog callbacks for the device info screen.
 */
public final class DeviceInfoDialogListener implements TitleBar.BackImageClickListener, AverageDialog.OneListener {

    public final DeviceInfoActivity activity;

    public DeviceInfoDialogListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Back routes through toHome instead of the default back handling.
        DeviceInfoActivity.toHome(activity);
    }

    @Override
    public void one() {
        // The dialog's "one" action calls clearCamera with the held activity.
        DeviceInfoActivity$imageDialog$2.clearCamera(activity);
    }
}
