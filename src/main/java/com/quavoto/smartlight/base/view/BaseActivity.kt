/*
 * Base screen for the app's activities. On create it applies the saved language and inflates the
 * subclass layout, then runs initTopBar, the status bar setup, initView, initData and
 * initThemeColor in that order. It also keeps the screen on, registers the activity with the
 * application's activity manager and builds an NFC pending intent. onResume and onPause pair NFC
 * foreground dispatch so scanned tags return to this same activity. Other helpers send mesh flash
 * and back commands, wrap MQTT calls, drop repeated launches of one target within 500 ms, and
 * guard a heartbeat permission request with a shared loading dialog.
 */
package com.quavoto.smartlight.base.view

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.gyf.immersionbar.ImmersionBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.dialog.ProgressDialog
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mqtt.MqttManager
import com.quavoto.smartlight.nfc.ui.NFCActivity
import com.quavoto.smartlight.user.ui.NFCElectricityActivity
import com.quavoto.smartlight.user.ui.NFCResetActivity
import com.quavoto.smartlight.utils.KeyboardUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.mqttv5.client.MqttAsyncClient

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Taken from the runtime subclass, so a screen class NFCActivity writes its log lines under
     * "NFCActivity" and not under BaseActivity.
     */
    val TAG: String = javaClass.simpleName
    /**
     * Last launch target seen by checkDoubleClick: the component class name or, with no component,
     * the intent action. It is read together with mClickTime.
     */
    private var mActivityJumpTag: String? = null

    /*****************************************屏蔽快速点击  */
    private var mClickTime: Long = 0

    /**
     * Lazy, so the dialog is built on the first showLoading or dismissLoading call. Both calls
     * then check isShowing on this one instance.
     */
    private val progressDialog by lazy { ProgressDialog(this) }

    /**
     * Public so subclasses can show it. The cancel button is hidden, which leaves the confirm
     * action as the only way out.
     */
    val openDialog by lazy {
        HintDialog(this).apply {
            setCancelVisible(false)
            setContent(resources.getString(R.string.str_open_hint))
        }
    }

    /**
     * One lazily built instance is reused for every heartbeat failure in
     * getDeviceOperationPermission, both unsuccessful answers and request errors.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setCancelVisible(false)
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }

    var s: Bundle? = null

    /*****************************************工具类 */
    private val myHandler = Handler(Looper.getMainLooper())

    /*****************************************NFC相关 */
    // nfc
    var mNfcAdapter: NfcAdapter? = null
    /**
     * Given to enableForegroundDispatch in onResume. It targets this same class with
     * FLAG_ACTIVITY_SINGLE_TOP, so a scanned tag reaches the running instance instead of starting
     * a new one.
     */
    private var mPendingIntent: PendingIntent? = null

    /*****************************************生命周期函数***************************************************** */
    /**
     * 初始化View.
     */
    abstract fun initView()

    /**
     * 初始化数据.
     */
    abstract fun initData()


    /**
     * Activity布局文件.
     *
     * @return 布局资源id
     */
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Wraps the localized context so that AppCompat's own configuration override is overwritten
     * with the localized configuration, which keeps the chosen locale in effect.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun attachBaseContext(newBase: Context) {
        // 仅切换app语言
        val context = MultiLanguageUtil.changeContextLocale(newBase)
        // Captured once from the context after the locale change, so the override below always
        // restores these values.
        val configuration = context.resources.configuration
        super.attachBaseContext(object : ContextThemeWrapper(
            context,
            R.style.Base_Theme_AppCompat_Empty
        ) {

            override fun applyOverrideConfiguration(override: Configuration?) {
                if (override != null) {
                    // setTo copies every field of the captured configuration into the override,
                    // not only the locale.
                    override.setTo(configuration)
                }
                super.applyOverrideConfiguration(override)
            }
        })
    }

    /**
     * 字体缩放不为默认值时恢复默认配置
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // With a system font scale such as 1.3, the shared Resources object is updated in place
        // with a default configuration. After that fontScale reads 1, so this branch is skipped
        // until the scale changes again.
        if (resources.configuration.fontScale != 1f) { //非默认值
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * 字体缩放变化时恢复默认字体大小
     *
     * @param newConfig Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Calling getResources here applies its reset as soon as the user changes the font size
        // while the screen is open, before the superclass handles the change.
        if (newConfig.fontScale != 1f) getResources()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 生命周期回调.
     *
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Simplified Chinese is forced only when the type string of DeviceType.ONE or NINE equals
        // "App". In every other case the language the user saved is applied.
        if ("App" == DeviceType.ONE.type || "App" == DeviceType.NINE.type) {
            MultiLanguageUtil.changeLanguage(
                this, "LANGUAGE_SIMPLE_CHINESE"
            )
        } else {
            MultiLanguageUtil.changeLanguage(this, MultiLanguageUtil.getSavedLanguageType())
        }

        // A layoutId of 0 finishes the screen, but initView and initData below still run, so in
        // that case they cannot rely on layout views.
        if (layoutId == 0) {
            finish()
        } else {
            setContentView(layoutId)
            initTopBar()
        }
        // Status bar setup comes after setContentView, and initView runs before initData, so data
        // code can fill views that are already prepared.
        initImmersionBar() //设置沉浸式状态栏
        initView()
        initData()

        // 设置主题颜色
        initThemeColor()
        // 设置界面常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 添加当前Activity
        SmartLightApplication.instance!!.activityManager.addActivity(this)

        // 获取NFC适配器
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // The activity-manager registration above is undone in onDestroy. From Android 12 a
        // PendingIntent must state its mutability; it is mutable there so the system can add the
        // tag extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(
                this, 0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            mPendingIntent = PendingIntent.getActivity(
                this, 0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Only the three NFC screens open the system NFC settings, and only when the adapter
        // exists but is switched off. Devices without NFC get a null adapter and skip this step.
        if (this is NFCActivity || this is NFCElectricityActivity || this is NFCResetActivity) {
            if (mNfcAdapter != null) {
                CHLogUtils.saveAPPLog(TAG, "enableForegroundDispatch")
                if (mNfcAdapter?.isEnabled == false) {
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }
            }
        }
    }

    /**
     * 设置沉浸式状态栏，子类可重写修改StatusBar颜色
     */
    open fun initImmersionBar(color: Int = resources.getColor(R.color.color_status_bar), isFull: Boolean = false) {
        // isFull applies ImmersionBar defaults only. Otherwise the status bar takes the given
        // color (the status-bar color resource by default) with dark icons, and a second call
        // makes content fit the system windows.
        if (isFull) {
            ImmersionBar.with(this).init()
        } else {
            ImmersionBar.with(this).statusBarColorInt(color).statusBarDarkFont(true, 0f).init()
            ImmersionBar.with(this).fitsSystemWindows(true).init()
        }
    }

    /**
     * Hook called last in onCreate, after initData.
     */
    open fun initThemeColor() {}

    /**
     * 设置标题和返回按钮
     */
    open fun initTopBar() {}

    /**
     * 生命周期回调.
     */
    override fun onDestroy() {
        // Removes this screen from the activity manager it joined in onCreate, then hides any open
        // soft keyboard.
        super.onDestroy()
        // 移除当前Activity
        SmartLightApplication.instance?.activityManager?.finishActivity(this)
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Read from MqttManager on every access, so it follows whatever client MqttManager currently
     * holds, including null.
     */
    val mqttClient: MqttAsyncClient?
        get() = MqttManager.getClient()

    /**
     * The two connect helpers differ only in the keys they pass: product and device keys here, a
     * mesh id and UUID in the next one.
     */
    fun connectMQTT(productKey: String, deviceKey: String) {
        MqttManager.connect(this, productKey, deviceKey)
    }

    fun connectSonosMQTT(meshId: String, uuid: String) {
        MqttManager.connect(this, meshId = meshId, uuid = uuid)
    }

    fun disconnectMQTT() {
        MqttManager.release(this)
    }

    /*****************************************返回键处理***************************************************** */
    /**
     * 注册系统返回键回调（Android 13及以上）
     *
     * @param isEnabled  是否开启拦截系统回退键
     * @param callback 返回键按下时执行
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun onMyBackPressed(isEnabled: Boolean, callback: (() -> Unit)) {

        // 自定义事件响应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The callback is tied to this activity as lifecycle owner. While enabled it replaces
            // default back handling, so the lambda must finish the screen itself if needed. Each
            // call adds another callback, and the most recently added enabled one runs first.
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(isEnabled) {
                    override fun handleOnBackPressed() {
                        callback.invoke()
                    }
                })
        }

    }

    /**
     * Empty hooks that subclasses override to react to radar person-status and version data.
     */
    open fun changeRKRadarPersonStatus(rkBean: RKBean) {}
    open fun updateRKDeviceVersion(version: String) {}

    /**
     * 隐藏输入法
     */
    fun hideInput() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        val view = currentFocus
        if (view != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /*****************************************通用点击操作***************************************************** */
    /**
     * 点击按钮闪亮
     *
     * @param flashBleType    闪亮范围
     *
     */
    fun flashBle(
        flashBleType: PageFrom,
        isFlash: Boolean = false
    ) {
        // Picks the destination by scope and always builds the flashing command with true as the
        // first argument and isFlash as the second. Scopes other than ALL, GROUP and NORMAL send
        // nothing.
        when (flashBleType) {
            // The whole-network case uses the fixed address 65535.
            PageFrom.ALL -> {
                //全部闪
                MeshAppUtils.sendData(
                    65535,
                    PageSource.ALL_SET,
                    MeshCommand().set(MeshCommand().getFlashingLight(true, isFlash)),
                    {}
                )
            }
            // Uses the selected group's address, which is passed on as null when no group is
            // selected.
            PageFrom.GROUP -> {
                //组闪
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(MeshCommand().getFlashingLight(true, isFlash)),
                    {}
                )
            }
            // Falls back to the first node of the mesh network when no provisioned node is
            // selected.
            PageFrom.NORMAL -> {
                //单灯闪
                val provisionedMeshNode =
                    BleMeshManagerImpl.mProvisionedMeshNode
                        ?: BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.firstOrNull()
                MeshAppUtils.sendData(
                    provisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(MeshCommand().getFlashingLight(true, isFlash)),
                    {}
                )
            }
            else -> {}
        }
    }

    /**
     * 灯单闪一次
     */
    fun flashOnce() {
        // Unlike the NORMAL branch of flashBle, this has no fallback to the first node and always
        // passes false for isFlash.
        val provisionedMeshNode =
            BleMeshManagerImpl.mProvisionedMeshNode
        MeshAppUtils.sendData(
            provisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getFlashingLight(true, false)),
            {}
        )
    }

    internal fun sendBack() {
        // Sends the scene-back command to address 65535 only while the mesh is connected;
        // otherwise the call does nothing.
        if (BleMeshManagerImpl.mIsConnected) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getSceneBack()),
                {},
                false
            )
        }
    }

    /**
     * 点击返回操作
     */
    fun cancelPreview() {
        // The flow emits 0 to 3, each after a 200 ms delay on the IO dispatcher. Each item
        // switches to Main, counts and sends a back command, so the fourth send, about 800 ms in,
        // finishes the screen. launch returns at once, so the catch covers only starting the
        // coroutine.
        try {
            var backCount = 0
            // 每隔200ms发送一次返回指令，共4次后关闭界面
            GlobalScope.launch(Dispatchers.IO) {
                (0..3).asFlow().onEach {
                    delay(200)
                }.collect {
                    withContext(Dispatchers.Main) {
                        // The counter is changed only inside the Main context, so increments never
                        // overlap.
                        backCount++
                        sendBack()
                        if (backCount >= 4) {
                            finishView()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            finishView()
        }
    }

    /**
     * Single finish point used by cancelPreview on both its normal and its exception path.
     */
    fun finishView() {
        finish()
    }

    /**
     * Holds the activity weakly, and handleMessage only reads the reference. The no-argument
     * Handler constructor binds to the calling thread's Looper, so it must be created on a thread
     * that has one, such as the main thread.
     */
    class MyHandler(activity: BaseActivity) : Handler() {
        private val mActivity: WeakReference<BaseActivity?>
        override fun handleMessage(msg: Message) {
            mActivity.get()
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    /**
     * An intent with neither component nor action, or a null intent, is always allowed and leaves
     * the state untouched. Launching the same class at uptime 1000 and again at 1300 blocks the
     * second launch, since 1000 >= 800. A launch at 1600 passes, since 1000 >= 1100 is false.
     * State is updated even when a launch is blocked, so taps every 300 ms keep being blocked.
     */
    open fun checkDoubleClick(intent: Intent?): Boolean {
        val jumpTag: String? = if (intent?.component != null) {
            intent.component?.className
        } else {
            if (intent?.action == null) {
                return true
            }
            intent.action
        }
        //当点击时间间隔小于500ms，且同一跳转界面，不执行跳转
        val flag =
            !(jumpTag == mActivityJumpTag && mClickTime >= SystemClock.uptimeMillis() - 500)
        mActivityJumpTag = jumpTag
        mClickTime = SystemClock.uptimeMillis()
        return flag
    }

    /**
     * 显示进度条.
     */
    fun showLoading() {
        // The guard keeps a second tap from showing the same dialog again.
        if (!progressDialog.isShowing) {
            progressDialog.showDialog()
        }
    }

    /**
     * 隐藏进度条.
     */
    fun dismissLoading() {
        // Skips the dismiss while the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }


    /*****************************************给自定义控件或非Activity子类调用**************************************** */
    /**
     * 其他页面跳转
     *
     * @param intent Intent
     */
    fun navigate(intent: Intent) {
        // The platform Activity routes startActivity through startActivityForResult, so these
        // helpers also pass through the double-click check in the override below.
        startActivity(intent)
    }

    /**
     * 跳转finish本界面
     *
     * @param intent Intent
     */
    fun navigateAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /**
     * 跳转并接受返回数据
     *
     * @param intent      Intent
     * @param requestCode int
     */
    fun navigateForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /*****************************************软键盘显示隐藏处理**************************************** */
    /**
     * 显示软键盘.
     *
     * @param context ViewComponent
     */
    fun showKeyBoard(context: Context) {
        // Posts the request 300 ms later through a MyHandler on the calling thread's Looper. The
        // context parameter is not read.
        MyHandler(this).postDelayed({
            KeyboardUtils.showSoftInput(this)
        }, 300)
    }

    /**
     * A launch that fails the check is dropped without any result callback.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onStart() {
        super.onStart()
        // Runs only on Android 15 and later. The listener pads the first child of the content view
        // by the navigation bar insets on the left, right and bottom, and keeps the top at 0. For
        // example, a 48 px bottom bar gives 48 px of bottom padding. Insets are returned
        // unconsumed, so child views still receive them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->

            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        if (mNfcAdapter != null) {
            CHLogUtils.saveAPPLog(TAG, "enableForegroundDispatch")
            try {
                // Null filters and tech lists send every tag to this activity while it is in
                // front. A SecurityException is logged and the screen carries on.
                mNfcAdapter?.enableForegroundDispatch(this, mPendingIntent, null, null)
            } catch (e: SecurityException) {
                CHLogUtils.saveAPPLog(TAG, "权限异常 $e")
            }
            // NFC screens remind the user with a toast when NFC is off, and report no support when
            // the device has no adapter.
            if (this is NFCActivity || this is NFCResetActivity || this is NFCElectricityActivity) {
                if (mNfcAdapter != null && mNfcAdapter?.isEnabled == false) {
                    ToastMaker.showMessage(R.string.start_nfc)
                }
            }
        } else {
            if (this is NFCActivity || this is NFCResetActivity || this is NFCElectricityActivity) {
                ToastMaker.showMessage(R.string.device_not_support)
            }
            return
        }
    }

    override fun onPause() {
        super.onPause()
        if (mNfcAdapter != null) {
            try {
                // Foreground dispatch must be turned off before the activity pauses, which mirrors
                // onResume. Both exceptions are only logged.
                mNfcAdapter?.disableForegroundDispatch(this)
                CHLogUtils.saveAPPLog(TAG, "disableForegroundDispatch")
            } catch (ise: IllegalStateException) {
                CHLogUtils.saveAPPLog(TAG, "Illegal State Exception disabling NFC. Assuming application is terminating.")
            } catch (e: UnsupportedOperationException) {
                CHLogUtils.saveAPPLog(TAG, "FEATURE_NFC is unavailable.")
            }
        }
    }

    /**
     * These checks compare appName with DeviceType type strings. isHaveGatewayBusiness returns
     * true for every name except the FIVE, SEVEN, EIGHT and ELEVEN types.
     */
    fun isHaveSmartSocket(appName: String): Boolean {
        return DeviceType.ONE.type == appName
    }

    fun isHaveRecognisePluse(appName: String): Boolean {
        return DeviceType.ONE.type == appName || DeviceType.TWO.type == appName
    }


    /**
     * 控制网关相关业务
     *
     */
    fun isHaveGatewayBusiness(appName: String): Boolean {
        return !(DeviceType.FIVE.type == appName || DeviceType.SEVEN.type == appName || DeviceType.EIGHT.type == appName || DeviceType.ELEVEN.type == appName)
    }

    /**
     * 通过店铺心跳查询当前用户的设备操作权限
     */
    @SuppressLint("CheckResult")
    fun getDeviceOperationPermission(unicastAddress: Int) {
        // Sends the heartbeat for the selected mesh id, which is null when none is selected, while
        // the loading dialog shows. Role 1002 or 1003 calls the permission hook, any other role
        // shows a toast, and an unsuccessful answer or an error shows the network dialog.
        var selectDevice = ModifyMeshManager.selectMesh
        showLoading()
        val heartBeat = SmartHttp.appMobilePhoneConnectionStoreHeartBeat(
            selectDevice?.id
        ).subscribe({ model ->
            dismissLoading()
            if (model.isSuccess) {
                //执行设备控制
                if (model.data?.roleType == 1002 || model.data?.roleType == 1003) {
                    // data is non-null here because its roleType matched one of the two values.
                    hasdeviceOperationPermission(model.data!!.roleType, unicastAddress)
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, {
            dismissLoading()
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + it.message)
        })
        // Each call adds its own observer, which disposes only that call's subscription when the
        // activity is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) heartBeat.dispose()
        })
    }

    /**
     * Empty by default. Subclasses receive the matched role and the unicast address passed to
     * getDeviceOperationPermission.
     */
    open fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {

    }

}
