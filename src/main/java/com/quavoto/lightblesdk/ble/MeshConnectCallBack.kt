/*
 * Listener for a BLE device's connection lifecycle: connecting, connected, ready, and disconnected
 * with a status code.
 */
package com.quavoto.lightblesdk.ble

import android.bluetooth.BluetoothDevice

/**
 * 连接相关的回调
 * */
interface MeshConnectCallBack {

    fun onDeviceConnecting(device: BluetoothDevice)

    fun onDeviceConnected(device: BluetoothDevice)

    fun onDeviceDisconnected(device: BluetoothDevice, status: Int)

    fun onDeviceReady(device: BluetoothDevice)
}
