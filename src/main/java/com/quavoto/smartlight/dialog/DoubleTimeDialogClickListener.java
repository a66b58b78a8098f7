/*
 * Routes a click to one of two static DoubleTimeDialog handlers, picked by the action id fixed at
 * construction, so one listener class serves both the cancel and confirm buttons.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class DoubleTimeDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final DoubleTimeDialog dialog;

    public DoubleTimeDialogClickListener(DoubleTimeDialog doubleTimeDialog, int i) {
        this.actionId = i;
        this.dialog = doubleTimeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 cancels; every other id, not just 1, goes to confirm.
        switch (this.actionId) {
            case 0:
                DoubleTimeDialog.onCancelClick(this.dialog, view);
                return;
            default:
                DoubleTimeDialog.onConfirmClick(this.dialog, view);
                return;
        }
    }
}
