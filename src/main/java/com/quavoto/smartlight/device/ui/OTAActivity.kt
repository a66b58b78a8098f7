/*
 * Runs a firmware update for one mesh light. The user enters Wi-Fi credentials, and the screen
 * sends them to the device over Bluetooth and then tracks the update's progress. A tap on update
 * first resets the server-side upgrade state. It then makes sure the target light is the connected
 * node, scanning, matching advertised manufacturer data and reconnecting if it is not, and asks
 * the presenter to upgrade. Progress comes from SDK EventBus events until polling starts, either 1
 * s after OTAProgressStart or when progress events stop; from then on only server polls every 1.5
 * s count. Four main-thread handlers carry the timeouts, the poll loop and the delayed completion
 * steps, and onDestroy clears them all.
 */
package com.quavoto.smartlight.device.ui

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils

import com.google.gson.Gson
import com.quavoto.greendao.table.Wifi
import com.quavoto.lightblesdk.bean.EventBusSdkBean.OTAComplete
import com.quavoto.lightblesdk.bean.EventBusSdkBean.OTAProgressStart
import com.quavoto.lightblesdk.bean.EventBusSdkBean.OTAStart
import com.quavoto.lightblesdk.bean.EventBusSdkBean.OTAStatus
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityOtaBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.mvp.presenter.OTAPresenter
import com.quavoto.smartlight.device.mvp.view.OTAView
import com.quavoto.smartlight.dialog.ChooseWifiDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the presenter's view and as the EventBus subscriber for SDK OTA events, registered
 * from onResume to onStop.
 */
class OTAActivity : BaseActivityWithPresenter<OTAPresenter, OTAView>(), OTAView {
    override val createPresenter: () -> OTAPresenter = {
        OTAPresenter(this@OTAActivity)
    }

    companion object {
        val EXTRA_VERSION = "EXTRA_VERSION"
        val EXTRA_DEVICE = "EXTRA_DEVICE"
        val IS_SINGLE = "IS_SINGLE"
        /**
         * Starts the screen itself rather than returning the intent; isSingle false makes the
         * later confirm open MoreDevicesUpdateActivity instead of updating here.
         */
        fun getIntentCall(
            context: Context,
            version: String,
            device: ProvisionedMeshNode?,
            isSingle: Boolean
        ) {
            val intent = Intent(context, OTAActivity::class.java)
            intent.putExtra(EXTRA_VERSION, version)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(IS_SINGLE, isSingle)
            context.startActivity(intent)
        }
    }

