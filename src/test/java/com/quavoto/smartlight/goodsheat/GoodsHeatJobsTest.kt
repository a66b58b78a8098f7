/*
 * Exercises the goods heat screens under Robolectric: each test seeds accounts, stores, mesh nodes
 * and flow records, then opens screens and reads back bar chart values or list rows. The private
 * helpers walk from a logged-in HomeActivity through the "more" tab to the store list, and from
 * there to a store's detail. The helper bars turns a chart's first data set into a list of y
 * values. Screens load their data asynchronously, so every read waits with SettingsBackend.waitFor
 * before it asserts. The report group test logs in three accounts in turn, and the viewer's join
 * needs the code the owner's dialog showed.
 */
package com.quavoto.smartlight.goodsheat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.ui.DeviceBindRelayActivity
import com.quavoto.smartlight.device.ui.GoodsHeatActivity
import com.quavoto.smartlight.goodsheat.ui.AddMemberActivity
import com.quavoto.smartlight.goodsheat.ui.AllLampHeatActivity
import com.quavoto.smartlight.goodsheat.ui.ByAccountActivity
import com.quavoto.smartlight.goodsheat.ui.CrossStoreCompareActivity
import com.quavoto.smartlight.goodsheat.ui.GoodsHeatJoinStoreActivity
import com.quavoto.smartlight.goodsheat.ui.GroupDataActivity
import com.quavoto.smartlight.goodsheat.ui.GroupLampActivity
import com.quavoto.smartlight.goodsheat.ui.MemberListActivity
import com.quavoto.smartlight.goodsheat.ui.MoreGoodsHeatActivity
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity
import com.quavoto.smartlight.goodsheat.ui.StoreItemDetailActivity
import com.quavoto.smartlight.goodsheat.ui.StoreLampHeatActivity
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.utils.MeshAppUtils
import com.google.gson.Gson
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * Goods heat from the customers the store's devices recorded: stores compared and a store's lamps
 * (from the "more" tab), one lamp and a group; and the store's report group (join by code, add by
 * account, member list, remove).
 */
@RunWith(RobolectricTestRunner::class)
class GoodsHeatJobsTest {

    /** The goods heat list of the "more" tab. */
    private fun goodsHeat(home: HomeActivity): MoreGoodsHeatActivity {
        // Running the main looper's pending tasks lets the tab switch take effect before
        // goodsHeatRl is looked up and clicked.
        home.findViewById<View>(R.id.moreBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.goodsHeatRl)!!.performClick()
        return SettingsBackend.next(home, MoreGoodsHeatActivity::class.java)
    }

    /** The store's detail, opened from its row of the goods heat list (the owner's). */
    private fun storeDetail(home: HomeActivity): StoreItemDetailActivity {
        val stores = goodsHeat(home)
        val list = stores.findViewById<RecyclerView>(R.id.storeRecyclerView)!!
        // Rows arrive asynchronously, so tapping row 0 before at least one row exists would fail.
        SettingsBackend.waitFor { list.adapter!!.itemCount > 0 }
        PanelBench.tapRow(list, 0)
        return SettingsBackend.next(stores, StoreItemDetailActivity::class.java)
    }

