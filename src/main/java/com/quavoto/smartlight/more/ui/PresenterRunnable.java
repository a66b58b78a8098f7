/*
 * When run, this completes an all-device energy change on one of two presenter-based screens. Kind
 * 0 casts the stored activity to EnergySettingsActivity and calls its post-switch handler; any
 * other kind casts it to GeneralEnergySettingsActivity and calls its success handler.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final BaseActivityWithPresenter presenter;

    public PresenterRunnable(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.kind = i;
        this.presenter = baseActivityWithPresenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EnergySettingsActivity.finishAfterAllDeviceSwitch((EnergySettingsActivity) this.presenter);
                return;
            default:
                GeneralEnergySettingsActivity.onAllDeviceEnergySuccess((GeneralEnergySettingsActivity) this.presenter);
                return;
        }
    }
}
