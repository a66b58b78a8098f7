/*
 * Checks that the gesture setting screen shows a stored hold time in hours and minutes. The test
 * signs in against the settings backend and records 5400 as gestureModeHoldTime for a device UUID
 * in the selected mesh. It then launches the activity with that UUID and waits for the time label.
 */
package com.quavoto.smartlight.mattress

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.ui.GuestureSettingActivity
import com.quavoto.smartlight.set.SettingsBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sensor's gesture screen opens with the hold time the stand-in holds for that sensor. */
@RunWith(RobolectricTestRunner::class)
class GuestureSettingTest {

    @Test
    fun opensWithTheStoredHoldTime() {
        SettingsBackend.signedInWithStore()
        val uuid = "0000A4C1380B2F6F1122334455667788"
        // selectMesh is read only after signing in, so this call must follow signedInWithStore;
        // 5400 seconds is 90 minutes, which is why 1 hour 30 is expected below.
        SettingsBackend.call(SmartHttp.appModifyRKDevice(hashMapOf(
            "uuid" to uuid, "meshId" to ModifyMeshManager.selectMesh!!.id!!, "gestureModeHoldTime" to 5400)))
        val intent = Intent(ApplicationProvider.getApplicationContext(), GuestureSettingActivity::class.java)
            .putExtra("UUID", uuid)
        ActivityScenario.launch<GuestureSettingActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val time = activity.findViewById<TextView>(R.id.tv_time)!!
                val expected = "1${activity.getString(R.string.time_hour)}30${activity.getString(R.string.time_minute)}"
                // The label may be filled only after the screen fetches the device, so the check
                // waits for the text instead of reading it once.
                SettingsBackend.waitFor { time.text.toString() == expected }
            }
        }
    }
}
