package com.quavoto.smartlight.radar

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.dialog.DoubleTimeDialog
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.panel.PanelBench.tap
import com.quavoto.smartlight.radar.ui.ConstantIIIuminanceActivity
import com.quavoto.smartlight.radar.ui.EditConstanIIIuminanceActivity
import com.quavoto.smartlight.radar.ui.RadarSceneProcessActivity
import com.quavoto.smartlight.radar.ui.RadarSettingTimeLightActivity
import com.quavoto.smartlight.radar.ui.SmartSceneActivity
import com.quavoto.smartlight.radar.ui.TriggerConditionActivity
import com.quavoto.smartlight.set.SettingsBackend
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * On a radar scene's time page, a tap on a choice's mark checks only that choice; "Custom time" opens the time dialog, which reads start then end.
 * A scene saved from the radar scene page shows in the radar's smart scene list and opens from there; so does a
 * constant illuminance scene in the radar's constant illumination list.
 */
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
        // read down the dialog: the start label, a picker, the end label, a picker; the first set as
        // the start and the second as the end, Confirm keeps that range
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val (first, second) = listOf(R.id.timepicker_start, R.id.timepicker_end).map { dialog.findViewById<TimePicker>(it)!! }.sortedBy(top)
        assertTrue(listOf(dialog.findViewById<View>(R.id.tv_start_time)!!, first, dialog.findViewById<View>(R.id.tv_end_time)!!, second).zipWithNext { a, b -> top(a) < top(b) }.all { it })
        first.hour = 8
        second.hour = 20
        second.minute = 30
        dialog.findViewById<View>(R.id.confirmTv)!!.performClick()
        assertEquals("08:00-20:30", page.findViewById<TextView>(R.id.tv_definition_time)!!.text.toString())
        assertFalse(dialog.isShowing)

        tap(page, allDay)
        assertTrue(allDay.isChecked)
        assertFalse(custom.isChecked)
    }

    @Test
    fun savedSceneShowsInTheRadarsSceneList_andOpens() {
        SettingsBackend.signedInWithStore()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartSceneActivity.getCallIntent(host, "0000A4C1380B2F811122334455667788")
        val list = Robolectric.buildActivity(SmartSceneActivity::class.java, StartedScreen.declared(shadowOf(host).nextStartedActivity)).setup()
        // the add button opens a new scene; it gets a condition (someone there), a light and a name
        tap(list.get(), list.get().findViewById(R.id.rightImageView)!!)
        val scene = SettingsBackend.next(list.get(), RadarSceneProcessActivity::class.java)
        list.pause()
        // the condition and action rows sit in swipe-menu wrappers, so they take a finger's tap
        tap(scene, row(scene.findViewById(R.id.rcv_condition)!!, 0))
        val conditionIntent = shadowOf(scene).peekNextStartedActivity()
        val condition = SettingsBackend.next(scene, TriggerConditionActivity::class.java)
        row(condition.findViewById(R.id.rcv)!!, 0).performClick()
        tap(condition, condition.findViewById(R.id.rightImageView)!!)
        shadowOf(scene).receiveResult(conditionIntent, Activity.RESULT_OK, shadowOf(condition).resultIntent)
        // back on the list, it shows the saved scene; a tap opens it
        val rows = saveWithALight(scene, list, "Evening")
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = SettingsBackend.next(list.get(), RadarSceneProcessActivity::class.java)
        assertEquals("Evening", opened.findViewById<EditText>(R.id.sceneNameEt)!!.text.toString())
    }

    @Test
    fun savedConstantIlluminanceSceneShowsInItsList() {
        SettingsBackend.signedInWithStore()
        // the radar's detail page, as the devices tab opens it; its constant illumination row opens the list
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        RKDeviceDetailActivity.getCallIntent(tab, ProvisionedMeshNode("DD38A1B2C3D4E5390000000000000039", "Window", 0x0095).apply { iconUrl = "" })
        val detail = SettingsBackend.next(tab, RKDeviceDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        @Suppress("UNCHECKED_CAST")
        PanelBench.tapRow(rows, (rows.adapter as BaseQuickAdapter<DeviceModel, *>).data.indexOfFirst { it.type == 30 })
        SettingsBackend.waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(ConstantIIIuminanceActivity::class.java, StartedScreen.declared(shadowOf(detail).nextStartedActivity)).setup()
        // a new scene gets a time (all day, as the time page opens), a light (its action page hands it over EventBus) and a name
        tap(list.get(), list.get().findViewById(R.id.rightImageView)!!)
        val scene = SettingsBackend.next(list.get(), EditConstanIIIuminanceActivity::class.java)
        list.pause()
        tap(scene, row(scene.findViewById(R.id.rcv_condition)!!, 0))
        val timeIntent = shadowOf(scene).peekNextStartedActivity()
        val time = SettingsBackend.next(scene, RadarSettingTimeLightActivity::class.java)
        time.findViewById<View>(R.id.rightText)!!.performClick()
        shadowOf(scene).receiveResult(timeIntent, Activity.RESULT_OK, shadowOf(time).resultIntent)
        saveWithALight(scene, list, "Desk")
    }

    /** Gives [scene] a light (its action page hands the action over EventBus) and [name], saves it, and waits until
     *  the [list] it came from, resumed, shows it first; gives that list's rows. */
    private fun saveWithALight(scene: Activity, list: ActivityController<out Activity>, name: String): RecyclerView {
        tap(scene, row(scene.findViewById(R.id.meshUserRecyclerView)!!, 0))
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(AppManagementDevice.SceneDataResult(1, "AABBCC000002", 1, "00022C0101", deviceName = "Light")))
        scene.findViewById<EditText>(R.id.sceneNameEt)!!.setText(name)
        scene.findViewById<View>(R.id.finishBtn)!!.performClick()
        SettingsBackend.waitFor { scene.isFinishing }
        list.resume()
        val rows = list.get().findViewById<RecyclerView>(R.id.rcv)!!
        SettingsBackend.waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_scene_name)?.text.toString() == name }
        return rows
    }

    /** The row at [position] of [list] once the list shows it. */
    private fun row(list: RecyclerView, position: Int): View {
        SettingsBackend.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
