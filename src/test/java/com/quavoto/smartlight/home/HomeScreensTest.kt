/*
 * Opens screens from the home screen of a signed-in account that has a store, through the
 * launcher. The tests cover tab checking, device-type choices on a phone-sized screen, an
 * over-long sequence number, the group control screen and a saved reading scene. SettingsBackend
 * prepares the account and is called for direct server requests and waits. Started screens are
 * followed with StartedScreen, as in HomeJobsTest.
 */
package com.quavoto.smartlight.home

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.LauncherActivity
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.goodsheat.ui.MoreGoodsHeatActivity
import com.quavoto.smartlight.home.ui.DevicesFragment
import com.quavoto.smartlight.home.ui.GoodsHeatFragment
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.more.ui.GroupControlActivity
import com.quavoto.smartlight.scene.ui.SceneScreenReadingWriteActivity
import com.quavoto.smartlight.set.SettingsBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Screens reached from the home screen of a signed-in account with a store, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    /** Lets the requests the screens still have on the way come back in this test, not in the next one's app. */
    @After
    fun settle() = repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) }

    /**
     * This class has no scanning cleanup, unlike HomeJobsTest's settle.
     */
    @Test
    fun goodsHeatTab_opensWithItsRows_andIsTheOnlyTabChecked() {
        // Runs before home(), so the launcher finds the stored sign-in and goes straight to the
        // home screen.
        SettingsBackend.signedInWithStore()
        val home = home()
        // The list is re-read on each call. It returns the ids of the checked tab buttons among
        // the five, in this order.
        val checked = { listOf(R.id.deviceBtn, R.id.groupBtn, R.id.goodHearts, R.id.sceneBtn, R.id.moreBtn)
            .filter { home.findViewById<RadioButton>(it)!!.isChecked } }
        // the devices page opens first, and only its tab is checked
        assertEquals(listOf(R.id.deviceBtn), checked())
        home.findViewById<View>(R.id.goodHearts)!!.performClick()
        // single() fails the test if there is no GoodsHeatFragment or more than one.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<GoodsHeatFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        SettingsBackend.waitFor { shows(list, home.getString(R.string.group_data)) && shows(list, home.getString(R.string.all_lamp_lamp)) }
        assertEquals(listOf(R.id.goodHearts), checked())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun deviceTypes_onAPhone_canEachBeBroughtIntoViewAndTapped() {
        SettingsBackend.signedInWithStore()
        val home = home()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<DevicesFragment>().single().requireView()
        val types = tab.findViewById<RadioGroup>(R.id.radioGroup)!!
        // Only visible choices are tried. Hidden ones cannot be tapped.
        for (type in (0 until types.childCount).map { types.getChildAt(it) as RadioButton }.filter { it.visibility == View.VISIBLE }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the screen is laid out again
            // the person scrolls the choice into view, then taps the middle of what the screen shows of it
            type.requestRectangleOnScreen(Rect(0, 0, type.width, type.height), true)
            val seen = Rect()
            // getGlobalVisibleRect is false when nothing of the view is visible. Matching width
            // and height also rules out a partly clipped choice.
            assertTrue("${type.text} not on the screen: $seen", type.getGlobalVisibleRect(seen) && seen.height() == type.height && seen.width() == type.width)
            val at = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                // The touch is dispatched from the decor view, so it goes through the hierarchy's
                // real hit-testing. performClick would bypass that and could not catch a covered
                // choice. Down and up share one timestamp.
                home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(at, at, it, seen.exactCenterX(), seen.exactCenterY(), 0))
            }
            // The idle runs the click handling before the checked state is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("${type.text} not checked by its tap", type.isChecked)
        }
    }

    @Test
    fun sequenceNumber_tooLongForAnInt_isIgnored() {
        SettingsBackend.signedInWithStore()
        val tab = home().supportFragmentManager.fragments.filterIsInstance<DevicesFragment>().single().requireView()
        val input = tab.findViewById<EditText>(R.id.inputEt)!!
        // 11 digits is above Int.MAX_VALUE, which is 2147483647 and has 10 digits, so the number
        // cannot be parsed as an Int.
        input.setText("99999999999")
        tab.findViewById<View>(R.id.confirmBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nothing is stored or reloaded, so the input stays as typed
        assertEquals("99999999999", input.text.toString())
    }

    @Test
    fun groupControl_opensFromTheMoreTab() {
        SettingsBackend.signedInWithStore()
        val home = home()
        home.findViewById<View>(R.id.moreBtn)!!.performClick()
        // The wait is needed because the more page's views only exist once the tab switch has run.
        SettingsBackend.waitFor { home.findViewById<View>(R.id.goodsHeatRl) != null }
        home.findViewById<View>(R.id.goodsHeatRl)!!.performClick()
        val more = next(home, MoreGoodsHeatActivity::class.java)
        more.findViewById<View>(R.id.groupControlTv)!!.performClick()
        val control = next(more, GroupControlActivity::class.java)
        // the colour choices and the full-brightness start the screen sets up
        assertEquals(8, control.findViewById<RecyclerView>(R.id.colorRecyclerView)!!.adapter!!.itemCount)
        assertEquals(100f, control.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!.progress)
    }

    @Test
    fun readingScene_savesATemperatureInItsRange() {
        // The return value is the store's mesh id, used for the scene requests.
        val meshId = SettingsBackend.signedInWithStore()
        // a desk lamp's reading scene (the lamp is its element), saved first on its page with 4000 K at 60 %
        val lamp = AppManagementDevice.SceneDataResult(elementType = 1, uuid = "A4C1DE5K0001", actionData = "")
        SettingsBackend.call(SmartHttp.appAddSceneInformation(AppManagementDevice.AppAddSceneInformationParameter(
            meshId, "Reading", sceneData = listOf(lamp), deviceUuid = "A4C1DE5K0001", sceneCode = "rk_reading")))
        // single() requires exactly one reading scene for the lamp on the server.
        val scene = SettingsBackend.call(SmartHttp.appQueryRKSceneList(meshId, "A4C1DE5K0001")).data!!.single()!!
        val first = readingPage(SettingsBackend.call(SmartHttp.appQuerySingleScene(scene.id!!)).data!!)
        first.findViewById<RangeSeekBar>(R.id.temperatureSeekBar)!!.setProgress(4000f)
        first.findViewById<RangeSeekBar>(R.id.upLightSeekBar)!!.setProgress(60f)
        first.findViewById<View>(R.id.saveBtn)!!.performClick()
        SettingsBackend.waitFor { first.isFinishing }

        val page = readingPage(SettingsBackend.call(SmartHttp.appQuerySingleScene(scene.id!!)).data!!)
        // One tap from the saved 4000 K leads to 3900 K below, so each tap is 100 K.
        page.findViewById<View>(R.id.reduceTemperature)!!.performClick()
        page.findViewById<View>(R.id.saveBtn)!!.performClick()
        SettingsBackend.waitFor { page.isFinishing }
        assertEquals(3900, SettingsBackend.call(SmartHttp.appQuerySingleScene(scene.id!!)).data!!.sceneConfig!!.temperature)
    }

    /** The lamp's reading scene page, as the scene list of the lamp opens it. */
    private fun readingPage(stored: AppManagementDevice.AppQueryPanelKeyMapResult): SceneScreenReadingWriteActivity {
        // A bare activity serves as the context that getCallIntent starts the scene page from. Its
        // shadow then hands over the started intent.
        val lampScenes = Robolectric.buildActivity(Activity::class.java).setup().get()
        SceneScreenReadingWriteActivity.getCallIntent(lampScenes, stored)
        return StartedScreen.open(SceneScreenReadingWriteActivity::class.java, shadowOf(lampScenes).nextStartedActivity)
    }

    /** The home screen the launcher opens for a stored sign-in. */
    private fun home(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return next(launcher, HomeActivity::class.java)
    }

    private fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        SettingsBackend.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return StartedScreen.open(expected, shadowOf(from).nextStartedActivity)
    }

    private fun shows(list: RecyclerView, text: String): Boolean {
        // 1080×1920 px matches the xxhdpi phone size. Rows beyond it are not laid out and so are
        // not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val found = ArrayList<View>()
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }
}
