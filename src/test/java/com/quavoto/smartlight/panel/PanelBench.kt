package com.quavoto.smartlight.panel

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.stub.server.StubServer
import com.quavoto.smartlight.utils.MeshAppUtils
import io.reactivex.Observable
import no.nordicsemi.android.mesh.SimulatedLights
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in with a signed-in account and a selected store, for the panel and relay jobs. */
object PanelBench {

    /** Points the app at the stand-in, registers and logs in an account, creates and selects a store. */
    fun signedInWithStore(): Int {
        val server = StubServer.shared()
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl())
        val phone = "5556" + (System.nanoTime() % 1000000)
        call(SmartHttp.getPhoneCode(phone, true))
        call(SmartHttp.register(phone, "1", "Panels", "Secret123", server.lastCode(phone)))
        val token = call(SmartHttp.loginAccount(phone, "Secret123")).data!!.token
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, token).flush()
        val meshId = call(SmartHttp.addMesh("Shop", "{}", 0, emptyList()))!!.data!!
        ModifyMeshManager.selectMesh = call(SmartHttp.appQueryMallInformation(meshId)).data
        return meshId
    }

    /** The store learns of a provisioned light, as the add-device screen tells it (uuid = its 12-character MAC). */
    fun register(meshId: Int, light: SimulatedLights.Light, node: ProvisionedMeshNode): String {
        val uuid = MeshAppUtils.getTwelveMacByte(node.uuid)
        call(SmartHttp.appAddNewDevice(hashMapOf("meshId" to meshId, "uuid" to uuid, "deviceName" to light.name,
            "unicastAddress" to node.unicastAddress)))
        return uuid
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

    /** Runs the main looper (and lets the network threads work) until the condition holds, at most 10 s. */
    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 400) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        throw AssertionError("condition not met in 10 s")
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
}
