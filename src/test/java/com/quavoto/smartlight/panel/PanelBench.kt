package com.quavoto.smartlight.panel

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.LauncherActivity
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.login.ui.LoginActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.utils.MeshAppUtils
import io.reactivex.Observable
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in with a signed-in account and a selected store, for the panel and relay jobs. */
object PanelBench {
    private val app get() = RuntimeEnvironment.getApplication()
    private var phone = ""

    /** Points the app at the stand-in, registers and logs in an account, creates and selects a store (with the mesh [setup] the create screen sends). */
    fun signedInWithStore(setup: String = "{}"): Int {
        val server = StubServer.shared()
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl())
        phone = "5556" + (System.nanoTime() % 1000000)
        call(SmartHttp.getPhoneCode(phone, true))
        call(SmartHttp.register(phone, "1", "Panels", "Secret123", server.lastCode(phone)))
        val token = call(SmartHttp.loginAccount(phone, "Secret123")).data!!.token
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, token).flush()
        val meshId = call(SmartHttp.addMesh("Shop", setup, 0, emptyList()))!!.data!!
        ModifyMeshManager.selectMesh = call(SmartHttp.appQueryMallInformation(meshId)).data
        return meshId
    }

    /** The store learns of a provisioned light, as the add-device screen tells it (uuid = its 12-character MAC, and its node). */
    fun register(meshId: Int, light: SimulatedLights.Light, node: ProvisionedMeshNode): String {
        val uuid = MeshAppUtils.getTwelveMacByte(node.uuid)
        val config = Gson().fromJson(BleMeshManagerImpl.mMeshManagerApi!!.exportMeshNetwork(), MeshData.MeshConfig::class.java)
        call(SmartHttp.appAddNewDevice(hashMapOf("meshId" to meshId, "uuid" to uuid, "deviceName" to light.name,
            "unicastAddress" to node.unicastAddress, "meshNode" to Gson().toJson(config.nodes.first { it.UUID.equals(node.uuid, true) }))))
        return uuid
    }

    /**
     * A new store whose mesh setup is the app's network, with the [lights] added at their unicast
     * addresses and recorded; the app started on it, once home shows the store and is connected to the mesh.
     */
    fun storeHome(vararg lights: Pair<SimulatedLights.Light, Int>): ActivityController<HomeActivity> {
        val meshId = signedInWithStore(BleMeshManagerImpl.mMeshManagerApi!!.exportMeshNetwork())
        lights.forEach { (light, unicast) -> register(meshId, light, MeshBench.add(light, unicast)) }
        val before = BleMeshManagerImpl.mMeshNetwork
        val home = home()
        val store = home.get().findViewById<android.widget.TextView>(R.id.meshNameTv)!!
        // home loads the store's setup (a new network) and connects to one of its lights
        waitFor { store.text.toString() == "Shop" && (lights.isEmpty() || BleMeshManagerImpl.mMeshNetwork !== before && BleMeshManagerImpl.mIsConnected) }
        return home
    }

    /** A light of the [type] (number [n], at unicast [n]) alone in a new store ([storeHome]): the light and the home screen. */
    fun homeWithLight(n: Int, type: String): Pair<SimulatedLights.Light, HomeActivity> {
        MeshBench.start()
        val light = MeshBench.light(n, type)
        return light to storeHome(light to n).get()
    }

    /** The app started as Android starts it, the account logging in on the login screen: the home screen. */
    fun home(): ActivityController<HomeActivity> {
        SettingsBackend.closeScreens()
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, "").flush()
        val login = next(Robolectric.buildActivity(LauncherActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get(), LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountTv)!!.setText(phone)
        login.findViewById<EditText>(R.id.passTv)!!.setText("Secret123")
        login.findViewById<View>(R.id.loginBtn)!!.performClick()
        return start(login, HomeActivity::class.java)
    }

    /** The screen [from] started, checked against the manifest and brought up as Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T = start(from, cls).get()

    fun <T : Activity> start(from: Activity, cls: Class<T>): ActivityController<T> {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Subscribes and runs the main looper until the answer arrives. */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(o: Observable<out T>): T {
        val answer = arrayOfNulls<Any>(1)
        o.subscribe({ answer[0] = it }, { answer[0] = it })
        waitFor { answer[0] != null }
        (answer[0] as? Throwable)?.let { throw AssertionError(it) }
        return answer[0] as T
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds, at most [seconds] s. */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        for (i in 0 until seconds * 40) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        throw AssertionError("condition not met in $seconds s")
    }

    /** The row of a list as it is shown now (laid out on a phone-sized screen). */
    fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A person's tap on a list row. */
    fun tapRow(rv: RecyclerView, position: Int) {
        row(rv, position).performClick()
    }

    /** A finger put down on the middle of [view] on the screen (as the next frame lays it out) and lifted there. */
    fun tap(page: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { view.width > 0 }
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
