/*
 * Checks that the goods heat bar chart matches the server's top-ten single-item query for today.
 * The test first queries the server directly with the store's mesh id and a one-day range. It then
 * launches the screen and compares the entry count and each bar's y with the items in order, where
 * a negative customer count is expected as 0.
 */
package com.quavoto.smartlight.goodsheat

import androidx.test.core.app.ActivityScenario
import com.github.mikephil.charting.charts.BarChart
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.goodsheat.ui.GoodsLampHeatActivity
import com.quavoto.smartlight.set.SettingsBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The goods heat map shows, bar for bar, the top items the server reports for the store. */
@RunWith(RobolectricTestRunner::class)
class GoodsLampHeatTest {

    @Test
    fun chartHoldsTheServersTopItems() {
        val meshId = SettingsBackend.signedInWithStore()
        // The same yyyyMMdd string is used for both startDate and endDate, giving a one-day range.
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // The screen opens on today's range.
        val today = day.format(Calendar.getInstance().time)
        val expected = SettingsBackend.call(SmartHttp.appQueryHotSingleItemTop10(hashMapOf(
            "meshId" to meshId.toString(), "startDate" to today, "endDate" to today))).data!!
        // This guard keeps the per-item comparison from passing vacuously on an empty result.
        assertTrue(expected.isNotEmpty())
        ActivityScenario.launch(GoodsLampHeatActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val chart = activity.findViewById<BarChart>(R.id.barChart)!!
                SettingsBackend.waitFor { chart.data != null }
                val set = chart.data.getDataSetByIndex(0)
                // The chart must hold one entry per reported item, in the server's order.
                assertEquals(expected.size, set.entryCount)
                expected.forEachIndexed { i, item ->
                    assertEquals(maxOf(item!!.customerFlowCount, 0).toFloat(), set.getEntryForIndex(i).y)
                }
            }
        }
    }
}
