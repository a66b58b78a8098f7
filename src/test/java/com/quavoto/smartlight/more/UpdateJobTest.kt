package com.quavoto.smartlight.more

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.filedownloader.services.FileDownloadService
import com.quavoto.smartlight.LauncherActivity
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.more.ui.UpdateActivity
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.stub.server.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Check update from the start: app 2.1.0 is published on the server; home offers it and downloads
 * it to install, and the "more" tab's update page offers it too and downloads it to install.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateJobTest {

    @Test
    fun newerAppOnTheServer_isOffered_andDownloaded() {
        val app = ApplicationProvider.getApplicationContext<SmartLightApplication>()
        SettingsBackend.signedInWithStore()
        val apk = byteArrayOf(0x50, 0x4B, 3, 4) + ByteArray(500) { it.toByte() }
        val fileId = SettingsBackend.call(SmartHttp.uploadFile(File(app.cacheDir, "app-2.1.0.apk").apply { writeBytes(apk) })).data!!.cloudFileId
        OkHttpClient().newCall(Request.Builder().url(StubServer.shared().baseUrl() + "api/file/publish")
            .header("Authorization", app.preferences.getString(ConstantModel.KEY_TOKEN))
            .post("""{"id":$fileId,"scope":"android/1","fileVersion":"2.1.0","showMessage":"Faster scans"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        // the phone runs FileDownloader's service when the library binds it
        StartedScreen.bindable(FileDownloadService.SeparateProcessService::class.java)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        SettingsBackend.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val home = StartedScreen.open(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity)
        SettingsBackend.waitFor { offer()?.findViewById<TextView>(R.id.titleTv)?.text.toString().endsWith("V2.1.0") }
        offer()!!.findViewById<View>(R.id.confirmTv)!!.performClick()
        // home downloads it, then hands it to the installer
        assertArrayEquals(apk, installed(home))

        home.findViewById<View>(R.id.moreBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.layoutUpdate)!!.performClick()
        // (the devices tab may first have asked for Bluetooth: the system's screen, none of the app's)
        var next = shadowOf(home).nextStartedActivity
        while (next.component == null) next = shadowOf(home).nextStartedActivity
        val update = StartedScreen.open(UpdateActivity::class.java, next)
        update.findViewById<View>(R.id.checkUpdateBtn)!!.performClick()
        SettingsBackend.waitFor { offer()?.getContent() == "2.1.0\nFaster scans" }
        offer()!!.findViewById<View>(R.id.confirmTv)!!.performClick()

        // downloaded, then handed to the installer
        assertArrayEquals(apk, installed(update))
    }

    /** The package that the screen handed to the installer. */
    private fun installed(screen: Activity): ByteArray {
        var install: Intent? = null
        SettingsBackend.waitFor {
            install = shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: install
            install != null
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // content://<app>.fileprovider/cache/<file>: the package in the app's cache
        return File(screen.cacheDir, install!!.data!!.lastPathSegment!!).readBytes()
    }

    private fun offer(): HintDialog? = (ShadowDialog.getLatestDialog() as? HintDialog)?.takeIf { it.isShowing }
}
