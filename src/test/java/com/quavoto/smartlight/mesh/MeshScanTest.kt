/*
 * Exercises ScanManager on its own, without the add flow. The first test sets up permissions,
 * Bluetooth and one simulated light by hand, advertises the light through LightRadio and checks
 * what the listener receives. The second test starts a scan with no light and checks that the scan
 * still ends at its timeout once its only listener is gone.
 */
package com.quavoto.smartlight.mesh

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MeshScanTest {

    @Test
    fun scanFindsAnUnprovisionedLight() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        LightRadio.enableBluetooth()
        SimulatedLights.clear()
        // LightRadio writes this MAC into the advertisement's manufacturer data; below, it shows
        // up reversed as the Android address and unchanged as the device's unique id.
        val light = SimulatedLights.add(UUID.fromString("dd010000-a1b2-c3d4-e5f6-000000000001"), "Light-1", "A1:B2:C3:D4:E5:F6")
        BleMeshManagerImpl.initBleMashManager(app)
        val found = ArrayList<ExtendedBluetoothDevice>()
        ScanManager.addScannerListener(object : ScannerListener {
            override fun deviceDiscovered(device: ExtendedBluetoothDevice) { found.add(device) }
            override fun scanningStopped(reason: Int) {}
            override fun locationState(locationEnabled: Boolean) {}
            override fun bluetoothState(bluetoothEnabled: Boolean) {}
        })

        // Advertising before the scan starts is enough, because Robolectric's scanner hands the
        // results it keeps to each scan as that scan starts, and idling the main looper delivers
        // them.
        LightRadio.advertiseUnprovisioned(app, light)
        ScanManager.startScan(ScanManager.SCAN_TYPE_MESH_PROVISIONING)
        ShadowLooper.idleMainLooper()

        assertEquals(1, found.size)
        assertEquals("F6:E5:D4:C3:B2:A1", found[0].address) // Android names the address octets the other way round
        assertEquals("Light-1", found[0].name)
        // getDeviceUnique must return the MAC in its advertised order without colons, unlike the
        // reversed address.
        assertEquals("A1B2C3D4E5F6", com.quavoto.lightblesdk.util.Utils.getDeviceUnique(found[0].scanResult))
    }

    @Test
    fun scanStopsAtItsTimeoutAfterItsListenerIsRemoved() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        LightRadio.enableBluetooth()
        BleMeshManagerImpl.initBleMashManager(app)
        val listener = object : ScannerListener {
            override fun deviceDiscovered(device: ExtendedBluetoothDevice) {}
            override fun scanningStopped(reason: Int) {}
            override fun locationState(locationEnabled: Boolean) {}
            override fun bluetoothState(bluetoothEnabled: Boolean) {}
        }
        ScanManager.addScannerListener(listener)
        ScanManager.startScan(ScanManager.SCAN_TYPE_MESH_PROVISIONING)
        // The scan must already be running before the listener is removed, so the check below
        // tests the timeout and not a scan that never started.
        assertTrue(ScanManager.isScanning)

        ScanManager.removeScannerListener(listener) // as a screen does when it stops mid-scan
        // Idling exactly SCAN_TIME milliseconds runs the scan's timeout, which has to stop the
        // scan even though no listener is left to hear about it.
        ShadowLooper.idleMainLooper(ScanManager.SCAN_TIME, TimeUnit.MILLISECONDS)

        assertFalse(ScanManager.isScanning)
    }
}
