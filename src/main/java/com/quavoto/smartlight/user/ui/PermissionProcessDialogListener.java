/*
 * Lets one object answer both a hint dialog's confirm and the title bar's back button for
 * PermissionProcessActivity. confirm branches on the stored integer, while onClick ignores it.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class PermissionProcessDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final int caseId;
    public final PermissionProcessActivity activity;

    public PermissionProcessDialogListener(PermissionProcessActivity permissionProcessActivity, int i) {
        this.caseId = i;
        this.activity = permissionProcessActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        int i = this.caseId;
        PermissionProcessActivity permissionProcessActivity = this.activity;
        // 0 confirms removal through onRemoveUserConfirmed; any other id runs
        // onPromoteAdminConfirmed.
        switch (i) {
            case 0:
                PermissionProcessActivity.onRemoveUserConfirmed(permissionProcessActivity);
                return;
            default:
                PermissionProcessActivity.onPromoteAdminConfirmed(permissionProcessActivity);
                return;
        }
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        // The same back handler runs whatever the id, so any instance can serve as the title-bar
        // listener.
        PermissionProcessActivity.onBackClicked(this.activity);
    }
}
