/*
 * Routes view clicks by a fixed integer to one of six static handlers across radar activities,
 * casting the stored BaseActivityWithPresenter to the class each handler takes. Route 0 reaches
 * the ConstantIIIuminanceActivity add handler, 1 to 4 reach induction, scene process, sensing and
 * radar setting handlers, and every other value reaches the no person light handler of
 * RadarSettingTimeLightActivity.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class RadarViewClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Cast again on every click; an object of the wrong class for its route throws
     * ClassCastException there.
     */
    public final BaseActivityWithPresenter presenter;

    public RadarViewClickRouter(BaseActivityWithPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ConstantIIIuminanceActivity.onAddClick((ConstantIIIuminanceActivity)this.presenter, v);
                return;
            case 1:
                RadarInductionSettingActivity.onMiddleLevelClick((RadarInductionSettingActivity)this.presenter, v);
                return;
            case 2:
                RadarSceneProcessActivity.onMoreClick((RadarSceneProcessActivity)this.presenter, v);
                return;
            case 3:
                RadarSceningSettingActivity.onSensingSettingClick((RadarSceningSettingActivity)this.presenter, v);
                return;
            case 4:
                RadarSettingActivity.onInductionSettingClick((RadarSettingActivity)this.presenter, v);
                return;
            default:
                RadarSettingTimeLightActivity.onNoPersonLightClick((RadarSettingTimeLightActivity)this.presenter, v);
                break;
        }
    }
}
