/*
 * Sends view clicks from ten presenter-backed screens to a static handler chosen by mode. It casts
 * the stored presenter activity to that screen's class and passes on the clicked view.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class MattressPresenterClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match the class named in the mode's branch, for example a
     * MarkAreaActivity for mode 1; a mismatch throws a ClassCastException on click, not at
     * construction.
     */
    public final BaseActivityWithPresenter presenter;

    public MattressPresenterClickListener(BaseActivityWithPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 8 each select one handler; mode 9 and any other unlisted value, negative ones
        // included, select SoftwareUpdateActivity.onUpdateClicked.
        switch (mode) {
            case 0:
                EnergySaveSettingActivity.onMarkAreaClick((EnergySaveSettingActivity) presenter, v);
                break;
            case 1:
                MarkAreaActivity.onCommitIfMoved((MarkAreaActivity) presenter, v);
                break;
            case 2:
                MarkAreaLineActivity.onResetLineClick((MarkAreaLineActivity) presenter, v);
                break;
            case 3:
                MattressWifiConfigurationActivity.onCompleteClicked((MattressWifiConfigurationActivity) presenter, v);
                break;
            case 4:
                PassengerFlowStatisticActivity.onBarcodeScannerClick((PassengerFlowStatisticActivity) presenter, v);
                break;
            case 5:
                SceneRecognitionSceneActivity.onFrameSelectClick((SceneRecognitionSceneActivity) presenter, v);
                break;
            case 6:
                SceneSettingActivity.onSceneSettingClick((SceneSettingActivity) presenter, v);
                break;
            case 7:
                SceneSettingRadarActivity.onSceneSettingClicked((SceneSettingRadarActivity) presenter, v);
                break;
            case 8:
                ShopSettingActivity.onShopSettingClick((ShopSettingActivity) presenter, v);
                break;
            default:
                SoftwareUpdateActivity.onUpdateClicked((SoftwareUpdateActivity) presenter, v);
                break;
        }
    }
}
