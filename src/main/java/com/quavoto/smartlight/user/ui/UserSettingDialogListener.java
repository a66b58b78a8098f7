package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Has no caseId: confirming always logs out of UserSettingActivity, and back always finishes
 * it.
 */
public final class UserSettingDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final UserSettingActivity activity;

    public UserSettingDialogListener(UserSettingActivity userSettingActivity) {
        this.activity = userSettingActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        UserSettingActivity.Companion.confirmLogout(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        this.activity.finish();
    }
}
