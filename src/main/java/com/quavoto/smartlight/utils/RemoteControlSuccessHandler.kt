/*
 * Handles a gateway remote-control response. On success it runs the optional callback, logs, and
 * converts the hex cfgInfo to bytes for BleMeshManagerImpl.processData. On failure it only logs.
 */
package com.quavoto.smartlight.utils

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel

internal class RemoteControlSuccessHandler(private val callback: (() -> Unit)?) :
    (HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>) -> Unit {
    override fun invoke(model: HttpModel<AppManagementDevice.AppGatewayRemoteControlDeviceResult>) {
        if (model.isSuccess) {
            callback?.invoke()
            CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程控制设备成功")
            model.data.cfgInfo?.let {
                val byteArray = Arrays.hexToBytes(it)
                CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "byteArray $byteArray")
                // The first argument is fixed to false here, while RemoteQuerySuccessHandler
                // passes its isQuery flag. A null cfgInfo skips this step.
                BleMeshManagerImpl.processData(false, byteArray)
            }

        } else {
            CHLogUtils.saveAPPLog(MeshAppUtils.TAG, "app通过网关远程控制设备失败")
        }
    }

}
