package com.quavoto.smartlight.radar

import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryRKDeviceResult
import com.quavoto.smartlight.radar.ui.RadarSettingActivity
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.utils.MeshAppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Switching a radar sensor on from its setting screen changes the sensor's stored profile. */
@RunWith(RobolectricTestRunner::class)
class RadarSettingTest {

    @Test
    fun radarSwitchIsStoredForTheSensor() {
        SettingsBackend.signedInWithStore()
        val uuid = "0000A4C1380B2F6E1122334455667788"
        val device = Gson().fromJson("{\"radarEnable\":0,\"sensitiveLevel\":1}", AppQueryRKDeviceResult::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RadarSettingActivity::class.java)
            .putExtra("UUID", uuid).putExtra("RKDEVICE", device)
        ActivityScenario.launch<RadarSettingActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val switch = activity.findViewById<View>(R.id.sb_action)!!
                switch.performClick()
                SettingsBackend.waitFor { switch.isSelected }
            }
        }
        assertEquals(1, SettingsBackend.profile(MeshAppUtils.getTwelveMacByte(uuid))?.radarEnable)
    }
}
