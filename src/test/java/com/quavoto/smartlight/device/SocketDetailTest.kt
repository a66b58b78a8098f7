/*
 * Opens a bench socket's detail from the home screen's socket tab and checks its switch row end to
 * end: data point 0x01 is set to 0 before opening, the switch is tapped, then the socket's stored
 * value and the row's selected state are both checked.
 */
package com.quavoto.smartlight.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A smart socket (UUID DD3D) that is off, tapped on the home socket tab: its detail's switch row switches it on. */
@RunWith(RobolectricTestRunner::class)
class SocketDetailTest {
    @Test
    fun socketDetail_switchRowSwitchesTheSocket() {
        val (socket, home) = PanelBench.homeWithLight(0x23, "dd3d")
        // Set before the detail opens, so the switch row is expected to start unselected.
        socket.dataPoints[0x01] = byteArrayOf(0)
        home.findViewById<View>(R.id.rbSmartSocket)!!.performClick()
        val list = home.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // Only one row must pass the socket filter, so row 0 is this socket.
        PanelBench.waitFor { list.adapter!!.itemCount == 1 }
        PanelBench.tapRow(list, 0)
        val detail = PanelBench.next(home, DeviceDetailActivity::class.java)
        MeshBench.idle(2)
        // rows: 0 header, 1 spacer, 2 switch (the socket is off)
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        val switch = PanelBench.row(rows, 2).findViewById<View>(R.id.sb_action)!!
        assertTrue(!switch.isSelected)
        switch.performClick()
        MeshBench.idle(2)
        assertArrayEquals(byteArrayOf(1), socket.get(0x01))
        assertTrue(PanelBench.row(rows, 2).findViewById<View>(R.id.sb_action)!!.isSelected)
    }
}
