/*
 * Serves the energy settings screen as both a hint-dialog confirm callback and a title-bar
 * back-button callback. The two are separate methods, so no kind number is needed, and each
 * forwards the stored screen to a static method.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class EnergySettingsTitleBarListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final EnergySettingsActivity activity;

    public EnergySettingsTitleBarListener(EnergySettingsActivity energySettingsActivity) {
        this.activity = energySettingsActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        EnergySettingsActivity$hintDialog$2.finishOnConfirm(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        EnergySettingsActivity.onBackClick(this.activity);
    }
}
