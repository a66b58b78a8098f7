package com.quavoto.smartlight.goodsheat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity
import com.quavoto.smartlight.panel.PanelBench
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The lamp's Wi-Fi set-up from its detail (network row, Wi-Fi): the lamp joins the network and the server marks it on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class GoodsLampWifiTest {
    @Test
    fun lampWifiSetUp_reportsSuccess() {
        val (lamp, home) = PanelBench.homeWithLight(0x22, "dd00")
        PanelBench.tapRow(home.findViewById(R.id.deviceRecyclerView)!!, 0)
        val detail = PanelBench.next(home, DeviceDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        val network = (0 until rows.adapter!!.itemCount).first { i ->
            ArrayList<View>().also { PanelBench.row(rows, i).findViewsWithText(it, detail.getString(R.string.network), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        PanelBench.tapRow(rows, network)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_wifi)!!.performClick()

        val wifi = PanelBench.next(detail, WifiConfigurationActivity::class.java)
        wifi.findViewById<EditText>(R.id.wifiNameEt)!!.setText("Shop-2.4G")
        wifi.findViewById<EditText>(R.id.wifiPwdEt)!!.setText("secret12")
        wifi.findViewById<View>(R.id.completeBtn)!!.performClick()
        PanelBench.waitFor { wifi.isFinishing }
        assertEquals(wifi.getString(R.string.str_success), ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals("Shop-2.4G", String(lamp.get(0x1A)!!, 1, 9))
        val uuid = com.quavoto.smartlight.utils.MeshAppUtils.getTwelveMacByte(lamp.uuid.toString())
        assertEquals(1, PanelBench.call(SmartHttp.appQueryDevice(hashMapOf("uuid" to uuid))).data!!.wifiStatus)
    }
}
