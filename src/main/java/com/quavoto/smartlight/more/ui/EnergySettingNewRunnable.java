/*
 * When run, this finishes the new energy-setting screen in one of two ways, chosen by kind: 0
 * calls the success-toast finish, and any other value calls the all-device success finish.
 */
package com.quavoto.smartlight.more.ui;

public final class EnergySettingNewRunnable implements Runnable {
    public final int kind;
    public final EnergySettingNewActivity activity;

    public EnergySettingNewRunnable(EnergySettingNewActivity energySettingNewActivity, int i) {
        this.kind = i;
        this.activity = energySettingNewActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EnergySettingNewActivity.finishWithSuccessToast(this.activity);
                return;
            default:
                EnergySettingNewActivity.finishAllDeviceEnergySuccess(this.activity);
                return;
        }
    }
}
