package com.quavoto.lightblesdk.ble

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.BleManagerCallbacks

/**
 * Connection callbacks of BleMeshManager plus the raw mesh PDUs it receives and sends.
 */
interface BleMeshManagerCallbacks : BleManagerCallbacks {
    fun onDataReceived(device: BluetoothDevice?, mtu: Int, pdu: ByteArray)

    fun onDataSent(device: BluetoothDevice?, mtu: Int, pdu: ByteArray)
}
