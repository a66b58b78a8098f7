/*
 * Implements ResultConsumer so that one class can stand in for many request callbacks across the
 * mattress screens. accept forwards the incoming value and the stored OneArgFunction to one of
 * seventeen static handlers picked by mode. Modes 0 to 15 each name a handler, and any other value
 * reaches ShopSettingContentActivity.acceptShopData. MattressResultConsumer and
 * MattressStatusConsumer have the same shape but number their modes independently, so a mode means
 * nothing without its class: mode 3 here is MarkAreaActivity's mark success, while mode 3 in
 * MattressResultConsumer is its mark failure.
 */
package com.quavoto.smartlight.mattress.ui;

import consumers.ResultConsumer;
import functions.OneArgFunction;

public final class MattressDataConsumer implements ResultConsumer {
    public final int mode;
    /**
     * Passed to the chosen handler untouched and without a cast; this class never calls it itself.
     */
    public final OneArgFunction target;

    public MattressDataConsumer(OneArgFunction target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object v) {
        switch (mode) {
            case 0:
                // Neither v nor target is checked, so null values reach the handler as they are.
                EnergySettingsRKActivity.acceptModifyResult(target, v);
                break;
            case 1:
                ImageViewActivity.applyResultCallback(target, v);
                break;
            case 2:
                MarkAreaActivity.dispatchAppLookFailure(target, v);
                break;
            case 3:
                MarkAreaActivity.dispatchAppMarkSuccess(target, v);
                break;
            case 4:
                MarkAreaLineActivity.invokeLookRKImageResultCallback(target, v);
                break;
            case 5:
                PassengerFlowHeatActivity.invokeFailureHandler(target, v);
                break;
            case 6:
                PassengerFlowStatisticActivity.dispatchModifyError(target, v);
                break;
            case 7:
                PassengerFlowStatisticActivity.dispatchAppQueryResult(target, v);
                break;
            case 8:
                PassengerFlowStatisticActivity.dispatchModifyResult(target, v);
                break;
            case 9:
                SceneRecognitionSceneActivity.acceptRemoteControlResult(target, v);
                break;
            case 10:
                SceneRecognitionSelectActivity.invokeHeartBeatSuccess(target, v);
                break;
            case 11:
                SceneRecognitionSelectActivity.invokeSwitchSceneOccasionError(target, v);
                break;
            case 12:
                SceneSettingContentActivity.dispatchSceneHeartBeatError(target, v);
                break;
            case 13:
                SceneSettingContentActivity.dispatchQueryError(target, v);
                break;
            case 14:
                SceneSettingContentActivity.dispatchHeartBeatResult(target, v);
                break;
            case 15:
                SceneSettingRadarActivity.invokeSaveErrorCallback(target, v);
                break;
            default:
                ShopSettingContentActivity.acceptShopData(target, v);
                break;
        }
    }
}
