/*
 * Handles a hint dialog's confirm for PermissionProcessActivity by calling one of two static
 * methods, chosen by the integer fixed at construction. Only the activity is passed to the chosen
 * method.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class PermissionProcessOneNextListener implements HintDialog.ConfirmListener {
    public final int caseId;
    public final PermissionProcessActivity activity;

    public PermissionProcessOneNextListener(PermissionProcessActivity permissionProcessActivity, int i) {
        this.caseId = i;
        this.activity = permissionProcessActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        int i = this.caseId;
        PermissionProcessActivity permissionProcessActivity = this.activity;
        // Id 0 calls PermissionProcessActivity$oneNextDialog$2.confirmFinish; any other id calls
        // onDemoteUserConfirmed on the activity class.
        switch (i) {
            case 0:
                PermissionProcessActivity$oneNextDialog$2.confirmFinish(permissionProcessActivity);
                return;
            default:
                PermissionProcessActivity.onDemoteUserConfirmed(permissionProcessActivity);
                return;
        }
    }
}
