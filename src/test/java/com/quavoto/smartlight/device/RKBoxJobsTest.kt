package com.quavoto.smartlight.device

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.set.adapter.AiModeListAdapter
import com.quavoto.smartlight.set.ui.AiModeListActivity
import com.quavoto.smartlight.set.ui.LineLampSettingActivity
import com.quavoto.smartlight.stub.server.StubServer
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** RK box jobs against the backend stand-in: AI modes of a line lamp. */
@RunWith(RobolectricTestRunner::class)
class RKBoxJobsTest {

    /** The AI mode row's switch, as shown. */
    private fun switchOn(list: RecyclerView, row: Int) =
        shadowOf((PanelBench.row(list, row).findViewById<ImageView>(R.id.ivModeSwitch)!!).drawable).createdFromResId == R.drawable.ic_switch_on_img

    @Test
    fun aiModes_listTheBoxScenes_andASwitchedModeStays() {
        val meshId = SettingsBackend.signedInWithStore()
        // a line lamp (RK box, DDB1) of the store; it reports the living room and the scenes it runs
        // there, and the room is picked as the scene room screen picks it
        val node = ProvisionedMeshNode("DDB1A1B2C3D4E5B10000000000000B1", "Corridor", 0x0091)
        val uuid = "A1B2C3D4E5B1"
        SettingsBackend.call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to uuid, "meshId" to meshId, "deviceName" to "Corridor")))
        StubServer.shared().reportRoom(uuid, "living_room", "Living room", "rk_rest", "rk_computer", "rk_visitor")
        SettingsBackend.call(SmartHttp.appSwitchSceneOccasion(hashMapOf("roomCode" to "living_room", "uuid" to uuid, "groupControl" to 0, "meshId" to meshId)))

        // the lamp's settings (as the devices tab opens them), its AI card: the modes, all on
        val app = RuntimeEnvironment.getApplication()
        val lamp = Robolectric.buildActivity(LineLampSettingActivity::class.java, Intent(app, LineLampSettingActivity::class.java).putExtra("EXTRA_DEVICE", node)).setup().get()
        SettingsBackend.waitFor { lamp.findViewById<View>(R.id.layoutAiCard)!!.performClick(); shadowOf(lamp).peekNextStartedActivity() != null }
        val modes = SettingsBackend.next(lamp, AiModeListActivity::class.java).findViewById<RecyclerView>(R.id.rvAiMode)!!
        // the rows the box's scenes matched (they have the scene's id) show its switch
        SettingsBackend.waitFor { (modes.adapter as AiModeListAdapter).data[0].id >= 0 && switchOn(modes, 0) }
        // "relax" (rk_rest) switched off is what the next list shows
        PanelBench.row(modes, 0).findViewById<View>(R.id.ivModeSwitch)!!.performClick()
        SettingsBackend.waitFor { !switchOn(modes, 0) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        lamp.findViewById<View>(R.id.layoutAiCard)!!.performClick()
        val again = SettingsBackend.next(lamp, AiModeListActivity::class.java).findViewById<RecyclerView>(R.id.rvAiMode)!!
        SettingsBackend.waitFor { (again.adapter as AiModeListAdapter).data[0].id >= 0 && !switchOn(again, 0) && switchOn(again, 1) }
    }
}
