package com.quavoto.smartlight.mesh

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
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

@RunWith(RobolectricTestRunner::class)
class MeshGroupTest {
    private val switches = ArrayList<EventBusSdkBean.SwitchStatus>()

    @Subscribe
    fun onSwitch(event: EventBusSdkBean.SwitchStatus) { switches.add(event) }

    @Test
    fun groupMessageReachesEveryMember() {
        MeshBench.start()
        val a = MeshBench.light(3)
        val b = MeshBench.light(4)
        val outside = MeshBench.light(5)
        val nodes = listOf(MeshBench.add(a, 0x0009), MeshBench.add(b, 0x000A))
        MeshBench.add(outside, 0x000B)

        // the group screens create the group and subscribe each member's vendor model to it
        val group = MeshBench.group("Shelf", nodes)
        assertEquals(2, BleMeshManagerImpl.mMeshNetwork!!.getModels(group).size)

        EventBus.getDefault().register(this)
        try {
            val cmd = MeshCommand()
            MeshAppUtils.sendData(group.address, PageSource.GROUP, cmd.set(cmd.getSwitch(false)), {}, false)
            MeshBench.idle(1)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        // lights start switched on; the group's members are off now, the light outside is not
        assertArrayEquals(byteArrayOf(0), a.get(0x01))
        assertArrayEquals(byteArrayOf(0), b.get(0x01))
        assertArrayEquals(byteArrayOf(1), outside.get(0x01))
        // the SDK hands the screen the answer of the node it has selected (the last one it talked to)
        assertTrue(switches.isNotEmpty() && switches.all { !it.open && it.isSuccess })
    }
}
