package com.quavoto.smartlight.relay

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.relay.ui.RelayNotBoundActivity
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * Binding a device to a data relay: the relay's "not bound" screen lists the store's devices, the
 * row is checked once the device answers, and "done" sends the bind to the device (with the relay's
 * address) and records it on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RelayBindTest {

    @Test
    fun bindingAStoreDeviceToTheRelay_reachesTheDeviceAndTheServer() {
        val meshId = PanelBench.signedInWithStore()
        MeshBench.start()
        // DDD1: a two-camera light (the kind a relay collects); DDF0: a data relay
        val lamp = SimulatedLights.add(UUID.fromString("ddd1a1b2-c3d4-e521-0000-000000000021"), "Lamp-21", "A1:B2:C3:D4:E5:21")
        val relay = SimulatedLights.add(UUID.fromString("ddf0a1b2-c3d4-e522-0000-000000000022"), "Relay-22", "A1:B2:C3:D4:E5:22")
        val lampNode = MeshBench.add(lamp, 0x0021)
        val relayNode = MeshBench.add(relay, 0x0022)
        val lampUuid = PanelBench.register(meshId, lamp, lampNode)
        val relayUuid = PanelBench.register(meshId, relay, relayNode)

        val intent = Intent(RuntimeEnvironment.getApplication(), RelayNotBoundActivity::class.java).putExtra("EXTRA_DEVICE", relayNode)
        val screen = Robolectric.buildActivity(RelayNotBoundActivity::class.java, StartedScreen.declared(intent)).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        PanelBench.waitFor { rv.adapter!!.itemCount == 1 }

        // the row is checked after the lamp answers the switch query
        PanelBench.tapRow(rv, 0)
        MeshBench.idle(1)
        assertTrue(lamp.received.any { it[0] == 0x01.toByte() })
        assertEquals(View.VISIBLE, PanelBench.row(rv, 0).findViewById<View>(R.id.selectImg)!!.visibility)

        screen.findViewById<View>(R.id.rightText)!!.performClick()
        PanelBench.waitFor { screen.isFinishing }

        // the lamp holds the bind frame: bind, relay mode, relay address
        val bind = lamp.get(0x19)
        assertArrayEquals(byteArrayOf(1, 2), bind.copyOfRange(0, 2))
        assertArrayEquals(byteArrayOf(0x00, 0x22), bind.copyOfRange(3, 5))
        val bound = PanelBench.call(SmartHttp.appQueryDataRelayDeviceList(relayUuid)).data!!
        assertEquals(listOf(lampUuid), bound.map { it!!.uuid })

        // a late second reply, after the last device was handled, binds nothing and does not crash
        screen.goodsHeatSwitch(EventBusSdkBean.GoodsHeatSwitch(true, 1, 0))
        assertEquals(listOf(lampUuid), PanelBench.call(SmartHttp.appQueryDataRelayDeviceList(relayUuid)).data!!.map { it!!.uuid })
    }
}
