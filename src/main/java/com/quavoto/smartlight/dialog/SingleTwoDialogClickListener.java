/*
 * Routes a click to one of two static SingleTwoDialog handlers, picked by the action id fixed at
 * construction, so one listener class serves both the confirm button and the first radio button.
 */
package com.quavoto.smartlight.dialog;

import android.view.View;

public final class SingleTwoDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final SingleTwoDialog dialog;

    public SingleTwoDialogClickListener(SingleTwoDialog singleTwoDialog, int i) {
        this.actionId = i;
        this.dialog = singleTwoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 confirms; any other id selects the first radio option.
        switch (this.actionId) {
            case 0:
                SingleTwoDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                SingleTwoDialog.onRadioButton1Selected(this.dialog, view);
                return;
        }
    }
}
