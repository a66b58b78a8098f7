package com.quavoto.smartlight.device

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.CurtainDirectionSettingActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.DeviceInfoActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.set.ui.BrightSettingActivity
import com.quavoto.smartlight.set.ui.ColorSelectActivity
import com.quavoto.smartlight.set.ui.ControllerRGBThreeActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.set.ui.ResetNewActivity
import com.quavoto.smartlight.widgets.ColorPickerView
import com.jaygoo.widget.RangeSeekBar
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
 * node and the row follows the node's answer; the light control screens it opens set brightness,
 * colour temperature and a picked colour on the node; an RGB controller's colour screen shows the
 * controller's colour and sends a picked one; an empty new name gets the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    companion object {
        private var lights = 0x40
    }

    @Before
    fun localServer() {
        // the screens ask the backend about the device; it is the local stand-in
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, StubServer.shared().baseUrl())
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Adds a light (UUID prefix DD00: a light type; characters 4..15 are its MAC, which the app's
     * proxy reconnect after provisioning looks for), provisions it the way the add-device screen does.
     * Each call adds a new light: the mesh network the app keeps lives on from test to test.
     */
    private fun provisionedLight(type: String = "dd00", fresh: Boolean = true): Pair<SimulatedLights.Light, ProvisionedMeshNode> {
        if (fresh) MeshBench.start()
        val n = ++lights
        val light = SimulatedLights.add(UUID.fromString(String.format("%sa1b2-c3d4-e5%02x-0000-0000000000%02x", type, n, n)), "Light-$n", String.format("A1:B2:C3:D4:E5:%02X", n))
        MeshBench.add(light, 0x0050 + n)
        return light to BleMeshManagerImpl.mMeshNetwork!!.getNode(light.unicastAddress)!!
    }

    private fun rowOf(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun switchOf(rv: RecyclerView, position: Int): View = rowOf(rv, position).findViewById<View>(R.id.sb_action)!!

    @Test
    fun detailSwitch_turnsTheNodeOn_andTheRowFollowsTheAnswer() {
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (light, node) = provisionedLight()
        light.dataPoints[0x01] = byteArrayOf(0)
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle(2)
        val rv = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // rows: 0 header, 1 spacer, 2 light switch (the light is off)
        assertTrue(!switchOf(rv, 2).isSelected)
        switchOf(rv, 2).performClick()
        idle(2)
        assertArrayEquals(byteArrayOf(1), light.get(0x01))
        assertTrue(switchOf(rv, 2).isSelected)
    }

    @Test
    fun detailSwitch_showsItsOwnLight_whileAnotherLightAnswers() {
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (light, node) = provisionedLight()
        val (other, otherNode) = provisionedLight(fresh = false)
        light.dataPoints[0x01] = byteArrayOf(0)
        other.dataPoints[0x01] = byteArrayOf(0)
        // opened as the device list opens it: the node selected, then its detail started
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BleMeshManagerImpl.selectedMeshNode = node
        DeviceDetailActivity.getCallIntent(list, node)
        val next = shadowOf(list).nextStartedActivity
        assertTrue(RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0) != null)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, next).setup().get()
        idle(2)
        val rv = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        switchOf(rv, 2).performClick()
        idle(2)
        assertTrue(switchOf(rv, 2).isSelected)
        // the header names the light's type
        val type = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.deviceModelTv)!!
        assertEquals(detail.getString(R.string.light_no_camera_name), type.text.toString())
        // another screen selects the other light and asks it: it answers "off"
        val asked = other.received.size
        BleMeshManagerImpl.selectedMeshNode = otherNode
        com.quavoto.smartlight.utils.MeshAppUtils.sendData(otherNode.unicastAddress, PageSource.NORMAL, com.quavoto.lightblesdk.cmd.MeshCommand().query(1), {})
        idle(2)
        assertTrue(other.received.size > asked)
        assertArrayEquals(byteArrayOf(1), light.get(0x01))
        assertTrue(switchOf(rv, 2).isSelected)
    }

    @Test
    fun detailHeader_ofAC20Driver_namesItsModel_andShowsItsPicture() {
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        MeshBench.start()
        val n = ++lights
        // a C15-family driver (UUID prefix DD14) with variant code 05 (characters 18..19): the C20 60W two-channel driver
        val light = MeshBench.light(n, "dd14", "0005")
        MeshBench.add(light, 0x0050 + n)
        val node = BleMeshManagerImpl.mMeshNetwork!!.getNode(light.unicastAddress)!!
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle(2)
        val header = rowOf(detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!, 0)
        assertEquals("C20 60W BLE LED 2CC DRIVER", header.findViewById<android.widget.TextView>(R.id.deviceModelTv)!!.text.toString())
        assertEquals(R.drawable.ic_c20, shadowOf(header.findViewById<android.widget.ImageView>(R.id.deviceImageView)!!.drawable).createdFromResId)
    }

    @Test
    fun detailReset_resetsTheNode_andTheServerForgetsTheDevice() {
        val meshId = com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (light, node) = provisionedLight()
        // the store's device, as the add-device screen registers it
        val uuid = com.quavoto.smartlight.utils.MeshAppUtils.getTwelveMacByte(node.uuid)
        val query = hashMapOf<String, Any>("uuid" to uuid, "meshId" to meshId)
        com.quavoto.smartlight.set.SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to "Till light")))
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle(2)
        val rv = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // the last row: reset; its dialog confirmed (the server's heartbeat answers, then the node is reset)
        rowOf(rv, rv.adapter!!.itemCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        com.quavoto.smartlight.set.SettingsBackend.waitFor { detail.isFinishing }
        assertEquals(0, light.unicastAddress)
        assertEquals(null, BleMeshManagerImpl.mMeshNetwork!!.getNode(node.unicastAddress))
        assertTrue(!com.quavoto.smartlight.set.SettingsBackend.call(SmartHttp.appQueryDevice(query)).isSuccess)
    }

    @Test
    fun resetOfSeveralLights_aLateAnswer_leavesTheNextLightInTheStore() {
        val meshId = com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (_, lateNode) = provisionedLight()
        val (silent, silentNode) = provisionedLight(fresh = false)
        val uuid = com.quavoto.smartlight.utils.MeshAppUtils.getTwelveMacByte(silentNode.uuid)
        com.quavoto.smartlight.set.SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to "Door light")))
        val reset = Robolectric.buildActivity(ResetNewActivity::class.java).setup().get()
        idle(1)
        val rv = reset.findViewById<RecyclerView>(R.id.devicesRecyclerView)!!
        // both lights ticked (each answers the query a tick sends), the late one first in line
        listOf(lateNode, silentNode).forEach { node ->
            rowOf(rv, (rv.adapter as GroupDevicesAdapter).data.indexOfFirst { it.device.unicastAddress == node.unicastAddress }).performClick()
            idle(1)
        }
        // the first light answers its reset after 4 s, past its 3 s wait; the second never answers
        silent.answering = false
        no.nordicsemi.android.mesh.MeshManagerApi.answerDelayMs = 4000
        try {
            reset.findViewById<View>(R.id.resetBtn)!!.performClick()
            com.quavoto.smartlight.set.SettingsBackend.waitFor { reset.isFinishing }
        } finally {
            no.nordicsemi.android.mesh.MeshManagerApi.answerDelayMs = 50
        }
        assertTrue(BleMeshManagerImpl.mMeshNetwork!!.getNode(silentNode.unicastAddress) != null)
        assertTrue(com.quavoto.smartlight.set.SettingsBackend.call(SmartHttp.appQueryDevice(hashMapOf<String, Any>("uuid" to uuid, "meshId" to meshId))).isSuccess)
    }

    /** The detail screen of the node, its "light setting" row (3) tapped: the light control screen it opens. */
    private fun lightSettingsOf(node: ProvisionedMeshNode): LightSettingActivity {
        // the detail screen asks the backend about the device: a signed-in account (else the app logs out)
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        idle(2)
        val rv = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        laidOut(rv).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val next = shadowOf(detail).nextStartedActivity
        return StartedScreen.open(LightSettingActivity::class.java, next).also { idle(1) }
    }

    /** Lays the screen out at phone size. */
    private fun <V : View> laidOut(view: V): V {
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 1080, 1920)
        return view
    }

    /** A finger put down on [view] at ([x], [y]) of its own area and lifted there. */
    private fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        idle(1)
    }

    @Test
    fun brightnessScreen_showsTheNodesBrightness_andSetsIt() {
        val (light, node) = provisionedLight()
        light.dataPoints[0x11] = byteArrayOf(40)
        val settings = lightSettingsOf(node)
        settings.findViewById<View>(R.id.lightTv)!!.performClick()
        idle(1)
        val next = shadowOf(settings).nextStartedActivity
        val bright = StartedScreen.open(BrightSettingActivity::class.java, next)
        idle(2)
        val bar = bright.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!
        // the bar shows what the node answered to the screen's query
        assertEquals(40f, bar.progress)
        bright.findViewById<View>(R.id.lightAddImg)!!.performClick()
        idle(1)
        assertArrayEquals(byteArrayOf(41), light.get(0x11))
        assertEquals(41f, bar.progress)
        assertEquals(bright.getString(R.string.str_success), ShadowToast.getTextOfLatestToast())
    }

    /** The light reports firmware 0.4.2 in its all-settings answer: the colour control is the Meta1 colour screen. */
    private fun colourScreenOf(light: SimulatedLights.Light, node: ProvisionedMeshNode): ColorSelectActivity {
        light.firmwareId = byteArrayOf(0, 4, 2, 0)
        val settings = lightSettingsOf(node)
        settings.findViewById<View>(R.id.customerTv)!!.performClick()
        idle(1)
        val next = shadowOf(settings).nextStartedActivity
        return StartedScreen.open(ColorSelectActivity::class.java, next).also { idle(1) }
    }

    @Test
    fun colourScreen_temperatureAndBrightness_reachTheNode_andTheBarsFollow() {
        val (light, node) = provisionedLight()
        val colour = colourScreenOf(light, node)
        // the middle of the 3000..4000 K bar is step 5 of 100 K
        val tempBar = laidOut(colour.findViewById<RangeSeekBar>(R.id.colorTemperatureSeekBar)!!)
        touch(tempBar, tempBar.width / 2f, tempBar.height / 2f)
        assertArrayEquals(byteArrayOf(5), light.get(0x03))
        assertEquals(3500f, tempBar.progress)
        colour.findViewById<View>(R.id.lightReduceImg)!!.performClick()
        idle(1)
        assertArrayEquals(byteArrayOf(99), light.get(0x04))
        assertEquals(99f, colour.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!.progress)
    }

    @Test
    fun colourWheel_pickedColourReachesTheNode() {
        val (light, node) = provisionedLight()
        val colour = colourScreenOf(light, node)
        val wheel = laidOut(colour.findViewById<ColorPickerView>(R.id.colorPickerView)!!)
        // touch the rim straight right of the centre: hue 0, full saturation (red)
        touch(wheel, wheel.width / 2f + Math.min(wheel.width, wheel.height) / 2f, wheel.height / 2f)
        assertEquals(Color.RED, wheel.color)
        // hue 0, saturation 1000, brightness 1000, two bytes each
        assertArrayEquals(byteArrayOf(0x00, 0x00, 0x03, 0xE8.toByte(), 0x03, 0xE8.toByte()), light.get(0x02))
    }

    @Test
    fun rgbController_showsTheNodesColour_andAPickedColourReachesIt() {
        // an RGB controller (UUID prefix DD02) with a single-brightness load (type 3)
        val (light, _) = provisionedLight("dd02")
        // what it reports: hue 240 (low byte first), saturation 50, RGB brightness 80, white 30, 64 x 50 K
        light.dataPoints[0x1E] = byteArrayOf(0xF0.toByte(), 0x00, 50, 80, 30, 64)
        // opened the way the device list opens it
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ControllerRGBThreeActivity.getCallIntent(list, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_3)
        val next = shadowOf(list).nextStartedActivity
        val rgb = StartedScreen.open(ControllerRGBThreeActivity::class.java, next)
        idle(2)
        val wheel = laidOut(rgb.findViewById<ColorPickerView>(R.id.colorPickerView)!!)
        assertEquals(Color.HSVToColor(floatArrayOf(240f, 0.5f, 1f)), wheel.color)
        // the rim straight right of the centre: red
        touch(wheel, wheel.width / 2f + Math.min(wheel.width, wheel.height) / 2f, wheel.height / 2f)
        // hue 0 (two bytes), saturation 100 %, the RGB brightness the controller reported
        assertArrayEquals(byteArrayOf(0, 0, 100, 80), light.get(0x1E)!!.copyOfRange(0, 4))
        assertEquals(Color.RED, wheel.color)
        assertEquals(rgb.getString(R.string.str_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun curtainScreen_afterItsOpenAnimation_followsThePositionTheCurtainReports() {
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        // a curtain motor (UUID prefix DD43), opened as the device list opens it
        val (curtain, node) = provisionedLight("dd43")
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BleMeshManagerImpl.selectedMeshNode = node
        CurtainControlActivity.getCallIntent(list, node)
        val screen = StartedScreen.open(CurtainControlActivity::class.java, shadowOf(list).nextStartedActivity)
        val left = screen.findViewById<View>(R.id.iv_curtain_left)!!
        idle(1)
        screen.findViewById<View>(R.id.tv_open)!!.performClick()
        idle(3)
        assertEquals(-left.width.toFloat(), left.translationX)
        // asked later, the curtain reports it stands at 40 %: the screen's curtain moves there
        curtain.dataPoints[0x24] = byteArrayOf(0, 0, 0, 40)
        com.quavoto.smartlight.utils.MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, com.quavoto.lightblesdk.cmd.MeshCommand().query(36), {})
        idle(1)
        assertEquals(-left.width * 0.4f, left.translationX, 1f)
    }

    @Test
    fun curtainDirection_savedTwice_turnsTheCurtainBackAgain() {
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (curtain, node) = provisionedLight("dd43")
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BleMeshManagerImpl.selectedMeshNode = node
        CurtainDirectionSettingActivity.getCallIntent(list, node)
        val screen = StartedScreen.open(CurtainDirectionSettingActivity::class.java, shadowOf(list).nextStartedActivity)
        idle(1)
        val save = screen.findViewById<View>(R.id.btn_direction_setting)!!
        // direction: 1 forward, 2 reversed
        save.performClick()
        idle(1)
        assertArrayEquals(byteArrayOf(0, 2, 2), curtain.get(0x24))
        save.performClick()
        idle(1)
        assertArrayEquals(byteArrayOf(0, 2, 1), curtain.get(0x24))
    }

    @Test
    fun rename_emptyName_getsTheAppsMessage() {
        // the store heartbeat needs a signed-in account with a selected store (else the app logs out)
        com.quavoto.smartlight.set.SettingsBackend.signedInWithStore()
        val (_, node) = provisionedLight()
        val nameBefore = node.nodeName
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        idle(1)
        info.findViewById<View>(R.id.ll_device_name)!!.performClick()
        // the store heartbeat grants the admin role; the screen then opens its rename dialog
        com.quavoto.smartlight.set.SettingsBackend.waitFor { ShadowDialog.getLatestDialog() is com.quavoto.smartlight.dialog.InputDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt)!!.setText("   ")
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        idle(1)
        assertEquals(info.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        assertEquals(nameBefore, node.nodeName)
    }
}
