/*
 * Handles the OTA screen's title bar back and hint dialog confirm; each forwards the held activity
 * to a static OTA screen helper.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * OTA screen title bar and dialog callbacks.
 */
public final class OtaActivityListener implements TitleBar.BackImageClickListener, HintDialog.ConfirmListener {

    public final OTAActivity activity;

    public OtaActivityListener(OTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Back goes through onBackClick instead of the default back handling.
        OTAActivity.onBackClick(activity);
    }

    @Override
    public void confirm() {
        // Confirm starts startReadNfcTag.
        OTAActivity.startReadNfcTag(activity);
    }
}
