/*
 * Gives LookPositionActivity a second HintDialog listener plus its title bar back click. Compared
 * with LookPositionDialogListener, confirm takes the hint-dialog wifi path, and left runs the
 * customer click process instead of the goods one.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class LookPositionListener implements HintDialog.ConfirmListener, HintDialog.LeftListener, TitleBar.BackImageClickListener {
    public final LookPositionActivity activity;

    public LookPositionListener(LookPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        LookPositionActivity.showWifiChooseDialogFromHint(activity);
    }

    @Override
    public void left() {
        LookPositionActivity.runCustomerClickProcess(activity);
    }

    @Override
    public void onClick() {
        LookPositionActivity.onBackClick(activity);
    }
}
