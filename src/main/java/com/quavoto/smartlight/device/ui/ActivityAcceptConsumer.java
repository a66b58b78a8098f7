/*
 * Routes one callback value to a static handler on one of several activities, picking the handler
 * by an integer code fixed at construction. Each instance pairs that code with a stored c8.l_2
 * value. When accept is called, both the stored value and the incoming object go to the chosen
 * handler, so one class serves as many different j7.b_2 callbacks.
 */
package com.quavoto.smartlight.device.ui;

/**
 * Activity级别的接收者接口
 */
public final class ActivityAcceptConsumer implements j7.b_2 {
    /**
     * Selects the branch in accept: 0 through 28 each have their own case, and any other value,
     * including negatives or 29 and above, falls to the default branch.
     */
    public final int action;
    /**
     * Passed unchanged as the first argument to whichever handler runs; accept never calls or
     * inspects it.
     */
    public final c8.l_2 consumer;

    /**
     * The consumer comes first and the action second here, the reverse of the click listener
     * classes in this package; the differing types mean a swapped call does not compile.
     */
    public ActivityAcceptConsumer(c8.l_2 consumer, int action) {
        this.action = action;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        // Each case returns right after its single call, so exactly one handler runs per accept;
        // for example action 7 sends the stored consumer and obj to
        // DeviceInfoActivity.dispatchInfoResponse.
        switch (this.action) {
            case 0:
                AccountReleaseTimeLimitPermissionActivity.onInviteFailure(this.consumer, obj);
                return;
            case 1:
                ColorAutoTestActivity.groupSettingSuccessCallback(this.consumer, obj);
                return;
            case 2:
                ColorAutoTestActivity.allDeviceSettingSuccessCallback(this.consumer, obj);
                return;
            case 3:
                ColorAutoTestActivity.heartBeatErrorCallback(this.consumer, obj);
                return;
            case 4:
                DeviceDetailActivity.dispatchDetailResult(this.consumer, obj);
                return;
            case 5:
                DeviceDetailActivity.dispatchDetailResponse(this.consumer, obj);
                return;
            case 6:
                DeviceInfoActivity.dispatchInfoResult(this.consumer, obj);
                return;
            case 7:
                DeviceInfoActivity.dispatchInfoResponse(this.consumer, obj);
                return;
            case 8:
                DeviceListActivity.dispatchAddDeviceSuccess(this.consumer, obj);
                return;
            case 9:
                GoodsHeatActivity.invokeAppQueryDeviceSuccessCallback(this.consumer, obj);
                return;
            case 10:
                GoodsHeatActivity.invokeWiFiHintSuccessCallback(this.consumer, obj);
                return;
            case 11:
                GoodsHeatActivity.invokeGoodsNumberErrorCallback(this.consumer, obj);
                return;
            case 12:
                GroupDetailActivity.appNewGridDeleteErrorCallback(this.consumer, obj);
                return;
            case 13:
                GroupDetailActivity.isAdminMeshErrorCallback(this.consumer, obj);
                return;
            case 14:
                GroupSetActivity.dispatchGridQueryError(this.consumer, obj);
                return;
            case 15:
                GroupSetActivity.dispatchUserSettingResult(this.consumer, obj);
                return;
            case 16:
                GroupSetActivity.dispatchUserSettingError(this.consumer, obj);
                return;
            case 17:
                MasterSlaveActivity.invokeModifyFailCallback(this.consumer, obj);
                return;
            case 18:
                MoreDevicesUpdateActivity.invokeResetProgressSuccess(this.consumer, obj);
                return;
            case 19:
                OTAActivity.dispatchAppQueryResult(this.consumer, obj);
                return;
            case 20:
                RKDeviceDetailActivity.invokeModifyDeviceError(this.consumer, obj);
                return;
            case 21:
                RKDeviceDetailActivity.invokeQueryDeviceStart(this.consumer, obj);
                return;
            case 22:
                RKDeviceDetailActivity.invokeRemoteControlActionError(this.consumer, obj);
                return;
            case 23:
                RelayDetailActivity.dispatchAppDeleteDeviceError(this.consumer, obj);
                return;
            case 24:
                RelayDetailActivity.dispatchAppModifyDeviceCallback(this.consumer, obj);
                return;
            case 25:
                RelayDetailActivity.dispatchImageProcessResult(this.consumer, obj);
                return;
            case 26:
                RelayDetailActivity.dispatchResetIsAdminMeshSuccess(this.consumer, obj);
                return;
            case 27:
                RelayDetailActivity.dispatchResetHeartBeatResult(this.consumer, obj);
                return;
            case 28:
                SpeakerDeviceInfoActivity.invokeConsumer(this.consumer, obj);
                return;
            // The default branch has no case label of its own, so an unlisted code such as 29 or
            // -1 still reaches TransferGroupActivity.dispatchAdminCheckResponse rather than being
            // dropped.
            default:
                TransferGroupActivity.dispatchAdminCheckResponse(this.consumer, obj);
        }
    }
}
