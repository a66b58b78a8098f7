/*
 * Routes a click to one of two static RangeSeekbarDialog handlers, picked by the action id fixed
 * at construction, so one listener class serves both the confirm and add buttons.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class RangeSeekbarDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final RangeSeekbarDialog dialog;

    public RangeSeekbarDialogClickListener(RangeSeekbarDialog rangeSeekbarDialog, int i) {
        this.actionId = i;
        this.dialog = rangeSeekbarDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 confirms; every other id falls to the default and calls onAddClick.
        switch (this.actionId) {
            case 0:
                RangeSeekbarDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                RangeSeekbarDialog.onAddClick(this.dialog, view);
                return;
        }
    }
}
