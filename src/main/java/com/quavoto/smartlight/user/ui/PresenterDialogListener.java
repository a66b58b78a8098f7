/*
 * Gives one object both a hint-dialog confirm handler and a title-bar back handler for several
 * presenter-backed screens. Both methods branch on the same stored integer, but the two switches
 * use different ids and targets, so one id selects a target in each.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class PresenterDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterDialogListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Only id 0 reaches the UserSettingActivity delete dialog. Every other id casts to
        // StoreSetActivity and runs runExitsStoreHeartBeat.
        switch (i) {
            case 0:
                UserSettingActivity$deleteDialog$2.confirmDeleteAccount((UserSettingActivity) baseActivityWithPresenter);
                return;
            default:
                StoreSetActivity.runExitsStoreHeartBeat((StoreSetActivity) baseActivityWithPresenter);
                return;
        }
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Ids 1, 2 and 3 pick the AdministratorLockPermission, CreateStore and NFCSetting
        // activities. Id 0 has no case here and, like any other unlisted id, falls to the default
        // branch.
        switch (i) {
            case 1:
                AdministratorLockPermissionActivity.finishActivity((AdministratorLockPermissionActivity) baseActivityWithPresenter);
                return;
            case 2:
                CreateStoreActivity.finishActivity((CreateStoreActivity) baseActivityWithPresenter);
                return;
            case 3:
                NFCSettingActivity.onBackClick((NFCSettingActivity) baseActivityWithPresenter);
                return;
            // The default casts to NFCShelfLightElectricityActivity, so an instance used as a back
            // listener with an unlisted id must hold that activity type, or the cast throws.
            default:
                NFCShelfLightElectricityActivity.finishActivityFromBack((NFCShelfLightElectricityActivity) baseActivityWithPresenter);
                return;
        }
    }
}
