/*
 * Defers one of three static calls on the NFC electricity or NFC reset activity behind
 * Runnable.run. The activity is held as BaseActivityWithPresenter and cast to its concrete class
 * at run time.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterActionRunnable implements Runnable {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterActionRunnable(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Ids 0 and 1 cast to NFCElectricityActivity, and every other id casts to
        // NFCResetActivity. The activity passed in must therefore match the id, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                NFCElectricityActivity.runUiUpdate((NFCElectricityActivity) baseActivityWithPresenter);
                return;
            case 1:
                NFCElectricityActivity.runUiRefresh((NFCElectricityActivity) baseActivityWithPresenter);
                return;
            default:
                NFCResetActivity.checkMailboxEnabled((NFCResetActivity) baseActivityWithPresenter);
                return;
        }
    }
}
