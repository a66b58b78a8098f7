package com.quavoto.smartlight.mesh

import android.Manifest
import android.app.Application
import android.os.Looper
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.smartlight.set.SettingsBackend
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * The add-device steps as the add screen runs them on the SDK: scan, connect, provision with the
 * unicast address the server handed out, reconnect to the proxy, ask for the composition.
 */
object MeshBench {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        LightRadio.enableBluetooth()
        SimulatedLights.clear()
        BleMeshManagerImpl.initBleMashManager(app)
        idle(1)
        // the network loads on a thread of its own (the first time in a process)
        SettingsBackend.waitFor { BleMeshManagerImpl.mMeshNetwork != null }
    }

    /** A light with a 0xDD.. UUID ([type], then characters 4..15 its MAC, [sub] the sub-code), as the lights make them. */
    fun light(n: Int, type: String = "dd01", sub: String = "0000"): SimulatedLights.Light {
        val mac = String.format("A1B2C3D4E5%02X", n)
        val uuid = UUID.fromString(type + mac.substring(0, 4) + "-" + mac.substring(4, 8) + "-" + mac.substring(8, 12) + "-" + sub + "-0000000000" + String.format("%02x", n))
        return SimulatedLights.add(uuid, "Light-$n", mac.chunked(2).joinToString(":"))
    }

    fun scan(light: SimulatedLights.Light): ExtendedBluetoothDevice {
        val found = ArrayList<ExtendedBluetoothDevice>()
        val listener = object : ScannerListener {
            override fun deviceDiscovered(device: ExtendedBluetoothDevice) { if (device.address == light.address()) found.add(device) }
            override fun scanningStopped(reason: Int) {}
            override fun locationState(locationEnabled: Boolean) {}
            override fun bluetoothState(bluetoothEnabled: Boolean) {}
        }
        ScanManager.addScannerListener(listener)
        LightRadio.advertiseUnprovisioned(app, light)
        ScanManager.forceRestartScan(ScanManager.SCAN_TYPE_MESH_PROVISIONING)
        idle(1)
        ScanManager.removeScannerListener(listener)
        return found.first()
    }

    /** Provisions the light up to the proxy reconnect; the composition request is left to the caller. */
    fun provision(light: SimulatedLights.Light, unicast: Int): ProvisionedMeshNode {
        val device = scan(light)
        BleMeshManagerImpl.isAddDevice = true
        BleMeshManagerImpl.unicast = unicast
        BleMeshManagerImpl.connect(device)
        idle(2)
        BleMeshManagerImpl.identifyNode(device)
        idle(1)
        LightRadio.advertiseProxy(app, light, BleMeshManagerImpl.mMeshNetwork!!)
        idle(10)
        return BleMeshManagerImpl.mProvisionedMeshNode!!
    }

    /** The whole add flow: provision, then composition, app key and model binds. */
    fun add(light: SimulatedLights.Light, unicast: Int): ProvisionedMeshNode {
        val node = provision(light, unicast)
        BleMeshManagerImpl.composistionData(node)
        idle(15)
        BleMeshManagerImpl.isAddDevice = false
        return node
    }

    /** A group made as the group screens make it: created in the network, each member's vendor model subscribed to it. */
    fun group(name: String, members: List<ProvisionedMeshNode>): Group {
        val network = BleMeshManagerImpl.mMeshNetwork!!
        val group = network.createGroup(network.selectedProvisioner, name, 0)
        network.addGroup(group)
        members.forEach { node ->
            BleMeshManagerImpl.mMeshManagerApi!!.createMeshPdu(node.unicastAddress,
                ConfigModelSubscriptionAdd(node.elements[node.unicastAddress]!!.elementAddress, group.address, MeshConstant.meshModel.modelId))
            idle(1)
        }
        return group
    }
}
