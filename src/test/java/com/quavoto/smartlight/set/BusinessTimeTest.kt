/*
 * Robolectric tests that drive the business-hours screen through its everyday row and the two-time
 * dialog. Each test launches the screen for a result with a store that has no opening times, then
 * picks hours through the dialog's pickers and confirms. A valid range is checked first on the row
 * text and then on the result intent sent after the sure button. Refused ranges must raise the
 * start-after-end toast and leave the row unset.
 */
package com.quavoto.smartlight.set

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryMallInformationResult
import com.quavoto.smartlight.dialog.DoubleTimeDialog
import com.quavoto.smartlight.set.ui.BusinessTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Business hours: the everyday row opens the time dialog, the chosen hours go to every day of
 * the store and come back to the store screen; an end before the start is refused with the
 * app's message.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessTimeTest {

    /**
     * The store record goes in as a serializable extra under "mesh_info" with id 7 and an empty
     * opening-time list, so no day starts with hours. Launching for a result is what lets
     * scenario.result be read after the screen finishes.
     */
    private fun open(): ActivityScenario<BusinessTimeActivity> {
        val info = AppQueryMallInformationResult(id = 7, meshName = "Shop", dayTimeType = 1, openingTime = emptyList())
        val intent = Intent(ApplicationProvider.getApplicationContext(), BusinessTimeActivity::class.java)
            .putExtra("mesh_info", info)
        return ActivityScenario.launchActivityForResult(intent)
    }

    /** Opens the everyday time dialog, sets the hours on its pickers and confirms. */
    private fun pickEveryday(activity: Activity, h1: Int, m1: Int, h2: Int, m2: Int) {
        activity.findViewById<android.view.View>(R.id.ll_everyday_time)!!.performClick()
        // Idling runs the work the click posted, including showing the dialog; without it
        // getLatestDialog could return null or an older dialog, and the cast would fail.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as DoubleTimeDialog
        // Writes the pickers directly instead of scrolling them, in the order start hour, start
        // minute, end hour, end minute.
        dialog.setTime(h1, m1, h2, m2)
        dialog.findViewById<TextView>(R.id.confirmTv)!!.performClick()
        // Lets the confirm callback update the row before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everydayHoursAreKeptForEveryDay() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                pickEveryday(activity, 9, 30, 18, 0)
                // The row pads each field to two digits, so 9, 30, 18, 0 shows as 09:30-18:00.
                assertEquals("09:30-18:00", activity.findViewById<TextView>(R.id.tv_everyday_time)!!.text.toString())
                activity.findViewById<android.view.View>(R.id.btnSure)!!.performClick()
            }
            // The result exists only once the activity has finished, so the sure click above must
            // finish it.
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            val stored = result.resultData.getSerializableExtra("businessTime") as AppQueryMallInformationResult
            assertEquals(1, stored.dayTimeType)
            // The single everyday choice must be copied into seven entries.
            assertEquals(7, stored.openingTime!!.size)
            stored.openingTime!!.forEach {
                // Comparing as one list checks all five fields of an entry at once, including an
                // enable value of 1.
                assertEquals(listOf(1, 9, 30, 18, 0), listOf(it.enable, it.startHour, it.startMinute, it.endHour, it.endMinute))
            }
            // This only checks that the range appears somewhere in the week summary.
            assertTrue(result.resultData.getStringExtra("week")!!.contains("09:30-18:00"))
        }
    }

    @Test
    fun endBeforeStartGetsTheAppsMessage() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                pickEveryday(activity, 18, 0, 9, 0)
                // ToastUtils shows the text 200 ms after the call (debounce).
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
                assertEquals(activity.getString(R.string.starttime_greater_endtime), ShadowToast.getTextOfLatestToast().toString())
                // The row still shows the not-set text, so the refused range was not kept.
                assertEquals(activity.getString(R.string.no_setting), activity.findViewById<TextView>(R.id.tv_everyday_time)!!.text.toString())
            }
        }
    }

    @Test
    fun equalStartAndEndAfterMidnightIsRefused() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                // only 00:00-00:00 means all day; 00:30-00:30 is no range at all
                pickEveryday(activity, 0, 30, 0, 30)
                // This waits past the 200 ms toast delay, as in the previous test.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
                assertEquals(activity.getString(R.string.starttime_greater_endtime), ShadowToast.getTextOfLatestToast().toString())
                assertEquals(activity.getString(R.string.no_setting), activity.findViewById<TextView>(R.id.tv_everyday_time)!!.text.toString())
            }
        }
    }
}
