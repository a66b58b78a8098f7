/*
 * Sends view clicks to one of two static EnergySettingsRKActivity handlers, passing the stored
 * activity and the clicked view.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

public final class EnergySettingsRKClickListener implements View.OnClickListener {
    /**
     * The caller supplies this value: 0 selects the energy switch toggle, and every other value,
     * negative ones included, applies the setting.
     */
    public final int mode;
    public final EnergySettingsRKActivity activity;

    public EnergySettingsRKClickListener(EnergySettingsRKActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EnergySettingsRKActivity.toggleEnergySwitch(activity, v);
                break;
            default:
                EnergySettingsRKActivity.applyEnergySetting(activity, v);
                break;
        }
    }
}
