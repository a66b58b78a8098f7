/*
 * Drives the whole Wi-Fi add flow for a box through the real screens. MeshBench brings up the mesh
 * SDK, PanelBench stores a home screen, and LightRadio makes the simulated box advertise as
 * unprovisioned. The test taps through the add list, picks Wi-Fi in the join dialog, fills in the
 * Wi-Fi screen and names the box. It then lets the box be provisioned and advertise as a proxy,
 * and finally asks the server for the record stored under the box's MAC.
 */
package com.quavoto.smartlight.mattress

import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.home.ui.AddDeviceActivity
import com.quavoto.smartlight.mattress.ui.MattressWifiConfigurationActivity
import com.quavoto.smartlight.mesh.LightRadio
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An RK box (UUID DD59) added from the scene-recognition tab over Wi-Fi: the box gets the network
 * and answers with its registration, and the app records it on the server with that identity.
 */
@RunWith(RobolectricTestRunner::class)
class RKBoxWifiTest {
    @Test
    fun boxWifiSetUp_recordsTheBoxOnTheServer() {
        MeshBench.start()
        val home = PanelBench.storeHome().get()
        shadowOf(MeshBench.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Index 0x23 gives the MAC A1B2C3D4E523, because MeshBench.light formats it as A1B2C3D4E5
        // plus two hex digits; that MAC is the uuid queried at the end, and dd59 is the UUID type.
        val box = MeshBench.light(0x23, "dd59")
        LightRadio.advertiseUnprovisioned(MeshBench.app, box)

        home.findViewById<View>(R.id.rbSceneRecognition)!!.performClick()
        home.findViewById<View>(R.id.addDeviceBtn)!!.performClick()
        val add = PanelBench.next(home, AddDeviceActivity::class.java)
        val list = add.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        PanelBench.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        PanelBench.tapRow(list, 0)
        MeshBench.idle(3)
        add.findViewById<View>(R.id.rightText)!!.performClick()
        // the box asks how it joins the network: Wi-Fi
        PanelBench.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelTv) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelTv)!!.performClick()
        val wifi = PanelBench.next(add, MattressWifiConfigurationActivity::class.java)
        wifi.findViewById<EditText>(R.id.wifiNameEt)!!.setText("Shop-2.4G")
        wifi.findViewById<EditText>(R.id.wifiPwdEt)!!.setText("secret12")
        wifi.findViewById<View>(R.id.completeBtn)!!.performClick()
        PanelBench.waitFor { wifi.isFinishing }
        // Robolectric does not hand the Wi-Fi screen's result to the add screen by itself, so it
        // is passed over by hand with the code and intent that screen set.
        shadowOf(add).receiveResult(wifi.intent, shadowOf(wifi).resultCode, shadowOf(wifi).resultIntent)
        val situation = ShadowDialog.getLatestDialog()
        situation.findViewById<EditText>(R.id.inputEt)!!.setText("Box 1")
        situation.findViewById<View>(R.id.confirmTv)!!.performClick()
        PanelBench.waitFor { box.isProvisioned }
        // Once provisioned, the box advertises as a proxy of the SDK's network, so the app can
        // reconnect to it.
        LightRadio.advertiseProxy(MeshBench.app, box, com.quavoto.lightblesdk.ble.BleMeshManagerImpl.mMeshNetwork!!)

        // recorded, the add screen opens the box's detail and closes
        PanelBench.waitFor(60) { add.isFinishing }
        val uuid = "A1B2C3D4E523"
        val recorded = PanelBench.call(SmartHttp.appQueryDevice(hashMapOf("uuid" to uuid))).data!!
        // The record must carry the product key for type DD59, the MAC as device key and the name
        // typed into the dialog.
        assertEquals("pkDD59", recorded.productKey)
        assertEquals(uuid, recorded.deviceKey)
        assertEquals("Box 1", recorded.deviceName)
    }
}
