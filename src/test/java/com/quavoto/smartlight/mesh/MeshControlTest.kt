/*
 * Adds one simulated light through MeshBench, then sends commands through MeshAppUtils.sendData
 * and checks both sides. On the light side it reads the stored data points; on the app side it
 * reads the SDK's answers, which arrive on EventBus and are collected by the subscriber methods
 * into lists. Each test registers only after the add flow, so events raised while adding are not
 * collected. It unregisters in finally, so a failed assertion does not leave it subscribed.
 */
package com.quavoto.smartlight.mesh

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.utils.MeshAppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The light screens' switch and brightness commands, as they send them and read the answers. */
@RunWith(RobolectricTestRunner::class)
class MeshControlTest {
    private val switches = ArrayList<EventBusSdkBean.SwitchStatus>()
    private val brightness = ArrayList<EventBusSdkBean.Brightness>()
    private val rgb = ArrayList<EventBusSdkBean.ControllerRGBResult>()

    @Subscribe
    fun onSwitch(event: EventBusSdkBean.SwitchStatus) { switches.add(event) }

    @Subscribe
    fun onBrightness(event: EventBusSdkBean.Brightness) { brightness.add(event) }

    @Subscribe
    fun onRgb(event: EventBusSdkBean.ControllerRGBResult) { rgb.add(event) }

    /**
     * Each send runs the main looper for a second, so the light's answer has reached the lists
     * before the caller checks them.
     */
    private fun send(address: Int, cmd: MeshCommand.QueryResult) {
        MeshAppUtils.sendData(address, PageSource.NORMAL, cmd, {}, false)
        MeshBench.idle(1)
    }

    @Test
    fun switchingAndBrightnessReachTheLightAndComeBack() {
        MeshBench.start()
        val light = MeshBench.light(2)
        val node = MeshBench.add(light, 0x0007)
        EventBus.getDefault().register(this)
        try {
            val cmd = MeshCommand()
            // a new light starts on at full brightness; the screen reads that first
            send(node.unicastAddress, cmd.query(0x01))
            // single() also proves that the query produced exactly one switch answer.
            assertTrue(switches.single().open)
            send(node.unicastAddress, cmd.set(cmd.getSwitch(true)))
            // Data point 0x01 holds the switch as one byte, 1 for on and 0 for off.
            assertArrayEquals(byteArrayOf(1), light.get(0x01))
            assertTrue(switches.last().open && switches.last().isSuccess)

            send(node.unicastAddress, cmd.set(cmd.getSwitch(false)))
            assertArrayEquals(byteArrayOf(0), light.get(0x01))
            assertTrue(!switches.last().open && switches.last().isSuccess)

            send(node.unicastAddress, cmd.set(cmd.getBrightness(60)))
            // Brightness 60 is kept in data point 0x11 as the single byte 60.
            assertArrayEquals(byteArrayOf(60), light.get(0x11))
            assertEquals(60, brightness.last().bright)

            // a query reads the state the light kept
            brightness.clear()
            // Because the list was cleared first, single() shows that this one query gave exactly
            // one answer, and that the answer carries the 60 kept from the set.
            send(node.unicastAddress, cmd.query(0x11))
            assertEquals(60, brightness.single().bright)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun huancaiWhiteColourIsReadWithTheRgbControllerQuery() {
        MeshBench.start()
        val light = MeshBench.light(3)
        val node = MeshBench.add(light, 0x0009)
        // what the controller reports: hue 240 (low byte first), saturation 50, brightness 80,
        // white 30, colour temperature 64 (x 50 K)
        light.dataPoints[0x1E] = byteArrayOf(0xF0.toByte(), 0x00, 50, 80, 30, 64)
        EventBus.getDefault().register(this)
        try {
            // This call uses the shorter form of sendData with only the callback; the query itself
            // is the one byte 0x1E, as the next check shows.
            MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().getHuancaiWhiteColor()) {}
            MeshBench.idle(1)
            assertArrayEquals(byteArrayOf(0x1E), light.received.last())
            val r = rgb.single()
            assertTrue(r.isQuery)
            assertEquals(240, r.h)
            assertEquals(50, r.s)
            // Colour temperature comes back as the raw byte 64, not multiplied out to kelvin.
            assertEquals(64, r.colorTemperature)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
