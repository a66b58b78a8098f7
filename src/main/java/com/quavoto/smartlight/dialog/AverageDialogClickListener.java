/*
 * Routes a click to one of two static AverageDialog handlers, picked by the action id fixed at
 * construction, so one listener class serves both buttons.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class AverageDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final AverageDialog dialog;

    public AverageDialogClickListener(AverageDialog averageDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = averageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 confirms; any other id falls to the default and calls onTwoClick.
        switch (this.actionId) {
            case 0:
                AverageDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                AverageDialog.onTwoClick(this.dialog, view);
                return;
        }
    }
}
