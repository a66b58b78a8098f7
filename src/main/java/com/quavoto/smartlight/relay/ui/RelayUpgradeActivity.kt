/*
 * Drives a firmware upgrade for one mesh relay device and follows it to the end. A button tap
 * first resets the upgrade state on the server, then checks the Bluetooth link and asks the
 * presenter to upgrade. When the presenter calls otaStart, a 3-second timeout is armed; it is
 * cancelled once an EventBus RelaySendUrlResult reports success. From then on the activity polls
 * the server for progress about every 1.5 seconds and updates the button and dialog, until the
 * server reports completion, failure or another device upgrading, or the retry budget in
 * repeatNumber runs out. Three main-thread handlers keep the timeout, the polls with completion,
 * and the fallback completion apart so each group can be cancelled alone.
 */
package com.quavoto.smartlight.relay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityRelayUpgradeBinding
import com.quavoto.smartlight.device.mvp.view.RelayUpgradeView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.relay.mvp.presenter.RelayUpgradePresenter
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the screen and as the RelayUpgradeView the presenter calls back, so presenter
 * callbacks such as otaStart and showOTAFailMessage run here.
 */
class RelayUpgradeActivity :
    BaseActivityWithPresenter<RelayUpgradePresenter, RelayUpgradeView>(),
    RelayUpgradeView {
    private val binding: ActivityRelayUpgradeBinding by lazy {
        ActivityRelayUpgradeBinding
            .inflate(layoutInflater)
    }
    /**
     * Created on first use and reused for the whole upgrade; its hint text is rewritten at each
     * stage and it is dismissed on failures and at completion.
     */
    private val progressHintDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this).apply {
            setHintText(
                resources.getString(R.string.str_send_wifi_to_device)
            )
        }
    }
    /**
     * Not cancelable, so the user must confirm; confirming opens the system location settings with
     * request code 2002.
     */
    private val locationDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setCancelable(false)
            setContent("\"${resources.getString(R.string.app_name)}\" ${
                resources.getString(
                    R.string.str_location_switch_not_open
                )
            }")
            setConfirmListener {
                startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 2002)
            }
        }
    }
    /**
     * Its cancel button is hidden, leaving only confirm; it shows both error messages and the
     * final completion message.
     */
    private val errorDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setCancelVisible(false)
        }
    }
    /**
     * Holds only the 3-second timeOut task armed in otaStart, so clearing it cancels that timeout
     * without touching polling.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Carries the poll tasks and the delayed completion from otaUpgradeComplete;
     * upgradeAbnormalProcess and appResetFirmwareProgress clear it, which also cancels a pending
     * completion.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Carries only the 5-second fallback completion scheduled when progress first reaches 100; a
     * state-2 reply clears it so completion does not run twice.
     */
    private val progressFinishHandler = Handler(Looper.getMainLooper())
    /**
     * Fires if no successful RelaySendUrlResult arrives within 3 seconds of otaStart; percent -1
     * keeps a number out of the retry label.
     */
    private val timeOut = Runnable {
        progressHintDialog.dismiss()
        updateFail(EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME, -1)
    }

    /**
     * Falls back to "0.0.0" when the intent has no version; replaced with the presenter's server
     * file version on completion.
     */
    private var version = "0.0.0"
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private var singleUpdate = false
    var groupUpdate = false
    private var networkRequestStatus = false
    var pageShow = false
    var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceUUID = ""
    var isNetworkRequest = true
    /**
     * Polls left before giving up. Each poll decrements it, and a state-0 reply or a changed
     * progress value puts it back to 15. For example, progress stuck at 40 drains it from 15 to 0
     * over 15 polls, each at least 1.5 seconds apart, and the next networkRequest then reports
     * STATUS_TIME_OUT.
     */
    var repeatNumber = 15
    /**
     * Last progress shown; each new reply is compared with it to decide whether the retry budget
     * is refilled.
     */
    var finalProgress = 0
    /**
     * Counts replies that reported 100, so the fallback completion is scheduled only on the first
     * one.
     */
    private var progressFinishNumber = 0

    /**
     * Runs one progress query; repeatNumber is decremented as soon as the request is started, not
     * when its reply arrives.
     */
    private val networkRequestRunnable = Runnable {
        networkRequestStatus = true
        appQueryFirmwareUpgradeProcess()
        repeatNumber--
    }

    override val createPresenter: () -> RelayUpgradePresenter = {
        RelayUpgradePresenter(this)
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_relay_upgrade

    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finish()
            }
            // Every tap goes through updateClickProcess, which closes the screen, ignores the tap
            // during progress, or starts a fresh upgrade.
            updateBtn.setOnClickListener {
                updateClickProcess()
            }
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; onRelaySendUrlResult only receives events
        // while registered.
        EventBus.getDefault().register(this)
        version = intent.getStringExtra(EXTRA_VERSION) ?: "0.0.0"
        CHLogUtils.saveAPPLog(TAG, "版本 $version")
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        // With no device or no uuid, an empty string is passed.
        deviceUUID = MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid ?: "")
        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
    }

    override fun locationRequest() {
        locationDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all three handlers keeps the timeout, pending polls and both delayed
        // completions from running after destruction.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        progressHandler.removeCallbacksAndMessages(null)
        progressFinishHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A successful URL send ends the otaStart timeout and starts polling one second later; a false
     * result changes nothing, so the 3-second timeout still fires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelaySendUrlResult(relaySendUrlResult: EventBusSdkBean.RelaySendUrlResult) {
        if (relaySendUrlResult.result) {
            handler.removeCallbacksAndMessages(null)
            progressHintDialog.setHintText(getString(R.string.start_update))
            progressHandler.postDelayed(networkRequestRunnable, 1000)
        }
    }

    private fun upgradeMode() {
        // Stops before showing the dialog when there is no mesh connection, leaving the button
        // ready for another tap.
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        progressHintDialog.showDialog()
        upgradeProcess()
    }

    private fun upgradeProcess() {
        // singleUpdate is already true here, because appResetFirmwareProgress sets it just before
        // calling upgradeMode.
        presenter.upgrade(version,deviceType,singleUpdate)
    }

    override fun otaStart() {
        // Armed before the presenter is asked, so a missing node still ends in the timeout failure
        // after 3 seconds.
        handler.postDelayed(timeOut, 3000)
        deviceInfoBean?.let {
        presenter.otaStart(it)}
    }

    /**
     * A message of 0 means a failure without a toast; clearing handler cancels the timeout so it
     * cannot report a second failure.
     */
    override fun showOTAFailMessage(message: Int) {
        if (message != 0) {
            ToastMaker.showMessage(message)
        }
        binding.updateBtn.setProgressEnable(false)
        progressHintDialog.dismiss()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing progressHandler first stops any pending poll and any scheduled completion, so none
     * of the branches below leaves polling running.
     */
    private fun upgradeAbnormalProcess(status: Int, percent: Int) {
        progressHandler.removeCallbacksAndMessages(null)
        if (status == EventBusSdkBean.OTAStatus.STATUS_FAIL) {
            updateFail(status, percent)
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_PREPARE) {
            with(binding.updateBtn) {
                setProgressEnable(true)
                setProgress(0)
                setText(R.string.ota_status_prepare)
            }
            progressHintDialog.setHintText(resources.getString(R.string.ota_status_prepare))
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_SEARCH_OTHER) {
            with(binding.updateBtn) {
                setProgressEnable(true)
                setText(R.string.ota_status_search_other)
            }
            progressHintDialog.setHintText(resources.getString(R.string.ota_status_search_other))
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_OTHER_CONNECT_FAIL) {
            // other_connect_fail
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATING) {
            with(binding.updateBtn) {
                setProgressEnable(true)
                setText(R.string.ota_status_other_update)
            }
            progressHintDialog.setHintText(resources.getString(R.string.ota_status_other_update))
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME) {
            progressHintDialog.dismiss()
            binding.updateBtn.setProgressEnable(false)
            updateFail(EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME, percent)
            val errorMsg = resources.getString(R.string.ota_status_update_out_time)
            showErrorDialog(errorMsg)
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_WIFI_PWD_ERROR) {
            progressHintDialog.dismiss()
            binding.updateBtn.setProgressEnable(false)
            updateFail(EventBusSdkBean.OTAStatus.STATUS_WIFI_PWD_ERROR, percent)
            val errorMsg = resources.getString(R.string.ota_status_wifi_pwd_error)
            showErrorDialog(errorMsg)
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_LIGHT_NETWORK_ERROR) {
            progressHintDialog.dismiss()
            binding.updateBtn.setProgressEnable(false)
            updateFail(EventBusSdkBean.OTAStatus.STATUS_LIGHT_NETWORK_ERROR, percent)
            val errorMsg = resources.getString(R.string.ota_status_network_error)
            showErrorDialog(errorMsg)
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_TIME_OUT) {
            updateFail(EventBusSdkBean.OTAStatus.STATUS_TIME_OUT, percent)
            progressHintDialog.dismiss()
            val errorMsg = resources.getString(R.string.str_update_time_out)
            showErrorDialog(errorMsg)
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_WIFI_CONNECT_NETWORK) {
            binding.updateBtn.setText(R.string.str_wifi_con_network)
            binding.updateBtn.setProgressEnable(false)
            progressHintDialog.setHintText(resources.getString(R.string.str_wifi_con_network))
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_INIT_WIFI) {
            binding.updateBtn.setText(R.string.str_wifi_init)
            binding.updateBtn.setProgressEnable(false)
            progressHintDialog.setHintText(resources.getString(R.string.str_wifi_init))
        } else if (status == EventBusSdkBean.OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND) {
            progressHintDialog.dismiss()
            binding.updateBtn.setProgressEnable(false)
            updateFail(EventBusSdkBean.OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND, percent)
            val errorMsg = resources.getString(R.string.wifi_5g_or_not_found)
            showErrorDialog(
                errorMsg
            )
        }
    }

    /**
     * The retry label adds the percent only when it is zero or more: percent 30 gives the retry
     * text followed by 30, while -1 gives the retry text alone.
     */
    private fun updateFail(status: Int, percent: Int) {
        CHLogUtils.saveAPPLog(TAG, "OTA升级失败，状态码：" + status)
        ToastMaker.showMessage(R.string.ota_update_fail)
        binding.updateBtn.setText(getString(R.string.str_retry) + if (percent >= 0) percent else "")
        binding.updateBtn.setProgressEnable(false)
        progressHintDialog.dismiss()
    }

    private fun updateClickProcess() {
        // The label reads "complete" only after otaUpgradeComplete's delayed task has run, so a
        // tap then closes the screen instead of restarting.
        if (binding.updateBtn.getText() == resources.getString(R.string.complete)) {
            finishView()
            return
        }
        // Taps are ignored while the button's progress bar is enabled.
        if (binding.updateBtn.isInProgress()) {
            return
        }
        appResetFirmwareProgress()
    }

    private fun appQueryFirmwareUpgradeProcess() {
        // The mesh id is null when no mesh is selected; the state in the reply picks the next
        // step.
        SmartHttp.appQueryFirmwareUpgradeProcess(ModifyMeshManager.selectMesh?.id, deviceUUID)
            .subscribe({
                // Replies that arrive after the screen is destroyed are dropped, so no UI change
                // or further poll follows.
                if (isDestroyed) return@subscribe
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询单设备固件升级进度成功")
                    when (it.data!!.state) {
                        0 -> {
                            // State 0 refills the budget and polls again.
                            repeatNumber = 15
                            networkRequest()
                        }

                        1 -> {
                            // 升级中
                            val progress = it.data!!.progress
                            // Compared before receiveProgressProcess overwrites finalProgress;
                            // only a changed value refills the budget.
                            if (finalProgress != progress) {
                                repeatNumber = 15
                            }
                            receiveProgressProcess(progress)
                            if (progress == 100) {
                                // If the server stays at 100 without sending state 2, completion
                                // is taken after 5 seconds, and clearing isNetworkRequest stops
                                // further polls.
                                progressFinishNumber++
                                if (progressFinishNumber == 1) {
                                    // 进度到100后延时按完成处理
                                    progressFinishHandler.postDelayed(
                                        {
                                            isNetworkRequest = false
                                            otaUpgradeComplete()
                                            CHLogUtils.saveAPPLog(TAG, "延时 默认进度完成")
                                        },
                                        5 * 1000
                                    )
                                }
                            }
                            // Polling continues after 100 until state 2 arrives or the fallback
                            // clears isNetworkRequest.
                            networkRequest()
                        }

                        2 -> {
                            // 设备状态：2、升级完成
                            val progress = it.data!!.progress
                            // Cancels the pending 5-second fallback so otaUpgradeComplete runs
                            // once here; polling stops because networkRequest is not called.
                            progressFinishHandler.removeCallbacksAndMessages(null)
                            receiveProgressProcess(progress)
                            otaUpgradeComplete()
                        }

                        3 -> {
                            // 设备状态：3.升级失败
                            upgradeAbnormalProcess(EventBusSdkBean.OTAStatus.STATUS_FAIL, -1)
                        }

                        // No poll is scheduled, and groupUpdate turns networkRequest into a no-op,
                        // so polling stops while the dialog stays open.
                        4 -> {
                            // 设备状态：4.其他设备正在升级
                            groupUpdate = true
                            progressHintDialog.setHintText(getString(R.string.ota_status_search_other))
                        }
                    }
                } else {
                    // A failed reply still uses up one poll and tries again.
                    CHLogUtils.saveAPPLog(TAG, "app查询单设备固件升级进度失败")
                    // 请求接口
                    networkRequest()
                }
            }, {
                // Network errors are handled like failed replies: one poll used, then another
                // after the usual delay.
                if (isDestroyed) return@subscribe
                // 请求接口
                networkRequest()
                CHLogUtils.saveAPPLog(TAG, "app查询单设备固件升级进度失败：" + it.message)
            })
    }

    /**
     * Clears the server's record before each attempt; only on success are the local flags reset
     * for a fresh single-device run and upgradeMode started. A failure only logs, adds a toast for
     * an unknown host or a socket timeout, and leaves the button as it was.
     */
    private fun appResetFirmwareProgress() {
        SmartHttp.appResetFirmwareProgress(ModifyMeshManager.selectMesh?.id, deviceUUID).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态成功")
                groupUpdate = false
                singleUpdate = true
                networkRequestStatus = false
                progressFinishNumber = 0
                isNetworkRequest = true
                repeatNumber = 15
                progressHandler.removeCallbacksAndMessages(null)
                upgradeMode()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态失败")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app重置单设备固件升级状态失败：" + it.message)
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * Feeds one value to the button label, its bar and the dialog text; for example 42 shows the
     * in-progress text followed by "42%".
     */
    private fun receiveProgressProcess(progress: Int) {
        binding.updateBtn.setProgressEnable(true)
        finalProgress = progress
        binding.updateBtn.setText(resources.getString(R.string.str_otaing) + finalProgress + "%")
        binding.updateBtn.setProgress(finalProgress)
        progressHintDialog.setHintText(resources.getString(R.string.str_otaing) + finalProgress + "%")
    }

    /**
     * Shows the restart text at once, then switches to the completed state 6 seconds later on
     * progressHandler; the returned Boolean is the postDelayed result, and the callers here ignore
     * it.
     */
    private fun otaUpgradeComplete(): Boolean {
        progressHintDialog.setHintText(getString(R.string.restart))
        return progressHandler.postDelayed({
            progressHintDialog.setHintText(resources.getString(R.string.update_completed))
            // The presenter's server version replaces the local one and is posted with the device
            // uuid in DeviceOTAInfoChange.
            version = presenter.serverFileVersion
            EventBus.getDefault().post(EventAppBean.DeviceOTAInfoChange(version, deviceInfoBean?.uuid))
            binding.updateBtn.setProgress(100)
            // The "complete" label is what updateClickProcess checks before closing the screen.
            binding.updateBtn.setText(R.string.complete)
            binding.updateBtn.setProgressEnable(false)
            progressHintDialog.dismiss()
            errorDialog.setContent(resources.getString(R.string.update_completed))
            errorDialog.show()
            // Confirming the completion dialog closes the activity.
            errorDialog.setConfirmListener {
                finish()
            }
        }, 6 * 1000)
    }

    /**
     * Schedules the next check 1.5 seconds later, but only while no other device is upgrading and
     * the fallback completion has not stopped polling.
     */
    private fun networkRequest() {
        if (!groupUpdate) {
            if (isNetworkRequest) {
                progressHandler.postDelayed(
                    {
                        CHLogUtils.saveAPPLog(TAG, "网络请求次数 " + repeatNumber)
                        // For example, with repeatNumber at 1 this poll runs and drops it to 0,
                        // and the next check reports STATUS_TIME_OUT.
                        if (repeatNumber > 0) {
                            progressHandler.postDelayed(networkRequestRunnable, 0)
                        } else {
                            upgradeAbnormalProcess(EventBusSdkBean.OTAStatus.STATUS_TIME_OUT, -1)
                        }
                    },
                    1500
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // pageShow gates showErrorDialog, so error dialogs appear only while the screen is
        // resumed.
        pageShow = true
    }

    override fun onPause() {
        super.onPause()
        pageShow = false
    }

    private fun showErrorDialog(errorMsg: String) {
        // While paused, the message is dropped, not queued.
        if (pageShow) {
            errorDialog.setContent(errorMsg)
            errorDialog.show()
        }
    }

    companion object {
        val EXTRA_VERSION = "EXTRA_VERSION"
        val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Starts this screen with the extras initView reads; a null device leaves deviceUUID empty
         * and skips presenter.otaStart.
         */
        fun getIntentCall(context: Context, version: String, deviceInfoBean: ProvisionedMeshNode?) {
            val intent = Intent(context, RelayUpgradeActivity::class.java)
            intent.putExtra(EXTRA_VERSION, version)
            intent.putExtra(EXTRA_DEVICE, deviceInfoBean)
            context.startActivity(intent)
        }
    }
}
