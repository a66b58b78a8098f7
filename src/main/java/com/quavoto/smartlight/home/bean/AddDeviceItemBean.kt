/*
 * Holds one device's selection, add status and retry count for the add-device list.
 */
package com.quavoto.smartlight.home.bean

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice

data class AddDeviceItemBean(
    var isCheck: Boolean,
    var device: ExtendedBluetoothDevice,
    var addStatusContent:String? = "",
    var showAddStatus:Boolean? = false,
    var retryCount:Int = 1
) {

    /**
     * Equality and the hash use only device, so entries for one device match whatever their check,
     * status or retry values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddDeviceItemBean

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }
}
