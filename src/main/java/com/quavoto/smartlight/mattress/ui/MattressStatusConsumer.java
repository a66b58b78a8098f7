/*
 * A third ResultConsumer dispatcher with its own numbering: accept passes the received value and
 * the stored OneArgFunction to one of nineteen static handlers picked by mode, without inspecting
 * either. Thirteen branches, the default among them, go to error handlers. Six branches handle
 * successes or results: modes 1, 3, 10, 12, 14 and 15. For example,
 * SceneRecognitionSelectActivity's switch-scene-occasion success is mode 10 here, while its error
 * is mode 11 in MattressDataConsumer.
 */
package com.quavoto.smartlight.mattress.ui;

import consumers.ResultConsumer;
import functions.OneArgFunction;

public final class MattressStatusConsumer implements ResultConsumer {
    public final int mode;
    /**
     * Passed on as it is; a null target or v is not checked here and reaches the handler
     * unchanged.
     */
    public final OneArgFunction target;

    public MattressStatusConsumer(OneArgFunction target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object v) {
        // Modes 0 to 17 each select a handler; 18 and any other unlisted value, negative ones
        // included, go to SoftwareUpdateActivity.dispatchError.
        switch (mode) {
            case 0:
                EnergySettingsRKActivity.acceptQueryError(target, v);
                break;
            case 1:
                MarkAreaActivity.dispatchAppLookSuccess(target, v);
                break;
            case 2:
                MarkAreaLineActivity.invokeMarkRKImageErrorCallback(target, v);
                break;
            case 3:
                PassengerFlowHeatActivity.invokeSuccessHandler(target, v);
                break;
            case 4:
                PassengerFlowStatisticActivity.dispatchHeartBeatError(target, v);
                break;
            case 5:
                PassengerFlowStatisticActivity.dispatchAppQueryError(target, v);
                break;
            case 6:
                SceneRecognitionSceneActivity.acceptSceneOccasionListError(target, v);
                break;
            case 7:
                SceneRecognitionSceneActivity.acceptSceneSettingHeartBeatError(target, v);
                break;
            case 8:
                SceneRecognitionSceneActivity.acceptOccasionListHeartBeatError(target, v);
                break;
            case 9:
                SceneRecognitionSelectActivity.invokeQuerySceneOccasionError(target, v);
                break;
            case 10:
                SceneRecognitionSelectActivity.invokeSwitchSceneOccasionSuccess(target, v);
                break;
            case 11:
                SceneSettingContentActivity.dispatchRemoteControlError(target, v);
                break;
            case 12:
                SceneSettingContentActivity.dispatchQueryResult(target, v);
                break;
            case 13:
                SceneSettingContentActivity.dispatchRoomHeartBeatError(target, v);
                break;
            case 14:
                SceneSettingRadarActivity.invokeSaveCallback(target, v);
                break;
            case 15:
                SceneSettingRadarActivity.invokeQueryCallback(target, v);
                break;
            case 16:
                ShopSettingContentActivity.dispatchShopQueryError(target, v);
                break;
            case 17:
                ShopSettingContentActivity.dispatchShopHeartBeatError(target, v);
                break;
            default:
                SoftwareUpdateActivity.dispatchError(target, v);
                break;
        }
    }
}
