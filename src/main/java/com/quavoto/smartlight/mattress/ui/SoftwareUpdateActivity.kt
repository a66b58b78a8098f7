/*
 * Drives a firmware upgrade for one device. The screen is opened through getIntentCall with a
 * product key, a device key and a target version. The button sends the upgrade request over HTTP,
 * and progress then arrives as RKBean events delivered by EventBus on the main thread. progress
 * keeps the highest step seen, for display, while realProgress keeps the latest raw step so a
 * negative value can be detected when a version event arrives. One main-looper handler carries the
 * timeout: each event clears and re-arms it until isUpdateComplete is set, and onUpdateTimeout
 * reports the timeout and posts a disconnect event.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivitySoftwareUpdateBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.mattress.mvp.presenter.SoftwareUpdatePresenter
import com.quavoto.smartlight.mattress.mvp.view.SoftwareUpdateView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SoftwareUpdateActivity : BaseActivityWithPresenter<SoftwareUpdatePresenter, SoftwareUpdateView>(),
    SoftwareUpdateView {

    companion object {
        const val PRODUCT_KEY = "PRODUCT_KEY"
        const val DEVICE_KEY = "DEVICE_KEY"
        const val MAX_VERSION = "MAX_VERSION"

        /**
         * Starts the activity itself instead of returning an Intent. initView reads the three
         * extras back, falling back to empty keys and "0.0.0".
         */
        fun getIntentCall(context: Context, productKey: String, deviceKey: String, version: String) {
            val intent = Intent(context, SoftwareUpdateActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(MAX_VERSION, version)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> SoftwareUpdatePresenter = {
        SoftwareUpdatePresenter(this)
    }


    /**
     * Both keys stay empty unless the starting Intent supplies them. With either one empty,
     * initView skips connectMQTT, but the button still sends a request with them.
     */
    private var productKey = ""
    private var deviceKey = ""
    // 升级目标版本号
    private var version = "0.0.0"

    private val binding by lazy { ActivitySoftwareUpdateBinding.inflate(layoutInflater) }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only when a version event confirms completion. Once set, onDataResult stops re-arming
     * the timeout.
     */
    private var isUpdateComplete = false
    /**
     * Highest step seen since the last button press, so the hint never goes backwards: after 40, a
     * report of 35 still shows "40%".
     */
    private var progress = 0
    /**
     * Latest raw step, including negative failure codes, which max() would hide from progress.
     */
    private var realProgress = 0

    var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    private val progressHintDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this).apply { setHintText("") }
    }

    override val layoutId: Int get() = R.layout.activity_software_update
    override val mContext: Context get() = this

    override fun initView() {
        // Registration comes before any event can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this)
        productKey = intent.getStringExtra(PRODUCT_KEY) ?: ""
        deviceKey = intent.getStringExtra(DEVICE_KEY) ?: ""
        version = intent.getStringExtra(MAX_VERSION) ?: "0.0.0"
        if (productKey.isNotEmpty() && deviceKey.isNotEmpty()) {
            connectMQTT(productKey, deviceKey)
        }
    }

    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finish()
            }

            // Each press arms a 60-second timeout before sending the request and resets progress
            // to 0, so percentages from an earlier attempt do not carry over. Pressing again adds
            // another timer, and the next event clears all of them.
            updateBtn.setOnClickListener {
                // 超时处理
                handler.postDelayed({
                    onUpdateTimeout()
                }, 60000)
                // 先弹窗
                progressHintDialog.showDialog()
                // 清理掉进度
                progress = 0
                // 更新没完成
                isUpdateComplete = false
                appRKSoftwareUpgrade(productKey, deviceKey, version)
            }
        }
    }

    /**
     * Only logs the HTTP result and shows a toast for an unknown host or a socket timeout. The
     * dialog and the timer are left to the event stream and the timeout, so a failed request
     * surfaces to the user as a timeout.
     */
    private fun appRKSoftwareUpgrade(productKey: String, deviceCode: String, version: String) {
        SmartHttp.appRKSoftwareUpgrade(productKey, deviceCode, version)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app升级rk设备固件请求成功")
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app升级rk设备固件请求失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app升级rk设备固件请求失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, the same thread the click handler and
     * the handler callbacks run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")

        when (rkBean.EventType) {
            RKEventType.PROGRESS.type -> {
                // Steps -1 to -4 produce the failure text followed by the code, so step -3 gives
                // the failure string plus " -3". Step 100 gives the success text. Any other step
                // shows the larger of step and progress as a percentage.
                val str = when (rkBean.Data.step.toString()) {
                    "-1", "-2", "-3", "-4" -> getString(R.string.update_fail) + " " + rkBean.Data.step
                    else -> {
                        if (rkBean.Data.step == 100) getString(R.string.str_success)
                        else if (rkBean.Data.step >= progress) "${rkBean.Data.step}%"
                        else "${progress}%"
                    }
                }

                progress = max(rkBean.Data.step, progress)
                realProgress = rkBean.Data.step
                if (str.isNotEmpty()) {
                    progressHintDialog.setHintText(str)
                }
            }

            RKEventType.VERSION.type -> {
                // A version report is what ends the upgrade. A negative last step means failure;
                // otherwise completion needs progress of at least 99 and a module that is null or
                // equals RKEventType.DEFAULT.type.
                CHLogUtils.saveAPPLog(TAG, "进度$progress////$realProgress")
                // 失败处理
                if (realProgress < 0) {
                    // 进度失败
                    if (progressHintDialog.isShowing)
                        progressHintDialog.dismiss()
                    ToastMaker.showMessage(getString(R.string.str_fail))
                    // Returning here skips the timer reset at the end of the method, so a pending
                    // timeout is left in place.
                    finish()
                    return
                } else {
                    // When the stored domain setting equals the test-server value, the reported
                    // version is not compared with the target. On any other domain, a missing or
                    // different version is logged and the event is ignored.
                    if (MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://light.vendor.example/")
                        == "https://test.vendor.example/"
                    ) {
                        if (rkBean.Data != null) {
                            // 测试服
                            if (progress >= 99 && rkBean.Data.module == null) {
                                isUpdateComplete = true
                                handler.removeCallbacksAndMessages(null)
                                // 升级完成
                                if (progressHintDialog.isShowing)
                                    progressHintDialog.dismiss()
                                ToastMaker.showMessage(getString(R.string.str_success))
                                finish()
                            } else if (progress >= 99 && rkBean.Data.module == RKEventType.DEFAULT.type) {
                                isUpdateComplete = true
                                handler.removeCallbacksAndMessages(null)
                                // 升级完成
                                if (progressHintDialog.isShowing)
                                    progressHintDialog.dismiss()
                                ToastMaker.showMessage(getString(R.string.str_success))

                                finish()
                            }
                        }
                    } else {
                        // 与正式服业务一致
                        if (rkBean.Data != null) {
                            if (rkBean.Data.version == null || rkBean.Data.version != version) {
                                CHLogUtils.saveAPPLog(TAG, "升级版本号与上报版本号不匹配")
                                // Returning here also skips the timer reset at the end, so
                                // whatever timeout was pending keeps running.
                                return
                            } else {
                                if (progress >= 99 && rkBean.Data.module == null) {
                                    isUpdateComplete = true
                                    handler.removeCallbacksAndMessages(null)
                                    // 升级完成
                                    if (progressHintDialog.isShowing)
                                        progressHintDialog.dismiss()
                                    ToastMaker.showMessage(getString(R.string.str_success))
                                    // 返回
                                    finish()
                                } else if (progress >= 99 && rkBean.Data.module == RKEventType.DEFAULT.type) {
                                    isUpdateComplete = true
                                    handler.removeCallbacksAndMessages(null)
                                    // 升级完成
                                    if (progressHintDialog.isShowing)
                                        progressHintDialog.dismiss()
                                    ToastMaker.showMessage(getString(R.string.str_success))
                                    // 返回
                                    finish()
                                }
                            }
                        }
                    }
                }
            }

            // Image-post and offline events change nothing here, but they still reach the timer
            // reset below and so keep the upgrade alive.
            RKEventType.IMAGE_POST.type -> {
            }

            RKEventType.OFFLINE.type -> {
            }
        }
        // Any event that gets this far cancels every pending callback, including the button's
        // 60-second timer. Unless the upgrade has finished, it then arms a 70-second one, so the
        // timeout measures silence between events rather than total upgrade time.
        handler.removeCallbacksAndMessages(null)
        if (!isUpdateComplete)
            handler.postDelayed({
                onUpdateTimeout()
            }, 70000)
    }

    /**
     * Does not finish the activity or reset progress, so the user can press the button again.
     */
    private fun onUpdateTimeout() {
        ToastMaker.showMessage(getString(R.string.str_update_time_out_1))
        EventBus.getDefault().post(EventAppBean.MQTTDisconnect())
        progressHintDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        disconnectMQTT()
        super.onDestroy()
        // The handler is cleared here as well, so no timeout callback runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }
}
