/*
 * Application subclass that publishes itself through a companion instance. In onCreate it sets up
 * logging, GreenDao, MMKV, language, toasts, the BLE mesh manager and FileDownloader. A lifecycle
 * counter of started activities decides when the mesh is asked to reconnect and when needReconnect
 * is cleared. Its other methods end or restart the session: logout to the launcher, logout with
 * user deletion, full restart, and Sonos re-auth navigation. The re-auth navigation is serialized
 * on the main thread by a guard flag.
 */
package com.quavoto.smartlight

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.liulishuo.filedownloader.FileDownloader
import com.st.st25sdk.NFCTag
import com.telink.ble.mesh.util.MeshLogger
import com.tencent.mmkv.MMKV
import com.quavoto.greendao.api.DBManger
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.more.ui.SpeakerAuthStatusActivity
import com.quavoto.smartlight.mqtt.MqttManager
import com.quavoto.smartlight.utils.IPreferences
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.Preferences
import com.quavoto.smartlight.utils.ToastMaker
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.system.exitProcess

class SmartLightApplication : Application() {

     companion object {
          private const val TAG = "SmartLightApplication"

          /**
           * This is null until onCreate runs, which is why callers get a nullable value.
           */
          var instance: SmartLightApplication? = null
               private set

          @JvmName("currentInstance")
          fun getInstance(): SmartLightApplication? = instance

     }

     private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

     /**
      * It goes up in onActivityStarted and down in onActivityStopped, so zero means no activity is
      * started.
      */
     private var activityCount = 0

     val activityManager: ActManager by lazy {
          ActManager.getAppManager()
     }

     //是否正在退出到登录页
     var doLogoutToLogin = false

     //sp数据
     val preferences: IPreferences by lazy {
          //默认的名称
          Preferences(getSharedPreferences(Preferences.preferencesName, MODE_PRIVATE))
     }

     //是否是主进程
     var isMainProcess: Boolean=false


     //NFC
     var mTag: NFCTag? = null

     //是否正在跳转 Sonos 重新授权页
     private var navigatingSonosReAuth = false

     override fun attachBaseContext(base: Context) {
          super.attachBaseContext(base)
          MultiDex.install(base) //解决65535问题
     }


     /**
      * 清除sp数据
      */
     private fun clearSpUserInfo() {
          // The token becomes an empty string and the current mesh becomes -1, written in one
          // chained edit and then flushed.
          preferences
               .putString(ConstantModel.KEY_TOKEN, "")
               .putInteger(ConstantModel.CURRENT_MESH, -1)
               .flush()
     }

