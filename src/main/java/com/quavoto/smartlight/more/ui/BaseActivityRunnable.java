/*
 * When run, this calls one of three screens' completion handlers, picked by a kind fixed at
 * construction, and passes the stored activity cast to that screen's type.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class BaseActivityRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityRunnable(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are explicit; any other value reaches GeneralEnergySettingsActivity, and
        // an activity of a mismatched type throws ClassCastException.
        switch (this.kind) {
            case 0:
                EnergySettingNewActivityKt.finishGroupEnergySuccess((EnergySettingNewActivity) this.activity);
                return;
            case 1:
                FeedBackActivity.onExportFailed((FeedBackActivity) this.activity);
                return;
            default:
                GeneralEnergySettingsActivity.onGroupEnergySuccess((GeneralEnergySettingsActivity) this.activity);
                return;
        }
    }
}
