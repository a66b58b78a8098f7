/*
 * Drives the radar switch screen and the install height screen against SettingsBackend, then reads
 * the sensor's profile back through SettingsBackend.profile, keyed by
 * MeshAppUtils.getTwelveMacByte of the UUID. Each test signs in, acts through one click, waits for
 * a visible sign that the screen is done (the switch selected, the success toast) and only then
 * checks the stored field.
 */
package com.quavoto.smartlight.radar

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryRKDeviceResult
import com.quavoto.smartlight.device.ui.InstallHeightSettingActivity
import com.quavoto.smartlight.radar.ui.RadarSettingActivity
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.utils.MeshAppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Switching a radar sensor on, or picking its install height, from its setting screens changes the sensor's stored profile. */
@RunWith(RobolectricTestRunner::class)
class RadarSettingTest {

    @Test
    fun radarSwitchIsStoredForTheSensor() {
        SettingsBackend.signedInWithStore()
        val uuid = "0000A4C1380B2F6E1122334455667788"
        // Parsed from JSON so the screen starts with radarEnable 0, off; one click must turn the
        // stored value into 1.
        val device = Gson().fromJson("{\"radarEnable\":0,\"sensitiveLevel\":1}", AppQueryRKDeviceResult::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RadarSettingActivity::class.java)
            .putExtra("UUID", uuid).putExtra("RKDEVICE", device)
        // use closes the scenario when the block ends, so the profile is read only after the
        // screen is gone.
        ActivityScenario.launch<RadarSettingActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val switch = activity.findViewById<View>(R.id.sb_action)!!
                switch.performClick()
                // Without this wait the assertion could read the profile before the screen has
                // acted on the click.
                SettingsBackend.waitFor { switch.isSelected }
            }
        }
        assertEquals(1, SettingsBackend.profile(MeshAppUtils.getTwelveMacByte(uuid))?.radarEnable)
    }

    @Test
    fun installHeightPickedIsStoredForTheSensor() {
        val meshId = SettingsBackend.signedInWithStore()
        val uuid = "0000A4C1380B2F7A1122334455667788"
        val mac = MeshAppUtils.getTwelveMacByte(uuid)
        // Seeds the profile with radarHeight 2, so a stored 4 can only come from the rb4 pick
        // below.
        SettingsBackend.call(SmartHttp.appModifyRKDevice(hashMapOf("uuid" to mac, "meshId" to meshId, "radarHeight" to 2)))
        // the sensor's detail opens the screen from its install height row with the profile it queried
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The returned value is not kept; SettingsBackend.next opens the screen that detail was
        // asked to start.
        InstallHeightSettingActivity.getCallIntent(detail, uuid, SettingsBackend.profile(mac))
        val screen = SettingsBackend.next(detail, InstallHeightSettingActivity::class.java)
        screen.findViewById<View>(R.id.rb4)!!.performClick()
        // The success toast marks the save as done; checking earlier could still see the seeded 2.
        SettingsBackend.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.str_success) }
        assertEquals(4, SettingsBackend.profile(mac)?.radarHeight)
    }
}
