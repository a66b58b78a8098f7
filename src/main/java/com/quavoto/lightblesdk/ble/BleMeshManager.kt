package com.quavoto.lightblesdk.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import no.nordicsemi.android.ble.BleManager
import java.util.UUID

/**
 * The GATT link to a mesh device: the Mesh Provisioning service before provisioning, the Mesh Proxy
 * service after. PDUs are written to the data-in characteristic; notifications of the data-out
 * characteristic are passed on as received data.
 */
@Suppress("DEPRECATION")
class BleMeshManager(context: Context) : BleManager(context) {
    private var mMeshProvisioningDataInCharacteristic: BluetoothGattCharacteristic? = null
    private var mMeshProvisioningDataOutCharacteristic: BluetoothGattCharacteristic? = null
    private var mMeshProxyDataInCharacteristic: BluetoothGattCharacteristic? = null
    private var mMeshProxyDataOutCharacteristic: BluetoothGattCharacteristic? = null
    private var isProvisioningComplete = false
    private var clearCacheRequired = false
    private var meshCallbacks: BleMeshManagerCallbacks? = null

    fun setGattCallbacks(callbacks: BleMeshManagerCallbacks) {
        meshCallbacks = callbacks
        super.setGattCallbacks(callbacks)
    }

    /** The next disconnect clears the device's GATT cache. */
    fun setClearCacheRequired() {
        clearCacheRequired = true
    }

    override fun shouldClearCacheWhenDisconnected(): Boolean {
        val clear = clearCacheRequired
        clearCacheRequired = false
        return clear
    }

    /** Largest PDU one write carries: the MTU less the 3-byte ATT header. */
    fun getMaximumPacketSize(): Int = mtu - 3

    fun sendPdu(pdu: ByteArray?) {
        val characteristic = if (isProvisioningComplete) mMeshProxyDataInCharacteristic else mMeshProvisioningDataInCharacteristic
        if (pdu == null || characteristic == null) return
        writeCharacteristic(characteristic, pdu, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
            .split()
            .with { device, data -> meshCallbacks?.onDataSent(device, getMaximumPacketSize(), data.value ?: ByteArray(0)) }
            .enqueue()
    }

    override fun getGattCallback(): BleManagerGattCallback = MeshGattCallbacks()

    private inner class MeshGattCallbacks : BleManagerGattCallback() {
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val proxy = gatt.getService(MESH_PROXY_UUID)
            if (proxy != null) {
                mMeshProxyDataInCharacteristic = proxy.getCharacteristic(MESH_PROXY_DATA_IN)
                mMeshProxyDataOutCharacteristic = proxy.getCharacteristic(MESH_PROXY_DATA_OUT)
                isProvisioningComplete = true
                return mMeshProxyDataInCharacteristic != null && mMeshProxyDataOutCharacteristic != null
            }
            val provisioning = gatt.getService(MESH_PROVISIONING_UUID) ?: return false
            mMeshProvisioningDataInCharacteristic = provisioning.getCharacteristic(MESH_PROVISIONING_DATA_IN)
            mMeshProvisioningDataOutCharacteristic = provisioning.getCharacteristic(MESH_PROVISIONING_DATA_OUT)
            isProvisioningComplete = false
            return mMeshProvisioningDataInCharacteristic != null && mMeshProvisioningDataOutCharacteristic != null
        }

        override fun initialize() {
            requestMtu(517).enqueue()
            val out = if (isProvisioningComplete) mMeshProxyDataOutCharacteristic else mMeshProvisioningDataOutCharacteristic
            setNotificationCallback(out).merge(MeshProxyMerger())
                .with { device, data -> meshCallbacks?.onDataReceived(device, getMaximumPacketSize(), data.value ?: ByteArray(0)) }
            enableNotifications(out).enqueue()
        }

        override fun onServicesInvalidated() {
            mMeshProvisioningDataInCharacteristic = null
            mMeshProvisioningDataOutCharacteristic = null
            mMeshProxyDataInCharacteristic = null
            mMeshProxyDataOutCharacteristic = null
        }
    }

    /** Joins segmented proxy PDUs (SAR bits 0x40 first, 0x80 continuation, 0xC0 last). */
    private class MeshProxyMerger : no.nordicsemi.android.ble.data.DataMerger {
        override fun merge(output: no.nordicsemi.android.ble.data.DataStream, lastPacket: ByteArray?, index: Int): Boolean {
            if (lastPacket == null || lastPacket.isEmpty()) return false
            val sar = lastPacket[0].toInt() and 0xC0
            val type = lastPacket[0].toInt() and 0x3F
            when (sar) {
                0x00 -> { output.write(lastPacket); return true }
                0x40 -> { output.write(byteArrayOf(type.toByte())); output.write(lastPacket, 1, lastPacket.size - 1); return false }
                0x80 -> { output.write(lastPacket, 1, lastPacket.size - 1); return false }
                else -> { output.write(lastPacket, 1, lastPacket.size - 1); return true }
            }
        }
    }

    companion object {
        /** Mesh Provisioning service and its characteristics. */
        @JvmField val MESH_PROVISIONING_UUID: UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB")
        val MESH_PROVISIONING_DATA_IN: UUID = UUID.fromString("00002ADB-0000-1000-8000-00805F9B34FB")
        val MESH_PROVISIONING_DATA_OUT: UUID = UUID.fromString("00002ADC-0000-1000-8000-00805F9B34FB")

        /** Mesh Proxy service and its characteristics. */
        @JvmField val MESH_PROXY_UUID: UUID = UUID.fromString("00001828-0000-1000-8000-00805F9B34FB")
        val MESH_PROXY_DATA_IN: UUID = UUID.fromString("00002ADD-0000-1000-8000-00805F9B34FB")
        val MESH_PROXY_DATA_OUT: UUID = UUID.fromString("00002ADE-0000-1000-8000-00805F9B34FB")
    }
}
