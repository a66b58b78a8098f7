/*
 * Confirms a NoCameraOTAActivity hint dialog in one of two ways chosen by action: 0 calls
 * NoCameraOTAActivity$scenePanelHintDialog$2.startConnectProcess, and any other value calls
 * navigateAfterUpdate.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;

/**
 * NoCameraOTAActivity 中提示弹窗的确认回调
 */
public final class NoCameraOTAConfirmListener implements HintDialog.ConfirmListener {

    public final int action;
    public final NoCameraOTAActivity activity;

    public NoCameraOTAConfirmListener(NoCameraOTAActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void confirm() {
        switch (this.action) {
            case 0:
                NoCameraOTAActivity$scenePanelHintDialog$2.startConnectProcess(this.activity);
                return;
            default:
                NoCameraOTAActivity.navigateAfterUpdate(this.activity);
        }
    }
}
