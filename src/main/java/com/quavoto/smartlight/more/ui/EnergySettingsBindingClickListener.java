/*
 * Click listener for the energy settings screen that carries the screen's view binding as well as
 * the screen, so the static handler can read or update bound views. Kind 0 routes to the
 * time-reduce handler; any other kind routes to the light-add handler.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding;

public final class EnergySettingsBindingClickListener implements View.OnClickListener {
    public final int kind;
    public final EnergySettingsActivity activity;
    public final ActivityEnergySettingsBinding binding;

    public EnergySettingsBindingClickListener(EnergySettingsActivity activity, ActivityEnergySettingsBinding binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EnergySettingsActivity.onReduceTimeClick(this.activity, this.binding, view);
                return;
            default:
                EnergySettingsActivity.onLightAddClick(this.activity, this.binding, view);
                return;
        }
    }
}
