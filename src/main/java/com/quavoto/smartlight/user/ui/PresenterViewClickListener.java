/*
 * Forwards view clicks from seven screens to one static handler each, casting the stored activity
 * to that screen's class and passing the clicked view. The choice rests solely on the integer
 * given at construction.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterViewClickListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Ids 0 to 5 map to the AdministratorPermission, CreateStore, NFCSetting,
        // PermissionProcess, StoreManager and StoreSet activities. For example, id 3 calls
        // PermissionProcessActivity.onPromoteAdminClicked and needs that activity type, or the
        // cast throws.
        switch (i) {
            case 0:
                AdministratorPermissionActivity.rightSettingClicked((AdministratorPermissionActivity) baseActivityWithPresenter, view);
                return;
            case 1:
                CreateStoreActivity.onConfirmClicked((CreateStoreActivity) baseActivityWithPresenter, view);
                return;
            case 2:
                NFCSettingActivity.onElectricitySettingClick((NFCSettingActivity) baseActivityWithPresenter, view);
                return;
            case 3:
                PermissionProcessActivity.onPromoteAdminClicked((PermissionProcessActivity) baseActivityWithPresenter, view);
                return;
            case 4:
                StoreManagerActivity.handleJoinStoreClick((StoreManagerActivity) baseActivityWithPresenter, view);
                return;
            case 5:
                StoreSetActivity.onBusinessTimeClick((StoreSetActivity) baseActivityWithPresenter, view);
                return;
            // Any id outside 0 to 5 means TransferMeshAdminActivity and its handleSaveClick.
            default:
                TransferMeshAdminActivity.handleSaveClick((TransferMeshAdminActivity) baseActivityWithPresenter, view);
                return;
        }
    }
}
