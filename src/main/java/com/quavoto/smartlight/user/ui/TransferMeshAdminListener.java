/*
 * Acts for TransferMeshAdminActivity as both a hint-dialog confirm listener and a title-bar back
 * listener. No id is stored, so each has one fixed static target.
 */
package com.quavoto.smartlight.user.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class TransferMeshAdminListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final TransferMeshAdminActivity activity;

    public TransferMeshAdminListener(TransferMeshAdminActivity transferMeshAdminActivity) {
        this.activity = transferMeshAdminActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        // Confirm routes through TransferMeshAdminActivity$hintDialog$2 rather than through the
        // activity class itself.
        TransferMeshAdminActivity$hintDialog$2.confirmTransferAdmin(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        TransferMeshAdminActivity.handleBackClick(this.activity);
    }
}
