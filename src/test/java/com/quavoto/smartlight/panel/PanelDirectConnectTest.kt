package com.quavoto.smartlight.panel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * LingHuo panels (UUID DD3C, sub-code 01) with ordinary Bluetooth addresses, tapped on the home
 * panel tab: the app connects to each directly and opens its detail, whose button settings row
 * opens the panel's button list; a second panel after the first opens too.
 */
@RunWith(RobolectricTestRunner::class)
class PanelDirectConnectTest {
    @Test
    fun panelsOpenTheirButtonSettingsFromThePanelTab() {
        MeshBench.start()
        val home = PanelBench.storeHome(MeshBench.light(0x32, "dd3c", "0001") to 0x0032, MeshBench.light(0x33, "dd3c", "0001") to 0x0033)
        home.get().findViewById<View>(R.id.rbPanel)!!.performClick()
        val list = home.get().findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        PanelBench.waitFor { list.adapter!!.itemCount == 2 }
        for (panel in 0..1) {
            PanelBench.tapRow(list, panel)
            // the app connects to the panel itself, asks its state, then opens the detail over home
            val detail = PanelBench.start(home.get(), DeviceDetailActivity::class.java)
            home.pause().stop()
            val rows = detail.get().findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
            val buttons = (0 until rows.adapter!!.itemCount).first { i ->
                ArrayList<View>().also { PanelBench.row(rows, i).findViewsWithText(it, detail.get().getString(R.string.panel_button_setting), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }
            PanelBench.tapRow(rows, buttons)
            val buttonList = PanelBench.start(detail.get(), LingHuoPanelBtnActivity::class.java)
            detail.pause().stop()
            assertEquals(BleMeshManagerImpl.mMeshNetwork!!.nodes.first { it.unicastAddress == 0x32 + panel }.uuid, buttonList.get().intent.getStringExtra("uuid"))
            // back to the panel tab
            buttonList.pause().stop().destroy()
            detail.restart().resume().pause().stop().destroy()
            home.restart().resume()
        }
    }
}
