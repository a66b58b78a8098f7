package com.quavoto.smartlight.mesh

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.quavoto.lightblesdk.ble.BleMeshManager
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.SimulatedLights
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * The air between the phone and the simulated lights: what a light advertises is heard by every
 * scan the app starts afterwards (Robolectric's Bluetooth LE scanner keeps the advertisements) and,
 * every tenth of a second (as lights advertise), by the scans that are running.
 */
object LightRadio {
    /** AD structures: flags, 16-bit service UUID, its service data, name, manufacturer data (the MAC as the UUID holds it). */
    fun advertisement(light: SimulatedLights.Light, service: Int, serviceData: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        fun ad(type: Int, data: ByteArray) { out.write(data.size + 1); out.write(type); out.write(data) }
        ad(0x01, byteArrayOf(0x06))
        ad(0x03, byteArrayOf((service and 0xFF).toByte(), (service shr 8).toByte()))
        ad(0x16, byteArrayOf((service and 0xFF).toByte(), (service shr 8).toByte()) + serviceData)
        ad(0x09, light.name.toByteArray())
        val mac = light.mac.split(":").map { it.toInt(16).toByte() }.toByteArray()
        ad(0xFF, byteArrayOf(0x11, 0x02) + mac)
        return out.toByteArray()
    }

    private fun deliver(context: Context, light: SimulatedLights.Light, bytes: ByteArray) {
        this.context = context
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        val device = adapter.getRemoteDevice(light.address())
        // The light answers a GATT connection with the service of its state (provisioning or proxy).
        shadowOf(device).setGattConnectionInterceptor { gatt -> serveGatt(gatt, light) }
        val result = ScanResult(device, record, -50, System.nanoTime())
        // a light sends one advertisement at a time: this one takes the place of the one before
        // (a provisioned light no longer advertises as unprovisioned)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        onAir(scanner).removeIf { it.device.address == device.address }
        scanner.addScanResult(result)
        air = scanner
        if (!main.hasCallbacks(repeat)) main.postDelayed(repeat, 100)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onAir(scanner: ShadowBluetoothLeScanner) =
        ShadowBluetoothLeScanner::class.java.getDeclaredField("scanResults").apply { isAccessible = true }.get(scanner) as MutableSet<ScanResult>

    private val main = Handler(Looper.getMainLooper())
    private var air: ShadowBluetoothLeScanner? = null
    private var context: Context? = null

    /**
     * The lights advertise every tenth of a second, so a scan that is already running hears them too (the scanner hands what
     * it keeps only to a scan as it starts), and soon: heard only once a second, a panel tapped just after the panel tab
     * opened was heard after the tap, and the app dropped and remade its link.
     */
    private val repeat = object : Runnable {
        override fun run() {
            val scanner = air ?: return
            // posted again first, so a light that turns proxy below (deliver) adds no second round
            main.postDelayed(this, 100)
            // a light that has been provisioned no longer advertises as unprovisioned, but as a proxy
            for (r in onAir(scanner).toList()) {
                val light = SimulatedLights.byAddress(r.device.address) ?: continue
                val network = BleMeshManagerImpl.mMeshNetwork ?: continue
                if (light.isProvisioned && r.scanRecord?.serviceUuids?.contains(ParcelUuid(BleMeshManager.MESH_PROVISIONING_UUID)) == true) advertiseProxy(context!!, light, network)
            }
            for (scan in scanner.activeScans.toList()) for (r in onAir(scanner).toList()) {
                if (scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(r) }) scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r)
            }
        }
    }

    /** An unprovisioned light advertises the Mesh Provisioning service (0x1827) with its UUID. */
    fun advertiseUnprovisioned(context: Context, light: SimulatedLights.Light) =
        deliver(context, light, advertisement(light, 0x1827, SimulatedLights.provisioningServiceData(light)))

    /** A provisioned light advertises the Mesh Proxy service (0x1828) with the network id. */
    fun advertiseProxy(context: Context, light: SimulatedLights.Light, network: MeshNetwork) =
        deliver(context, light, advertisement(light, 0x1828, SimulatedLights.proxyServiceData(network)))

    private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    private fun serveGatt(gatt: BluetoothGatt, light: SimulatedLights.Light) {
        val p = light.isProvisioned
        val service = BluetoothGattService(if (p) BleMeshManager.MESH_PROXY_UUID else BleMeshManager.MESH_PROVISIONING_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val dataIn = BluetoothGattCharacteristic(if (p) BleMeshManager.MESH_PROXY_DATA_IN else BleMeshManager.MESH_PROVISIONING_DATA_IN,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val dataOut = BluetoothGattCharacteristic(if (p) BleMeshManager.MESH_PROXY_DATA_OUT else BleMeshManager.MESH_PROVISIONING_DATA_OUT,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        dataOut.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(dataIn)
        service.addCharacteristic(dataOut)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(dataOut)
        if (light.answering) Handler(Looper.getMainLooper()).post { shadow.notifyConnection(light.address()) }
    }

    fun enableBluetooth() {
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }
}
