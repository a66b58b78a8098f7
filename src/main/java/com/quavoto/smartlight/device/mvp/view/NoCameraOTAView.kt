/*
 * Declares callbacks for an OTA flow driven over direct Bluetooth: OTA event messages, an Int
 * failure code, scan results and completion, and location or Bluetooth prompts. It also covers
 * connection state, discovered GATT services, raw notifications and node modification results.
 */
package com.quavoto.smartlight.device.mvp.view

import android.bluetooth.BluetoothGattService
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.nocamera.Event
import com.quavoto.smartlight.base.mvp.view.BaseView
import java.util.UUID

interface NoCameraOTAView : BaseView {
    fun OTAMessage(event: Event<String>)
    fun bleNeedOpen()
    fun showOTAFailMessage(error: Int)

    fun findDevice(device: ExtendedBluetoothDevice)

    fun scanFinish()
    fun locationRequest()

    // BLE连接状态管理
    fun onBLEConnected()

    fun onBLEDisconnected()

    /**
     * The service list is nullable, so discovery may report no services at all.
     */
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
}
