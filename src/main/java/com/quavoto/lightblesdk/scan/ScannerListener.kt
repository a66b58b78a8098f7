package com.quavoto.lightblesdk.scan

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice

interface ScannerListener {
    fun deviceDiscovered(device: ExtendedBluetoothDevice)
    fun scanningStopped(reason: Int)

    /**
     * 定位服务状态变化回调
     *
     * @param locationEnabled true 定位服务已开启 false 定位服务已关闭
     */
    fun locationState(locationEnabled: Boolean)

    /**
     * 蓝牙状态变化回调
     *
     * @param bluetoothEnabled true 蓝牙已开启 false 蓝牙已关闭
     */
    fun bluetoothState(bluetoothEnabled: Boolean)
}
