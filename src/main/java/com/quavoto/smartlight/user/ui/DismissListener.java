/*
 * Forwards a dialog's dismiss event, with the dialog interface, to a static handler chosen by the
 * integer given at construction. 0 selects the NFCElectricityActivity handler and any other value
 * selects the NFCResetActivity one.
 */
package com.quavoto.smartlight.user.ui;

import android.content.DialogInterface;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public DismissListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // The stored activity is cast to the chosen class. Pairing id 0 with an NFCResetActivity,
        // or any other id with an NFCElectricityActivity, throws ClassCastException.
        switch (i) {
            case 0:
                NFCElectricityActivity$nfcDialog$2.onDialogDismissed((NFCElectricityActivity) baseActivityWithPresenter, dialogInterface);
                return;
            default:
                NFCResetActivity$nfcDialog$2.onDialogDismissed((NFCResetActivity) baseActivityWithPresenter, dialogInterface);
                return;
        }
    }
}
