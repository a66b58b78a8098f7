package com.quavoto.smartlight.device

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.filedownloader.services.FileDownloadService
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.CameraOTAActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.DeviceInfoActivity
import com.quavoto.smartlight.device.ui.GroupSetActivity
import com.quavoto.smartlight.device.ui.NoCameraOTAActivity
import com.quavoto.smartlight.device.ui.OTAActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.relay.ui.RelayUpgradeActivity
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.widgets.DownloadButtonView
import no.nordicsemi.android.mesh.SimulatedLights
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO

/** Rename, group control and firmware updates (a node's over Bluetooth, a camera light's and a relay's over Wi-Fi) on the mesh stand-in, signed in to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoJobsTest {

    @Test
    fun rename_reachesTheServer_andTheScreenShowsTheNewName() {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        val node = MeshBench.add(MeshBench.light(7), 0x0007)
        val uuid = MeshAppUtils.getTwelveMacByte(node.uuid)
        // the add-device screen registers the light with the store
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to node.nodeName)))
        val intent = Intent(MeshBench.app, DeviceInfoActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        info.findViewById<View>(R.id.ll_device_name)!!.performClick()
        SettingsBackend.waitFor { ShadowDialog.getLatestDialog() is InputDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt)!!.setText("Window light")
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        val shown = info.findViewById<TextView>(R.id.tv_device_name)!!
        SettingsBackend.waitFor { shown.text.toString() == "Window light" }
        val stored = SettingsBackend.call(SmartHttp.appQueryDevice(hashMapOf("uuid" to uuid, "meshId" to meshId))).data!!
        assertEquals("Window light", stored.deviceName)
        assertEquals("Window light", BleMeshManagerImpl.mMeshNetwork!!.getNode(node.unicastAddress)!!.nodeName)
    }

    @Test
    fun devicePicture_pickedFromTheAlbum_isStoredAndShown() {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        // a light of its own: the detail takes the network's node of the same UUID, and this class's network keeps the nodes of its earlier tests
        val node = MeshBench.add(MeshBench.light(0x17), 0x0017)
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to MeshAppUtils.getTwelveMacByte(node.uuid), "meshId" to meshId, "deviceName" to node.nodeName)))
        shadowOf(MeshBench.app).grantPermissions(Manifest.permission.CAMERA)
        // the devices tab selects the light; its info screen, the picture row, "select a photo"
        BleMeshManagerImpl.selectedMeshNode = node
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceInfoActivity.getCallIntent(tab, node)
        val info = SettingsBackend.next(tab, DeviceInfoActivity::class.java)
        info.findViewById<View>(R.id.ll_device_pic)!!.performClick()
        SettingsBackend.waitFor { (ShadowDialog.getLatestDialog() as? AverageDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.contentTv)!!.performClick()
        // the gallery hands back a 64 x 48 photo
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(info.contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))

        // the stored picture is the one the screen sent, and the screen shows it
        SettingsBackend.waitFor { !node.iconUrl.isNullOrEmpty() }
        val sent = File(info.getExternalFilesDir(Environment.DIRECTORY_DCIM), "image.jpg").readBytes()
        assertArrayEquals(sent, URL(node.iconUrl).readBytes())
        val icon = info.findViewById<ImageView>(R.id.iv_device_icon)!!
        // (scaled to the row, 4:3 as the photo)
        SettingsBackend.waitFor { (icon.drawable as? BitmapDrawable)?.bitmap?.let { it.width * 3 == it.height * 4 } == true }
        // the light's detail, as the devices tab opens it, shows the picture in its header (not the type's bundled icon)
        DeviceDetailActivity.getCallIntent(tab, node)
        val detail = SettingsBackend.next(tab, DeviceDetailActivity::class.java)
        val header = { detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!.getChildAt(0)?.findViewById<ImageView>(R.id.deviceImageView)?.drawable }
        SettingsBackend.waitFor { header().let { it is BitmapDrawable && shadowOf(it).createdFromResId != MeshAppUtils.getDeviceIcon(node.uuid) } }
    }

    @Test
    fun rename_toAnotherNodesName_getsTheAppsMessage_andKeepsTheName() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val node = MeshBench.add(MeshBench.light(7), 0x0007)
        val other = MeshBench.add(MeshBench.light(8), 0x0008)
        val nameBefore = node.nodeName
        val intent = Intent(MeshBench.app, DeviceInfoActivity::class.java).putExtra("EXTRA_DEVICE", node)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        info.findViewById<View>(R.id.ll_device_name)!!.performClick()
        SettingsBackend.waitFor { ShadowDialog.getLatestDialog() is InputDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEt)!!.setText(other.nodeName)
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        MeshBench.idle(1)
        assertEquals(info.getString(R.string.str_device_name_exist), ShadowToast.getTextOfLatestToast())
        assertEquals(nameBefore, node.nodeName)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun groupSwitch_fromTheGroupScreen_reachesEveryMember() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val a = MeshBench.light(3)
        val b = MeshBench.light(4)
        val outside = MeshBench.light(5)
        val members = listOf(MeshBench.add(a, 0x0009), MeshBench.add(b, 0x000A))
        MeshBench.add(outside, 0x000B)
        val group = MeshBench.group("Shelf", members)

        // the group list's settings icon selects the group and opens its settings screen
        BleMeshManagerImpl.setSelectedMeshGroup(group)
        val intent = Intent(MeshBench.app, GroupSetActivity::class.java).putExtra("EXTRA_GROUP", DeviceGroup(group))
        val screen = Robolectric.buildActivity(GroupSetActivity::class.java, intent).setup().get()
        MeshBench.idle(1)
        val close = screen.findViewById<View>(R.id.closeBtn)!!
        close.performClick()
        SettingsBackend.waitFor { close.isSelected }
        MeshBench.idle(1)
        assertArrayEquals(byteArrayOf(0), a.get(0x01))
        assertArrayEquals(byteArrayOf(0), b.get(0x01))
        assertArrayEquals(byteArrayOf(1), outside.get(0x01))
        assertTrue(!screen.findViewById<View>(R.id.openBtn)!!.isSelected)
    }

    @Test
    fun ota_ofANode_showsTheProgress_andTheResult() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        shadowOf(MeshBench.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // a light (DD00: updated over Bluetooth) whose UUID characters 4..15 are its MAC
        val light = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e509-0000-000000000009"), "Light-9", "A1:B2:C3:D4:E5:09")
        val node = MeshBench.add(light, 0x0012)
        // the maker publishes firmware 1.0.2 for this type; bytes 2..5 are the id the light then runs
        publish(byteArrayOf(0x5A, 0x01, 1, 0, 2, 0) + ByteArray(90) { it.toByte() }, "bluetooth/2")
        // the phone runs FileDownloader's service when the library binds it
        StartedScreen.bindable(FileDownloadService.SeparateProcessService::class.java)

        // as NoCameraOTAActivity.getIntentCall opens it from the device detail's update row
        BleMeshManagerImpl.needReconnect = false
        val intent = Intent(MeshBench.app, NoCameraOTAActivity::class.java).putExtra("EXTRA_VERSION", "1.0.1").putExtra("EXTRA_DEVICE", node)
            .putExtra("EXTRA_SERVER_VERSION", "1.0.2").putExtra("EXTRA_UPDATE_INTRODUCE", "Fixes")
        val ota = Robolectric.buildActivity(NoCameraOTAActivity::class.java, intent).setup().get()
        val hint = ShadowDialog.getShownDialogs().filterIsInstance<ProgressHintDialog>().first()
        until(30) { hint.hintText == ota.getString(R.string.download_completed) }
        ota.findViewById<View>(R.id.updateBtn)!!.performClick()
        val seen = LinkedHashSet<String>()
        until(60) {
            seen.add(hint.hintText)
            val done = ShadowDialog.getLatestDialog() as? HintDialog
            done?.isShowing == true && done.getContentTxt()?.text.toString() == ota.getString(R.string.update_completed)
        }
        assertTrue(seen.toString(), seen.contains("OTA 100 %"))
        assertArrayEquals(byteArrayOf(1, 0, 2, 0), light.firmwareId)
    }

    @Test
    fun cameraOta_fromTheDetailsUpdate_showsTheProgressTheLightReportsToTheServer() {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        shadowOf(MeshBench.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // a light with a camera (DDDD: it fetches its firmware over Wi-Fi), running 1.0.0, in the store
        val light = MeshBench.light(0x0C, "dddd")
        val node = MeshBench.add(light, 0x0013)
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to MeshAppUtils.getTwelveMacByte(node.uuid), "meshId" to meshId, "deviceName" to node.nodeName)))
        publish(ByteArray(400) { it.toByte() }, "bluetooth/1")

        // the detail screen offers 1.0.2; its dialog opens the camera update screen, which opens the update
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, Intent(MeshBench.app, DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)).setup()
        // this detail's own dialog (a screen left open by an earlier test may show one too)
        val update = { ShadowDialog.getShownDialogs().filterIsInstance<HintDialog>().lastOrNull { (it.context as? ContextWrapper)?.baseContext === detail.get() && it.getContent().startsWith("V 1.0.2") } }
        SettingsBackend.waitFor { update() != null }
        update()!!.findViewById<View>(R.id.confirmTv)!!.performClick()
        val camera = StartedScreen.open(CameraOTAActivity::class.java, shadowOf(detail.get()).nextStartedActivity)
        detail.pause()
        camera.findViewById<View>(R.id.updateBtn)!!.performClick()
        val ota = StartedScreen.open(OTAActivity::class.java, shadowOf(camera).nextStartedActivity)
        ota.findViewById<EditText>(R.id.wifiNameEt)!!.setText("Shop")
        ota.findViewById<EditText>(R.id.wifiPwdEt)!!.setText("Secret123")
        val button = ota.findViewById<DownloadButtonView>(R.id.updateBtn)!!
        button.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        val seen = LinkedHashSet<String>()
        until(60) {
            seen.add(button.text)
            (ShadowDialog.getLatestDialog() as? HintDialog)?.getContentTxt()?.text.toString() == ota.getString(R.string.update_completed)
        }
        assertTrue(seen.toString(), seen.contains(ota.getString(R.string.str_otaing) + "100%"))
        assertArrayEquals(byteArrayOf(1, 0, 2, 0), light.firmwareId)
    }

    @Test
    fun otaScreen_pausedAndResumedWithoutStopping_staysOpen() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val node = MeshBench.add(MeshBench.light(0x10, "dddd"), 0x0016)
        // as the camera update screen opens it; a system dialog (turn Bluetooth on) then covers it and goes
        val ota = Robolectric.buildActivity(OTAActivity::class.java, Intent(MeshBench.app, OTAActivity::class.java)
            .putExtra("EXTRA_VERSION", "1.0.0").putExtra("EXTRA_DEVICE", node).putExtra("IS_SINGLE", true)).setup()
        ota.pause().resume()
        assertTrue(!ota.get().isFinishing)
        ota.pause().stop().destroy()
    }

    @Test
    fun relayOta_fromTheRelayDetail_showsTheServersProgress_andTheRelayRunsTheNewFirmware() = relayUpdate(0x0E, 0x0014, byteArrayOf(0x5A, 0x01, 1, 0, 2, 0) + ByteArray(90) { it.toByte() }) { relay, screen ->
        val button = screen.findViewById<DownloadButtonView>(R.id.updateBtn)!!
        val seen = LinkedHashSet<String>()
        until(60) {
            seen.add(button.text)
            button.text == screen.getString(R.string.complete)
        }
        assertTrue(seen.toString(), seen.contains(screen.getString(R.string.str_otaing) + "100%"))
        assertArrayEquals(byteArrayOf(1, 0, 2, 0), relay.firmwareId)
    }

    @Test
    fun relayOta_withAnEmptyReleasedFile_theRelayReportsAFailure_andTheScreenOffersARetry() = relayUpdate(0x0F, 0x0015, ByteArray(0)) { relay, screen ->
        // the relay finds no firmware in the empty file it fetched and reports the update failed (state 3)
        until(60) { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.ota_update_fail) }
        assertEquals(screen.getString(R.string.str_retry), screen.findViewById<DownloadButtonView>(R.id.updateBtn)!!.text)
        assertArrayEquals(byteArrayOf(1, 0, 0, 0), relay.firmwareId)
    }

    /**
     * A data relay (DDF0, light [n] at [unicast]) running 1.0.0 in the store, to which the add screen named its server,
     * and [file] released as 1.0.2: the connected relay's detail offers it, its dialog opens the relay update screen,
     * whose button is tapped. Both screens are closed afterwards, as they listen on the app-wide event bus.
     */
    private fun relayUpdate(n: Int, unicast: Int, file: ByteArray, then: (SimulatedLights.Light, RelayUpgradeActivity) -> Unit) {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        val relay = MeshBench.light(n, "ddf0")
        val node = MeshBench.add(relay, unicast)
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to MeshAppUtils.getTwelveMacByte(node.uuid), "meshId" to meshId, "deviceName" to node.nodeName)))
        MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getRelay(2, AppUtils.getAppType())), {})
        publish(file, "bluetooth/8")
        val detail = Robolectric.buildActivity(RelayDetailActivity::class.java, Intent(MeshBench.app, RelayDetailActivity::class.java).putExtra("EXTRA_DEVICE", node)).setup()
        SettingsBackend.waitFor { (ShadowDialog.getLatestDialog() as? HintDialog)?.getContent()?.startsWith("V 1.0.2") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        val screen = Robolectric.buildActivity(RelayUpgradeActivity::class.java, StartedScreen.declared(shadowOf(detail.get()).nextStartedActivity)).setup()
        detail.pause()
        screen.get().findViewById<View>(R.id.updateBtn)!!.performClick()
        try { then(relay, screen.get()) } finally { screen.pause().stop().destroy(); detail.stop().destroy() }
    }

    /** The maker publishes a firmware file (version 1.0.2, with its release note) for a device type, as the host's operator does. */
    private fun publish(bytes: ByteArray, scope: String) {
        val fileId = SettingsBackend.call(SmartHttp.uploadFile(File(MeshBench.app.cacheDir, "fw.bin").apply { writeBytes(bytes) })).data!!.cloudFileId
        val token = SmartLightApplication.instance!!.preferences.getString(ConstantModel.KEY_TOKEN)
        OkHttpClient().newCall(Request.Builder().url(StubServer.shared().baseUrl() + "api/file/publish").header("Authorization", token)
            .post("""{"id":$fileId,"scope":"$scope","fileVersion":"1.0.2","updateMessage":"Fixes","englishMessage":"Fixes"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** Runs the main looper in 100 ms steps (letting network threads work) until the condition holds. */
    private fun until(seconds: Int, condition: () -> Boolean) {
        repeat(seconds * 10) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in $seconds s")
    }
}
