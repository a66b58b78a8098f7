package com.quavoto.smartlight.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.adapter.DevicesGroupAdapter
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.DeviceListActivity
import com.quavoto.smartlight.device.ui.GroupDetailActivity
import com.quavoto.smartlight.device.ui.GroupSetActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.dialog.GroupDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ui.AllDeviceSetActivity
import com.quavoto.smartlight.home.ui.GroupFragment
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.more.ui.AdvanceEnergySettingActivity
import com.quavoto.smartlight.more.ui.EnergySettingNewActivity
import com.quavoto.smartlight.more.ui.PrivaryEnergyActivity
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.quavoto.smartlight.set.ui.SceneGradientTimeSettingActivity
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The group tab: a new group needs a name; a group of air conditioners made in its dialog takes an
 * air conditioner and its settings open the AC page; levels of every device and of a group, set from the
 * tab's screens on two lights of a group (and one outside it), reach the lights and the store's
 * settings on the server.
 */
@RunWith(RobolectricTestRunner::class)
class GroupTabTest {
    private var meshId = 0
    private lateinit var lights: List<SimulatedLights.Light>
    private lateinit var group: Group

    /**
     * A store (with its all-devices record, as creating a store makes it), three lights and a
     * group of two; both records keep a gradient time of 1.0 s.
     */
    private fun storeWithGroup() {
        meshId = SettingsBackend.signedInWithStore()
        record("AllDevice", 0, 3)
        MeshBench.start()
        lights = (3..5).map { MeshBench.light(it) }
        val nodes = lights.mapIndexed { i, light -> MeshBench.add(light, 0x0009 + i) }
        group = MeshBench.group("Shelf", nodes.take(2))
        record("Shelf", group.address, 0)
    }

    private fun record(name: String, groupId: Int, type: Int) = SettingsBackend.call(SmartHttp.addNewGroup(MeshGroupModel().apply {
        groupName = name
        this.groupId = groupId
        this.meshId = this@GroupTabTest.meshId
        groupType = type
        groupData = Gson().toJson(MeshGroupModel.GroupData().apply { deviceJianbian = 10 })
    }))

    private fun stored(groupId: Int): MeshGroupModel.GroupData =
        Gson().fromJson(SettingsBackend.call(SmartHttp.queryMeshGroup(meshId.toString(), groupId.toString())).data!!.groupData, MeshGroupModel.GroupData::class.java)

