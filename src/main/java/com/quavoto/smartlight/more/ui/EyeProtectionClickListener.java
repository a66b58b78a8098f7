/*
 * Click listener for the eye protection screen that stores the screen and an energy settings
 * binding and forwards them with the clicked view. Kind 0 toggles the energy switch; every other
 * kind decreases the light number, so this class and the other eye protection click listener
 * together route four handlers.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding;

public final class EyeProtectionClickListener implements View.OnClickListener {
    public final int kind;
    public final EyeProtectionSettingsActivity activity;
    public final ActivityEnergySettingsBinding binding;

    public EyeProtectionClickListener(EyeProtectionSettingsActivity eyeProtectionSettingsActivity, ActivityEnergySettingsBinding activityEnergySettingsBinding, int i) {
        this.kind = i;
        this.activity = eyeProtectionSettingsActivity;
        this.binding = activityEnergySettingsBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EyeProtectionSettingsActivity.toggleEnergySwitch(this.activity, this.binding, view);
                return;
            default:
                EyeProtectionSettingsActivity.decreaseLightNumber(this.activity, this.binding, view);
                return;
        }
    }
}