    /**
     * Waits until the chart has data, then reads only data set 0 and returns each entry's y in
     * index order, for example [2f, 0f] for two stores.
     */
    private fun bars(chart: BarChart): List<Float> {
        SettingsBackend.waitFor { chart.data != null }
        val set = chart.data.getDataSetByIndex(0)
        return (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    @Test
    fun storesAndTheirLamps_showTheCustomersRecorded() {
        val home = SettingsBackend.loginToHome(SettingsBackend.newAccount())
        SettingsBackend.storeWithShelves("Shop") // its shelves saw 3 and 1 customers today
        // An empty JSON body and an empty device list give a second store with no devices and no
        // flow records.
        SettingsBackend.call(SmartHttp.addMesh("Annex", "{}", 0, emptyList())) // nobody seen
        val stores = goodsHeat(home)
        // Both stores must be listed before the comparison screen is opened from this list.
        SettingsBackend.waitFor { stores.findViewById<RecyclerView>(R.id.storeRecyclerView)!!.adapter!!.itemCount == 2 }
        stores.findViewById<View>(R.id.crossStoreCompareTv)!!.performClick()
        val compare = SettingsBackend.next(stores, CrossStoreCompareActivity::class.java)
        // The expected bars are Shop's 4 customers averaged over its 2 shelves, 4 / 2 = 2f, then
        // 0f for Annex.
        compare.findViewById<View>(R.id.storeHeatTv)!!.performClick()
        // stores by their devices' average: Shop 4 customers on 2 shelves, Annex none
        assertEquals(listOf(2f, 0f), bars(SettingsBackend.next(compare, StoreLampHeatActivity::class.java).findViewById<BarChart>(R.id.barChart)!!))

        // Row 0 is Shop here, since its lamp chart must show the shelves' 3 and 1.
        PanelBench.tapRow(stores.findViewById<RecyclerView>(R.id.storeRecyclerView)!!, 0)
        val detail = SettingsBackend.next(stores, StoreItemDetailActivity::class.java)
        detail.findViewById<View>(R.id.goodsHeatTv)!!.performClick()
        // One bar per lamp in Shop, in the order 3f, 1f.
        assertEquals(listOf(3f, 1f), bars(SettingsBackend.next(detail, AllLampHeatActivity::class.java).findViewById<BarChart>(R.id.barChart)!!))
    }

    @Test
    fun aLampAndItsGroup_showTheCustomersRecorded() {
        // The returned mesh id is passed to every server call in this test.
        val meshId = SettingsBackend.signedInWithStore()
        // a camera shelf light (DDD1) in the mesh, recorded in the store with its goods number,
        // and a group holding it
        MeshBench.start()
        val light = SimulatedLights.add(UUID.fromString("ddd1a1b2-c3d4-e5f1-0000-0000000000f1"), "Camera", "A1:B2:C3:D4:E5:F1")
        // Provisions the simulated light into the bench mesh at unicast address 0x0071.
        val node = MeshBench.add(light, 0x0071)
        // The same converted id is used for the device record, the flow records and the group
        // link, so all three refer to one device.
        val uuid = MeshAppUtils.getTwelveMacByte(node.uuid)
        // The SKU given here is the goods number the single-lamp screen must show later.
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to "Camera shelf", "productSku" to "SKU-7", "wifiStatus" to 1)))
        // Both records carry the current time.
        listOf(4, 40).forEach { StubServer.shared().recordFlow(uuid, System.currentTimeMillis(), it) }
        val network = BleMeshManagerImpl.mMeshNetwork!!
        // The group is created and added to the local mesh network, so its address can be used on
        // both the mesh and the server.
        val group = network.createGroup(network.selectedProvisioner, "Window", 0).also { network.addGroup(it) }
        // Sends a subscription-add message so the node subscribes its model to the group address;
        // MeshBench.idle(1) gives the bench time to deliver it.
        BleMeshManagerImpl.mMeshManagerApi!!.createMeshPdu(node.unicastAddress, ConfigModelSubscriptionAdd(node.unicastAddress, group.address, MeshConstant.meshModel.modelId))
        MeshBench.idle(1)
        // The server's group record reuses the mesh group address as groupId, with default
        // GroupData serialized by Gson.
        SettingsBackend.call(SmartHttp.addNewGroup(MeshGroupModel().apply {
            groupName = "Window"; this.meshId = meshId; groupId = group.address; groupData = Gson().toJson(MeshGroupModel.GroupData())
        }))
        // Links the lamp to the group on the server, which the group data screen lists.
        SettingsBackend.call(SmartHttp.appNewGridGroupAddDevice(hashMapOf("meshId" to meshId, "groupId" to group.address, "uuid" to uuid)))

        // the lamp's goods heat (as the goods heat tab opens it): its goods number and its customers
        val app = RuntimeEnvironment.getApplication()
        // Launched directly with the node in the CURRENT_DEVICE extra, as the goods heat tab would
        // start it.
        val heat = Robolectric.buildActivity(GoodsHeatActivity::class.java, Intent(app, GoodsHeatActivity::class.java).putExtra("CURRENT_DEVICE", node)).setup().get()
        heat.findViewById<View>(R.id.singleLampHeat)!!.performClick()
        val lamp = SettingsBackend.next(heat, SingleLampHeatActivity::class.java)
        // The goods number text only becomes SKU-7 after the server record has loaded, so this
        // also waits for the screen's data.
        SettingsBackend.waitFor { lamp.findViewById<TextView>(R.id.goodsNumberTv)!!.text.toString() == "SKU-7" }
        // Only the sum is asserted, so the split of values across bars does not matter.
        assertEquals(2f, bars(lamp.findViewById<BarChart>(R.id.barChart)!!).sum())