     /**
      * 跳转 Sonos 重新授权页。
      * 已在授权页时不重复入栈，避免叠 Activity。
      */
     fun gotoSonosReAuth() {
          // Posting to the main looper lets any thread call this, and it keeps the flag reads and
          // writes on one thread.
          mainHandler.post {
               // This drops repeat calls until the 1500 ms reset below.
               if (navigatingSonosReAuth) return@post
               var current: Activity? = null
               try {
                    current = ActManager.getAppManager().currentActivity()
               } catch (_: Exception) {
               }
               if (current is SpeakerAuthStatusActivity) {
                    return@post
               }
               navigatingSonosReAuth = true
               // 保留 HomeActivity，关闭其余 Activity
               ActManager.getAppManager().finishAllActivityWithOut("HomeActivity")
               var navContext: Context? = null
               try {
                    val top = ActManager.getAppManager().currentActivity()
                    // Prefer the top activity that is still alive, so the new screen joins its
                    // task. A finishing activity cannot serve as a launch context.
                    if (top != null && !top.isFinishing) {
                         navContext = top
                    }
               } catch (_: Exception) {
               }
               if (navContext == null) {
                    navContext = this
               }
               val intent = Intent(navContext, SpeakerAuthStatusActivity::class.java)
               // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK, since there
               // is no activity task to join.
               if (navContext is SmartLightApplication) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               }
               CHLogUtils.saveAPPLog(TAG, "gotoSonosReAuth code=460")
               navContext.startActivity(intent)
               // Clearing the flag after 1.5 s lets a later expiry open the auth page again.
               mainHandler.postDelayed({ navigatingSonosReAuth = false }, 1500)
          }
     }

     /**
      * 异常退出重新登录
      */
     fun doLogoutToLogin() {
          // It does nothing while the launcher is the current screen. The doLogoutToLogin flag
          // makes the rest run once, because this class never sets it back to false.
          if (ActManager.getAppManager()
                    .currentActivity().javaClass.simpleName != "LauncherActivity"
          ) {
               if (!doLogoutToLogin) {
                    doLogoutToLogin = true
                    clearSpUserInfo()
                    MqttManager.forceDisconnect()
                    ActManager.getAppManager().finishAllActivity()
                    val intent = Intent(this, LauncherActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK leaves the launcher alone in a fresh task.
                    // The LOG_OUT extra tells it this was a forced logout.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("LOG_OUT", true)
                    CHLogUtils.saveAPPLog(TAG, "doLogoutToLogin")
                    startActivity(intent)
               }
          }
     }

     /**
      * 删除当前用户相关的所有数据
      */
     fun doLogoutToLoginClearUser() {
          // Unlike doLogoutToLogin, this deletes every stored user row and has no guard flag or
          // MQTT disconnect.
          DBManger.getInstance().daoSession.userDao.deleteAll()
          clearSpUserInfo()
          ActManager.getAppManager().finishAllActivity()
          val intent = Intent(this, LauncherActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          CHLogUtils.saveAPPLog(TAG, "doLogoutToLogin")
          startActivity(intent)
     }

     /**
      * 重启app
      */
     fun restartApp() {
          activityManager.finishAllActivity()
          val intent = Intent(this, LauncherActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(intent)
          // The process is killed right after the launcher intent is handed off, so the app starts
          // again from a fresh process.
          Process.killProcess(Process.myPid()) //结束进程
          exitProcess(0) //退出app
     }

     /**
      * 获取当前进程名
      *
      * @param pid 进程号
      * @return 进程名
      */
     private fun getProcessName(pid: Int): String? {
          var reader: BufferedReader? = null
          try {
               // cmdline holds the process name padded with NUL characters and no newline.
               // readLine returns it all, and trimming every char <= ' ' removes the trailing
               // NULs. It gives null for an empty file and "" after an exception.
               reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
               var processName = reader.readLine()
               if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim { it <= ' ' }
               }
               return processName
          } catch (throwable: Throwable) {
               throwable.printStackTrace()
          } finally {
               try {
                    reader?.close()
               } catch (exception: IOException) {
                    exception.printStackTrace()
               }
          }
          return ""
     }

     /**
      * 让 HttpsURLConnection 默认信任所有证书和主机名
      */
     private fun ignoreSSLHandshake() {
          try {
               val trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
                    override fun getAcceptedIssuers(): Array<X509Certificate?> {
                         return arrayOfNulls<X509Certificate>(0)
                    }

                    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
                    }

                    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
                    }
               })
               // Install the all-trusting trust manager
               val sslContext = SSLContext.getInstance("TLS")
               sslContext.init(null, trustAllCerts, SecureRandom())
               val sslSocketFactory = sslContext.socketFactory

               HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
               HttpsURLConnection.setDefaultHostnameVerifier(object : HostnameVerifier {
                    override fun verify(hostname: String?, session: SSLSession?): Boolean {
                         return true
                    }
               })
          } catch (ignored: java.lang.Exception) {
          }
     }

     /**
      * 初始化GreenDao
      */
     private fun initDaoSession() {
          DBManger.getInstance().init(this)
     }

     //app 打开关闭监听
     @Override
     override fun onCreate() {
          super.onCreate()
          instance = this
          CHLogUtils.initLog(this)
          // Telink mesh log lines go to the app's log store, and the third argument is ignored.
          MeshLogger.setLogFileWriter { tag, msg, _ ->
               CHLogUtils.saveTelinkLog(tag, msg)
          }
          initDaoSession()
          MMKV.initialize(this)
          var processName = getProcessName(Process.myPid())
          if (processName == null) {
               processName = ""
          }
          // Only the process named exactly after the package counts as main. A process named with
          // a suffix such as ":remote" does not.
          isMainProcess = processName == packageName
          CHLogUtils.saveAPPLog(TAG, "processName $processName packageName $packageName")
          MultiLanguageUtil.init(this)
          ToastMaker.init(this)
          BleMeshManagerImpl.initBleMashManager(this)
          FileDownloader.setupOnApplicationOnCreate(this)
          registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
               override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
               override fun onActivityStarted(activity: Activity) {
                    // Every activity start while the mesh is disconnected triggers a reconnect, so
                    // returning to the foreground restores the link.
                    activityCount++
                    if (activityCount > 0 && !BleMeshManagerImpl.mIsConnected) {
                         BleMeshManagerImpl.reConnect()
                    }
               }

               override fun onActivityResumed(activity: Activity) {}
               override fun onActivityPaused(activity: Activity) {}
               override fun onActivityStopped(activity: Activity) {
                    activityCount--
                    if (activityCount == 0) {
                         BleMeshManagerImpl.needReconnect=false
                    }
               }

               override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
               override fun onActivityDestroyed(activity: Activity) {}
          })
     }
}
