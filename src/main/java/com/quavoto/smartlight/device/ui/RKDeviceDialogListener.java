/*
 * Listens to a HintDialog for RKDeviceDetailActivity. confirm picks its handler by code: 0 calls
 * the scene recognition launcher, and any other code calls the heartbeat reset. The left button
 * always calls the scene-mode setting handler.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class RKDeviceDialogListener implements HintDialog.ConfirmListener, HintDialog.LeftListener {
    public final RKDeviceDetailActivity activity;
    /**
     * Read only by confirm(); left() runs the same handler whatever the code.
     */
    public final int action;

    public RKDeviceDialogListener(RKDeviceDetailActivity activity, int param) {
        this.action = param;
        this.activity = activity;
    }

    @Override
    public void confirm() {
        switch(this.action) {
            case 0:
                RKDeviceDetailActivity$sceneModeSettingDialog$2.launchSceneRecognition(activity);
                break;
            default:
                RKDeviceDetailActivity.resetHeartBeatIfBound(activity);
                break;
        }
    }

    @Override
    public void left() {
        RKDeviceDetailActivity.showSceneModeSettingIfNotSet(activity);
    }
}
