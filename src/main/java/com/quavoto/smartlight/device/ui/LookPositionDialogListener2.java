/*
 * Handles both buttons of a HintDialog on LookPositionActivity. Confirm goes to onHintConfirm and
 * the left button goes to onHintLeft, each with the stored activity.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class LookPositionDialogListener2 
    implements HintDialog.ConfirmListener, HintDialog.LeftListener {

    public final LookPositionActivity activity;

    public LookPositionDialogListener2(LookPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        LookPositionActivity.onHintConfirm(activity);
    }

    @Override
    public void left() {
        LookPositionActivity.onHintLeft(activity);
    }
}
