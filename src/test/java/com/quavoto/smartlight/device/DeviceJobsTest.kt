package com.quavoto.smartlight.device

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.DeviceInfoActivity
import com.quavoto.smartlight.mesh.LightRadio
import com.quavoto.smartlight.stub.server.StubServer
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/**
 * Device jobs on a light of the mesh stand-in: the detail screen's switch reaches the simulated
 * node and the row follows the node's answer; an empty new name gets the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    @Before
    fun localServer() {
        // the screens ask the backend about the device; it is the local stand-in
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, StubServer.shared().baseUrl())
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Adds a light (UUID prefix DD00: a light type), provisions it the way the add-device screen does. */
    private fun provisionedLight(): Pair<SimulatedLights.Light, ProvisionedMeshNode> {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        LightRadio.enableBluetooth()
        SimulatedLights.clear()
        val light = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e5f6-0000-000000000007"), "Light-7", "A1:B2:C3:D4:E5:07")
        BleMeshManagerImpl.initBleMashManager(app)
        idle(1)
        val found = ArrayList<ExtendedBluetoothDevice>()
        ScanManager.addScannerListener(object : ScannerListener {
            override fun deviceDiscovered(device: ExtendedBluetoothDevice) { found.add(device) }
            override fun scanningStopped(reason: Int) {}
            override fun locationState(locationEnabled: Boolean) {}
            override fun bluetoothState(bluetoothEnabled: Boolean) {}
        })
        LightRadio.advertiseUnprovisioned(app, light)
        ScanManager.startScan(ScanManager.SCAN_TYPE_MESH_PROVISIONING)
        idle(1)
        BleMeshManagerImpl.isAddDevice = true
        BleMeshManagerImpl.connect(found[0])
        idle(2)
        BleMeshManagerImpl.identifyNode(found[0])
        idle(1)
        LightRadio.advertiseProxy(app, light, BleMeshManagerImpl.mMeshNetwork!!)
        idle(10)
        BleMeshManagerImpl.composistionData(BleMeshManagerImpl.mProvisionedMeshNode)
        idle(10)
        BleMeshManagerImpl.isAddDevice = false
        return light to BleMeshManagerImpl.mMeshNetwork!!.getNode(light.unicastAddress)!!
    }

    private fun switchOf(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.sb_action)!!
    }

    @Test
    fun detailSwitch_turnsTheNodeOn_andTheRowFollowsTheAnswer() {
        val (light, node) = provisionedLight()
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle(2)
        val rv = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // rows: 0 header, 1 spacer, 2 light switch
        assertTrue(!switchOf(rv, 2).isSelected)
        switchOf(rv, 2).performClick()
        idle(2)
        assertArrayEquals(byteArrayOf(1), light.get(0x01))
        assertTrue(switchOf(rv, 2).isSelected)
    }

    @Test
    fun rename_emptyName_getsTheAppsMessage() {
        val (_, node) = provisionedLight()
        val nameBefore = node.nodeName
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        idle(1)
        info.findViewById<View>(R.id.ll_device_name)!!.performClick()
        idle(2)
        // the store heartbeat grants the admin role; the screen then opens its rename dialog
        info.hasdeviceOperationPermission(node.unicastAddress, 1002)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt)!!.setText("   ")
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        idle(1)
        assertEquals(info.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        assertEquals(nameBefore, node.nodeName)
    }
}
