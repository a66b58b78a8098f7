package com.quavoto.smartlight.scene

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.dialog.SceneAddActionDialog
import com.quavoto.smartlight.home.ui.SceneFragment
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.scene.adapter.SingleDeviceListAdapter
import com.quavoto.smartlight.scene.ui.SceneDeviceTypeActivity
import com.quavoto.smartlight.scene.ui.SceneLampActivity
import com.quavoto.smartlight.scene.ui.SceneProcessActivity
import com.quavoto.smartlight.scene.ui.SceneQieXiangActivity
import com.quavoto.smartlight.scene.ui.SceneRecogniseActivity
import com.quavoto.smartlight.scene.ui.SingleDeviceListActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * A scene of two lights is built on the scene screens (add action, single device, the light's
 * page), saved to the backend stand-in, and recalled from the scene tab: both lights take the
 * state the scene stored.
 */
@RunWith(RobolectricTestRunner::class)
class SceneRecallTest {

    @Test
    fun sceneOfTwoLights_isSavedThenRecalledOntoBothLights() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val a = MeshBench.light(6)
        val b = MeshBench.light(7)
        MeshBench.add(a, 0x0011)
        MeshBench.add(b, 0x0012)

        val tab = openSceneTab()
        tab.get().findViewById<View>(R.id.addImage)!!.performClick()
        val scene = next(tab.get(), SceneProcessActivity::class.java)

        // the brightness bar shows with "custom" only
        addLightAction(scene, a) {
            it.findViewById<View>(R.id.closeBtn)!!.performClick()
            assertEquals(false, it.findViewById<View>(R.id.lightSeekBar)!!.isShown)
        }
        addLightAction(scene, b) {
            it.findViewById<View>(R.id.customBtn)!!.performClick()
            assertEquals(true, it.findViewById<View>(R.id.lightSeekBar)!!.isShown)
            it.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!.setProgress(40f)
        }
        scene.findViewById<EditText>(R.id.sceneNameEt)!!.setText("Closing")
        scene.findViewById<View>(R.id.finishBtn)!!.performClick()
        SettingsBackend.waitFor { text(R.string.str_success) == ShadowToast.getTextOfLatestToast()?.toString() }
        SettingsBackend.waitFor { scene.isFinishing } // the page sends its back command, then closes
        // saving only stores the scene; the lights still have their start state
        assertArrayEquals(byteArrayOf(1), a.get(0x01))
        assertArrayEquals(byteArrayOf(100), b.get(0x11))

