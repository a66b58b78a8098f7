package com.quavoto.smartlight.scene

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.dialog.SceneAddActionDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.ui.SceneFragment
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.scene.adapter.SingleDeviceListAdapter
import com.quavoto.smartlight.scene.ui.SceneDeviceTypeActivity
import com.quavoto.smartlight.scene.ui.SceneProcessActivity
import com.quavoto.smartlight.scene.ui.SceneQieXiangActivity
import com.quavoto.smartlight.scene.ui.SingleDeviceListActivity
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import io.reactivex.Observable
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A scene of two lights is built on the scene screens (add action, single device, the light's
 * page), saved to the backend stand-in, and recalled from the scene tab: both lights take the
 * state the scene stored.
 */
@RunWith(RobolectricTestRunner::class)
class SceneRecallTest {

    @Test
    fun sceneOfTwoLights_isSavedThenRecalledOntoBothLights() {
        signInWithStore()
        MeshBench.start()
        val a = MeshBench.light(6)
        val b = MeshBench.light(7)
        MeshBench.add(a, 0x0011)
        MeshBench.add(b, 0x0012)

        val tab = openSceneTab()
        tab.get().findViewById<View>(R.id.addImage)!!.performClick()
        val scene = next(tab.get(), SceneProcessActivity::class.java)

        addLightAction(scene, a) { it.findViewById<View>(R.id.closeBtn)!!.performClick() }
        addLightAction(scene, b) {
            it.findViewById<View>(R.id.customBtn)!!.performClick()
            it.findViewById<RangeSeekBar>(R.id.lightSeekBar)!!.setProgress(40f)
        }
        scene.findViewById<EditText>(R.id.sceneNameEt)!!.setText("Closing")
        scene.findViewById<View>(R.id.finishBtn)!!.performClick()
        waitFor { text(R.string.str_success) == ShadowToast.getTextOfLatestToast()?.toString() }
        waitFor { scene.isFinishing } // the page sends its back command, then closes
        // saving only stores the scene; the lights still have their start state
        assertArrayEquals(byteArrayOf(1), a.get(0x01))
        assertArrayEquals(byteArrayOf(100), b.get(0x11))

        // back on the scene tab the list is reloaded; a tap runs the scene
        tab.pause().resume()
        tapFirstScene(tab.get())
        waitFor { a.get(0x01).contentEquals(byteArrayOf(0)) && b.get(0x11)?.contentEquals(byteArrayOf(40)) == true }
        assertEquals(text(R.string.scene_execute_success), ShadowToast.getTextOfLatestToast()?.toString())
        assertArrayEquals(byteArrayOf(1), b.get(0x01))
    }

    @Test
    fun recallWithoutMeshConnection_showsTheMessageAndSendsNothing() {
        val meshId = signInWithStore()
        MeshBench.start()
        val light = MeshBench.light(8)
        val node = MeshBench.add(light, 0x0013)
        // a scene switching the light off, as the scene page saves it
        val off = AppManagementDevice.SceneDataResult(1, MeshAppUtils.getTwelveMacByte(node.uuid), 8, "00132C0100")
        call(SmartHttp.appAddSceneInformation(AppManagementDevice.AppAddSceneInformationParameter(meshId = meshId, sceneName = "Off", sceneData = listOf(off))))
        BleMeshManagerImpl.disconnect()
        waitFor { !BleMeshManagerImpl.mIsConnected }
        val heard = light.heard.size

        tapFirstScene(openSceneTab().get())
        waitFor { text(R.string.ble_not_connect) == ShadowToast.getTextOfLatestToast()?.toString() }
        MeshBench.idle(1)
        assertEquals(heard, light.heard.size)
        assertArrayEquals(byteArrayOf(1), light.get(0x01))
    }

    private fun openSceneTab(): ActivityController<FragmentActivity> {
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        tab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, SceneFragment()).commitNow()
        return tab
    }

    /** The scene tab loads its list from the backend; a tap on a scene runs it. */
    private fun tapFirstScene(tab: Activity) {
        val list = tab.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Add action -> single device -> the light in the list -> its page, set up, then save. */
    private fun addLightAction(scene: Activity, light: SimulatedLights.Light, setUp: (Activity) -> Unit) {
        MeshBench.idle(1) // the screens ignore a second start of the same page within 500 ms
        scene.findViewById<View>(R.id.addDeviceTv)!!.performClick()
        ShadowDialog.getShownDialogs().last { it is SceneAddActionDialog }.findViewById<View>(R.id.contentTv1)!!.performClick()
        val type = next(scene, SceneDeviceTypeActivity::class.java)
        type.findViewById<View>(R.id.singleDeviceTv)!!.performClick()
        val devices = next(type, SingleDeviceListActivity::class.java)
        val list = devices.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        layout(list)
        val position = (list.adapter as SingleDeviceListAdapter).data.indexOfFirst { it.device?.unicastAddress == light.unicastAddress }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val page = next(devices, SceneQieXiangActivity::class.java)
        setUp(page)
        page.findViewById<View>(R.id.rightText)!!.performClick()
        waitFor { type.isFinishing && devices.isFinishing }
    }

    private fun signInWithStore(): Int {
        val server = StubServer.shared()
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl())
        val phone = "5557" + String.format("%06d", System.nanoTime() % 1000000)
        call(SmartHttp.getPhoneCode(phone, true))
        call(SmartHttp.register(phone, "1", "Recall", "Secret123", server.lastCode(phone)))
        val login = call(SmartHttp.loginAccount(phone, "Secret123"))
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, login.data!!.token).flush()
        val meshId = call(SmartHttp.addMesh("Shop", "{}", 0, emptyList()))!!.data!!
        ModifyMeshManager.selectMesh = call(SmartHttp.appQueryMallInformation(meshId)).data
        return meshId
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    private fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    private fun text(id: Int) = MeshBench.app.getString(id)

    private fun <T> call(o: Observable<T>): T {
        var answer: Any? = null
        o.subscribe({ answer = it as Any }, { answer = it })
        waitFor { answer != null }
        if (answer is Throwable) throw AssertionError(answer as Throwable)
        @Suppress("UNCHECKED_CAST")
        return answer as T
    }

    /** Runs the main looper (answers, coroutine steps and the mesh replies land there) until true. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached in 10 s")
    }
}
