package com.quavoto.smartlight.set

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quavoto.smartlight.R
import com.quavoto.smartlight.login.ui.LoginActivity
import com.quavoto.smartlight.LauncherActivity
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.home.ui.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.greendao.table.User
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.base.view.ActManager
import androidx.test.platform.app.InstrumentationRegistry
import com.quavoto.smartlight.stub.server.StubServer
import io.reactivex.Observable
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend stand-in with a logged-in account and a selected store, for the settings tests. */
object SettingsBackend {

    /** Points the app at the stand-in, registers and logs in an account, creates and selects a store. */
    fun signedInWithStore(): Int {
        val phone = newAccount() // first: SmartHttp takes the server setting when it is first touched
        val login = call(SmartHttp.loginAccount(phone, "Secret123")).data!!
        // kept as the login screen keeps it: the token, the user id and the local user
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, login.token)
            .putString(ConstantModel.USER_ID, login.userInfo.id.toString()).flush()
        UserImpl.saveUser(User().apply { userId = login.userInfo.id.toString(); userName = login.userInfo.username })
        return storeWithShelves("Shop")
    }

    /** Points the app at the stand-in and registers an account (password Secret123); its phone number. */
    fun newAccount(): String {
        val server = StubServer.shared()
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl())
        val phone = "5554" + (System.nanoTime() % 1000000)
        call(SmartHttp.getPhoneCode(phone, true))
        call(SmartHttp.register(phone, "1", "Settings", "Secret123", server.lastCode(phone)))
        return phone
    }

    /** The signed-in account creates and selects a store with two goods shelves that saw customers today. */
    fun storeWithShelves(name: String): Int {
        val meshId = call(SmartHttp.addMesh(name, "{}", 0, emptyList()))!!.data!!
        ModifyMeshManager.selectMesh = call(SmartHttp.appQueryMallInformation(meshId)).data
        // Two goods shelf devices of the store with the customers they saw today (devices report
        // these to the host themselves; the stand-in takes them through recordFlow).
        listOf("SKU-1001" to listOf(3, 20, 70), "SKU-2002" to listOf(8)).forEach { (sku, stays) ->
            val shelf = "A4C1" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
            call(SmartHttp.appAddNewDevice(hashMapOf("uuid" to shelf, "meshId" to meshId, "deviceName" to "Shelf $sku", "productSku" to sku)))
            stays.forEach { StubServer.shared().recordFlow(shelf, System.currentTimeMillis(), it) }
        }
        return meshId
    }

    /** Logs the account in on the login screen the launcher opens; the home screen it starts. */
    fun loginToHome(account: String): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // the person grants Bluetooth and location when the screens ask
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        closeScreens()
        SmartLightApplication.instance!!.preferences.putString(ConstantModel.KEY_TOKEN, "").flush()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val login = next(Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get(), LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountTv)!!.setText(account)
        login.findViewById<EditText>(R.id.passTv)!!.setText("Secret123")
        login.findViewById<View>(R.id.loginBtn)!!.performClick()
        return next(login, HomeActivity::class.java)
    }

    /**
     * The screens open before (another account's) closed as logging out closes them, and destroyed as
     * Android destroys finished screens: none of them still listens for events and calls the server.
     */
    fun closeScreens() {
        val screens = ActManager.getAppManager().allActivities
        ActManager.getAppManager().finishAllActivity()
        screens.filter { !it.isDestroyed }.forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
    }

    /** The screen [from] started, opened as the phone opens it (it must be declared in the manifest). */
    fun <T : Activity> next(from: Activity, expected: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return StartedScreen.open(expected, shadowOf(from).nextStartedActivity)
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

    /** The sensor profile the stand-in holds for a device, read through the app's own query. */
    fun profile(uuid: String): AppManagementDevice.AppQueryRKDeviceResult? =
        call(SmartHttp.appQueryRKDevice(hashMapOf("uuid" to uuid, "meshId" to (ModifyMeshManager.selectMesh?.id ?: -1)))).data
}
