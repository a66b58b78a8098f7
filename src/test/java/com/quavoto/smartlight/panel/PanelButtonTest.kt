package com.quavoto.smartlight.panel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelBtnAdapter
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnActivity
import com.quavoto.smartlight.panel.ui.PanelBtnDetailActivity
import com.quavoto.smartlight.panel.ui.PanelControlTypeActivity
import com.quavoto.smartlight.panel.ui.RemoteControlSettingActivity
import com.quavoto.smartlight.panel.ui.SelectDeviceGroupActivity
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
 * Setting a panel or remote button: from the button list of a panel or remote the store holds, the
 * first button is set to control one light (control type, device, done); the panel is told the
 * light's address, the server keeps the new setting, and the button shown again names the light.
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
        // DD00: a light; DD3C with sub-code 02 (characters 18-19): a LingHuo panel with two buttons
        val light = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e531-0000-000000000031"), "Light-31", "A1:B2:C3:D4:E5:31")
        val panel = SimulatedLights.add(UUID.fromString("dd3ca1b2-c3d4-e532-0002-000000000032"), "Panel-32", "A1:B2:C3:D4:E5:32")
        val lightNode = MeshBench.add(light, 0x0031)
        val panelNode = MeshBench.add(panel, 0x0032)
        val lightUuid = PanelBench.register(meshId, light, lightNode)
        val panelUuid = PanelBench.register(meshId, panel, panelNode)

        // the panel's button list (the device screen opens it for a LingHuo panel): the buttons the store made for it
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

        // the list shown again (its rows asked anew): the button opens on the light's name
        val rows = (buttons.adapter as LinggHuoPanelBtnAdapter).data
        val shown = rows[0]
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list)
        PanelBench.waitFor { rows.size == 2 && rows[0] !== shown }
        MeshBench.idle(1)
        PanelBench.tapRow(buttons, 0)
        val again = next(com.quavoto.smartlight.panel.ui.LingHuoPanelBtnSettingActivity::class.java)
        assertEquals(light.name, again.findViewById<TextView>(R.id.tv_device_name)!!.text.toString())
    }

    @Test
    fun settingARemoteButtonToALight_showsTheLightsName() {
        val meshId = PanelBench.signedInWithStore()
        MeshBench.start()
        // DD3B: a remote control
        val light = MeshBench.light(0x35)
        val remote = MeshBench.light(0x36, "dd3b")
        val lightNode = MeshBench.add(light, 0x0035)
        val remoteNode = MeshBench.add(remote, 0x0036)
        PanelBench.register(meshId, light, lightNode)
        PanelBench.register(meshId, remote, remoteNode)

        // the remote's detail screen (as the devices tab opens it), its button setting: the four buttons the store made
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("EXTRA_DEVICE", remoteNode)).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        @Suppress("UNCHECKED_CAST")
        PanelBench.tapRow(rows, (rows.adapter as BaseQuickAdapter<DeviceModel, *>).data.indexOfFirst { it.type == 10 })
        val list = next(RemoteControlSettingActivity::class.java)
        val buttons = list.findViewById<RecyclerView>(R.id.rcv)!!
        PanelBench.waitFor { buttons.adapter!!.itemCount == 4 }

        // button 1: control type "control device", the light, saved
        PanelBench.tapRow(buttons, 0)
        val button = next(PanelBtnDetailActivity::class.java)
        button.findViewById<View>(R.id.rl_control_type)!!.performClick()
        val typeAsked = shadowOf(button).nextStartedActivityForResult
        val type = StartedScreen.open(PanelControlTypeActivity::class.java, typeAsked.intent)
        PanelBench.tapRow(type.findViewById<RecyclerView>(R.id.rcv)!!, 1)
        shadowOf(button).receiveResult(typeAsked.intent, shadowOf(type).resultCode, shadowOf(type).resultIntent)
        button.findViewById<View>(R.id.rl_control)!!.performClick()
        val selectAsked = shadowOf(button).nextStartedActivityForResult
        val select = StartedScreen.open(SelectDeviceGroupActivity::class.java, selectAsked.intent)
        val devices = select.findViewById<RecyclerView>(R.id.rcv)!!
        PanelBench.tapRow(devices, (0 until devices.adapter!!.itemCount).first {
            PanelBench.row(devices, it).findViewById<TextView>(R.id.deviceNameTv)!!.text == lightNode.nodeName
        })
        select.findViewById<View>(R.id.rightText)!!.performClick()
        shadowOf(button).receiveResult(selectAsked.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        button.findViewById<View>(R.id.rightText)!!.performClick()
        PanelBench.waitFor { button.isFinishing }

        // the list shown again names the light on button 1
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list)
        PanelBench.waitFor { PanelBench.row(buttons, 0).findViewById<TextView>(R.id.tv_device_name)!!.text.toString() == light.name }
    }
}
