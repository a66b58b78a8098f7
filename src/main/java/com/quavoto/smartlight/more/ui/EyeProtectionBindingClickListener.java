/*
 * Click listener for the eye protection screen that reuses the energy settings view binding type.
 * It stores the screen and the binding and hands both, plus the clicked view, to a static handler.
 * Kind 0 decreases the time number; any other kind increases the light number.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding;

public final class EyeProtectionBindingClickListener implements View.OnClickListener {
    public final int kind;
    public final EyeProtectionSettingsActivity activity;
    public final ActivityEnergySettingsBinding binding;

    public EyeProtectionBindingClickListener(EyeProtectionSettingsActivity eyeProtectionSettingsActivity, ActivityEnergySettingsBinding activityEnergySettingsBinding, int i) {
        this.kind = i;
        this.activity = eyeProtectionSettingsActivity;
        this.binding = activityEnergySettingsBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EyeProtectionSettingsActivity.decreaseTimeNumber(this.activity, this.binding, view);
                return;
            default:
                EyeProtectionSettingsActivity.increaseLightNumber(this.activity, this.binding, view);
                return;
        }
    }
}
