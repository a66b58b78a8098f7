/*
 * Click listener for the energy settings screen that holds both the screen and its view binding
 * and passes them, with the clicked view, to a static handler. Kind 0 reaches the energy-switch
 * handler; every other kind reaches the light-reduce handler.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding;

public final class EnergySettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final EnergySettingsActivity activity;
    public final ActivityEnergySettingsBinding binding;

    public EnergySettingsClickListener(EnergySettingsActivity activity, ActivityEnergySettingsBinding binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EnergySettingsActivity.onEnergySwitchClick(this.activity, this.binding, view);
                return;
            default:
                EnergySettingsActivity.onLightReduceClick(this.activity, this.binding, view);
                return;
        }
    }
}
