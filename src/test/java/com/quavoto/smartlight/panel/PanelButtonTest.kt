package com.quavoto.smartlight.panel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnActivity
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Setting a panel button: from the panel's button list, the first wired button is set to control
 * one light (control type, device, done); the panel is told the light's address and the server
 * keeps the new setting.
 */
@RunWith(RobolectricTestRunner::class)
class PanelButtonTest {

    /** The screen the last tap started, brought up as Android would. */
    private fun <T : Activity> next(cls: Class<T>): T {
        return StartedScreen.open(cls, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun settingAPanelButtonToALight_reachesThePanelAndTheServer() {
        val meshId = PanelBench.signedInWithStore()
        MeshBench.start()
        // DD00: a light; DD3C with sub-code 01 (characters 18-19): a LingHuo panel
        val light = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e531-0000-000000000031"), "Light-31", "A1:B2:C3:D4:E5:31")
        val panel = SimulatedLights.add(UUID.fromString("dd3ca1b2-c3d4-e532-0001-000000000032"), "Panel-32", "A1:B2:C3:D4:E5:32")
        val lightNode = MeshBench.add(light, 0x0031)
        val panelNode = MeshBench.add(panel, 0x0032)
        val lightUuid = PanelBench.register(meshId, light, lightNode)
        val panelUuid = PanelBench.register(meshId, panel, panelNode)
        // the panel's two wired buttons, as the store holds them once the panel is added
        for (n in 1..2) {
            PanelBench.call(SmartHttp.appUpdateRemoteButton(hashMapOf("meshId" to meshId, "remoteUuid" to panelUuid,
                "remoteButtonId" to n, "elementType" to 0, "remoteButtonType" to 1, "buttonSequence" to n - 1)))
        }

        // the panel's button list (the device screen opens it for a LingHuo panel)
        val list = StartedScreen.open(LingHuoPanelBtnActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LingHuoPanelBtnActivity::class.java)
                .putExtra("uuid", panelNode.uuid).putExtra("device_name", panel.name))
        val buttons = list.findViewById<RecyclerView>(R.id.rcv)!!
        PanelBench.waitFor { buttons.adapter!!.itemCount == 2 }
        PanelBench.tapRow(buttons, 0)

        val setting = next(com.quavoto.smartlight.panel.ui.LingHuoPanelBtnSettingActivity::class.java)
        setting.findViewById<View>(R.id.ll_control_type)!!.performClick()
        val type = next(com.quavoto.smartlight.panel.ui.LingHuoPanelSelectTypeActivity::class.java)
        // a wired (local) switch offers "normal device" first, then "control smart device"
        PanelBench.tapRow(type.findViewById<RecyclerView>(R.id.rcv)!!, 1)
        type.findViewById<View>(R.id.tv_sure)!!.performClick()
        val select = next(com.quavoto.smartlight.panel.ui.SelectDeviceGroupActivity::class.java)
        val devices = select.findViewById<RecyclerView>(R.id.rcv)!!
        val lightRow = (0 until devices.adapter!!.itemCount).first {
            PanelBench.row(devices, it).findViewById<android.widget.TextView>(R.id.deviceNameTv)!!.text == lightNode.nodeName
        }
        PanelBench.tapRow(devices, lightRow)
        select.findViewById<View>(R.id.rightText)!!.performClick()
        MeshBench.idle(1)

        setting.findViewById<View>(R.id.rightText)!!.performClick()
        PanelBench.waitFor { setting.isFinishing }

        // the panel holds: button 0, "control one device" (0x02), the light's address, a uuid byte
        val command = panel.get(0x80)
        assertArrayEquals(byteArrayOf(0, 0x02, 0x00, 0x31, MeshParserUtils.toByteArray(lightNode.uuid.substring(2, 4))[0]), command)
        val saved = PanelBench.call(SmartHttp.appQueryRemoteButtonList(meshId, panelUuid)).data!!
            .first { it!!.remoteButtonId == 1 }!!
        assertEquals(1, saved.elementType)
        assertEquals(lightUuid, saved.uuid)
    }
}
