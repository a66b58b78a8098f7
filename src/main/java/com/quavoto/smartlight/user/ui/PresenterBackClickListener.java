/*
 * Handles the title bar's back-image click for three presenter-backed screens. It calls the static
 * back method of the screen selected by the integer fixed at construction.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.widgets.TitleBar;

public final class PresenterBackClickListener implements TitleBar.BackImageClickListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterBackClickListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Each branch casts the stored activity to its target class. Id 0 needs a
        // JoinStoreActivity, id 1 an NFCElectricityActivity, and any other id a
        // SecondAdministratorPermissionActivity; a mismatch throws ClassCastException.
        switch (i) {
            case 0:
                JoinStoreActivity.finishActivity((JoinStoreActivity) baseActivityWithPresenter);
                return;
            case 1:
                NFCElectricityActivity.onBackClick((NFCElectricityActivity) baseActivityWithPresenter);
                return;
            default:
                SecondAdministratorPermissionActivity.onBackClick((SecondAdministratorPermissionActivity) baseActivityWithPresenter);
                return;
        }
    }
}
