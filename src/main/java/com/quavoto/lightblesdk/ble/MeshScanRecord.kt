package com.quavoto.lightblesdk.ble

import android.os.ParcelUuid
import java.util.UUID

/**
 * The advertising data of a scan: its AD structures, with the service data by service UUID and the
 * local name.
 */
class MeshScanRecord private constructor(
    val serviceData: Map<ParcelUuid, ByteArray>,
    val deviceName: String?
) {
    fun getServiceData(uuid: ParcelUuid?): ByteArray? = if (uuid == null) null else serviceData[uuid]

    companion object {
        private const val BASE_UUID_SUFFIX = "-0000-1000-8000-00805F9B34FB"

        /** Reads length/type/data structures until the bytes end or a zero length; null or bad bytes give an empty record. */
        @JvmStatic
        fun parseFromBytes(bytes: ByteArray?): MeshScanRecord {
            val services = HashMap<ParcelUuid, ByteArray>()
            var name: String? = null
            if (bytes != null) {
                var i = 0
                while (i < bytes.size) {
                    val len = bytes[i].toInt() and 0xFF
                    if (len == 0 || i + len >= bytes.size) break
                    val type = bytes[i + 1].toInt() and 0xFF
                    val data = bytes.copyOfRange(i + 2, i + 1 + len)
                    when (type) {
                        0x16 -> if (data.size >= 2) services[uuid16((data[0].toInt() and 0xFF) or ((data[1].toInt() and 0xFF) shl 8))] = data.copyOfRange(2, data.size)
                        0x20 -> if (data.size >= 4) services[uuid32(data)] = data.copyOfRange(4, data.size)
                        0x21 -> if (data.size >= 16) services[uuid128(data)] = data.copyOfRange(16, data.size)
                        0x08, 0x09 -> name = String(data, Charsets.UTF_8)
                    }
                    i += len + 1
                }
            }
            return MeshScanRecord(services, name)
        }

        private fun uuid16(v: Int) = ParcelUuid.fromString(String.format("%08X", v) + BASE_UUID_SUFFIX)

        private fun uuid32(d: ByteArray): ParcelUuid {
            var v = 0L
            for (k in 3 downTo 0) v = (v shl 8) or (d[k].toLong() and 0xFF)
            return ParcelUuid.fromString(String.format("%08X", v) + BASE_UUID_SUFFIX)
        }

        private fun uuid128(d: ByteArray): ParcelUuid {
            var msb = 0L
            var lsb = 0L
            for (k in 15 downTo 8) msb = (msb shl 8) or (d[k].toLong() and 0xFF)
            for (k in 7 downTo 0) lsb = (lsb shl 8) or (d[k].toLong() and 0xFF)
            return ParcelUuid(UUID(msb, lsb))
        }
    }
}
