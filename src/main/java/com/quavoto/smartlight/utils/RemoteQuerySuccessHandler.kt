/*
 * Handles a gateway single-device query response the same way as the remote-control handler, but
 * passes its isQuery flag to BleMeshManagerImpl.processData instead of false.
 */
package com.quavoto.smartlight.utils

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel

internal class RemoteQuerySuccessHandler(
    private val callback: (() -> Unit)?, private val isQuery: Boolean
) : (HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>) -> Unit {
    override fun invoke(model: HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>) {
        if (model.isSuccess) {
            // The callback runs before cfgInfo is handled. A success with null cfgInfo still runs
            // the callback and logs, and skips only processData.
            callback?.invoke()
            CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程查询单设备信息成功 ${model.data.cfgInfo}")
            model.data.cfgInfo?.let {
                val byteArray = Arrays.hexToBytes(it)
                BleMeshManagerImpl.processData(isQuery, byteArray)
            }
        } else {
            CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程查询单设备信息失败")
        }
    }
}
