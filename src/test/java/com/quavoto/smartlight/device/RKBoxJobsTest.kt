package com.quavoto.smartlight.device

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonParser
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.mattress.ui.MarkAreaActivity
import com.quavoto.smartlight.mattress.ui.SceneRecognitionSceneActivity
import com.quavoto.smartlight.mattress.ui.SceneSettingActivity
import com.quavoto.smartlight.mqtt.MqttManager
import com.quavoto.smartlight.stub.server.RKDeviceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.quavoto.smartlight.hotmap.ui.FloorPlanActivity
import com.quavoto.smartlight.hotmap.ui.FloorPlanCompareActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.set.adapter.AiModeListAdapter
import com.quavoto.smartlight.set.ui.AiModeListActivity
import com.quavoto.smartlight.set.ui.AiModeSettingActivity
import com.quavoto.smartlight.set.ui.LineLampSettingActivity
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * RK box jobs against the backend stand-in and the box on MQTT (Debian's mosquitto): AI modes of a
 * line lamp; a mark drawn on the picture the box posts; the box's area on the store's floor plan.
 */
@RunWith(RobolectricTestRunner::class)
class RKBoxJobsTest {

    /** The AI mode row's switch, as shown. */
    private fun switchOn(list: RecyclerView, row: Int) =
        shadowOf((PanelBench.row(list, row).findViewById<ImageView>(R.id.ivModeSwitch)!!).drawable).createdFromResId == R.drawable.ic_switch_on_img

    /**
     * A line lamp (RK box, DDB1) of a new store; it reports the living room and the scenes it runs
     * there, and the room is picked as the scene room screen picks it. Its settings (as the devices
     * tab opens them) and its AI card: the modes screen.
     */
    private fun lampModes(): Pair<LineLampSettingActivity, AiModeListActivity> {
        val meshId = SettingsBackend.signedInWithStore()
        val node = ProvisionedMeshNode("DDB1A1B2C3D4E5B10000000000000B1", "Corridor", 0x0091)
        val uuid = "A1B2C3D4E5B1"
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to "Corridor")))
        StubServer.shared().reportRoom(uuid, "living_room", "Living room", "rk_rest", "rk_computer", "rk_visitor")
        SettingsBackend.call(SmartHttp.appSwitchSceneOccasion(hashMapOf("roomCode" to "living_room", "uuid" to uuid, "groupControl" to 0, "meshId" to meshId)))

        val app = RuntimeEnvironment.getApplication()
        val lamp = Robolectric.buildActivity(LineLampSettingActivity::class.java, Intent(app, LineLampSettingActivity::class.java).putExtra("EXTRA_DEVICE", node)).setup().get()
        SettingsBackend.waitFor { lamp.findViewById<View>(R.id.layoutAiCard)!!.performClick(); shadowOf(lamp).peekNextStartedActivity() != null }
        return lamp to SettingsBackend.next(lamp, AiModeListActivity::class.java)
    }

    @Test
    fun aiModes_listTheBoxScenes_andASwitchedModeStays() {
        // the lamp's modes, all on
        val (lamp, list) = lampModes()
        val modes = list.findViewById<RecyclerView>(R.id.rvAiMode)!!
        // the rows the box's scenes matched (they have the scene's id) show its switch
        SettingsBackend.waitFor { (modes.adapter as AiModeListAdapter).data[0].id >= 0 && switchOn(modes, 0) }
        // "relax" (rk_rest) switched off is what the next list shows
        PanelBench.row(modes, 0).findViewById<View>(R.id.ivModeSwitch)!!.performClick()
        SettingsBackend.waitFor { !switchOn(modes, 0) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        lamp.findViewById<View>(R.id.layoutAiCard)!!.performClick()
        val again = SettingsBackend.next(lamp, AiModeListActivity::class.java).findViewById<RecyclerView>(R.id.rvAiMode)!!
        SettingsBackend.waitFor { (again.adapter as AiModeListAdapter).data[0].id >= 0 && !switchOn(again, 0) && switchOn(again, 1) }
    }

    @Test
    fun aiMode_savedForASceneNeverSetUp_isStoredAndShown() {
        val (lamp, list) = lampModes()
        val modes = list.findViewById<RecyclerView>(R.id.rvAiMode)!!
        // "visitor" (rk_visitor, not set up yet): down light only, saved
        SettingsBackend.waitFor { (modes.adapter as AiModeListAdapter).data[2].id >= 0 }
        PanelBench.tapRow(modes, 2)
        val page = SettingsBackend.next(list, AiModeSettingActivity::class.java)
        page.findViewById<View>(R.id.tvSourceDownOnly)!!.performClick()
        page.findViewById<View>(R.id.rightText)!!.performClick()
        SettingsBackend.waitFor { page.isFinishing }
        // the modes opened again show what was saved, from the page's values (2700 K, 82 %)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        lamp.findViewById<View>(R.id.layoutAiCard)!!.performClick()
        val again = SettingsBackend.next(lamp, AiModeListActivity::class.java).findViewById<RecyclerView>(R.id.rvAiMode)!!
        val shown = page.getString(R.string.ai_mode_down_effect, 2700, 82)
        SettingsBackend.waitFor { PanelBench.row(again, 2).findViewById<TextView>(R.id.tvModeEffect)!!.text.toString() == shown }
    }

    @Test
    fun aiMode_switchOffSettingLeftWithoutAResult_keepsThePage() {
        val (_, list) = lampModes()
        val modes = list.findViewById<RecyclerView>(R.id.rvAiMode)!!
        SettingsBackend.waitFor { (modes.adapter as AiModeListAdapter).data[0].id >= 0 }
        PanelBench.tapRow(modes, 0)
        val page = SettingsBackend.next(list, AiModeSettingActivity::class.java)
        // the timed switch-off page is opened and left with back: no result comes back
        page.findViewById<View>(R.id.ll_close_light_setting)!!.performClick()
        val closeLight = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(closeLight.intent, android.app.Activity.RESULT_CANCELED, null)
        assertTrue(!page.isFinishing)
    }

    /** A picture the box took, put where the box puts its pictures (the host's file store); its address. */
    private fun boxPicture(width: Int, height: Int): String {
        val png = png(width, height)
        val c = URL(StubServer.shared().baseUrl() + "api/cloud-file/upload").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", SmartLightApplication.instance!!.preferences.getString(ConstantModel.KEY_TOKEN))
        c.setRequestProperty("fileName", "view.png")
        c.setRequestProperty("Content-Type", "image/png")
        c.outputStream.use { it.write(png) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["fileUrl"].asString
    }

    private fun png(width: Int, height: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** Lays the screen out at phone size. */
    private fun laidOut(view: View) {
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 1080, 1920)
    }

    /**
     * A new store (its id) whose box (the node, with its product and device keys) talks through the
     * [broker], and the box's detail screen (as the devices tab opens it) once it has connected over MQTT.
     */
    private fun box(broker: RKDeviceStandIn.Broker, node: ProvisionedMeshNode, productKey: String, deviceKey: String): Pair<Int, RKDeviceDetailActivity> {
        MMKVUtils.put(ConstantModel.MQTT_URL, broker.url())
        val meshId = SettingsBackend.signedInWithStore()
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to MeshAppUtils.getTwelveMacByte(node.uuid), "meshId" to meshId,
            "deviceName" to node.nodeName, "productKey" to productKey, "deviceKey" to deviceKey)))
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(RKDeviceDetailActivity::class.java, Intent(app, RKDeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)).setup().get()
        SettingsBackend.waitFor { broker.subscribed(productKey, deviceKey) } // the subscription follows the connect callback
        return meshId to detail
    }

    /** Taps the detail screen's row of the type: the screen it starts. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : android.app.Activity> tapRow(detail: RKDeviceDetailActivity, type: Int, expected: Class<T>): T {
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        PanelBench.tapRow(rows, (rows.adapter as BaseQuickAdapter<DeviceModel, *>).data.indexOfFirst { it.type == type })
        return SettingsBackend.next(detail, expected)
    }

    @Test
    fun markArea_onThePictureTheBoxPosts_isKept() {
        RKDeviceStandIn.startBroker().use { broker ->
            val (meshId, detail) = box(broker, ProvisionedMeshNode("DDB1A1B2C3D4E5B20000000000000B2", "Hall", 0x0092), "pk-line", "dk-b2")
            val mark = tapRow(detail, 50, MarkAreaActivity::class.java)
            // asked for a picture of its view, the box posts one
            SettingsBackend.waitFor { StubServer.shared().requestedImage("pk-line", "dk-b2") == 2 }
            RKDeviceStandIn(broker.url(), "pk-line", "dk-b2").use { it.publishImage(boxPicture(640, 360)) }
            val picture = mark.findViewById<ImageView>(R.id.selectView)!!
            SettingsBackend.waitFor { picture.drawable != null }
            // a box dragged on the picture, saved
            laidOut(picture)
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f).forEach { (action, at) ->
                MotionEvent.obtain(t, t, action, at, at + 100f, 0).also { picture.dispatchTouchEvent(it) }.recycle()
            }
            mark.findViewById<View>(R.id.btnRight)!!.performClick()
            SettingsBackend.waitFor { mark.isFinishing }
            // the next look at the box's view answers with the mark
            val kept = SettingsBackend.call(SmartHttp.appLookRKImage(hashMapOf("productKey" to "pk-line", "deviceKey" to "dk-b2", "viewType" to 2, "meshId" to meshId))).data!!
            assertTrue(kept.startPoint[0] in 1 until kept.endPoint[0] && kept.startPoint[1] in 1 until kept.endPoint[1])
            MqttManager.forceDisconnect()
        }
    }

    @Test
    fun floorPlanHeatMap_theBoxAreaOnThePlan_isKept() {
        RKDeviceStandIn.startBroker().use { broker ->
            // a heat map box (DD73) is in the store; the owner put the store's floor plan in from a computer
            val (meshId, detail) = box(broker, ProvisionedMeshNode("DD73A1B2C3D4E5730000000000000073", "Entrance", 0x0093), "pk-heat", "dk-73")
            StubServer.shared().floorPlan(meshId, png(800, 600), 800, 600)
            val plan = tapRow(detail, 21, FloorPlanActivity::class.java)
            plan.findViewById<View>(R.id.btn)!!.performClick()
            SettingsBackend.waitFor { plan.skipFlag }
            plan.findViewById<View>(R.id.btn)!!.performClick()
            val compare = SettingsBackend.next(plan, FloorPlanCompareActivity::class.java)
            // asked for a picture, the box posts one; it is laid over the plan, turned once and saved
            SettingsBackend.waitFor { StubServer.shared().requestedImage("pk-heat", "dk-73") == 0 }
            val shown = compare.findViewById<ImageView>(R.id.imageIv)!!.drawable
            RKDeviceStandIn(broker.url(), "pk-heat", "dk-73").use { it.publishImage(boxPicture(640, 360)) }
            SettingsBackend.waitFor { compare.findViewById<ImageView>(R.id.imageIv)!!.drawable !== shown && compare.findViewById<ImageView>(R.id.editImage)!!.drawable is BitmapDrawable }
            laidOut(compare.findViewById(R.id.imageIv)!!)
            compare.findViewById<View>(R.id.rotateBtn)!!.performClick()
            compare.findViewById<View>(R.id.rightText)!!.performClick()
            SettingsBackend.waitFor { compare.isFinishing && plan.isFinishing }

            // the next alignment of the box starts from the area kept for it
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val again = tapRow(detail, 21, FloorPlanActivity::class.java)
            again.findViewById<View>(R.id.btn)!!.performClick()
            SettingsBackend.waitFor { again.hotmapParamsResult != null }
            assertEquals(1, again.hotmapParamsResult!!.rotate)
            MqttManager.forceDisconnect()
        }
    }

    @Test
    fun radarSensor_illuminanceChart_showsTheReadingsTheSensorReported_oldestFirst() {
        val meshId = SettingsBackend.signedInWithStore()
        // a top radar sensor (DD38) of the store reported the light every hour for a day, last 456 lux
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to "A1B2C3D4E538", "meshId" to meshId, "deviceName" to "Window")))
        val lux = (100 until 123) + 456
        lux.forEach { StubServer.shared().recordIlluminance("A1B2C3D4E538", it) }
        // its detail screen, as the devices tab opens it: the light record row charts the readings
        val tab = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        RKDeviceDetailActivity.getCallIntent(tab, ProvisionedMeshNode("DD38A1B2C3D4E5380000000000000038", "Window", 0x0094).apply { iconUrl = "" })
        val detail = SettingsBackend.next(tab, RKDeviceDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        @Suppress("UNCHECKED_CAST")
        val row = (rows.adapter as BaseQuickAdapter<DeviceModel, *>).data.indexOfFirst { it.type == 38 }
        SettingsBackend.waitFor { PanelBench.row(rows, row).findViewById<LineChart>(R.id.line_chart)!!.data != null }
        val chart = PanelBench.row(rows, row).findViewById<LineChart>(R.id.line_chart)!!
        assertEquals(lux.map { it.toFloat() }, (0 until 24).map { chart.data.getDataSetByIndex(0).getEntryForIndex(it).y })
    }

    @Test
    fun sceneRecognition_showsTheSceneTheBoxReports() {
        RKDeviceStandIn.startBroker().use { broker ->
            // an AI box Plus (DD63) of the store: its scene setting, the recognition scenes
            val detail = box(broker, ProvisionedMeshNode("DD63A1B2C3D4E5630000000000000063", "Counter", 0x0094), "pk-plus", "dk-63").second
            val setting = tapRow(detail, 16, SceneSettingActivity::class.java)
            setting.findViewById<View>(R.id.sceneSettingTv)!!.performClick()
            val scenes = SettingsBackend.next(setting, SceneRecognitionSceneActivity::class.java)
            // the box runs "relax" and reports it with its properties
            RKDeviceStandIn(broker.url(), "pk-plus", "dk-63").use { it.currentSceneCode = "rk_rest"; it.publishProperties() }
            val mode = scenes.findViewById<TextView>(R.id.tv_current_mode)!!
            SettingsBackend.waitFor { mode.text.toString() == scenes.getString(R.string.current_mode, scenes.getString(R.string.relax)) }
            MqttManager.forceDisconnect()
        }
    }
}
