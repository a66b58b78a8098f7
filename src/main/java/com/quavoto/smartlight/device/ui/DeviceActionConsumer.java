/*
 * Routes asynchronous results back to screen code. Each instance pairs a OneArgFunction with an
 * integer code. accept() forwards both the function and the incoming result to the static handler
 * that code selects, spread across twelve activity classes. Codes 0 to 26 are explicit, and any
 * other value reaches TransferGroupActivity's create-group handler.
 */
package com.quavoto.smartlight.device.ui;

import callbacks.OneArgFunction;
import consumers.ResultConsumer;

public final class DeviceActionConsumer implements ResultConsumer {
    /**
     * Passed on unchanged. accept() neither invokes nor casts it, so what it is used for is
     * decided inside each handler.
     */
    public final OneArgFunction presenter;
    /**
     * Fixed at construction. The constructor takes the presenter first and this code second.
     */
    public final int action;

    public DeviceActionConsumer(OneArgFunction presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        // The result is forwarded as an untyped Object, null included, so any cast or null check
        // happens in the chosen handler.
        switch (action) {
            case 0: BulkDeleteActivity.invokeOnMemberAdminStatus(presenter, result); break;
            case 1: ColorAutoTestActivity.groupSettingErrorCallback(presenter, result); break;
            case 2: ColorAutoTestActivity.allDeviceSettingErrorCallback(presenter, result); break;
            case 3: DeviceDetailActivity.dispatchDetailResult(presenter, result); break;
            case 4: DeviceInfoActivity.dispatchInfoResult(presenter, result); break;
            case 5: DeviceInfoActivity.dispatchQueryResult(presenter, result); break;
            case 6: DeviceListActivity.dispatchMemberIsAdminMeshResult(presenter, result); break;
            case 7: GoodsHeatActivity.invokeWifiConfigurationErrorCallback(presenter, result); break;
            case 8: GoodsHeatActivity.invokeWiFiHintErrorCallback(presenter, result); break;
            case 9: GoodsHeatActivity.invokeWifiConfigurationSuccessCallback(presenter, result); break;
            case 10: GroupSetActivity.dispatchModifyGroupError(presenter, result); break;
            case 11: GroupSetActivity.dispatchGridQueryResult(presenter, result); break;
            case 12: GroupSetActivity.dispatchRenameErrorCallback(presenter, result); break;
            case 13: MoreDevicesUpdateActivity.invokeQueryProgressSuccess(presenter, result); break;
            case 14: OTAActivity.dispatchAppQueryProgress(presenter, result); break;
            case 15: OTAActivity.dispatchAppResetResult(presenter, result); break;
            case 16: RKDeviceDetailActivity.invokeHeartBeat(presenter, result); break;
            case 17: RKDeviceDetailActivity.invokeDeleteDevice(presenter, result); break;
            case 18: RKDeviceDetailActivity.invokeQueryDevice(presenter, result); break;
            case 19: RKDeviceDetailActivity.invokeQueryRKDeviceStart(presenter, result); break;
            case 20: RelayDetailActivity.dispatchAppDeleteDeviceResult(presenter, result); break;
            case 21: RelayDetailActivity.dispatchAppConfigurationPictureResult(presenter, result); break;
            case 22: RelayDetailActivity.dispatchImageProcessError(presenter, result); break;
            case 23: RelayDetailActivity.dispatchRenameIsAdminMeshSuccess(presenter, result); break;
            case 24: RelayDetailActivity.dispatchResetHeartBeatError(presenter, result); break;
            case 25: TransferGroupActivity.dispatchAdminCheckError(presenter, result); break;
            case 26: TransferGroupActivity.dispatchDeleteDeviceResponse(presenter, result); break;
            default: TransferGroupActivity.dispatchCreateGroupResponse(presenter, result); break;
        }
    }
}
