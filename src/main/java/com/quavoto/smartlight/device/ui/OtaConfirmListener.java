/*
 * Handles the OTA screen's hint dialog confirmations, using the type given at construction to
 * choose between a firmware service call and an OTA connection.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;

/**
 * OTA hint dialog callbacks.
 */
public final class OtaConfirmListener implements HintDialog.ConfirmListener {
    public final int type;
    public final OTAActivity activity;

    public OtaConfirmListener(OTAActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // Type 0 calls callServiceFirmwareApi; any other value calls connectOta.
        switch (type) {
            case 0:
                OTAActivity$locationDialog$2.callServiceFirmwareApi(activity);
                break;
            default:
                OTAActivity.connectOta(activity);
                break;
        }
    }
}
