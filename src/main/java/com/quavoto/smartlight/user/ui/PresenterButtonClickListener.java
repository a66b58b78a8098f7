/*
 * Routes view clicks from five presenter-backed screens to their static handlers, passing the
 * activity cast to its concrete class along with the clicked view. Which handler runs depends only
 * on the integer given at construction, not on the view.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterButtonClickListener implements View.OnClickListener {
    public final int caseId;
    public final BaseActivityWithPresenter activity;

    public PresenterButtonClickListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        // Id 0 targets AdministratorPermissionActivity, 1 JoinStoreActivity, 2
        // NFCShelfLightElectricityActivity and 3 SecondAdministratorPermissionActivity. The stored
        // activity must be of that class, or the cast throws.
        switch (i) {
            case 0:
                AdministratorPermissionActivity.temporarySettingClicked((AdministratorPermissionActivity) baseActivityWithPresenter, view);
                return;
            case 1:
                JoinStoreActivity.onJoinClicked((JoinStoreActivity) baseActivityWithPresenter, view);
                return;
            case 2:
                NFCShelfLightElectricityActivity.toggleKeepElectricityCheckbox((NFCShelfLightElectricityActivity) baseActivityWithPresenter, view);
                return;
            case 3:
                SecondAdministratorPermissionActivity.onConfirmClick((SecondAdministratorPermissionActivity) baseActivityWithPresenter, view);
                return;
            // Any id outside 0 to 3 means UserSettingActivity.
            default:
                UserSettingActivity.onLogoutClick((UserSettingActivity) baseActivityWithPresenter, view);
                return;
        }
    }
}
