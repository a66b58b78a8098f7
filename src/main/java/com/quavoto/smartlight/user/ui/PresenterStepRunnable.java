/*
 * Holds a presenter-backed activity and an integer, so that one of three static activity calls can
 * be posted and later run with no arguments.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterStepRunnable implements Runnable {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterStepRunnable(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Ids 0 and 1 need an NFCElectricityActivity and run runPostedAction and runPendingAction.
        // Every other id casts to JoinStoreActivity for onJoinMeshSuccess, and a wrong activity
        // type throws ClassCastException.
        switch (i) {
            case 0:
                NFCElectricityActivity.runPostedAction((NFCElectricityActivity) baseActivityWithPresenter);
                return;
            case 1:
                NFCElectricityActivity.runPendingAction((NFCElectricityActivity) baseActivityWithPresenter);
                return;
            default:
                JoinStoreActivity.onJoinMeshSuccess((JoinStoreActivity) baseActivityWithPresenter);
                return;
        }
    }
}
