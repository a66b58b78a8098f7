package com.quavoto.smartlight.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A light that is on, tapped on the home devices tab, opens its detail with the switch on (the light's all-settings answer). */
@RunWith(RobolectricTestRunner::class)
class LightOpensOnTest {
    @Test
    fun aLightThatIsOn_opensWithItsSwitchOn() {
        MeshBench.start()
        val home = PanelBench.storeHome(MeshBench.light(0x21, "dd00") to 0x0021).get()
        PanelBench.tapRow(home.findViewById(R.id.deviceRecyclerView)!!, 0)
        val detail = PanelBench.next(home, DeviceDetailActivity::class.java)
        MeshBench.idle(2)
        // rows: 0 header, 1 spacer, 2 light switch
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        assertTrue(PanelBench.row(rows, 2).findViewById<View>(R.id.sb_action)!!.isSelected)
    }
}
