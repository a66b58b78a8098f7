/*
 * One object answers two callbacks for EnergySettingsRKActivity: confirming the hint dialog goes
 * to EnergySettingsRKActivity$hintDialog$2.finishOnConfirm, and the title-bar back image goes to
 * finishActivity, and both receive the stored activity.
 */
package com.quavoto.smartlight.mattress.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class EnergySettingsRKCallbackListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
    public final EnergySettingsRKActivity activity;

    public EnergySettingsRKCallbackListener(EnergySettingsRKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        EnergySettingsRKActivity$hintDialog$2.finishOnConfirm(activity);
    }

    @Override
    public void onClick() {
        EnergySettingsRKActivity.finishActivity(activity);
    }
}
