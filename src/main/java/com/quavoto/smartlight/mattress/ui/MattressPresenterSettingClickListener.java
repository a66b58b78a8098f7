/*
 * Dispatches clicks for presenter-backed screens with its own mode numbering: there are seven
 * handlers across seven activity classes, the stored presenter is cast to the class of the chosen
 * branch, and the clicked view is passed on.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class MattressPresenterSettingClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivityWithPresenter presenter;

    public MattressPresenterSettingClickListener(BaseActivityWithPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 5 each name a handler, and 6 and every other unlisted value go to
        // ShopSettingContentActivity.onShopContentClick. Mode 1 here is MarkAreaLineActivity's
        // confirm, while mode 1 in MattressPresenterClickListener is MarkAreaActivity's commit.
        switch (mode) {
            case 0:
                EnergySaveSettingActivity.onEnergySettingClick((EnergySaveSettingActivity) presenter, v);
                break;
            case 1:
                MarkAreaLineActivity.onConfirmLineClick((MarkAreaLineActivity) presenter, v);
                break;
            case 2:
                MattressWifiConfigurationActivity.onSelectWifiClicked((MattressWifiConfigurationActivity) presenter, v);
                break;
            case 3:
                PassengerFlowStatisticActivity.onDeviceOperationClick((PassengerFlowStatisticActivity) presenter, v);
                break;
            case 4:
                SceneRecognitionSceneActivity.onAddSceneClick((SceneRecognitionSceneActivity) presenter, v);
                break;
            case 5:
                SceneSettingActivity.onGestureClick((SceneSettingActivity) presenter, v);
                break;
            default:
                ShopSettingContentActivity.onShopContentClick((ShopSettingContentActivity) presenter, v);
                break;
        }
    }
}
