/*
 * Another ResultConsumer dispatcher: accept hands the received value and the stored OneArgFunction
 * to one of eighteen static handlers on the mattress screens, choosing by mode. Its numbering is
 * independent of MattressDataConsumer and MattressStatusConsumer, so one screen's result and error
 * callbacks often sit in different classes. For example, EnergySettingsRKActivity's query result
 * is mode 0 here, while its query error is mode 0 in MattressStatusConsumer.
 */
package com.quavoto.smartlight.mattress.ui;

import consumers.ResultConsumer;
import functions.OneArgFunction;

public final class MattressResultConsumer implements ResultConsumer {
    public final int mode;
    /**
     * Neither invoked nor cast here; it only travels to the selected handler together with v.
     */
    public final OneArgFunction target;

    public MattressResultConsumer(OneArgFunction target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object v) {
        // Modes 0 to 16 each pick a handler; 17 and any other unlisted value go to
        // SoftwareUpdateActivity.dispatchSuccess, so any out-of-range mode is delivered to that
        // screen as a success.
        switch (mode) {
            case 0:
                EnergySettingsRKActivity.acceptQueryResult(target, v);
                break;
            case 1:
                EnergySettingsRKActivity.acceptModifyError(target, v);
                break;
            case 2:
                ImageViewActivity.applyErrorCallback(target, v);
                break;
            case 3:
                MarkAreaActivity.dispatchAppMarkFailure(target, v);
                break;
            case 4:
                MarkAreaLineActivity.invokeLookRKImageErrorCallback(target, v);
                break;
            case 5:
                MarkAreaLineActivity.invokeMarkRKImageResultCallback(target, v);
                break;
            case 6:
                PassengerFlowStatisticActivity.dispatchHeartBeatResult(target, v);
                break;
            case 7:
                SceneRecognitionSceneActivity.acceptSceneSettingHeartBeat(target, v);
                break;
            case 8:
                SceneRecognitionSceneActivity.acceptRemoteControlError(target, v);
                break;
            case 9:
                SceneRecognitionSceneActivity.acceptOccasionListHeartBeat(target, v);
                break;
            case 10:
                SceneRecognitionSceneActivity.acceptSceneOccasionList(target, v);
                break;
            case 11:
                SceneRecognitionSelectActivity.invokeQuerySceneOccasionSuccess(target, v);
                break;
            case 12:
                SceneRecognitionSelectActivity.invokeHeartBeatError(target, v);
                break;
            case 13:
                SceneSettingContentActivity.dispatchRemoteControlResult(target, v);
                break;
            case 14:
                SceneSettingContentActivity.dispatchRoomHeartBeatResult(target, v);
                break;
            case 15:
                SceneSettingRadarActivity.invokeQueryErrorCallback(target, v);
                break;
            case 16:
                ShopSettingContentActivity.dispatchShopQueryResult(target, v);
                break;
            default:
                SoftwareUpdateActivity.dispatchSuccess(target, v);
                break;
        }
    }
}
