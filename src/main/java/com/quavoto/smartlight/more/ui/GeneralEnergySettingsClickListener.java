/*
 * Click listener for the general energy settings screen that stores the screen and its view
 * binding, so the static handler receives both along with the clicked view. Kind 0 routes to the
 * time-reduce handler and any other value to the light-add handler, so only the time-reduce button
 * should be built with 0.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityGeneralEnergySettingsBinding;

public final class GeneralEnergySettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final GeneralEnergySettingsActivity activity;
    public final ActivityGeneralEnergySettingsBinding binding;

    public GeneralEnergySettingsClickListener(GeneralEnergySettingsActivity activity, ActivityGeneralEnergySettingsBinding binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GeneralEnergySettingsActivity.onTimeReduceClick(this.activity, this.binding, view);
                return;
            default:
                GeneralEnergySettingsActivity.onLightAddClick(this.activity, this.binding, view);
                return;
        }
    }
}