        // the group data screen (as the tab opens it): the group's lamps
        val groups = Robolectric.buildActivity(GroupDataActivity::class.java).setup().get()
        // Row 0 is assumed to be the Window group.
        PanelBench.tapRow(groups.findViewById<RecyclerView>(R.id.groupRecyclerView)!!, 0)
        // A single bar, because the group holds one lamp.
        assertEquals(listOf(2f), bars(SettingsBackend.next(groups, GroupLampActivity::class.java).findViewById<BarChart>(R.id.barChart)!!))
    }

    @Test
    fun relayChoice_ofALampWithNoRelayBound_startsWithNoRelayChecked() {
        SettingsBackend.signedInWithStore()
        MeshBench.start()
        val lamp = MeshBench.add(MeshBench.light(0x72, "ddd1"), 0x0072)
        // A second node in the mesh; the relay list is asserted non-empty below.
        MeshBench.add(MeshBench.light(0x73, "ddf0"), 0x0073)
        // as the lamp's goods heat opens it from its dialog's relay row, with no relay bound ("")
        val app = RuntimeEnvironment.getApplication()
        val bind = Robolectric.buildActivity(DeviceBindRelayActivity::class.java, Intent(app, DeviceBindRelayActivity::class.java)
            .putExtra("EXTRA_DEVICE", lamp).putExtra("BIND_RELAY_UUID", "").putExtra("PAGE_JUMP_STATE", true)).setup().get()
        val relays = bind.findViewById<RecyclerView>(R.id.rcv)!!
        // Without this guard, the check for no checked rows would pass on an empty list.
        assertTrue(relays.adapter!!.itemCount > 0)
        // none is checked, so Finish binds none the user did not pick
        assertEquals(emptyList<Int>(), (0 until relays.adapter!!.itemCount).filter { PanelBench.row(relays, it).findViewById<View>(R.id.iv_check)!!.visibility == View.VISIBLE })
    }

    @Test
    fun reportGroup_joinByCode_addByAccount_listAndRemove() {
        // Three fresh accounts: the owner of the store, a viewer who joins by invite code, and an
        // account the owner adds directly.
        val owner = SettingsBackend.newAccount()
        val viewer = SettingsBackend.newAccount()
        val invited = SettingsBackend.newAccount()
        val home = SettingsBackend.loginToHome(owner)
        SettingsBackend.storeWithShelves("Shop")
        // Opens the owner's store detail, taps its add-member entry and takes the
        // AddMemberActivity it starts.
        val add = SettingsBackend.next(storeDetail(home).also { it.findViewById<View>(R.id.addMemberTv)!!.performClick() }, AddMemberActivity::class.java)
        add.findViewById<View>(R.id.inviteCodeTv)!!.performClick()
        // The invite code is shown in a dialog, so the test waits until that dialog is showing
        // before reading it.
        SettingsBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The code is taken as the last newline-separated line of the dialog's content text.
        val code = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTv)!!.text.split("\n").last()
        add.findViewById<View>(R.id.accountTv)!!.performClick()
        val byAccount = SettingsBackend.next(add, ByAccountActivity::class.java)
        // The account name is typed into the field with the id joinCodeEt on the by-account
        // screen.
        byAccount.findViewById<EditText>(R.id.joinCodeEt)!!.setText(invited)
        byAccount.findViewById<View>(R.id.joinBtn)!!.performClick()
        // The screen finishing marks the end of the add, before another account logs in.
        SettingsBackend.waitFor { byAccount.isFinishing }

        // the viewer joins with the code; the store then stands in the viewer's goods heat list
        val stores = goodsHeat(SettingsBackend.loginToHome(viewer))
        // The viewer opens the join screen from its own goods heat list.
        stores.findViewById<View>(R.id.joinStoreTv)!!.performClick()
        val join = SettingsBackend.next(stores, GoodsHeatJoinStoreActivity::class.java)
        join.findViewById<EditText>(R.id.joinCodeEt)!!.setText(code)
        join.findViewById<View>(R.id.joinBtn)!!.performClick()
        // The join screen finishing is what the test waits on before logging in again.
        SettingsBackend.waitFor { join.isFinishing }
        // A fresh login and list load the viewer's stores after the join, and the list must then
        // hold exactly one store.
        val list = goodsHeat(SettingsBackend.loginToHome(viewer)).findViewById<RecyclerView>(R.id.storeRecyclerView)!!
        SettingsBackend.waitFor { list.adapter!!.itemCount == 1 }

        // the owner's member list holds both; removing the invited account leaves the viewer
        val detail = storeDetail(SettingsBackend.loginToHome(owner))
        // The member list is opened again as the owner.
        detail.findViewById<View>(R.id.memberListTv)!!.performClick()
        val members = SettingsBackend.next(detail, MemberListActivity::class.java).findViewById<RecyclerView>(R.id.memberListSr)!!
        // Two rows are expected, the viewer and the invited account; the owner is not listed.
        SettingsBackend.waitFor { members.adapter!!.itemCount == 2 }
        // This is a lambda so the rows are read again after removal, not captured once.
        val accounts = { (0 until members.adapter!!.itemCount).map { PanelBench.row(members, it).findViewById<TextView>(R.id.accountTv)!!.text.toString() } }
        assertEquals(setOf(viewer, invited), accounts().toSet())
        // Clicks the first child of the row's right swipe menu directly, without swiping, on the
        // invited account's row.
        PanelBench.row(members, accounts().indexOf(invited)).findViewById<ViewGroup>(com.yanzhenjie.recyclerview.x.R.id.swipe_right)!!.getChildAt(0).performClick()
        // The removal only goes through after the confirm button of the dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        SettingsBackend.waitFor { members.adapter!!.itemCount == 1 }
        // Only the viewer remains.
        assertEquals(listOf(viewer), accounts())
    }
}
