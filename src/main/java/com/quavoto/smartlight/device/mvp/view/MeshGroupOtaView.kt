/*
 * Declares callbacks for upgrading firmware across mesh nodes. They cover OTA event messages and
 * download progress, per-node completion or failure, and a signal that every device has finished.
 * They also cover Bluetooth scanning, connection state, discovered GATT services, raw
 * notifications, node modification results and a directly queried version string.
 */
package com.quavoto.smartlight.device.mvp.view

import android.bluetooth.BluetoothGattService
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.nocamera.Event
import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import java.util.UUID

interface MeshGroupOtaView : BaseView {
    fun OTAMessage(event: Event<String>)
    /**
     * Failures arrive either as an Int code or as a String, so implementers must handle both
     * overloads.
     */
    fun showOTAFailMessage(error: Int)
    fun showOTAFailMessage(error: String)
    fun updateDownloadProgress(progress: Int, isImmeFinished: Boolean)
    fun onDeviceUpgradeComplete(node: ProvisionedMeshNode)
    /**
     * The error is nullable, so a node can fail without any message.
     */
    fun onDeviceUpgradeFailed(node: ProvisionedMeshNode, error: String?)

    fun onAllDevicesUpgradeComplete()

    fun findDevice(device: ExtendedBluetoothDevice)

    fun scanFinish()

    fun showStatus(msg: String);

    // BLE连接状态管理
    fun onBLEConnected()

    fun onBLEDisconnected()

    fun onDistributeBleDisconnected()

    fun onBLEServicesDiscovered(services: List<BluetoothGattService>?)

    /**
     * All three arguments are nullable, so implementers must check the UUIDs and the byte array
     * before reading the notified data.
     */
    fun onBLENotify(serviceUuid: UUID?, characteristicUuid: UUID?, data: ByteArray?)

    // 修改节点成功
    fun modifyMeshNodeSuccess()

    // 修改节点失败
    fun modifyMeshNodeFail()

    //查询设备版本号
    fun onDirectVersionString(latestVersion: String);

    // 单个设备升级失败
    fun showSingleOTAFailMessage(error: Int)

}
