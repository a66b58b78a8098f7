/*
 * Routes a click to one of two static SituationDialog handlers, picked by the action id fixed at
 * construction, so one listener class serves both confirm and the situation-popup control.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class SituationDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final SituationDialog dialog;

    public SituationDialogClickListener(SituationDialog situationDialog, int i) {
        this.actionId = i;
        this.dialog = situationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 confirms; any other id opens the situation popup.
        switch (this.actionId) {
            case 0:
                SituationDialog.onConfirmClicked(this.dialog, view);
                return;
            default:
                SituationDialog.onShowSituationPopup(this.dialog, view);
                return;
        }
    }
}
