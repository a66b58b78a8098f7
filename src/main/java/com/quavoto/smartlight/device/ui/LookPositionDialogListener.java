/*
 * Handles both buttons of a HintDialog for LookPositionActivity. Confirm opens the wifi choice
 * through the customer-side path, and the left button runs the goods click process.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class LookPositionDialogListener implements HintDialog.LeftListener, HintDialog.ConfirmListener {
    public final LookPositionActivity activity;

    public LookPositionDialogListener(LookPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        LookPositionActivity.showWifiChooseDialogOnCustomer(activity);
    }

    @Override
    public void left() {
        LookPositionActivity.runGoodsClickProcess(activity);
    }
}
