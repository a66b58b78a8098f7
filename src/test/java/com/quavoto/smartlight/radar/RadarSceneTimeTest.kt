package com.quavoto.smartlight.radar

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.DoubleTimeDialog
import com.quavoto.smartlight.radar.ui.RadarSceneProcessActivity
import com.quavoto.smartlight.radar.ui.RadarSettingTimeLightActivity
import com.quavoto.smartlight.set.SettingsBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On a radar scene's time page, a tap on a choice's mark checks only that choice; "Custom time" opens the time dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RadarSceneTimeTest {

    @Test
    fun customTimeAndAllDayAreCheckedOneAtATime() {
        SettingsBackend.signedInWithStore()
        // the radar's scene list opens a new scene as its add button does; its time row opens the page
        val sceneList = Robolectric.buildActivity(Activity::class.java).setup().get()
        RadarSceneProcessActivity.getCallIntent(sceneList, SceneProcessSource.ADD_PAGE, null, "0000A4C1380B2F811122334455667788")
        val scene = SettingsBackend.next(sceneList, RadarSceneProcessActivity::class.java)
        scene.findViewById<View>(R.id.ll_action_time)!!.performClick()
        val page = SettingsBackend.next(scene, RadarSettingTimeLightActivity::class.java)
        val allDay = page.findViewById<RadioButton>(R.id.rb_all_day)!!
        val custom = page.findViewById<RadioButton>(R.id.rb_definition)!!

        tap(page, custom)
        assertTrue(custom.isChecked)
        assertFalse(allDay.isChecked)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DoubleTimeDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_close)!!.performClick()

        tap(page, allDay)
        assertTrue(allDay.isChecked)
        assertFalse(custom.isChecked)
    }

    /** A finger put down on the middle of [view] on the screen and lifted there. */
    private fun tap(page: Activity, view: View) {
        SettingsBackend.waitFor { view.width > 0 }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0)
            page.window.decorView.dispatchTouchEvent(e)
            e.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
