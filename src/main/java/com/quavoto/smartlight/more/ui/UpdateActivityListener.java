/*
 * Serves the update screen as the confirm callback of its SingleChooseDoMainDialog and as the
 * title-bar back callback. Confirming calls a static method with the screen, and back calls the
 * screen's close handler.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.dialog.SingleChooseDoMainDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class UpdateActivityListener implements SingleChooseDoMainDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final UpdateActivity activity;

    public UpdateActivityListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override // com.quavoto.smartlight.dialog.SingleChooseDoMainDialog.ConfirmListener
    public void confirm() {
        UpdateActivity$doMainDialog$2.showRestartMessage(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        UpdateActivity.closeActivity(this.activity);
    }
}
