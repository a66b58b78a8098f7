/*
 * Routes a view click to a static handler on one of seven screens, chosen by a kind number fixed
 * at construction. The caller passes its own activity and that number; onClick casts the activity
 * to the matching screen and forwards it with the clicked view.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 are explicit; any other value, negatives included, reaches UpdateActivity.
        // An activity of the wrong type for the kind throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                AdvanceEnergySettingActivity.openSecondEnergy((AdvanceEnergySettingActivity) this.activity, view);
                return;
            case 1:
                EnergySettingNewActivity.openGeneralSettings((EnergySettingNewActivity) this.activity, view);
                return;
            case 2:
                EyeProtectionSettingsActivity.confirmEnergySetting((EyeProtectionSettingsActivity) this.activity, view);
                return;
            case 3:
                FeedBackActivity.onExportLogClick((FeedBackActivity) this.activity, view);
                return;
            case 4:
                PrivaryEnergyActivity.onSaveClick((PrivaryEnergyActivity) this.activity, view);
                return;
            case 5:
                ShopControlActivity.onActionViewClick((ShopControlActivity) this.activity, view);
                return;
            default:
                UpdateActivity.onCheckUpdateClicked((UpdateActivity) this.activity, view);
                return;
        }
    }
}
