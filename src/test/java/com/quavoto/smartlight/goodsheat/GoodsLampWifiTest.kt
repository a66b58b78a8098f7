/*
 * Drives a lamp's Wi-Fi set-up under Robolectric and checks the simulated lamp, the server record
 * and the phone's saved networks. The page is reached through the home device list, the device
 * detail's network row and the Wi-Fi button of the dialog that row opens, and wifiPage does that
 * navigation for a given row. Each test enters or edits a network name and password, taps complete
 * and waits for the page to finish before asserting. The second test first fakes the phone's
 * current SSID and a saved password, so the page opens already filled in.
 */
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
        // Gives the simulated lamp at address 0x22 and the home screen that lists it.
        val (lamp, home) = PanelBench.homeWithLight(0x22, "dd00")
        val wifi = wifiPage(home, 0)
        wifi.findViewById<EditText>(R.id.wifiNameEt)!!.setText("Shop-2.4G")
        wifi.findViewById<EditText>(R.id.wifiPwdEt)!!.setText("secret12")
        wifi.findViewById<View>(R.id.completeBtn)!!.performClick()
        PanelBench.waitFor { wifi.isFinishing }
        // A success toast is expected once the page finishes.
        assertEquals(wifi.getString(R.string.str_success), ShadowToast.getTextOfLatestToast()?.toString())
        // Reads 9 bytes of data point 0x1A from offset 1, the length of "Shop-2.4G".
        assertEquals("Shop-2.4G", String(lamp.get(0x1A)!!, 1, 9))
        val uuid = com.quavoto.smartlight.utils.MeshAppUtils.getTwelveMacByte(lamp.uuid.toString())
        // The server's device record, looked up by the converted uuid, must now have wifiStatus 1.
        assertEquals(1, PanelBench.call(SmartHttp.appQueryDevice(hashMapOf("uuid" to uuid))).data!!.wifiStatus)
    }

    @Test
    fun lampWifiSetUp_onTheSavedNetworkWithANewPassword_keepsTheNewPassword() {
        // A different address, 0x23, keeps this lamp apart from the other test's lamp in the
        // shared mesh.
        val (lamp, home) = PanelBench.homeWithLight(0x23, "dd00")
        // the phone is on a network whose password was saved before
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        org.robolectric.Shadows.shadowOf(info).setSSID("Shop-2.4G")
        // The shadowed WifiManager reports the faked SSID as the phone's current connection.
        org.robolectric.Shadows.shadowOf(home.applicationContext.getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager).setConnectionInfo(info)
        // Saves a password for that SSID in the app's Wi-Fi store; the page is expected to prefill
        // it.
        com.quavoto.smartlight.db.WifiImpl.addData("Shop-2.4G", "oldpass1")
        // the bench's mesh network outlives a test, so the other test's lamp may be listed too
        val devices = home.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        val name = com.quavoto.lightblesdk.ble.BleMeshManagerImpl.mMeshNetwork!!.getNode(0x23)!!.nodeName
        // Finds the lamp's row by its node name, because a fixed position could point at the other
        // test's lamp.
        fun ours() = (0 until devices.adapter!!.itemCount).firstOrNull { PanelBench.row(devices, it).findViewById<android.widget.TextView>(R.id.deviceNameTv)!!.text == name }
        PanelBench.waitFor { ours() != null }
        val wifi = wifiPage(home, ours()!!)
        // The password field opens filled with the saved password.
        assertEquals("oldpass1", wifi.findViewById<EditText>(R.id.wifiPwdEt)!!.text.toString())
        // only the password is changed, then sent
        wifi.findViewById<EditText>(R.id.wifiPwdEt)!!.setText("secret12")
        wifi.findViewById<View>(R.id.completeBtn)!!.performClick()
        PanelBench.waitFor { wifi.isFinishing }
        assertEquals("Shop-2.4G", String(lamp.get(0x1A)!!, 1, 9))
        // The saved entry for the SSID must now hold the new password.
        assertEquals("secret12", com.quavoto.smartlight.db.WifiImpl.queryDataWithName("Shop-2.4G")!!.wifiPwd)
    }

    /** The home's device row [position] -> its detail -> network row -> Wi-Fi: the Wi-Fi set-up page. */
    private fun wifiPage(home: com.quavoto.smartlight.home.ui.HomeActivity, position: Int): WifiConfigurationActivity {
        PanelBench.tapRow(home.findViewById(R.id.deviceRecyclerView)!!, position)
        val detail = PanelBench.next(home, DeviceDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // Finds the network row by its text rather than a fixed index, scanning each row for the
        // network string.
        val network = (0 until rows.adapter!!.itemCount).first { i ->
            ArrayList<View>().also { PanelBench.row(rows, i).findViewsWithText(it, detail.getString(R.string.network), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        PanelBench.tapRow(rows, network)
        // The network row opens a dialog, and its tv_wifi button starts the Wi-Fi set-up page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_wifi)!!.performClick()
        return PanelBench.next(detail, WifiConfigurationActivity::class.java)
    }
}
