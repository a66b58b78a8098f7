/*
 * Defers one of four static calls on different presenter-backed activities behind Runnable.run.
 * Both the call and the cast are chosen by the integer set at construction.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterTaskRunnable implements Runnable {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterTaskRunnable(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Id 0 uses the
        // AdministratorLockPermissionActivity$appSubAdministratorApplyAdminPermission$1 helper, 1
        // CreateStoreActivity and 2 NFCResetActivity. Each case casts the stored activity first,
        // so the activity type must match the id.
        switch (i) {
            case 0:
                AdministratorLockPermissionActivity$appSubAdministratorApplyAdminPermission$1.showSuccessAndFinish((AdministratorLockPermissionActivity) baseActivityWithPresenter);
                return;
            case 1:
                CreateStoreActivity.onCreateMeshSuccess((CreateStoreActivity) baseActivityWithPresenter);
                return;
            case 2:
                NFCResetActivity.showMailboxWarning((NFCResetActivity) baseActivityWithPresenter);
                return;
            // Every other id, 3 or any other value, casts to NFCShelfLightElectricityActivity.
            default:
                NFCShelfLightElectricityActivity.showMailboxEnabledWarning((NFCShelfLightElectricityActivity) baseActivityWithPresenter);
                return;
        }
    }
}
