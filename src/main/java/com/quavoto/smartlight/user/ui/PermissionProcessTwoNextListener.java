/*
 * Handles confirm from a hint dialog on the permission-process screen. It forwards the stored
 * activity to one of two static methods selected by the constructor's integer.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class PermissionProcessTwoNextListener implements HintDialog.ConfirmListener {
    public final int caseId;
    public final PermissionProcessActivity activity;

    public PermissionProcessTwoNextListener(PermissionProcessActivity permissionProcessActivity, int i) {
        this.caseId = i;
        this.activity = permissionProcessActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        int i = this.caseId;
        PermissionProcessActivity permissionProcessActivity = this.activity;
        // 0 reaches PermissionProcessActivity$twoNextDialog$2.confirmFinish; every other id
        // reaches onTransferOwnershipConfirmed.
        switch (i) {
            case 0:
                PermissionProcessActivity$twoNextDialog$2.confirmFinish(permissionProcessActivity);
                return;
            default:
                PermissionProcessActivity.onTransferOwnershipConfirmed(permissionProcessActivity);
                return;
        }
    }
}