        // back on the scene tab the list is reloaded; a tap runs the scene
        tab.pause().resume()
        tapFirstScene(tab.get())
        SettingsBackend.waitFor { a.get(0x01).contentEquals(byteArrayOf(0)) && b.get(0x11)?.contentEquals(byteArrayOf(40)) == true }
        // the lights may change before the app's answer comes back and shows its message
        SettingsBackend.waitFor { text(R.string.scene_execute_success) == ShadowToast.getTextOfLatestToast()?.toString() }
        assertArrayEquals(byteArrayOf(1), b.get(0x01))
    }

    @Test
    fun lampPage_showsSaveAtTheRightOfItsTitleBar_andSaveKeepsTheAction() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val lamp = MeshBench.light(9, "dd00")
        MeshBench.add(lamp, 0x0019)

        val tab = openSceneTab()
        tab.get().findViewById<View>(R.id.addImage)!!.performClick()
        val scene = next(tab.get(), SceneProcessActivity::class.java)
        // the page draws under the status bar: it starts with the bar's room, the title bar lies below it
        val room = scene.findViewById<View>(R.id.statusBarPlaceholder)!!
        val roomY = IntArray(2).also { room.getLocationOnScreen(it) }[1]
        assertEquals(0, roomY)
        assertTrue(IntArray(2).also { scene.findViewById<View>(R.id.titleBar)!!.getLocationOnScreen(it) }[1] >= roomY + room.height)
        // with no action yet, Preview is the main colour at half alpha
        val preview = scene.findViewById<TextView>(R.id.previewTv)!!
        assertEquals(ColorUtils.setAlphaComponent(scene.getColor(R.color.color_main), 0x80), preview.currentTextColor)
        addAction(scene, lamp, SceneLampActivity::class.java) {
            val save = it.findViewById<TextView>(R.id.rightText)!!
            assertEquals(text(R.string.save), save.text.toString())
            assertTrue(save.isShown && save.width > 0)
            // one row: the lamp's name has room between back and Save
            assertTrue(it.findViewById<View>(R.id.titleText)!!.width > 0)
            // the chosen tag (Open, the default) looks different from the others
            val tags = it.findViewById<ViewGroup>(R.id.flowLayout)!!
            fun look(i: Int) = (tags.getChildAt(i).background?.current as? GradientDrawable)?.color?.defaultColor
            assertNotEquals(look(1), look(0))
        }
        // Save handed the lamp's action to the scene, which now lists it and can preview it
        assertEquals(1, scene.findViewById<RecyclerView>(R.id.meshUserRecyclerView)!!.adapter!!.itemCount)
        assertEquals(scene.getColor(R.color.color_main), preview.currentTextColor)
    }

    @Test
    fun recallWithoutMeshConnection_showsTheMessageAndSendsNothing() {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        val light = MeshBench.light(8)
        val node = MeshBench.add(light, 0x0013)
        // a scene switching the light off, as the scene page saves it
        val off = AppManagementDevice.SceneDataResult(1, MeshAppUtils.getTwelveMacByte(node.uuid), 8, "00132C0100")
        SettingsBackend.call(SmartHttp.appAddSceneInformation(AppManagementDevice.AppAddSceneInformationParameter(meshId = meshId, sceneName = "Off", sceneData = listOf(off))))
        BleMeshManagerImpl.disconnect()
        SettingsBackend.waitFor { !BleMeshManagerImpl.mIsConnected }
        val heard = light.heard.size

        tapFirstScene(openSceneTab().get())
        SettingsBackend.waitFor { text(R.string.ble_not_connect) == ShadowToast.getTextOfLatestToast()?.toString() }
        MeshBench.idle(1)
        assertEquals(heard, light.heard.size)
        assertArrayEquals(byteArrayOf(1), light.get(0x01))
    }

    @Test
    fun recognitionAction_isPreviewedToItsEnd_andRecalledOntoTheDevice() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        // an all-in-one recognition device (DD61) whose UUID characters 4..15 are its MAC
        val sensor = SimulatedLights.add(UUID.fromString("dd61a1b2-c3d4-e514-0000-000000000014"), "Sensor", "A1:B2:C3:D4:E5:14")
        MeshBench.add(sensor, 0x0014)

        val tab = openSceneTab()
        tab.get().findViewById<View>(R.id.addImage)!!.performClick()
        val scene = next(tab.get(), SceneProcessActivity::class.java)
        addAction(scene, sensor, SceneRecogniseActivity::class.java) { it.findViewById<View>(R.id.ll_open)!!.performClick() }
        // preview sends the action with the preview bit (0x35 -> 0xB5) and ends with its message
        scene.findViewById<View>(R.id.previewTv)!!.performClick()
        SettingsBackend.waitFor { text(R.string.preview_success) == ShadowToast.getTextOfLatestToast()?.toString() }
        assertArrayEquals(byteArrayOf(1), sensor.get(0x35))
        sensor.dataPoints.remove(0x35)

        scene.findViewById<EditText>(R.id.sceneNameEt)!!.setText("Sensor on")
        scene.findViewById<View>(R.id.finishBtn)!!.performClick()
        SettingsBackend.waitFor { scene.isFinishing }
        tab.pause().resume()
        tapFirstScene(tab.get())
        // recall sends the stored command: recognition on (0x35 01)
        SettingsBackend.waitFor { sensor.get(0x35)?.contentEquals(byteArrayOf(1)) == true }
    }

    @Test
    fun sceneTap_withTheStoresGatewayOnline_runsTheSceneThroughTheGateway() {
        val meshId = PanelBench.signedInWithStore()
        // the store's gateway (type code F1) and a light at 0x0015 that it reaches; a scene for the light
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to "A1B2C3D4E5F1", "meshId" to meshId, "deviceName" to "Gateway", "deviceType" to "F1")))
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to "A1B2C3D4E515", "meshId" to meshId, "deviceName" to "Light", "unicastAddr" to "21")))
        val off = AppManagementDevice.SceneDataResult(1, "A1B2C3D4E515", 8, "00152C0100")
        SettingsBackend.call(SmartHttp.appAddSceneInformation(AppManagementDevice.AppAddSceneInformationParameter(meshId = meshId, sceneName = "Off", sceneData = listOf(off))))

        // home finds the store's gateway online; a tap on the scene in its scene tab runs it there
        val home = PanelBench.home().get()
        SettingsBackend.waitFor { BleMeshManagerImpl.gatewayOnline }
        home.findViewById<View>(R.id.sceneBtn)!!.performClick()
        tapFirstScene(home.supportFragmentManager.fragments.first { it is SceneFragment }.requireView().findViewById<RecyclerView>(R.id.deviceRecyclerView)!!)
        SettingsBackend.waitFor { text(R.string.scene_execute_success) == ShadowToast.getTextOfLatestToast()?.toString() }
        val state = SettingsBackend.call(SmartHttp.appGatewayRemoteQueryDevice(hashMapOf("meshId" to meshId, "unicastAddress" to 0x15, "opCode" to "DCFF00", "dpCode" to "2C"))).data!!
        assertEquals("0100", state.cfgInfo)
    }

    @Test
    fun sonosScene_playsTheSpeakerAtTheScenesVolume() {
        val kitchen = StubServer.shared().sonosHousehold("HH-${System.nanoTime()}", "Kitchen")[0]
        val meshId = SettingsBackend.signedInWithStore()
        // play at volume 30, as the scene's Sonos page saves it
        val play = AppManagementDevice.SceneDataResult(4, kitchen, null, """{"sonosActionType":"play","volumeEnable":true,"volume":30}""")
        SettingsBackend.call(SmartHttp.appAddSceneInformation(AppManagementDevice.AppAddSceneInformationParameter(meshId = meshId, sceneName = "Music", sceneData = listOf(play))))
        tapFirstScene(openSceneTab().get())
        SettingsBackend.waitFor { SettingsBackend.call(SmartHttp.appQuerySonosPlayback(hashMapOf("uuid" to kitchen))).data?.playing == true }
        assertEquals(30, SettingsBackend.call(SmartHttp.appQuerySonosPlayback(hashMapOf("uuid" to kitchen))).data!!.volume)
    }

    private fun openSceneTab(): ActivityController<FragmentActivity> {
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        tab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, SceneFragment()).commitNow()
        return tab
    }

    /** The scene tab loads its list from the backend; a tap on a scene runs it. */
    private fun tapFirstScene(tab: Activity) = tapFirstScene(tab.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!)

    private fun tapFirstScene(list: RecyclerView) {
        SettingsBackend.waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Add action -> single device -> the light in the list -> its page, set up, then save. */
    private fun addLightAction(scene: Activity, light: SimulatedLights.Light, setUp: (Activity) -> Unit) =
        addAction(scene, light, SceneQieXiangActivity::class.java, setUp)

    private fun addAction(scene: Activity, light: SimulatedLights.Light, page: Class<out Activity>, setUp: (Activity) -> Unit) {
        MeshBench.idle(1) // the screens ignore a second start of the same page within 500 ms
        scene.findViewById<View>(R.id.addDeviceTv)!!.performClick()
        val choices = ShadowDialog.getShownDialogs().last { it is SceneAddActionDialog }
        val device = choices.findViewById<TextView>(R.id.contentTv1)!!
        assertEquals(text(R.string.control_device), device.text.toString())
        // the scene page hides the delay entry (both of the dialog's wirings do); its word is still "Delay"
        assertEquals(View.GONE, choices.findViewById<View>(R.id.contentTv2)!!.visibility)
        assertEquals(text(R.string.str_delay), choices.findViewById<TextView>(R.id.contentTv2)!!.text.toString())
        device.performClick()
        val type = next(scene, SceneDeviceTypeActivity::class.java)
        type.findViewById<View>(R.id.singleDeviceTv)!!.performClick()
        val devices = next(type, SingleDeviceListActivity::class.java)
        val list = devices.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        SettingsBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        layout(list)
        val position = (list.adapter as SingleDeviceListAdapter).data.indexOfFirst { it.device?.unicastAddress == light.unicastAddress }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val opened = next(devices, page)
        setUp(opened)
        opened.findViewById<View>(R.id.rightText)!!.performClick()
        SettingsBackend.waitFor { type.isFinishing && devices.isFinishing }
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    private fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        SettingsBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return StartedScreen.open(expected, shadowOf(from).nextStartedActivity)
    }

    private fun text(id: Int) = MeshBench.app.getString(id)
}