    /**
     * Set from the node in initView and passed to presenter.upgrade; the default only holds before
     * initView.
     */
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    /**
     * Shown when the Wi-Fi name contains 5G; initData wires cancel to continue anyway and sure to
     * open the Wi-Fi chooser.
     */
    private val hintDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setContent(getString(R.string.possible_5g_wifi_and_change_wifi))
        dialog.setCancel(getString(R.string.go_on))
        dialog.setSure(getString(R.string.str_select_wifi))
        dialog
    }

    //是否是单灯升级
    private var singleUpdate = false

    //是否是多灯升级
    var groupUpdate = false

    //是否断开连接了重新连接 以便升级
    private var disConnectToConnect = false

    //是否只升级当前设备
    private var isSingle = false
    /**
     * Starts as the version passed in the intent and is replaced by the presenter's server file
     * version once completion runs.
     */
    private var version = "0.0.0"
    /**
     * Twelve-character text from getTwelveMacByte; it is compared with the connected device's
     * colon-free MAC and with advertised manufacturer data, so all three must give exactly the
     * same text.
     */
    private var deviceUUID = ""

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private val updateOneOrMoreDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setTitle("软件更新")
        dialog.setContent("点击‘单个’更新你选择的灯，更新同类型的灯请选择‘同类型’")
        dialog.setCancel("单个")
        dialog.setSure("同类型")
        dialog
    }
    private val progressHintDialog: ProgressHintDialog by lazy {
        val dialog = ProgressHintDialog(this)
        dialog.setHintText(resources.getString(R.string.str_send_wifi_to_device))
        dialog
    }
    private val updateDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setTitle(resources.getString(R.string.soft_update))
        dialog
    }
    /**
     * Cannot be cancelled by back or outside touch; confirm opens the system location settings
     * with request code 2002.
     */
    private val locationDialog: HintDialog by lazy {
        val dialog = HintDialog(mContext)
        dialog.setCancelable(false)
        dialog.setContent(("\"" +
                resources.getString(R.string.app_name) +
                "\" " +
                resources.getString(R.string.str_location_switch_not_open)))
        dialog.setConfirmListener {
            startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                2002
            )
        }
        dialog
    }
    private val wifiChooseDialog: ChooseWifiDialog by lazy {
        ChooseWifiDialog(this)
    }
    /**
     * Single-button dialog reused for every error and for the final success message; only the
     * success path sets a confirm listener, which finishes the activity.
     */
    private val errorDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setCancelVisible(false)
        dialog
    }
    /**
     * handler holds the send and upgrade timeouts and the delayed reconnect. searchHandler holds
     * the 30 s scan timeout, and progressHandler the poll loop, progress watchdog and completion
     * steps. progressFinishHandler holds the fallback completion after 100%. Keeping them apart
     * lets each group be cancelled alone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val searchHandler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())
    private val progressFinishHandler = Handler(Looper.getMainLooper())
    private val wifiManager by lazy {
        (mContext.applicationContext.getSystemService(WIFI_SERVICE)) as WifiManager
    }
    /**
     * Last progress shown; the poll compares against it to detect change, and onOTAStatus uses it
     * to pick the watchdog delay.
     */
    var finalProgress = 0
    /**
     * True only while a scan-and-connect started by upgradeMode is pending, so onDeviceReady
     * starts the upgrade for that connection alone.
     */
    private var reconnectType = false

    //更新失败
    private fun updateFail(status: Int, realStatus: Int) {
        CHLogUtils.saveAPPLog(this.TAG, "OTA升级失败，状态码：$status")
        ToastMaker.showMessage(R.string.ota_update_fail)
        // The retry label carries the raw status, e.g. realStatus 7 shows retry 7; -1 marks
        // failures decided on the phone, such as timeouts. The next tap starts the whole flow
        // again.
        binding.updateBtn.text = getString(R.string.str_retry) + " " + realStatus
        binding.updateBtn.setProgressEnable(false)
        progressHintDialog.dismiss()
    }

    //升级过程中 异常情况处理
    internal fun upgradeAbnormalProcess(status: Int, realStatus: Int) {
        // Every status here first stops polling, the watchdog and pending completion steps, even
        // non-failure stages such as prepare.
        progressHandler.removeCallbacksAndMessages(null)
        when (status) {
            OTAStatus.STATUS_FAIL -> {
                updateFail(status, realStatus)
            }

            // Prepare resets the bar to 0 and keeps it visible.
            OTAStatus.STATUS_PREPARE -> {
                binding.updateBtn.setProgressEnable(true)
                binding.updateBtn.setProgress(0)
                binding.updateBtn.setText(R.string.ota_status_prepare)
                progressHintDialog.setHintText(resources.getString(R.string.ota_status_prepare))
            }

            OTAStatus.STATUS_SEARCH_OTHER -> {
                binding.updateBtn.setProgressEnable(true)
                binding.updateBtn.setText(R.string.ota_status_search_other)
                progressHintDialog.setHintText(resources.getString(R.string.ota_status_search_other))
            }

            // Leaves the UI unchanged; only the progressHandler clearing above applies.
            OTAStatus.STATUS_OTHER_CONNECT_FAIL -> {
            }

            OTAStatus.STATUS_OTHER_UPDATING -> {
                binding.updateBtn.setProgressEnable(true)
                binding.updateBtn.setText(R.string.ota_status_other_update)
                progressHintDialog.setHintText(resources.getString(R.string.ota_status_other_update))
            }

            // Terminal statuses dismiss the progress dialog, turn the button into retry and show
            // an error dialog, which appears only while the page is resumed.
            OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME -> {
                progressHintDialog.dismiss()
                binding.updateBtn.setProgressEnable(false)
                updateFail(
                    OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME, realStatus
                )
                showErrorDialog(
                    resources.getString(R.string.ota_status_update_out_time)
                )
            }

            OTAStatus.STATUS_WIFI_PWD_ERROR -> {
                progressHintDialog.dismiss()
                binding.updateBtn.setProgressEnable(false)
                updateFail(
                    OTAStatus.STATUS_WIFI_PWD_ERROR, realStatus
                )
                showErrorDialog(
                    resources.getString(R.string.ota_status_wifi_pwd_error)
                )
            }

            OTAStatus.STATUS_LIGHT_NETWORK_ERROR -> {
                progressHintDialog.dismiss()
                binding.updateBtn.setProgressEnable(false)
                updateFail(
                    OTAStatus.STATUS_LIGHT_NETWORK_ERROR, realStatus
                )
                showErrorDialog(
                    resources.getString(R.string.ota_status_network_error)
                )
            }

            OTAStatus.STATUS_TIME_OUT -> {
                updateFail(
                    OTAStatus.STATUS_TIME_OUT, realStatus
                )
                progressHintDialog.dismiss()
                showErrorDialog(
                    resources.getString(R.string.str_update_time_out_1)
                )
            }

            // Wi-Fi stages show their text with the bar hidden.
            OTAStatus.STATUS_WIFI_CONNECT_NETWORK -> {
                binding.updateBtn.setText(R.string.str_wifi_con_network)
                binding.updateBtn.setProgressEnable(false)
                progressHintDialog.setHintText(resources.getString(R.string.str_wifi_con_network))
            }

            OTAStatus.STATUS_INIT_WIFI -> {
                binding.updateBtn.setText(R.string.str_wifi_init)
                binding.updateBtn.setProgressEnable(false)
                progressHintDialog.setHintText(resources.getString(R.string.str_wifi_init))
            }

            OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND -> {
                progressHintDialog.dismiss()
                binding.updateBtn.setProgressEnable(false)
                updateFail(OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND, realStatus)
                showErrorDialog(resources.getString(R.string.wifi_5g_or_not_found))
            }

            OTAStatus.STATUS_WIFI_CAN_NOT_CONNECT -> {
                updateFail(status, realStatus)
                showErrorDialog(resources.getString(R.string.ota_wifi_far))
            }
        }
    }

    /**
     * Counts server replies with state 0 since the last OTAProgressStart; the 16th such reply ends
     * the update as timed out.
     */
    private var requestCount = 0
    /**
     * Set when the first poll runs; from then on onOTAStatus and onOTAComplete ignore SDK events
     * until appResetFirmwareProgress clears it.
     */
    private var networkRequestStatus = false//网络请求升级状态
    /**
     * Poll budget while progress does not move: each poll spends one, and state 0 replies or a
     * changed progress refill it to 15. With 1.5 s between polls, 15 state 1 replies at the same
     * progress (about 22 s plus request time) make networkRequest report a timeout.
     */
    var repeatNumber = 15

    /**通过网络查询升级进度*/
    private val networkRequestRunnable = Runnable {
        // Set before the request so SDK events arriving while it is in flight are already ignored.
        networkRequestStatus = true
        appQueryFirmwareUpgradeProcess()
        repeatNumber--
    }

    private fun appQueryFirmwareUpgradeProcess() {
        SmartHttp.appQueryFirmwareUpgradeProcess(
            ModifyMeshManager.selectMesh?.id,
            deviceUUID
        ).subscribe(
            { httpResponse: HttpModel<AppManagementDevice.AppQueryFirmwareUpgradeProcessResult?> ->
                if (httpResponse.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        this.TAG,
                        "app查询单设备固件升级进度成功" + Gson().toJson(httpResponse)
                    )
                    // Assumes a successful reply always carries data; a state code not listed
                    // below schedules no further poll, which ends the loop.
                    when (httpResponse.data!!.state) {
                        0 -> {
                            // requestCount is only reset by OTAProgressStart, so state 0 replies
                            // add up; up to 15 refill the budget and poll again.
                            requestCount++
                            if (requestCount > 15) {
                                upgradeAbnormalProcess(
                                    OTAStatus.STATUS_TIME_OUT, -1
                                )
                            } else {
                                repeatNumber = 15
                                networkRequest()
                            }
                        }

                        1 -> {
                            val progress = httpResponse.data!!.progress
                            //如果进度不一致 重置推送消息延迟次数
                            if (finalProgress != progress) {
                                repeatNumber = 15
                            }
                            // receiveProgressProcess overwrites finalProgress, so the change check
                            // above must run first.
                            receiveProgressProcess(progress)
                            // progressFinishNumber lets only the first 100 arm the 5 s fallback;
                            // later 100 replies keep polling without re-arming it.
                            if (100 == progress) {
                                progressFinishNumber++
                                if (progressFinishNumber == 1) {
                                    // The fallback clears isNetworkRequest, which stops further
                                    // polls and keeps a later state 2 reply from running
                                    // completion a second time.
                                    progressFinishHandler.postDelayed({
                                        isNetworkRequest = false
                                        otaUpgradeComplete()
                                        CHLogUtils.saveAPPLog(
                                            this.TAG,
                                            "延时 默认进度完成"
                                        )
                                    }, 5000)
                                }
                            }
                            networkRequest()
                        }

                        2 -> {
                            val progress = httpResponse.data!!.progress
                            // Cancels the pending fallback; completion runs here only if the
                            // fallback has not already cleared isNetworkRequest.
                            progressFinishHandler.removeCallbacksAndMessages(null)
                            receiveProgressProcess(progress)
                            if (isNetworkRequest) {
                                isNetworkRequest = false
                                otaUpgradeComplete()
                            }
                        }

                        3 -> {
                            upgradeAbnormalProcess(OTAStatus.STATUS_FAIL, -1)
                        }

                        4 -> {
                            // groupUpdate stops networkRequest from scheduling more polls; only
                            // the next successful reset clears it.
                            groupUpdate = true
                            progressHintDialog.setHintText(
                                getString(R.string.ota_status_search_other)
                            )
                        }
                    }
                } else {
                    CHLogUtils.saveAPPLog(
                        this.TAG,
                        "app查询单设备固件升级进度失败"
                    )
                    // Failed replies and errors just schedule another poll, which still spends one
                    // from repeatNumber when it runs.
                    networkRequest()
                }
            },
            { throwable: Throwable ->
                networkRequest()
                CHLogUtils.saveAPPLog(
                    this.TAG,
                    "app查询单设备固件升级进度失败：" + throwable.message
                )
            }
        )
    }

    /**
     * Reset to 0 by each successful appResetFirmwareProgress.
     */
    private var progressFinishNumber = 0//进度到100%次数

    /**重置设备固件升级状态 成功后开始升级*/
    private fun appResetFirmwareProgress() {
        // The upgrade starts only after the server confirms the reset. If the reset fails, the
        // method logs it, shows a toast for unknown host or socket timeout, and leaves the screen
        // idle.
        SmartHttp.appResetFirmwareProgress(
            ModifyMeshManager.selectMesh?.id,
            deviceUUID
        ).subscribe(
            { httpResponse: HttpModel<Any?> ->
                if (httpResponse.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        this.TAG,
                        "app重置单设备固件升级状态成功"
                    )

                    // Restores all poll and completion state so a retry after a failed run starts
                    // clean; progressHandler is cleared to drop anything scheduled by the previous
                    // run.
                    groupUpdate = false

                    singleUpdate = true

                    networkRequestStatus = false

                    progressFinishNumber = 0

                    isNetworkRequest = true

                    repeatNumber = 15

                    progressHandler.removeCallbacksAndMessages(null)

                    upgradeMode()
                } else {
                    CHLogUtils.saveAPPLog(
                        this.TAG,
                        "app重置单设备固件升级状态失败"
                    )
                }
            },
            { throwable: Throwable ->
                CHLogUtils.saveAPPLog(
                    this.TAG,
                    "app重置单设备固件升级状态失败：" + throwable.message
                )
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
        )
    }

    //延时后再次查询升级进度 次数用完则按超时处理
    internal fun networkRequest() {
        // Does nothing during a group update, after destroy, or once completion has begun.
        // Otherwise it waits 1.5 s and polls if budget remains; e.g. repeatNumber 0 gives
        // STATUS_TIME_OUT with realStatus -1.
        if (!groupUpdate && !isDestroyed) {
            if (isNetworkRequest) {
                progressHandler.postDelayed({
                    CHLogUtils.saveAPPLog(
                        this.TAG,
                        "网络请求次数 $repeatNumber"
                    )
                    if (repeatNumber > 0) {
                        // Posting instead of calling keeps the poll on progressHandler, where
                        // upgradeAbnormalProcess or a reset can still cancel it.
                        progressHandler.postDelayed(networkRequestRunnable, 0)
                    } else {
                        upgradeAbnormalProcess(OTAStatus.STATUS_TIME_OUT, -1)
                    }
                }, 1500)
            }
        }
    }

    /**升级完成回调*/
    internal fun otaUpgradeComplete() = progressHandler.postDelayed({
        // 5 s after the call, reports the new version to the server and forces a mesh reconnect. 6
        // s later (11 s in all), it saves the Wi-Fi used, posts DeviceOTAInfoChange and shows the
        // final dialog. Both steps sit on progressHandler, so an abnormal status in between
        // cancels them. deviceInfoBean must not be null by then.
        presenter.appUpdateDeviceVersion(deviceInfoBean?.uuid!!, presenter.serverFileVersion)
        progressHintDialog.setHintText(getString(R.string.restart))
        // needReconnect is set before reConnect; findDevice sets it false before its own
        // deliberate disconnect.
        BleMeshManagerImpl.needReconnect = true
        BleMeshManagerImpl.reConnect()
        progressHandler.postDelayed({
            progressHintDialog.setHintText(resources.getString(R.string.update_completed))
            version = presenter.serverFileVersion
            val wifiName = binding.wifiNameEt.text.toString()
            val wifiPwd = binding.wifiPwdEt.text.toString()
            // Saved credentials prefill the fields the next time initView runs, and WifiImpl lets
            // initView find the password for a known SSID.
            SmartLightApplication.getInstance()!!
                .preferences
                .putString(ConstantModel.LOCAL_WIFI_NAME, wifiName)
                .putString(ConstantModel.LOCAL_WIFI_PWD, wifiPwd)
                .flush()
            WifiImpl.addData(
                wifiName,
                wifiPwd
            )
            EventBus.getDefault().post(
                EventAppBean.DeviceOTAInfoChange(
                    version,
                    deviceInfoBean?.uuid
                )
            )
            binding.updateBtn.setProgress(100)
            // The complete label makes the next tap in updateClickProcess close the page instead
            // of starting again.
            binding.updateBtn.setText(R.string.complete)
            binding.updateBtn.setProgressEnable(false)
            progressHintDialog.dismiss()
            errorDialog.setContent(resources.getString(R.string.update_completed))
            errorDialog.show()
            errorDialog.setConfirmListener {
                finish()
            }
        }, 6000)
    }, 5000)

    //进度接收过程
    private fun receiveProgressProcess(progress: Int) {
        // Shows the bar and mirrors the same percentage on the button and in the progress dialog.
        binding.updateBtn.setProgressEnable(true)
        finalProgress = progress
        binding.updateBtn.text =
            (resources.getString(R.string.str_otaing) + finalProgress + "%")
        binding.updateBtn.setProgress(finalProgress)
        progressHintDialog.setHintText(
            resources.getString(R.string.str_otaing) + finalProgress + "%"
        )
    }

    //超时用来处理搜索异常结果
    private val searTimeOut = Runnable {
        // Fires 30 s after a scan starts if findDevice never matched; clearing reconnectType keeps
        // a late connection from starting the upgrade.
        reconnectType = false
        progressHintDialog.dismiss()
        showErrorDialog(
            resources.getString(R.string.no_search_device)
        )
        presenter.stopScan()
    }
    /**
     * True from reset until completion begins; gates networkRequest and lets only one of the state
     * 2 reply or the 100% fallback start completion.
     */
    var isNetworkRequest = true
    private fun searchProcess() {
        // Clearing first keeps a single pending scan timeout when searches repeat.
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed(searTimeOut, 30000)
    }

    override fun updateVersionSuccess(uuid: String) {
        CHLogUtils.saveAPPLog(this.TAG, "更新版本号成功$uuid")
    }

    override fun updateVersionFail(uuid: String) {
        CHLogUtils.saveAPPLog(this.TAG, "更新版本号失败$uuid")
    }

    override fun connectFail() {
        // Ignored during the deliberate disconnect and reconnect in findDevice. Otherwise the
        // dialog closes 11 s later, and a new abnormal status or reset can cancel that.
        if (!disConnectToConnect && progressHintDialog.isShowing) {
            progressHandler.postDelayed({
                progressHintDialog.dismiss()
            }, 11000)
        }
    }

    override fun findDevice(result: ExtendedBluetoothDevice) {
        // A blank target cannot be matched, so the scan result is dropped after a log and toast.
        if (deviceUUID == null || deviceUUID.isBlank()) {
            CHLogUtils.saveAPPLog(this.TAG, "deviceUUID $deviceUUID")
            ToastMaker.showMessage(String.format("deviceUUID %s", deviceUUID))
            return
        }
        val scanRecord = result.scanResult.scanRecord
        val manufacturerSpecificDataArray = scanRecord?.manufacturerSpecificData
        var value = ""
        // Only the last manufacturer data entry is kept; with no entries, value stays empty and
        // cannot match.
        for (i in 0 until (manufacturerSpecificDataArray?.size() ?: 0)) {
            value = Arrays.bytesToHexString(
                manufacturerSpecificDataArray?.valueAt(i)
            )
        }
        //一定要记得替换空格
        val substringValue = value.replace(" ", "").take(12)
        // E.g. hex text like AA BB CC DD EE FF 01 becomes AABBCCDDEEFF, the same shape as
        // deviceUUID.
        CHLogUtils.saveAPPLog(this.TAG, "deviceUUID $deviceUUID substringValue $substringValue")
        if (deviceUUID == substringValue) {
            CHLogUtils.saveAPPLog(this.TAG, "UUID匹配 ${deviceUUID}")
            presenter.hasDevice = true
            searchHandler.removeCallbacksAndMessages(null)
            presenter.stopScan()
            // A different connected node is disconnected without auto-reconnect, and the target is
            // connected 3 s later. disConnectToConnect stays true meanwhile so connectFail leaves
            // the dialog open.
            if (BleMeshManagerImpl.mIsConnected) {
                disConnectToConnect = true
                //单灯升级 设备在上面已经匹配到了
                BleMeshManagerImpl.needReconnect = false
                BleMeshManagerImpl.disconnect()
                handler.postDelayed({
                    presenter.connectDevice(result)
                    disConnectToConnect = false
                }, 3000)
            } else {
                presenter.connectDevice(result)
            }
        }
    }

    override val layoutId: Int get() = R.layout.activity_ota

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.selectWifiBtn.setOnClickListener { wifiChooseDialog.show() }

        binding.updateBtn.setOnClickListener {
            // The check ignores case, so a name like Home_5g also triggers the warning; both
            // dialog buttons are wired before show.
            if (binding.wifiNameEt.text.toString().contains("5G", true)) {
                hintDialog.setLeftListener {
                    updateClickProcess()
                }
                hintDialog.setConfirmListener {
                    wifiChooseDialog.show()
                }
                hintDialog.show()
            } else {
                updateClickProcess()
            }
        }
    }

    override fun initView() {
        presenter.init()
        version = intent.getStringExtra(EXTRA_VERSION) ?: "0.0.0"
        CHLogUtils.saveAPPLog(this.TAG, "版本 $version")
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        // A missing IS_SINGLE defaults to updating only this node.
        isSingle = intent.getBooleanExtra(IS_SINGLE, true)
        deviceUUID = MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid ?: "")
        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)

        val wifiName = SmartLightApplication.getInstance()!!.preferences.getString(
            ConstantModel.LOCAL_WIFI_NAME,
            ""
        )
        val wifiPwd = SmartLightApplication.getInstance()!!.preferences.getString(
            ConstantModel.LOCAL_WIFI_PWD,
            ""
        )
        binding.wifiNameEt.setText(wifiName)
        binding.wifiPwdEt.setText(wifiPwd)
        if ("App" == DeviceType.FOURTEEN.type) {
            binding.selectWifiBtn.setTextColor(
                getColor(R.color.color_blue)
            )
        }
        // Falls back to the phone's current Wi-Fi only when the saved name or password is empty.
        // It strips the SSID's quotes, skips the platform's unknown-SSID placeholder, and takes
        // the password from WifiImpl if that name was saved before.
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPwd)) {
            try {
                if (wifiManager.connectionInfo != null) {
                    val replace = wifiManager.connectionInfo.ssid.replace(
                        "\"",
                        ""
                    )

                    if (
                        "<unknown ssid>" != replace
                    ) {
                        binding.wifiNameEt.setText(replace)
                        val wifi = WifiImpl.queryDataWithName(replace)
                        if (wifi == null) {
                            binding.wifiPwdEt.setText("")
                        } else {
                            binding.wifiPwdEt.setText(wifi.wifiPwd)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }

        wifiChooseDialog.setChooseWifiListener(object :
            ChooseWifiDialog.ChooseWifiListener {
            override fun chooseWifi(mWifi: Wifi?) {
                binding.wifiNameEt.setText(
                    mWifi?.wifiName
                )
                binding.wifiPwdEt.setText(
                    mWifi?.wifiPwd
                )
            }

            // The scan list returns through onActivityResult with request code 104.
            override fun goToWifiList() {
                val intent = Intent(mContext, WifiScanListActivity::class.java)
                startActivityForResult(intent, 104)
            }
        })
    }

    override fun locationRequest() {
        locationDialog.show()
    }

    override fun connectDevice() {

    }

    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the SSID from the chosen scan result is used; the password field keeps whatever it
        // held.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            val mWifiInfos: ScanResult? =
                data?.getParcelableExtra("WifiInfo")
            if (mWifiInfos != null) {
                binding.wifiNameEt.setText(mWifiInfos.SSID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter release comes first; then every handler is cleared so no delayed step touches
        // a destroyed screen.
        presenter.release()
        searchHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        progressFinishHandler.removeCallbacksAndMessages(null)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        // Only a connection started by upgradeMode's scan begins the upgrade, and only once.
        if (reconnectType) {
            reconnectType = false
            CHLogUtils.saveAPPLog(this.TAG, "onDeviceReady ${device.address}")
            upgradeProcess()
        }
    }

    //开始升级 发送wifi信息给设备
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAStart(otaStart: OTAStart) {
        // Sends the Wi-Fi name and password as typed. It then swaps any pending timeout on
        // handler, such as upgradeProcess's 60 s one, for a 20 s one, which the next OTAStatus
        // event cancels.
        presenter.otaStart(
            binding.wifiNameEt.text.toString(),
            binding.wifiPwdEt.text.toString()
        )
        progressHintDialog.setHintText(resources.getString(R.string.str_send_wifi_to_device))
        handler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog(this.TAG, "发送wifi信息到设备")
        handler.postDelayed(timeOut, 1000 * 20)
    }

    //设备升级状态推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAStatus(otaStatus: OTAStatus) {
        // Any status event, even one ignored below, cancels the pending timeout on handler.
        handler.removeCallbacksAndMessages(null)
        if (networkRequestStatus) {
            return
        }
        if (otaStatus.isProgress) {
            receiveProgressProcess(otaStatus.progress)
            progressHandler.removeCallbacksAndMessages(null)
            // Each progress event re-arms a watchdog: if no event follows within 15 s (20 s while
            // progress is 0 or 1), polling takes over.
            if (finalProgress > 1) {
                progressHandler.postDelayed(
                    networkRequestRunnable,
                    1000 * 15
                )
            } else {
                progressHandler.postDelayed(
                    networkRequestRunnable,
                    1000 * 20
                )
            }
        } else {
            upgradeAbnormalProcess(otaStatus.status, otaStatus.realStatus)
        }
    }

    //设备开始升级
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAProgressStart(otaProgressStart: OTAProgressStart) {
        // Keeps connectFail from closing the dialog while the device updates; requestCount starts
        // fresh and the first poll runs 1 s later, after which SDK events are ignored.
        disConnectToConnect = true
        requestCount = 0
        progressHintDialog.setHintText(
            getString(
                R.string.start_update
            )
        )
        progressHandler.postDelayed(
            networkRequestRunnable,
            1000
        )
    }

    //升级完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAComplete(otaComplete: OTAComplete) {
        // Once polling has started, completion comes only from server replies.
        if (networkRequestStatus) {
            return
        }
        otaUpgradeComplete()
    }

    /**
     * Armed by upgradeProcess (60 s) and onOTAStart (20 s); any OTAStatus event cancels it.
     */
    private val timeOut = Runnable {
        progressHintDialog.dismiss()
        updateFail(
            OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME, -1
        )
        showErrorDialog(resources.getString(R.string.ota_status_update_out_time))
    }

    /**
     * True between onResume and onPause; showErrorDialog shows nothing while it is false.
     */
    var pageShow = false

    //已连接的就是目标设备则直接升级 否则先搜索并连接目标设备
    private fun upgradeMode() {
        // MAC colons are removed, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, and the comparison
        // is case-sensitive. If the target is already the connected node but the link is down, the
        // method only shows a toast.
        val connectDeviceMac =
            BleMeshManagerImpl.connectDevice?.address?.replace(":", "")
        CHLogUtils.saveAPPLog(
            this.TAG, "设备 $deviceUUID 连接设备 $connectDeviceMac"
        )
        if (deviceUUID == connectDeviceMac) {
            if (!BleMeshManagerImpl.mIsConnected) {
                ToastMaker.showMessage(R.string.ble_not_connect)
            } else {
                //直接进行升级
                progressHintDialog.showDialog()
                upgradeProcess()
            }
        } else {
            progressHintDialog.showDialog()
            progressHintDialog.setHintText(resources.getString(R.string.connecting))
            // Marks this search so onDeviceReady starts the upgrade; searchProcess arms the 30 s
            // timeout.
            reconnectType = true
            presenter.searchDevice()
            searchProcess()
        }
    }

    private fun upgradeProcess() {
        // This 60 s timeout guards the step until OTAStart arrives and swaps it for 20 s.
        handler.postDelayed(timeOut, 60000)
        presenter.upgrade(version, deviceType, singleUpdate)
    }

    private fun updateClickProcess() {
        // Checks run in order: a completed run closes the page, an empty Wi-Fi name stops with a
        // toast, and a running bar ignores the tap. Only then the warning dialog appears.
        if (binding.updateBtn.text == resources.getString(R.string.complete)) {
            finishView()
            return
        }
        val wifiName = binding.wifiNameEt.text.toString()
        //WiFi名称为空
        if (TextUtils.isEmpty(wifiName)) {
            ToastMaker.showMessage(R.string.wifi_name_empty)
            return
        }
        if (binding.updateBtn.isInProgress) {
            return
        }
        // Reassigned on each tap so the listener captures the current wifiName and password field.
        updateWarningDialog.setConfirmListener {
            if (isSingle) {
                appResetFirmwareProgress()
            } else {
                deviceInfoBean?.let { it1 ->
                    MoreDevicesUpdateActivity.getCallIntent(
                        this@OTAActivity,
                        it1,
                        wifiName,
                        binding.wifiPwdEt.text.toString()
                    )
                }
            }
        }
        updateWarningDialog.show()
    }

    private val updateWarningDialog: HintDialog by lazy {
        val dialog = HintDialog(
            this
        )
        dialog.setTitle(mContext.getString(R.string.str_warning))
        dialog.setContent(mContext.getString(R.string.no_camera_ota_update_hint))
        dialog.setCancelVisible(false)
        dialog.setSure(mContext.getString(R.string.confirm))
        dialog
    }

    override fun showOTAFailMessage(stringId: Int) {
        // stringId 0 means no toast; the bar and dialog are reset either way.
        if (stringId != 0) {
            ToastMaker.showMessage(stringId)
        }
        binding.updateBtn.setProgressEnable(false)
        progressHintDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        pageShow = true
        // EventBus throws when the same subscriber registers twice, and onResume can run again
        // after onPause without onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        pageShow = false
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the screen is stopped are not delivered here.
        EventBus.getDefault().unregister(this)
    }

    private fun showErrorDialog(message: String) {
        // Errors raised while the page is not resumed are dropped, not queued.
        if (pageShow) {
            errorDialog.setContent(message)
            errorDialog.show()
        }
    }

    /**
     * Inflated on first use; onCreate sets its root as the content view.
     */
    private val binding: ActivityOtaBinding by lazy {
        ActivityOtaBinding.inflate(layoutInflater)
    }
}
