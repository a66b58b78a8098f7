/*
 * Runs each remote-control job from a freshly signed-in account against the shared stub server.
 * Stores, devices and groups are created straight through the app's HTTP API, screens are driven
 * by clicks, and most outcomes are read back through the same API's gateway query rather than from
 * the screens. The store() helper numbers devices with a counter on the test instance, so every
 * device added in one test gets its own uuid. The curtain test also starts the mesh bench, so the
 * curtain joins the network the store is created with.
 */
package com.quavoto.smartlight.more

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.SpeakerMusicControlActivity
import com.quavoto.smartlight.goodsheat.ui.MoreGoodsHeatActivity
import com.quavoto.smartlight.home.ui.DevicesFragment
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.more.ui.EditShopControlActivity
import com.quavoto.smartlight.more.ui.GroupControlActivity
import com.quavoto.smartlight.more.ui.ShopControlActivity
import com.quavoto.smartlight.more.ui.SpeakerAuthOperateActivity
import com.quavoto.smartlight.more.ui.SpeakerAuthStatusActivity
import com.quavoto.smartlight.more.ui.SpeakerAuthUnbindActivity
import com.quavoto.smartlight.more.ui.SpeakerListActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.panel.PanelBench.tap
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * Control beyond the phone's Bluetooth reach, from the "more" tab: cross-store light control and
 * group control across stores (through each store's gateway), a device's own screen through its
 * store's gateway, and the Sonos speakers of a linked household.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteControlJobsTest {
    /**
     * Incremented before each device is added, so the first device gets 1. JUnit builds a new
     * instance for each test, so the count restarts in every test.
     */
    private var devices = 0

    /** A store of the signed-in account with its lights (unicast addresses) and, if asked, a gateway; its id and the lights' uuids. */
    private fun store(name: String, gateway: Boolean, vararg unicasts: Int): Pair<Int, List<String>> {
        // addMesh answers with the new store's id in data. The double bang fails the test at once
        // if that id is missing.
        val meshId = SettingsBackend.call(SmartHttp.addMesh(name, "{}", 0, emptyList()))!!.data!!
        // Each uuid is "B0C0" followed by the store id and the counter as four upper-case hex
        // digits each. For example, store 12 and the third device give "B0C0000C0003". The helper
        // registers the device with these fields and returns the uuid.
        fun add(vararg fields: Pair<String, Any>) = String.format("B0C0%04X%04X", meshId, ++devices).also {
            SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to it, "meshId" to meshId, *fields)))
        }
        // The gateway takes a counter value before the lights but is left out of the returned
        // list, which holds only the lights' uuids.
        if (gateway) add("deviceName" to "Gateway", "deviceType" to "F1")
        // Each unicast address is sent as a decimal string under "unicastAddr".
        return meshId to unicasts.map { add("deviceName" to "Light $it", "unicastAddr" to it.toString()) }
    }

    /** What the store's gateway last set on the light at the address for the dp code, read through the app's query. */
    private fun lightState(meshId: Int, unicast: Int, dpCode: String): String? = SettingsBackend.call(SmartHttp.appGatewayRemoteQueryDevice(
        hashMapOf("meshId" to meshId, "unicastAddress" to unicast, "opCode" to "DCFF00", "dpCode" to dpCode))).data!!.cfgInfo

    /**
     * Opens the more tab and taps the given row, returning the same home so that the caller can
     * take the screen the row started.
     */
    private fun more(home: HomeActivity, row: Int): HomeActivity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap on a row within 0.5 s is dropped
        home.findViewById<View>(R.id.moreBtn)!!.performClick()
        // Lets the tab switch finish before the row inside it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(row)!!.performClick()
        return home
    }

    @Test
    fun shopControl_switchesTheStoresItWasTurnedOnFor() {
        val home = SettingsBackend.loginToHome(SettingsBackend.newAccount())
        // North has a gateway and light 5. South has only light 6 and no gateway.
        val (north, _) = store("North", true, 5)
        store("South", false, 6)
        val shops = SettingsBackend.next(more(home, R.id.rl_shop_control), ShopControlActivity::class.java)
        shops.findViewById<View>(R.id.tv_edit)!!.performClick()
        val edit = SettingsBackend.next(shops, EditShopControlActivity::class.java)
        val list = edit.findViewById<RecyclerView>(R.id.rcv)!!
        // One row per store, so both stores must be loaded before either is tapped.
        SettingsBackend.waitFor { list.adapter!!.itemCount == 2 }
        PanelBench.tapRow(list, 0)
        PanelBench.tapRow(list, 1)
        // The title bar's right text saves the choice, and the editor finishing confirms that the
        // save ran.
        edit.findViewById<View>(R.id.rightText)!!.performClick()
        SettingsBackend.waitFor { edit.isFinishing }

        // both stores now listed, with their devices; only North's gateway reaches its lights
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shops)
        // A pause and resume cycle makes the still-open store list load again, as it would on
        // returning from the editor.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shops)
        // Three devices in all: North's gateway and light 5, plus South's light 6.
        SettingsBackend.waitFor { shops.findViewById<TextView>(R.id.tv_all_shop_lights)!!.text.startsWith("3") }
        shops.findViewById<View>(R.id.tv_all_open)!!.performClick()
        // The switch-on command as hex. Its first two characters, one byte, serve as the dp code,
        // and the rest is the value the gateway query must report.
        val on = Arrays.bytesToHexString(MeshCommand().set(MeshCommand().getSwitch(true)).cmd)!!
        // Only North is checked, since only its gateway can carry the command to a light.
        SettingsBackend.waitFor { lightState(north, 5, on.substring(0, 2)) == on.substring(2) }
    }

    @Test
    fun groupControl_reachesTheGroupInEveryStore() {
        val home = SettingsBackend.loginToHome(SettingsBackend.newAccount())
        // two stores with a "Window" group of one light each, and a light outside it
        val stores = listOf(store("North", true, 5, 7), store("South", true, 6))
        // Each store gets a group named "Window" holding only its first light, under the same
        // group id in both stores. North's light 7 stays outside the group.
        stores.forEach { (meshId, lights) ->
            SettingsBackend.call(SmartHttp.addNewGroup(MeshGroupModel().apply { groupName = "Window"; this.meshId = meshId; groupData = Gson().toJson(MeshGroupModel.GroupData()) }))
            SettingsBackend.call(SmartHttp.appNewGridGroupAddDevice(hashMapOf("meshId" to meshId, "groupId" to 0xC000, "uuid" to lights[0])))
        }
        // The goods-heat row of the more tab leads to the screen that holds the group-control
        // entry.
        val heat = SettingsBackend.next(more(home, R.id.goodsHeatRl), MoreGoodsHeatActivity::class.java)
        heat.findViewById<View>(R.id.groupControlTv)!!.performClick()
        val control = SettingsBackend.next(heat, GroupControlActivity::class.java)
        // The click is repeated on each pass until a pop-up list appears, so a click made before
        // the groups have loaded does not end the test.
        SettingsBackend.waitFor { control.findViewById<View>(R.id.groupSelectTv)!!.performClick(); popupRows() != null }
        PanelBench.tapRow(popupRows()!!, 0)
        // The select-all box is clicked on each pass until the store label reads the all-stores
        // text, whatever state the box starts in.
        SettingsBackend.waitFor { control.findViewById<View>(R.id.cb_select)!!.performClick(); control.findViewById<TextView>(R.id.storeSlectTv)!!.text.toString() == control.getString(R.string.str_all_store) }
        control.findViewById<View>(R.id.rightText)!!.performClick()

        // the color command reached the group's light in both stores, not the light outside it
        val dpCode = Arrays.bytesToHexString(MeshCommand().getColorMeta2(ByteArray(6)))!!.substring(0, 2)
        // South is awaited first. The gateway queries below then compare both stores against the
        // value South received.
        SettingsBackend.waitFor { lightState(stores[1].first, 6, dpCode) != null }
        // Equal values show that the same color command reached the group's light in North and in
        // South.
        assertEquals(lightState(stores[1].first, 6, dpCode), lightState(stores[0].first, 5, dpCode))
        // Light 7 is outside the group, so its gateway query must find nothing set.
        assertNull(lightState(stores[0].first, 7, dpCode))
    }

    @Test
    fun groupControl_afterPickingAnotherGroup_leavesTheFirstGroupsStoresAlone() {
        val home = SettingsBackend.loginToHome(SettingsBackend.newAccount())
        // "Window" in North, "Door" in South, one light each
        val stores = listOf(store("North", true, 5), store("South", true, 6))
        // Pairs North with "Window" and South with "Door", each group holding that store's only
        // light.
        stores.zip(listOf("Window", "Door")).forEach { (store, name) ->
            SettingsBackend.call(SmartHttp.addNewGroup(MeshGroupModel().apply { groupName = name; this.meshId = store.first; groupData = Gson().toJson(MeshGroupModel.GroupData()) }))
            SettingsBackend.call(SmartHttp.appNewGridGroupAddDevice(hashMapOf("meshId" to store.first, "groupId" to 0xC000, "uuid" to store.second[0])))
        }
        val heat = SettingsBackend.next(more(home, R.id.goodsHeatRl), MoreGoodsHeatActivity::class.java)
        heat.findViewById<View>(R.id.groupControlTv)!!.performClick()
        val control = SettingsBackend.next(heat, GroupControlActivity::class.java)
        val storeLabel = control.findViewById<TextView>(R.id.storeSlectTv)!!
        SettingsBackend.waitFor { control.findViewById<View>(R.id.groupSelectTv)!!.performClick(); popupRows() != null }
        PanelBench.tapRow(popupRows()!!, 0)
        SettingsBackend.waitFor { control.findViewById<View>(R.id.cb_select)!!.performClick(); storeLabel.text.toString() == control.getString(R.string.str_all_store) }
        // another group, saved before any of its stores is picked, then saved with all of them
        control.findViewById<View>(R.id.groupSelectTv)!!.performClick()
        // The second group is picked right after the first one's stores were all selected, then
        // saved at once with no store chosen for it.
        PanelBench.tapRow(popupRows()!!, 1)
        control.findViewById<View>(R.id.rightText)!!.performClick()
        SettingsBackend.waitFor { control.findViewById<View>(R.id.cb_select)!!.performClick(); storeLabel.text.toString() == control.getString(R.string.str_all_store) }
        // The second save, made after selecting all stores for the second group, is the one
        // expected to reach a light.
        control.findViewById<View>(R.id.rightText)!!.performClick()

        val dpCode = Arrays.bytesToHexString(MeshCommand().getColorMeta2(ByteArray(6)))!!.substring(0, 2)
        SettingsBackend.waitFor { lightState(stores[1].first, 6, dpCode) != null }
        // South's light got the color while North's stayed empty. So neither the first group's
        // stores nor the save without stores sent anything to North.
        assertNull(lightState(stores[0].first, 5, dpCode))
    }

    @Test
    fun curtainScreen_withTheStoresGatewayOnline_opensTheCurtainThroughTheGateway() {
        MeshBench.start()
        val curtain = MeshBench.light(0x16, "dd43")
        // The store is created from the mesh manager's exported network, so the app and the bench
        // share one network.
        val meshId = PanelBench.signedInWithStore(BleMeshManagerImpl.mMeshManagerApi!!.exportMeshNetwork())
        // Registers the curtain under unicast 0x0016 in that store.
        PanelBench.register(meshId, curtain, MeshBench.add(curtain, 0x0016))
        // A device of type "F1" is the store's gateway, which the app must find online before the
        // curtain can be reached through it.
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to "B0C0A1B2C3F1", "meshId" to meshId, "deviceName" to "Gateway", "deviceType" to "F1")))
        // home finds the store's gateway online: a tap on the curtain (curtain tab) opens its screen at once
        val home = PanelBench.home().get()
        // Waits for the manager to report the gateway online, so the tap below finds it already
        // online.
        SettingsBackend.waitFor { BleMeshManagerImpl.gatewayOnline }
        home.findViewById<View>(R.id.rbCurtain)!!.performClick()
        // The device list lives in the devices fragment's own view, not in the activity's layout.
        val list = home.supportFragmentManager.fragments.first { it is DevicesFragment }.requireView().findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        SettingsBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        PanelBench.tapRow(list, 0)
        val screen = PanelBench.next(home, CurtainControlActivity::class.java)
        screen.findViewById<View>(R.id.tv_open)!!.performClick()
        // The open command as hex, split into a dp code and a value in the same way as the switch
        // command.
        val open = Arrays.bytesToHexString(MeshCommand().openCurtain())!!
        SettingsBackend.waitFor { lightState(meshId, 0x0016, open.substring(0, 2)) == open.substring(2) }
        // the title bar's more image opens the curtain's detail
        tap(screen, screen.findViewById(R.id.rightImageView)!!)
        // The detail screen is only checked by the component of the intent the tap started; it is
        // not opened.
        assertEquals(DeviceDetailActivity::class.java.name, StartedScreen.declared(shadowOf(screen).nextStartedActivity).component!!.className)
    }

    /** The rows of the pop-up list shown last, or null. */
    private fun popupRows(): RecyclerView? {
        // Returns null when no pop-up has been shown yet, which makes the polling loops above
        // click again.
        val root = shadowOf(RuntimeEnvironment.getApplication() as Application).latestPopupWindow?.contentView ?: return null
        // The content is either the list itself or a group with the list as a direct child. Deeper
        // children are not searched.
        return root as? RecyclerView ?: (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it is RecyclerView } as RecyclerView? }
    }

    @Test
    fun sonos_linkPickAndPlay() {
        // The household holds two speakers, Kitchen and Lounge, under a household id made new for
        // each run by the clock. Element 0 is the one later expected back with the name Kitchen.
        val kitchen = StubServer.shared().sonosHousehold("HH-${System.nanoTime()}", "Kitchen", "Lounge")[0]
        val home = SettingsBackend.loginToHome(SettingsBackend.newAccount())
        val meshId = SettingsBackend.storeWithShelves("Cafe")
        val status = SettingsBackend.next(more(home, R.id.rl_connect_other), SpeakerAuthStatusActivity::class.java)
        status.findViewById<View>(R.id.ll_auth_status)!!.performClick()
        val operate = SettingsBackend.next(status, SpeakerAuthOperateActivity::class.java)
        val web = operate.findViewById<WebView>(R.id.webview)!!
        // The authorization page loads asynchronously, so the test waits for the web view to load
        // a URL before reading it.
        SettingsBackend.waitFor { shadowOf(web).lastLoadedUrl != null }
        // the household's owner signs in on the page the app shows; the host links the store
        val answer = URL(shadowOf(web).lastLoadedUrl + "&household=" + kitchen.substringBefore(':')).readText()
        // The server's JSON answer must carry authorized set to true inside its data object.
        assertEquals(true, Gson().fromJson(answer, Map::class.java)["data"].let { (it as Map<*, *>)["authorized"] })

        // linked now: the status row leads to the speaker list, where Kitchen is picked
        val linked = SettingsBackend.next(more(home, R.id.rl_connect_other), SpeakerAuthStatusActivity::class.java)
        // The status screen loads the link state asynchronously, so the test waits until it shows
        // the linked text.
        SettingsBackend.waitFor { linked.findViewById<TextView>(R.id.tv_auth_status)!!.text.toString() == linked.getString(R.string.str_authed) }
        linked.findViewById<View>(R.id.ll_auth_status)!!.performClick()
        val unbind = SettingsBackend.next(linked, SpeakerAuthUnbindActivity::class.java)
        unbind.findViewById<View>(R.id.tv_sync_manage)!!.performClick()
        val speakers = SettingsBackend.next(unbind, SpeakerListActivity::class.java)
        val rows = speakers.findViewById<RecyclerView>(R.id.rcv)!!
        // One row per speaker of the household.
        SettingsBackend.waitFor { rows.adapter!!.itemCount == 2 }
        PanelBench.tapRow(rows, 0)
        // The title bar's right image confirms the pick, and the list finishing shows that it was
        // saved.
        tap(speakers, speakers.findViewById(R.id.rightImageView)!!)
        SettingsBackend.waitFor { speakers.isFinishing }
        // single() fails unless the store now holds exactly one device: the picked speaker.
        val picked = SettingsBackend.call(SmartHttp.appQueryMallInformation(meshId)).data!!.devices!!.single()
        assertEquals(kitchen to "Kitchen", picked.uuid to picked.deviceName)

        // its control screen (as the devices tab opens it) plays it; a new screen shows it playing
        SpeakerMusicControlActivity.getCallIntent(home, picked.uuid, picked.deviceName)
        // The screen started by the getCallIntent call above is taken from home's started intents,
        // as if the devices tab had opened it.
        val control = SettingsBackend.next(home, SpeakerMusicControlActivity::class.java)
        control.findViewById<View>(R.id.ivPlayPause)!!.performClick()
        // The play/pause button shows the selected state once the speaker is playing.
        SettingsBackend.waitFor { control.findViewById<View>(R.id.ivPlayPause)!!.isSelected }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SpeakerMusicControlActivity.getCallIntent(home, picked.uuid, picked.deviceName)
        val again = SettingsBackend.next(home, SpeakerMusicControlActivity::class.java)
        // A new screen shows playing as soon as it opens, so it reads the play state from outside
        // the first screen.
        SettingsBackend.waitFor { again.findViewById<View>(R.id.ivPlayPause)!!.isSelected }
    }
}
