/*
 * Dispatches view clicks for nine presenter-backed screens to one static handler on each. The
 * stored activity is cast to the class that handler expects, and the clicked view is passed along.
 * The integer fixed at construction alone picks the branch; the view is only forwarded.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterClickListener implements View.OnClickListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterClickListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Ids 0 to 7 map in order to the AdministratorLockPermission, CreateStore, NFCElectricity,
        // NFCReset, NFCSetting, NFCShelfLightElectricity, PermissionProcess and StoreManager
        // activities. For example, id 5 needs an NFCShelfLightElectricityActivity, and any other
        // activity type there throws ClassCastException.
        switch (i) {
            case 0:
                AdministratorLockPermissionActivity.onConfirmClick((AdministratorLockPermissionActivity) baseActivityWithPresenter, view);
                return;
            case 1:
                CreateStoreActivity.openBusinessTimeSettings((CreateStoreActivity) baseActivityWithPresenter, view);
                return;
            case 2:
                NFCElectricityActivity.onMainButtonClick((NFCElectricityActivity) baseActivityWithPresenter, view);
                return;
            case 3:
                NFCResetActivity.onResetButtonClick((NFCResetActivity) baseActivityWithPresenter, view);
                return;
            case 4:
                NFCSettingActivity.onResetSettingClick((NFCSettingActivity) baseActivityWithPresenter, view);
                return;
            case 5:
                NFCShelfLightElectricityActivity.onNfcButtonClick((NFCShelfLightElectricityActivity) baseActivityWithPresenter, view);
                return;
            case 6:
                PermissionProcessActivity.onTransferOwnershipClicked((PermissionProcessActivity) baseActivityWithPresenter, view);
                return;
            case 7:
                StoreManagerActivity.handleCreateStoreClick((StoreManagerActivity) baseActivityWithPresenter, view);
                return;
            // Every remaining id, such as 8, 9 or -1, casts to UserSettingActivity and calls
            // onDeleteAccountClick.
            default:
                UserSettingActivity.onDeleteAccountClick((UserSettingActivity) baseActivityWithPresenter, view);
                return;
        }
    }
}
