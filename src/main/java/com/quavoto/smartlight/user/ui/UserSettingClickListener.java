/*
 * Routes a view click on the user settings screen to one of two static methods on
 * UserSettingActivity.Companion, passing the activity and the clicked view.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

public final class UserSettingClickListener implements View.OnClickListener {
    public final int caseId;
    public final UserSettingActivity activity;

    public UserSettingClickListener(UserSettingActivity userSettingActivity, int i) {
        this.caseId = i;
        this.activity = userSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        UserSettingActivity userSettingActivity = this.activity;
        // 0 selects onChangePwdClick; any other id selects onNfcSettingClick.
        switch (i) {
            case 0:
                UserSettingActivity.Companion.onChangePwdClick(userSettingActivity, view);
                return;
            default:
                UserSettingActivity.Companion.onNfcSettingClick(userSettingActivity, view);
                return;
        }
    }
}
