package com.quavoto.smartlight.device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.GroupDetailActivity
import com.quavoto.smartlight.device.ui.GroupSetActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.device.ui.HuancaiMusicSettingActivity
import com.quavoto.smartlight.device.ui.HuancaiPresetAdapter
import com.quavoto.smartlight.device.ui.MeshGroupOtaActivity
import com.quavoto.smartlight.device.ui.TransferGroupActivity
import com.quavoto.smartlight.dialog.GoodsHeatDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.more.ui.EnergySettingNewActivity
import com.quavoto.smartlight.more.ui.GeneralEnergySettingsActivity
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.UUID

/** Device and group screens that open from a device's or a group's page, on the mesh and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    /** A scan a screen left running is on this test's Bluetooth adapter: the next test's app starts its own. */
    @After
    fun stopScan() = ScanManager.stopScan(0)

    /**
     * The member list is filled from data the page loads after it starts, so the names are polled
     * rather than read once.
     */
    @Test
    fun groupMembersPage_listsTheMembers() {
        val (group, members) = groupOfTwo()
        val set = groupSettings(group)
        set.findViewById<View>(R.id.layoutMember)!!.performClick()
        val page = next(set, GroupDetailActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // Both rows have to be found; shows lays the list out each time, so rows bound after a
        // later load are searched too.
        SettingsBackend.waitFor { shows(list, members[0].nodeName) && shows(list, members[1].nodeName) }
    }

    @Test
    fun generalEnergySaving_opensWithTheGroupsStoredValues() {
        val (group, _) = groupOfTwo()
        val set = groupSettings(group)
        // The tap is repeated inside the wait until a screen start is queued, so the test does not
        // depend on how soon the page answers the first tap.
        SettingsBackend.waitFor { set.findViewById<View>(R.id.energySetLayout)!!.performClick(); shadowOf(set).peekNextStartedActivity() != null }
        val energy = next(set, EnergySettingNewActivity::class.java)
        // energy saving is off: its choices show once the switch turns it on
        SettingsBackend.waitFor { !shown(energy, R.id.generalEnergyTv) }
        energy.findViewById<View>(R.id.energySwitch)!!.performClick()
        assertEquals(true, shown(energy, R.id.generalEnergyTv))
        energy.findViewById<View>(R.id.generalEnergyTv)!!.performClick()
        val general = next(energy, GeneralEnergySettingsActivity::class.java)
        val time = general.findViewById<RangeSeekBar>(R.id.timeSeekBar)!!
        // 12, 40 and 3 are the autoDim, motionBrightness and jianbian values that groupOfTwo
        // stored in the group's JSON; the first is awaited because the page reads them from the
        // backend.
        SettingsBackend.waitFor { time.progress == 12f }
        assertEquals(40f, general.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!.progress)
        assertEquals(3f, general.findViewById<RangeSeekBar>(R.id.gradationSeekBar)!!.progress)
    }

    @Test
    fun groupOtaOfTwoLights_showsItsProgressRise_andFinishes() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        // it + 0x20 gives 0x21 and 0x22 in the UUID and MAC, so the two lights are distinct
        // devices; their unicast addresses come next as 0x0020 and 0x0021.
        val lights = (1..2).map { SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e5%02x-0000-0000000000%02x".format(it + 0x20, it)), "Light-$it", "A1:B2:C3:D4:E5:%02X".format(it + 0x20)) }
        val nodes = lights.mapIndexed { i, l -> MeshBench.add(l, 0x0020 + i) }
        // the firmware the device-type page downloaded: 1.0.2 (bytes 2..5 are the id the lights then run), 1 KB
        val image = File(MeshBench.app.cacheDir, "group.bin").apply { writeBytes(byteArrayOf(0x5A, 0x01, 1, 0, 2, 0) + ByteArray(1018) { it.toByte() }) }
        // The version, the first node's device type, the node and the image path are what the
        // device-type page passes when it opens the group upgrade.
        val ota = opened(MeshGroupOtaActivity::class.java) { MeshGroupOtaActivity.getCallIntent(it, "1.0.2", MeshAppUtils.getDeviceType(nodes[0]), nodes[0], image.path) }
        // "select all" picks the light whose version came back; the other row is picked by a tap,
        // which binds its app key and reads its version (1.0.0) from its settings
        lights.forEach { it.dataPoints[0xFE] = byteArrayOf(1, 0x00, 0, 0, 0, 0, 0) }
        // Gives the screen's version queries to both lights time to be answered before anything is
        // selected.
        MeshBench.idle(12)
        ota.findViewById<View>(R.id.cb_all_select)!!.performClick()
        val rows = ota.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // Without a layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(rows)
        @Suppress("UNCHECKED_CAST")
        val items = (rows.adapter as BaseQuickAdapter<MeshGroupOtaDeviceItem, *>).data
        // Rows that select-all left unticked are tapped one at a time; each tap is followed by an
        // idle so its key binding and version read finish before the next.
        items.indices.filter { !items[it].isSelected }.forEach {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            MeshBench.idle(5)
        }
        // Both lights must be selected, one by select-all and one by the tap, before the upgrade
        // starts.
        assertEquals(ota.getString(R.string.has_selected_device_number, 2), ota.findViewById<TextView>(R.id.tv_select_number)!!.text.toString())
        assertEquals(false, shown(ota, R.id.tv_total_number))
        val progress = mutableListOf<String>()
        // Every non-empty progress text is recorded in order, so the check below covers the whole
        // sequence and not just the last value.
        ota.findViewById<TextView>(R.id.tv_update_progress)!!.doAfterTextChanged { if (!it.isNullOrEmpty()) progress += it.toString() }
        ota.findViewById<View>(R.id.updateBtn)!!.performClick()
        val total = ota.findViewById<TextView>(R.id.tv_total_number)!!
        // Waits for the success count "2/2", which tells that both lights finished.
        SettingsBackend.waitFor { total.text.toString() == ota.getString(R.string.update_success_number, "2/2") }
        assertEquals(true, shown(ota, R.id.tv_total_number))
        // the image goes to the distributor, then to the lights, each in four 256-byte chunks
        val steps = listOf(25, 50, 75, 100)
        // The image is 6 header bytes plus 1018, i.e. 1024 bytes; in 256-byte chunks that is 4
        // chunks, so each stage reports 25, 50, 75 and 100, with the four transfer steps to the
        // distributor first and the four distribution steps after them.
        assertEquals(steps.map { ota.getString(R.string.update_init, it) } + steps.map { ota.getString(R.string.update_distribute, it) }, progress)
        // Bytes 2..5 of the image are 1, 0, 2, 0, and each light must now report exactly that
        // firmware id.
        lights.forEach { assertArrayEquals(byteArrayOf(1, 0, 2, 0), it.firmwareId) }
    }

    @Test
    fun networkDialog_wifiItem_opensWifiSetup() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        // Light 5 at unicast address 0x0015.
        val node = MeshBench.add(MeshBench.light(5), 0x0015)
        val detail = opened(DeviceDetailActivity::class.java) { DeviceDetailActivity.getCallIntent(it, node) }
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // rowOf looks only at attached children, so the list must be laid out before the search.
        layOut(rows)
        // the "Network" row
        rows.findViewHolderForAdapterPosition(rowOf(rows, R.string.network))!!.itemView.performClick()
        // The cast fails the test if the network row opened any other kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as GoodsHeatDialog
        dialog.findViewById<TextView>(R.id.tv_wifi)!!.performClick()
        next(detail, WifiConfigurationActivity::class.java)
    }

    @Test
    fun huancaiTabs_showTheirOwnControls() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        // The strip sits at address 0x0046, which also appears in its UUID and MAC.
        val strip = huancaiStrip(0x0046)
        // the strip runs dynamic effect 21 (id 20) and has white beads (sequence 3)
        strip.dataPoints[0x3C] = byteArrayOf(1, 0x10, 0x11, 20, 50, 60, 0, 0x20, 0x30)
        val screen = opened(HuancaiControllerSettingActivity::class.java) { HuancaiControllerSettingActivity.getCallIntent(it, PageSource.NORMAL) }
        val presets = screen.findViewById<RecyclerView>(R.id.rvPresets)!!
        MeshBench.idle(2)
        // The preset list marks the effect id that the strip reported (20), which shows the screen
        // read the strip's state before the tabs are checked.
        SettingsBackend.waitFor { (presets.adapter as HuancaiPresetAdapter).selectedPresetId == 20 }
        // The reported dynamic effect puts the screen on the effects tab: presets with a speed
        // bar, and neither the wheel nor the white-temperature bar.
        assertTrue(shown(screen, R.id.rvPresets) && shown(screen, R.id.seekSpeed))
        assertFalse(shown(screen, R.id.colorPickerView) || shown(screen, R.id.seekWhiteKelvin))
        screen.findViewById<View>(R.id.tabColor)!!.performClick()
        assertTrue(shown(screen, R.id.colorPickerView))
        assertFalse(shown(screen, R.id.rvPresets) || shown(screen, R.id.seekSpeed) || shown(screen, R.id.seekWhiteKelvin))
        screen.findViewById<View>(R.id.tabWhite)!!.performClick()
        assertTrue(shown(screen, R.id.seekWhiteKelvin))
        assertFalse(shown(screen, R.id.rvPresets) || shown(screen, R.id.colorPickerView))
        // The static tab reuses the preset list but has no speed bar.
        screen.findViewById<View>(R.id.tabStatic)!!.performClick()
        assertTrue(shown(screen, R.id.rvPresets))
        assertFalse(shown(screen, R.id.seekSpeed) || shown(screen, R.id.colorPickerView) || shown(screen, R.id.seekWhiteKelvin))
    }

    @Test
    fun huancaiMusic_opens_andAnEffectReachesTheStrip() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        // A separate address (0x0045) keeps this strip apart from the one in the tabs test.
        val strip = huancaiStrip(0x0045)
        val screen = opened(HuancaiControllerSettingActivity::class.java) { HuancaiControllerSettingActivity.getCallIntent(it, PageSource.NORMAL) }
        screen.findViewById<View>(R.id.rowMusicRhythm)!!.performClick()
        val music = next(screen, HuancaiMusicSettingActivity::class.java)
        music.findViewById<View>(R.id.ivMusicSwitch)!!.performClick()
        // The count of messages the strip has received so far, compared below to prove the effect
        // tap sent something.
        val heard = strip.received.size
        // Set directly, without a drag, so the value the strip keeps is a known 8.
        music.findViewById<SeekBar>(R.id.seekSensitivity)!!.progress = 8
        music.findViewById<View>(R.id.effectDrum)!!.performClick()
        MeshBench.idle(1)
        assertEquals(music.getString(R.string.huancai_music_effect_drum), music.findViewById<TextView>(R.id.tvSelectedEffectName)!!.text.toString())
        assertTrue(strip.received.size > heard)
        // reopened, the page shows the strip's music: off, drum, sensitivity 8
        music.finish()
        screen.findViewById<View>(R.id.rowMusicRhythm)!!.performClick()
        val again = next(screen, HuancaiMusicSettingActivity::class.java)
        // The sensitivity label is set from what the page reads back, so it is polled until it
        // shows 8.
        SettingsBackend.waitFor { again.findViewById<TextView>(R.id.tvSensitivityValue)!!.text.toString() == "8" }
        assertEquals(again.getString(R.string.huancai_music_effect_drum), again.findViewById<TextView>(R.id.tvSelectedEffectName)!!.text.toString())
        // The switch was tapped off earlier, and with music off the sensitivity bar is disabled.
        assertFalse(again.findViewById<SeekBar>(R.id.seekSensitivity)!!.isEnabled)
    }

    @Test
    fun transferGroup_newGroup_isStoredUnderItsMeshAddress() {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        // Light 6 at unicast address 0x0016.
        val node = MeshBench.add(MeshBench.light(6), 0x0016)
        // the phone's mesh already holds a group of its own
        MeshBench.group("Shelf", listOf(node))
        val screen = opened(TransferGroupActivity::class.java) { TransferGroupActivity.getCallIntent(it, node, null, ProductType.NONE) }
        screen.findViewById<View>(R.id.rightImageView)!!.performClick()
        SettingsBackend.waitFor { ShadowDialog.getLatestDialog() is InputDialog }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.inputEt)!!.setText("Window")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        // The new group first appears in the phone's mesh network; its address is read from there.
        SettingsBackend.waitFor { BleMeshManagerImpl.mMeshNetwork!!.groups.any { it.name == "Window" } }
        val group = BleMeshManagerImpl.mMeshNetwork!!.groups.first { it.name == "Window" }
        // The backend looks a group up by mesh id and group address as strings, so this proves it
        // was stored under the address the mesh gave it.
        SettingsBackend.waitFor { SettingsBackend.call(SmartHttp.queryMeshGroup(meshId.toString(), group.address.toString())).data?.groupName == "Window" }
    }

    /** A Huancai strip controller (DD45), added and selected as the device list selects the node it opens. */
    private fun huancaiStrip(address: Int): SimulatedLights.Light {
        // The address is formatted with %02x into the UUID and MAC, e.g. 0x46 gives "46", so each
        // address gives a distinct device as long as it stays within two hex digits.
        val strip = SimulatedLights.add(UUID.fromString("dd45a1b2-c3d4-e5%02x-0000-0000000000%02x".format(address, address)), "Strip", "A1:B2:C3:D4:E5:%02X".format(address))
        MeshBench.add(strip, address)
        return strip
    }

    /** Two lights subscribed to a group that the store keeps with its energy settings (12 s, 40 %, 3 s). */
    private fun groupOfTwo(): Pair<DeviceGroup, List<ProvisionedMeshNode>> {
        val meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        // Lights 3 and 4 at unicast addresses 0x0009 and 0x000A.
        val members = listOf(MeshBench.add(MeshBench.light(3), 0x0009), MeshBench.add(MeshBench.light(4), 0x000A))
        val group = MeshBench.group("Shelf", members)
        // The store keeps the group under the signed-in mesh id and the group's mesh address,
        // which is how the group pages find its settings.
        SettingsBackend.call(SmartHttp.addNewGroup(MeshGroupModel().apply {
            this.meshId = meshId
            groupId = group.address
            groupName = "Shelf"
            groupData = Gson().toJson(MeshGroupModel.GroupData().apply { autoDim = 12; motionBrightness = 40; jianbian = 3 })
        }))
        return DeviceGroup(group) to members
    }

    /** The group's settings page, as the group list's settings icon opens it. */
    private fun groupSettings(group: DeviceGroup): Activity {
        // Set before the page starts, since it is set the same way when the group list opens it.
        BleMeshManagerImpl.setSelectedMeshGroup(group.group)
        val intent = Intent(MeshBench.app, GroupSetActivity::class.java).putExtra("EXTRA_GROUP", group)
        return Robolectric.buildActivity(GroupSetActivity::class.java, intent).setup().get()
    }

    /**
     * Waits with peek, which leaves the queue as it is, then takes the intent with
     * nextStartedActivity, which removes it, so a later call sees the following start.
     */
    private fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        SettingsBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return StartedScreen.open(expected, shadowOf(from).nextStartedActivity)
    }

    /** The screen that the app's own call starts from a page of the app (the host stands for that page). */
    private fun <T : Activity> opened(expected: Class<T>, start: (Activity) -> Unit): T {
        // The bare host stands in for the app page; whatever the start function launches from it
        // is recorded on the host's shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return StartedScreen.open(expected, shadowOf(host).nextStartedActivity)
    }

    /**
     * isShown is true only when the view and every ancestor are visible and the view is attached;
     * the !! fails the test if the id is not on the screen.
     */
    private fun shown(screen: Activity, id: Int) = screen.findViewById<View>(id)!!.isShown

    private fun layOut(list: RecyclerView) {
        // A phone-sized 1080 x 1920 layout binds only the rows that fit in it, so a row further
        // down has no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun shows(list: RecyclerView, text: String): Boolean {
        // Laid out again on every call, so rows from data that arrived since the last call are
        // bound before the search.
        layOut(list)
        val found = ArrayList<View>()
        // TextView matches text that contains the given string, ignoring case, so a longer row
        // text also counts.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    /**
     * Returns the adapter position of the first attached row whose text contains the string
     * resource, and throws AssertionError naming the text when no row has it.
     */
    private fun rowOf(list: RecyclerView, text: Int): Int {
        for (i in 0 until list.childCount) {
            val found = ArrayList<View>()
            list.getChildAt(i).findViewsWithText(found, list.context.getString(text), View.FIND_VIEWS_WITH_TEXT)
            if (found.isNotEmpty()) return list.getChildAdapterPosition(list.getChildAt(i))
        }
        throw AssertionError("no row shows " + list.context.getString(text))
    }
}
