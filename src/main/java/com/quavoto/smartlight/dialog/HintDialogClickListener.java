/*
 * Routes a click to one of two static HintDialog handlers, picked by the action id stored at
 * construction, so one class serves both buttons.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class HintDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final HintDialog dialog;

    public HintDialogClickListener(HintDialog hintDialog, int i) {
        this.actionId = i;
        this.dialog = hintDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 confirms; any other id falls to the default and cancels.
        switch (this.actionId) {
            case 0:
                HintDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                HintDialog.onCancelClick(this.dialog, view);
                return;
        }
    }
}
