/*
 * Dispatches view clicks for eight presenter-backed screens, choosing a static handler by mode and
 * casting the stored presenter to that handler's activity class before passing on the clicked
 * view.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class MattressViewClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be an instance of the class its mode's branch casts to, such as
     * SceneSettingRadarActivity for mode 6; otherwise the click throws a ClassCastException.
     */
    public final BaseActivityWithPresenter presenter;

    public MattressViewClickListener(BaseActivityWithPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                GuestureSettingActivity.onTimeHoldClick((GuestureSettingActivity) presenter, v);
                break;
            case 1:
                MarkAreaActivity.resetDrawLineAndCommit((MarkAreaActivity) presenter, v);
                break;
            case 2:
                PassengerFlowStatisticActivity.onViewPassengerFlowClick((PassengerFlowStatisticActivity) presenter, v);
                break;
            case 3:
                SceneRecognitionSelectActivity.onConfirmClick((SceneRecognitionSelectActivity) presenter, v);
                break;
            case 4:
                SceneSettingActivity.onMarkAreaClick((SceneSettingActivity) presenter, v);
                break;
            case 5:
                SceneSettingContentActivity.openEnergySaveSetting((SceneSettingContentActivity) presenter, v);
                break;
            case 6:
                SceneSettingRadarActivity.onSaveClicked((SceneSettingRadarActivity) presenter, v);
                break;
            // Mode 7 and every other value outside 0 to 6 end up here and call
            // ShopSettingActivity.onShopQueryClick.
            default:
                ShopSettingActivity.onShopQueryClick((ShopSettingActivity) presenter, v);
                break;
        }
    }
}
