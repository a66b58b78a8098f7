/*
 * Dialog confirm callback that holds no state and calls a static method with no arguments.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class EnergySettingNewConfirmListener implements HintDialog.ConfirmListener {
    @Override
    public final void confirm() {
        EnergySettingNewActivity$hintDialog$2.noOp();
    }
}
