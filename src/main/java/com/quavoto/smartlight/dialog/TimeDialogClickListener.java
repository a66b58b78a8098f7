/*
 * Routes a click to one of two static TimeDialog handlers, picked by the action id fixed at
 * construction, so one class serves both buttons.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class TimeDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final TimeDialog dialog;

    public TimeDialogClickListener(TimeDialog timeDialog, int i) {
        this.actionId = i;
        this.dialog = timeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls onDismissClicked; any other id falls to the default and calls
        // onCancelClicked.
        switch (this.actionId) {
            case 0:
                TimeDialog.onDismissClicked(this.dialog, view);
                return;
            default:
                TimeDialog.onCancelClicked(this.dialog, view);
                return;
        }
    }
}
