/*
 * Routes a click to one of two static SituationDialog handlers, picked by the action id fixed at
 * construction, so one listener class serves both the cancel control and the type-popup control.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class SituationDialogActionListener implements View.OnClickListener {
    public final int actionId;
    public final SituationDialog dialog;

    public SituationDialogActionListener(SituationDialog situationDialog, int i) {
        this.actionId = i;
        this.dialog = situationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 cancels; any other id opens the select-type popup.
        switch (this.actionId) {
            case 0:
                SituationDialog.onCancelClicked(this.dialog, view);
                return;
            default:
                SituationDialog.onShowSelectTypePopup(this.dialog, view);
                return;
        }
    }
}
