/*
 * Click listener shared by several screens that extend the presenter-based activity base. The
 * stored activity is cast to the screen named by kind and passed with the clicked view to that
 * screen's static handler.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivityWithPresenter presenter;

    public PresenterClickListener(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
        this.kind = i;
        this.presenter = baseActivityWithPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 each name a screen; every other value reaches SpeakerAuthUnbindActivity. An
        // activity of a different type than the kind implies makes the cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                AdvanceEnergySettingActivity.openPrimaryEnergy((AdvanceEnergySettingActivity) this.presenter, view);
                return;
            case 1:
                EnergySettingsActivity.onSaveClick((EnergySettingsActivity) this.presenter, view);
                return;
            case 2:
                GeneralEnergySettingsActivity.onConfirmClick((GeneralEnergySettingsActivity) this.presenter, view);
                return;
            case 3:
                PrivaryEnergyActivity.onConfirmClick((PrivaryEnergyActivity) this.presenter, view);
                return;
            case 4:
                ShopControlActivity.onViewClick((ShopControlActivity) this.presenter, view);
                return;
            default:
                SpeakerAuthUnbindActivity.onUnBindClicked((SpeakerAuthUnbindActivity) this.presenter, view);
                return;
        }
    }
}