    /** The group tab: its all-devices row, or the settings icon of the group's row. */
    private fun groupTab(): FragmentActivity {
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, GroupFragment()).commitNow()
        return tab
    }

    private fun groupScreen(): Activity {
        val tab = groupTab()
        val list = tab.findViewById<SwipeRecyclerView>(R.id.groupRecyclerView)!!
        val rows = (list.originAdapter as DevicesGroupAdapter).data
        SettingsBackend.waitFor { rows.any { it.group?.address == group.address } }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(rows.indexOfFirst { it.group?.address == group.address })!!.itemView.findViewById<View>(R.id.deviceSetImg)!!.performClick()
        return next(tab, GroupSetActivity::class.java)
    }

    private fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        SettingsBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /** Taps the view until the screen (once it has loaded what it needs) starts the next one; that one. */
    private fun <T : Activity> tapUntilStarted(from: Activity, id: Int, expected: Class<T>): T {
        SettingsBackend.waitFor { from.findViewById<View>(id)!!.performClick(); shadowOf(from).peekNextStartedActivity() != null }
        return next(from, expected)
    }

    /**
     * Opens the gradient time page from the screen; once it shows the stored 1.0 s, puts the bar
     * at 2.3 s and taps plus: 2.4 s. Once the store's record (all devices 0, or the group) keeps
     * it, the page is opened again; once it shows 2.4 s, plus there sends 2.5 s, and the lights'
     * answers (the time they keep) leave the bar at it.
     */
    private fun setGradientTime(screen: Activity, groupId: Int): RangeSeekBar {
        MeshBench.idle(2) // the lights' answers to the screen's own queries come first
        screen.findViewById<View>(R.id.tv_gradient_time)!!.performClick()
        val page = next(screen, SceneGradientTimeSettingActivity::class.java)
        val bar = page.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!
        SettingsBackend.waitFor { bar.progress == 1f }
        bar.setProgress(2.3f)
        page.findViewById<View>(R.id.lightAddImg)!!.performClick()
        SettingsBackend.waitFor { stored(groupId).deviceJianbian == 24 }
        page.finish()
        MeshBench.idle(1) // the page is not opened twice within 500 ms
        screen.findViewById<View>(R.id.tv_gradient_time)!!.performClick()
        val reopened = next(screen, SceneGradientTimeSettingActivity::class.java)
        val again = reopened.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!
        SettingsBackend.waitFor { again.progress > 1f }
        reopened.findViewById<View>(R.id.lightAddImg)!!.performClick()
        SettingsBackend.waitFor { stored(groupId).deviceJianbian == 25 }
        MeshBench.idle(1)
        return again
    }

    @Test
    fun emptyGroupName_getsTheMessage_andCreatesNothing() {
        meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        val tab = groupTab()
        tab.findViewById<View>(R.id.addImage)!!.performClick()
        SettingsBackend.waitFor { (ShadowDialog.getLatestDialog() as? GroupDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.groupEt)!!.setText(" ")
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        MeshBench.idle(3)
        assertEquals(tab.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // the store's first group address holds no group
        assertFalse(SettingsBackend.call(SmartHttp.queryMeshGroup(meshId.toString(), 0xC000.toString())).isSuccess)
    }

    @Test
    fun gradientTime_ofAllDevicesAndOfAGroup_reachesTheLights_andReopensAtTheSameValue() {
        storeWithGroup()
        val all = tapUntilStarted(groupTab(), R.id.allDeviceLayout, AllDeviceSetActivity::class.java)
        assertEquals(2.5f, setGradientTime(all, 0).progress, 0.01f)
        // 25 tenths, big-endian, on every light
        lights.forEach { assertArrayEquals(byteArrayOf(0, 25), it.get(0x31)) }

        lights.forEach { it.dataPoints.remove(0x31) }
        assertEquals(2.5f, setGradientTime(groupScreen(), group.address).progress, 0.01f)
        assertArrayEquals(byteArrayOf(0, 25), lights[0].get(0x31))
        assertArrayEquals(byteArrayOf(0, 25), lights[1].get(0x31))
        assertEquals(null, lights[2].get(0x31))
    }

    @Test
    fun primaryEnergyLevel_fromTheAdvancedEnergyPage_reachesTheLights_andTheGroupsSettings() {
        storeWithGroup()
        val energy = tapUntilStarted(groupScreen(), R.id.energySetLayout, EnergySettingNewActivity::class.java)
        energy.findViewById<View>(R.id.advanceEnergyTv)!!.performClick()
        val advance = next(energy, AdvanceEnergySettingActivity::class.java)
        advance.findViewById<View>(R.id.primaryEnergyTv)!!.performClick()
        val level = next(advance, PrivaryEnergyActivity::class.java)
        val time = level.findViewById<RangeSeekBar>(R.id.timeSeekBar)!!
        // the level's stored settings fill the bars: delay 15, brightness 20, fade 3
        SettingsBackend.waitFor { time.progress == 15f }
        // the general mode tab shows its bars; commodity protection's stay hidden in theirs
        assertEquals(listOf(true, false), listOf(R.id.timeAddIv, R.id.rightTimeAddIv).map { level.findViewById<View>(it)!!.isShown })
        level.findViewById<View>(R.id.timeAddIv)!!.performClick()
        level.findViewById<View>(R.id.energyBtn)!!.performClick()
        SettingsBackend.waitFor { level.isFinishing }
        // set, level 5 (primary general mode), delay 16, brightness 20, fade 3, no colour
        val frame = byteArrayOf(5, 16, 20, 3, 0, 0, 0)
        assertArrayEquals(frame, lights[0].get(0x12))
        assertArrayEquals(frame, lights[1].get(0x12))
        assertEquals(null, lights[2].get(0x12))
        SettingsBackend.waitFor { stored(group.address).energyPower == 5 }
        val data = stored(group.address)
        assertEquals(listOf(5, 16, 20, 3), listOf(data.oneMotionLevel, data.autoDim, data.motionBrightness, data.jianbian))
    }

    @Test
    fun colourChangingControllerGroup_opensItsPageForTheTappedGroup() {
        meshId = SettingsBackend.signedInWithStore()
        MeshBench.start()
        val controller = MeshBench.add(MeshBench.light(6, "dd45"), 0x000C)
        group = MeshBench.group("Stage", listOf(controller))
        record("Stage", group.address, 0)
        val tab = groupTab()
        val list = tab.findViewById<SwipeRecyclerView>(R.id.groupRecyclerView)!!
        val rows = (list.originAdapter as DevicesGroupAdapter).data
        SettingsBackend.waitFor { rows.any { it.group?.address == group.address } }
        // the row's own view, inside the swipe menu's frame
        val row = PanelBench.row(list, rows.indexOfFirst { it.group?.address == group.address })
        (row.findViewById<View>(R.id.currentSelect)!!.parent as View).performClick()
        next(tab, HuancaiControllerSettingActivity::class.java)
        // the page controls the group tapped
        assertEquals(group.address, BleMeshManagerImpl.mSelectedGroup?.address)
        // the bench's network outlives a test: the group and its controller leave it, so the
        // group lists of the tests after this one stay as long as before
        BleMeshManagerImpl.mMeshNetwork!!.removeGroup(group)
        BleMeshManagerImpl.mMeshNetwork!!.deleteNode(controller)
    }

    @Test
    fun lightGroupSettings_showTheLightSwitch_notTheCurtainOrSceneButtons() {
        storeWithGroup()
        val set = groupScreen()
        val buttons = listOf(R.id.openBtn, R.id.closeBtn, R.id.openBtn_curtain, R.id.stop_curtain, R.id.closeBtn_curtain, R.id.sceneOpenBtn)
        assertEquals(listOf(true, true, false, false, false, false), buttons.map { set.findViewById<View>(it)!!.isShown })
    }

    /** A group named in the dialog of the tab's add button, of the type whose choice is [type] (if given). */
    private fun newGroup(tab: View, name: String, type: Int? = null) {
        tab.findViewById<View>(R.id.addImage)!!.performClick()
        SettingsBackend.waitFor { (ShadowDialog.getLatestDialog() as? GroupDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.groupEt)!!.setText(name)
        type?.let { dialog.findViewById<View>(it)!!.performClick() }
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
    }

    /** Opens the settings of the group at [row], then its member list's add page, and ticks and confirms the
     *  devices at [addresses]; gives the settings screen. */
    private fun addMembers(home: Activity, list: SwipeRecyclerView, row: Int, addresses: List<Int>): Activity {
        PanelBench.row(list, row).findViewById<View>(R.id.deviceSetImg)!!.performClick()
        val set = next(home, GroupSetActivity::class.java)
        set.findViewById<View>(R.id.layoutMember)!!.performClick()
        val members = next(set, GroupDetailActivity::class.java)
        members.findViewById<View>(R.id.rightImageView)!!.performClick()
        val pick = next(members, DeviceListActivity::class.java)
        val picks = pick.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        val choices = (picks.adapter as GroupDevicesAdapter).datas
        // the screen takes taps once the answer to its store heartbeat (a server call) granted the admin role
        val admin = DeviceListActivity::class.java.getDeclaredField("haspermission").apply { isAccessible = true }
        fun rowOf(address: Int) = choices.indexOfFirst { it.device.unicastAddress == address }
        SettingsBackend.waitFor { BleMeshManagerImpl.mIsConnected && admin.getBoolean(pick) && addresses.all { rowOf(it) >= 0 } }
        addresses.forEach { address ->
            val r = rowOf(address)
            PanelBench.tapRow(picks, r)
            SettingsBackend.waitFor { choices[r].isCheck }
        }
        pick.findViewById<View>(R.id.rightText)!!.performClick()
        SettingsBackend.waitFor { pick.isFinishing }
        return set
    }

    @Test
    fun groupMembers_stayAfterAnotherGroupIsCreated() {
        MeshBench.start()
        lights = (3..5).map { MeshBench.light(it) }
        val home = PanelBench.storeHome(*lights.mapIndexed { i, light -> light to 0x0009 + i }.toTypedArray()).get()
        home.findViewById<View>(R.id.groupBtn)!!.performClick()
        MeshBench.idle(1)
        val tab = home.supportFragmentManager.fragments.first { it is GroupFragment }.requireView()
        val list = tab.findViewById<SwipeRecyclerView>(R.id.groupRecyclerView)!!
        val rows = (list.originAdapter as DevicesGroupAdapter).data
        newGroup(tab, "Shelf")
        SettingsBackend.waitFor { rows.size == 1 }

        // two lights picked on the add page of the group's member list
        addMembers(home, list, 0, lights.take(2).map { it.unicastAddress })

        // another group makes the app load the store's setup again: the first still lists its two
        // lights, and switching it off reaches them (not the third)
        newGroup(tab, "Window")
        SettingsBackend.waitFor { rows.size == 2 }
        assertTrue(PanelBench.row(list, 0).findViewById<TextView>(R.id.groupNumber)!!.text.startsWith("2 "))
        PanelBench.row(list, 0).findViewById<View>(R.id.deviceSetImg)!!.performClick()
        val again = next(home, GroupSetActivity::class.java)
        SettingsBackend.waitFor { BleMeshManagerImpl.mIsConnected }
        again.findViewById<View>(R.id.closeBtn)!!.performClick()
        SettingsBackend.waitFor { lights.take(2).all { it.get(0x01)?.contentEquals(byteArrayOf(0)) == true } }
        assertArrayEquals(byteArrayOf(1), lights[2].get(0x01))
    }

    @Test
    fun airConditionerGroup_madeInTheDialog_takesAnAirConditioner_andItsSettingsOpenTheAcPage() {
        val (ac, home) = PanelBench.homeWithLight(0x0B, "dd44")
        home.findViewById<View>(R.id.groupBtn)!!.performClick()
        MeshBench.idle(1)
        val tab = home.supportFragmentManager.fragments.first { it is GroupFragment }.requireView()
        val list = tab.findViewById<SwipeRecyclerView>(R.id.groupRecyclerView)!!
        val rows = (list.originAdapter as DevicesGroupAdapter).data
        newGroup(tab, "Office", R.id.typeAirConditionRb)
        // the bench's mesh network outlives a test, so another test's groups may be listed too
        fun office() = rows.indexOfFirst { it.group?.name == "Office" }
        SettingsBackend.waitFor { office() >= 0 }
        val group = rows[office()].group!!
        assertEquals(6, group.groupType)

        // the group's member page lists the air conditioner, which joins the group
        val set = addMembers(home, list, office(), listOf(ac.unicastAddress))
        SettingsBackend.waitFor { BleMeshManagerImpl.mMeshNetwork!!.getModels(group).isNotEmpty() }

        // its settings show the air-conditioner row, which opens the AC page
        set.finish()
        PanelBench.row(list, office()).findViewById<View>(R.id.deviceSetImg)!!.performClick()
        val again = next(home, GroupSetActivity::class.java)
        val airConditioner = again.findViewById<View>(R.id.tv_airCondition)!!
        assertTrue(airConditioner.isShown)
        airConditioner.performClick()
        next(again, AirConditionControlActivity::class.java)
    }

    @Test
    fun groupSettings_nameTheScenesOfTheGroupsBoxNotSetUpYet() {
        storeWithGroup()
        // a line lamp's box in the group reports the living room and its scenes there; the room is picked for the group
        val box = "A1B2C3D4E5B3"
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to box, "meshId" to meshId, "deviceName" to "Corridor")))
        SettingsBackend.call(SmartHttp.appNewGridGroupAddDevice(hashMapOf("meshId" to meshId, "groupId" to group.address, "uuid" to box)))
        StubServer.shared().reportRoom(box, "living_room", "Living room", "rk_rest", "rk_computer", "rk_visitor")
        SettingsBackend.call(SmartHttp.appSwitchSceneOccasion(hashMapOf("roomCode" to "living_room", "groupId" to group.address, "groupControl" to 1, "meshId" to meshId)))

        val screen = groupScreen()
        val tips = screen.getString(R.string.str_unset_scene_tips, "Relax、Reading、Visitor")
        SettingsBackend.waitFor { ShadowDialog.getShownDialogs().any { it is HintDialog && it.isShowing && it.getContent() == tips } }
    }
}
