/*
 * Gives a ColorSelectActivity one object that serves both as a hint dialog's confirm listener and
 * as a title bar back-image listener, each forwarding straight to a static handler with the stored
 * activity.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ColorSelectActivityListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final ColorSelectActivity activity;

    public ColorSelectActivityListener(ColorSelectActivity colorSelectActivity) {
        this.activity = colorSelectActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        ColorSelectActivity$hintDialog$2.onConfirm(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        ColorSelectActivity.initListener$lambda$8(this.activity);
    }
}
