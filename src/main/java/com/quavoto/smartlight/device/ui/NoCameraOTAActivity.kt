/*
 * Runs a single-device firmware update over a direct Bluetooth connection. It downloads the
 * firmware through the presenter, scans for the device whose advertised manufacturer data matches
 * the node UUID, connects, and starts the OTA transfer once services are discovered. Progress,
 * success and failure arrive through OTAMessage, and the disconnect callback then either completes
 * the flow or reports a dropped link. The shared main-thread handler holds the scan timeout, the
 * stall check and the post-success delays, so clearing it cancels all of them at once. Light
 * devices can also pass the downloaded file to the group mesh update page.
 */
package com.quavoto.smartlight.device.ui

import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.nocamera.Event
import com.quavoto.lightblesdk.ble.nocamera.GattOtaEvent
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.ToastMaker
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityOtaNoCameraBinding
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter
import com.quavoto.smartlight.device.mvp.view.NoCameraOTAView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.utils.MeshAppUtils

import java.util.UUID

import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 无拍照升级页面：先蓝牙连接，然后发送信息直接升级固件
 * */
class NoCameraOTAActivity : BaseActivityWithPresenter<NoCameraOTAPresenter, NoCameraOTAView>(),
    NoCameraOTAView {

    /**
     * Replaced in initView by the type derived from the node, then passed to the download request
     * and to the group update page.
     */
    var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    override val createPresenter: () -> NoCameraOTAPresenter = { NoCameraOTAPresenter(this) }

    /**
     * Message codes for mInfoHandler: MSG_PROGRESS carries the percentage in obj, and MSG_INFO
     * carries a status text whose branch takes no action.
     */
    private val MSG_PROGRESS = 11
    private val MSG_INFO = 12

    /**
     * 是否处于OTA过程中
     */
    private var isOtaInProgress = false
    private var otaReconnectCount = 0
    private val MAX_OTA_RECONNECT_COUNT = 2

    /**
     * 固件下载的状态
     */
    private var fileDownloadStatus = false

    /**
     * 版本固件下载的地址
     */
    private var filePath: String? = null

    /**
     * 单个设备升级是否已完成
     */
    private var upgradeFinish = false

    /**
     * Set when the user starts the single-device update. findDevice, onBLEServicesDiscovered and
     * the stall check in onBLEDisconnected act only while it is true. It is cleared on OTA
     * success, on completion and when leaving for the group update.
     */
    private var isClickSingle = false

    /**
     * 项目中的设备信息
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    /**
     * Bound to the main looper so that progress posted from OTAMessage updates the dialog on the
     * UI thread. For example, progress 42 shows "OTA 42 %".
     */
    private val mInfoHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PROGRESS -> {
                    progressHintDialog.setHintText("OTA ${msg.obj} %")
                }
                MSG_INFO -> {
                }
            }
        }
    }

    /**
     * Copy of currentProgress taken on disconnect and compared 3.5 s later to decide whether the
     * transfer stopped.
     */
    private var lastProgress = 0

    /**
     * 当前的进行的百分比
     */
    private var currentProgress = 0


    /**
     * 版本固件下载的结果
     */
    private val fileDownloadListener = object : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {

        }

        // Marks the file as ready, which the update button checks before scanning. The stored
        // target path is what otaStart and the group update page receive.
        override fun completed(task: BaseDownloadTask?) {
            fileDownloadStatus = true
            CHLogUtils.saveAPPLog(TAG, "下载完成")
            progressHintDialog.setHintText(resources.getString(R.string.download_completed))
            progressHintDialog.dismiss()
            filePath = task?.path
            filePath = task?.targetFilePath
            CHLogUtils.saveAPPLog(TAG,"OTA文件路径 ${task?.targetFilePath}")
        }

        override fun pending(task: BaseDownloadTask?, i: Int, i1: Int) {

        }

        override fun paused(task: BaseDownloadTask?, i: Int, i1: Int) {

        }

        // Only logs and closes the dialog. fileDownloadStatus stays false, so the update button
        // keeps showing the not-complete toast.
        override fun error(task: BaseDownloadTask?, throwable: Throwable?) {
            throwable?.printStackTrace()
            CHLogUtils.saveAPPLog(TAG,"下载错误：${throwable?.message}")
            progressHintDialog.dismiss()
        }

        override fun progress(task: BaseDownloadTask?, i: Int, i1: Int) {
            // Multiplies as Long so that bytes times 100 cannot overflow Int for large files. For
            // example, 512 of 2048 bytes gives 25.
            CHLogUtils.saveAPPLog(TAG,"下载进度：" + i.toLong() * 100 / i1)
            progressHintDialog.setHintText(resources.getString(R.string.file_download) + i.toLong() * 100 / i1 + " %")
        }
    }

    /**
     * 主动连接时 扫描超时的处理
     */
    private val bluetoothScanTimeOut: Runnable = Runnable {
        // Posted by connectProcess 30 seconds ahead. onBLEConnected clears the handler, so this
        // runs only when no connection came in time, and it then stops the scan.
        CHLogUtils.saveAPPLog(TAG, "升级超时")
        progressHintDialog.dismiss()
        showErrorDialog(resources.getString(R.string.update_fail), resources.getString(R.string.scan_timeout_retry))
        presenter.stopScan()
    }

    private val singleSuccessNotDisconnectedHandler = Handler(Looper.getMainLooper())

    private val binding: ActivityOtaNoCameraBinding by lazy {
        ActivityOtaNoCameraBinding.inflate(layoutInflater)
    }

    /**
     * 手动连接的方式时使用
     */
    private fun connectProcess() {
        // Marks a user-started update so that scan results and service discovery are acted on.
        isClickSingle = true

        progressHintDialog.showDialog()
        progressHintDialog.setHintText(resources.getString(R.string.bluetooth_scan_in_progress))
        startSearchDevice()
        // The handler is cleared before the timeout is posted, so a leftover timeout or stall
        // check from an earlier attempt cannot fire during this one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(bluetoothScanTimeOut, 30 * 1000L)
    }

    /**
     * 页面是否可见
     */
    private var isVisable = true

    /**
     * 当前的版本信息
     */
    private var version = "0.0.0"

    /**
     * 服务器版本号
     */
    private var serverVersion = "0.0.0"

    /**
     * True for devices MeshAppUtils classes as scene panels or XuanNiu panels. These show a
     * confirmation dialog before connecting and skip the rescan and node upload after success.
     */
    private var isScenePanel = false//是否是情景面板

    /**
     * 延时时间
     */
    private var delayTime = 30

    /**
     * 设备的uuid
     */
    private var deviceUUID = ""

    /**
     * Shared by the scan timeout, the stall check and the post-success delays. Connect, progress
     * and disconnect callbacks each clear all of its callbacks, so anything posted here can be
     * cancelled by any of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var findElement: Element? = null

    /**
     * Holds only the 8 s fallback that shows completion when the node upload never reports back.
     * modifyMeshNodeSuccess and modifyMeshNodeFail cancel it.
     */
    private val updeNodehandler = Handler(Looper.getMainLooper())

    override val layoutId: Int
        get() = R.layout.activity_ota_no_camera
    override val mContext: Context
        get() = this

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun bleNeedOpen() {
        BleHelper.openBLE(mContext)
    }

    /**
     * Reads version, serverVersion and deviceInfoBean, so it relies on initView having filled them
     * from the intent. The firmware download starts here, before the user taps anything.
     */
    override fun initData() {

        binding.titleBar.setBackImageClickListener { finish() }

        presenter.upgrade(version, fileDownloadListener, deviceType, deviceInfoBean)

        progressHintDialog.showDialog()
        progressHintDialog.setHintText(resources.getString(R.string.downloading))

        isScenePanel = (MeshAppUtils.isScenePanelDevice(MeshAppUtils.getDeviceType(deviceInfoBean))
                || MeshAppUtils.isXuanNiuPanelDevice(MeshAppUtils.getDeviceType(deviceInfoBean)))

        // Light devices get a second button for the group mesh update. The branch below only
        // changes how the single-update button is styled.
        if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
            binding.updateBtnMore.visibility = View.VISIBLE
            binding.updateBtnMore.text = getString(R.string.update_mesh)
            if ("App".equals(DeviceType.ONE.type)||"App".equals(DeviceType.TWO.type)) {
                binding.updateBtnMore.visibility = View.VISIBLE
                binding.updateBtn.setBackgroundResource(R.drawable.selector_btn_background_gray)
                binding.updateBtn.setTextColor(this.getColor(R.color.color_text_one))
            } else {
                binding.updateBtnMore.visibility = View.VISIBLE
                binding.updateBtn.setBackgroundResource(R.drawable.selector_btn_background)
                binding.updateBtn.setTextColor(this.getColor(R.color.color_ffffff))
            }
        } else {
            binding.updateBtnMore.visibility = View.GONE
            if (!presenter.isHasNewVersion(version, serverVersion)) {
                binding.updateBtn.setBackgroundResource(R.drawable.selector_btn_background)
                binding.updateBtn.setTextColor(this.getColor(R.color.color_ffffff))
                binding.updateBtn.text = getString(R.string.str_back)
            }
        }

        // With no newer server version, the main button leads back. Otherwise it reads as a
        // single-device update whenever the mesh button is shown.
        if (!presenter.isHasNewVersion(version, serverVersion)) {
            binding.updateBtn.text = getString(R.string.str_back)
        } else {
            if (binding.updateBtnMore.visibility == View.VISIBLE) {
                binding.updateBtn.text = getString(R.string.update_single)
            } else {
                binding.updateBtn.text = getString(R.string.str_update)
            }
        }


        // Checks run in order: no new version leaves the page, Bluetooth must be on, and the
        // download must have completed before any scan starts.
        binding.updateBtn.setOnClickListener {
            if (!presenter.isHasNewVersion(version, serverVersion)) {
                finish()
                return@setOnClickListener
            }
            if (!BleHelper.isBleOpen(SmartLightApplication.instance)) {
                ToastMaker.showMessage(R.string.please_open_ble)
                return@setOnClickListener
            }
            if (fileDownloadStatus) {
                if (isScenePanel) {
                    // Only for these two exact types is the confirmation text replaced. Other
                    // panel kinds keep the default text set when the dialog was created.
                    if (MeshAppUtils.getDeviceType(deviceInfoBean) === MeshAppUtils.ZmjDeviceType.SCENE_PANEL || MeshAppUtils.getDeviceType(deviceInfoBean) == MeshAppUtils.ZmjDeviceType.XUAN_NIU_PANEL) {
                        scenePanelHintDialog.setTitle(mContext.getString(R.string.scene_panel_update_title))
                        scenePanelHintDialog.setContent(mContext.getString(R.string.scene_panel_update_content))
                    }
                    scenePanelHintDialog.show()
                } else {
                    connectProcess()
                }
            } else {
                com.quavoto.smartlight.utils.ToastMaker.showMessage(resources.getString(R.string.file_download_not_complete))
            }

        }

        binding.updateBtnMore.setOnClickListener {
            if (!BleHelper.isBleOpen(SmartLightApplication.instance)) {
                ToastMaker.showMessage(R.string.please_open_ble)
                return@setOnClickListener
            }
            jumpMeshOTaPage()
        }

    }

    /**
     * Passes the downloaded file path to MeshGroupOtaActivity and closes this page. Nothing
     * happens when no node was passed in, and only a toast shows when the download has not
     * produced a path.
     */
    private fun jumpMeshOTaPage() {
        isClickSingle = false
        deviceInfoBean?.let {
            if(filePath.isNullOrEmpty()){
                com.quavoto.smartlight.utils.ToastMaker.showMessage(R.string.file_download_not_complete)
            }else{
                MeshGroupOtaActivity.getCallIntent(
                    mContext, serverVersion, deviceType,
                    it, filePath!!)
                finish()
            }
        }
    }

    /**
     * Returns the first element, in map iteration order, that holds a model with the given id, or
     * null when none does.
     */
    private fun findElementWithModel(node: ProvisionedMeshNode, modelId: Int): Element? {
        for (element in node.elements.values) {
            for (model in element.meshModels.values) {
                if (model.modelId == modelId) {
                    return element
                }
            }
        }
        return null
    }

    /**
     * The EventBus registration here is matched by the unregister in onDestroy. Missing version
     * extras fall back to "0.0.0", and a missing UUID leaves deviceUUID empty, which findDevice
     * refuses to match.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        presenter.init()
        // Turns off automatic reconnection while this page is open. onDestroy turns it back on.
        BleMeshManagerImpl.needReconnect = false
        version = intent.getStringExtra(EXTRA_VERSION) ?: "0.0.0"
        serverVersion = intent.getStringExtra(EXTRA_SERVER_VERSION) ?: "0.0.0"
        deviceInfoBean = intent.getParcelableExtra<ProvisionedMeshNode?>(EXTRA_DEVICE)
        val updateMsg = intent.getStringExtra(EXTRA_UPDATE_INTRODUCE)
        binding.tvUpdateIntroduce.text = updateMsg
        this.deviceUUID = deviceInfoBean?.uuid ?: ""
        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
        // 把版本号显示到界面上
        binding.tvLatestVersion.text = getString(R.string.str_newest_version) + ":" + serverVersion
        binding.tvCurrentVersion.text = getString(R.string.current_version) + ":" + version
        findElement = findElementWithModel(
            deviceInfoBean!!,
            5122,
        )
    }

    /**
     * Built lazily, so the first access at download start in initData creates it.
     */
    private val progressHintDialog: ProgressHintDialog by lazy {
        val dialog = ProgressHintDialog(this)
        dialog.setHintText("")
        dialog
    }

    private fun showErrorDialog(title: String, content: String) {
        errorDialog.setTitle(title)
        errorDialog.setContent(content)
        errorDialog.getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        errorDialog.show()
    }

    /**
     * Has no cancel button. It is used for the scan timeout, OTA failure and the completion
     * message, whose confirm listener updateFinish sets.
     */
    private val errorDialog: HintDialog by lazy {
        val hintDialog = HintDialog(this)
        hintDialog.setCancelVisible(false)
        hintDialog
    }

    /**
     * Its confirm button opens the system location settings with request code 2002, which
     * onActivityResult checks on return.
     */
    private val locationDialog: HintDialog by lazy {
        val dialog = HintDialog(mContext)
        dialog.setCancelable(false)
        dialog.setContent("\"" + resources.getString(R.string.app_name) + "\" " + resources.getString(R.string.str_location_switch_not_open))
        dialog.setConfirmListener {
            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 2002)
        }
        dialog
    }

    /**
     * Continuing from this dialog starts the same connect flow as a non-panel device.
     */
    private val scenePanelHintDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setTitle(getString(R.string.scene_panel_hint_dialog_one))
        dialog.setContent(getString(R.string.scene_panel_hint_dialog_two))
        dialog.setCancel(getString(R.string.cancel))
        dialog.setSure(getString(R.string.go_on))
        dialog.setConfirmListener {
            connectProcess()
        }
        dialog
    }

    override fun locationRequest() {
        locationDialog.show()
    }

    override fun scanFinish() {

    }

    /**
     * Visibility gates scan results, service discovery, disconnect handling and the bind event. It
     * turns false in onStop, so a page in the background ignores them.
     */
    public override fun onResume() {
        super.onResume()
        isVisable = true
        presenter.addScannerListener()
    }

    public override fun onStop() {
        super.onStop()
        isVisable = false
        presenter.removeScannerListener()
    }

    /**
     * Restores auto connect and reconnection and clears the direct-connect flag set in findDevice.
     * Pending callbacks on all three handlers are removed.
     */
    public override fun onDestroy() {
        BleMeshManagerImpl.updateAutoConnectEnabled(true)
        EventBus.getDefault().unregister(this)
        presenter.release()
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mInfoHandler.removeCallbacksAndMessages(null)
        singleSuccessNotDisconnectedHandler.removeCallbacksAndMessages(null)
        BleMeshManagerImpl.isConnectTelink = false
        BleMeshManagerImpl.needReconnect = true //退出页面时恢复自动重新连接
    }

    public override fun onBLENotify(serviceUUID: UUID?, charUUID: UUID?, data: ByteArray?) {

        CHLogUtils.saveAPPLog(
            TAG,
            "serviceUUID $serviceUUID charUUID $charUUID 数据 ${Arrays.bytesToHexString(data)}"
        )

    }

    /**
     * Starts the transfer 200 ms after services are found, only for a user-started update on a
     * visible page. The reconnect counter resets for each start.
     */
    override fun onBLEServicesDiscovered(services: List<BluetoothGattService>?) {
        // 主动链接设备
        if (isClickSingle && isVisable) {
            CHLogUtils.saveAPPLog(TAG, "发现服务")
            // 稍作延时后开始OTA
            binding.updateBtn.postDelayed(
                {
                    isOtaInProgress = true
                    otaReconnectCount = 0
                    presenter.otaStart(filePath, deviceInfoBean)
                },
                200,
            )
        }
        return
    }

    public override fun onBLEConnected() {
        presenter.onDirectConnectFinished()
        CHLogUtils.saveAPPLog(TAG, "蓝牙直连已连接")
        // Clearing the handler here is what cancels the 30 second scan timeout once a connection
        // exists.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Called by the BLE layer and also by the 8 s fallback posted after OTA success, so both paths
     * run the same completion code. Each call first removes that fallback so that it cannot run a
     * second time.
     */
    public override fun onBLEDisconnected() {
        presenter.onDirectConnectFinished()
        singleSuccessNotDisconnectedHandler.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        if (!isVisable) {
            return
        }

        // After a successful update the new version is posted as an event. For non-panel devices,
        // auto connect is re-enabled and a scan started, composition data is requested after 5 s,
        // and completion is shown 8 s later unless the node upload answers first. Scene panels
        // complete at once.
        if (upgradeFinish) {
            isClickSingle = false
            runOnUiThread {
                CHLogUtils.saveAPPLog("测试单个蓝牙稳定性", "成功.......................")
                version = presenter.serverFileVersion
                EventBus.getDefault()
                    .post(EventAppBean.DeviceOTAInfoChange(version, deviceInfoBean?.uuid))
                if (!isScenePanel) {
                    BleMeshManagerImpl.isConnectTelink = false
                    BleMeshManagerImpl.updateAutoConnectEnabled(true)
                    handler.removeCallbacksAndMessages(null)
                    updeNodehandler.removeCallbacksAndMessages(null)
                    ScanManager.startScan(1)
                    handler.postDelayed({
                        BleMeshManagerImpl.composistionData(deviceInfoBean)
                        updeNodehandler.postDelayed({
                            updateFinish()
                        }, 8000)
                    }, 5000)
                } else {
                    updateFinish()
                }
            }
            return
        }

        if (isOtaInProgress) {
            CHLogUtils.saveAPPLog("测试单个蓝牙稳定性失败", "断开连接.......................")
        }

        // If no progress event arrives within 3.5 s, the loading dialog closes with a
        // connection-lost toast. A progress event clears the handler and so cancels this check.
        // For example, progress at 37 on disconnect and still 37 after 3.5 s reports the drop.
        if (isClickSingle) {
            lastProgress = currentProgress
            runOnUiThread {
                handler.postDelayed({
                    // 进度没有变化说明升级过程中断开了连接
                    if (lastProgress == currentProgress) {
                        CHLogUtils.saveAPPLog(TAG, "蓝牙断开连接$isClickSingle")
                        progressHintDialog.dismiss()
                        com.quavoto.smartlight.utils.ToastMaker.showMessage(getString(R.string.bluetooth_connection_down))
                    }
                }, 3500)
            }
        }
    }

    /**
     * 查找设备
     */
    private fun startSearchDevice() {
        // Drops any existing link and turns off auto connect before scanning, so the next
        // connection is the direct one made after a match.
        if (BleMeshManagerImpl.mIsConnected) {
            BleMeshManagerImpl.disconnect()
            CHLogUtils.saveAPPLog(TAG, "断开蓝牙连接扫描")
        }
        BleMeshManagerImpl.updateAutoConnectEnabled(false)
        presenter.searchDevice()
    }

    /**
     * key ends up holding the hex of the last manufacturer-data entry only. Its first 12 hex
     * characters (6 bytes) must appear in the value derived from the device UUID, and keys shorter
     * than 12 characters are ignored.
     */
    public override fun findDevice(result: ExtendedBluetoothDevice) {
        if (!isClickSingle || !isVisable) return
        if (deviceUUID.isNullOrBlank()) {
            CHLogUtils.saveAPPLog(TAG, "deviceUUID ${deviceUUID}")
            com.quavoto.smartlight.utils.ToastMaker.showMessage("deviceUUID $deviceUUID")
            return
        }

        Log.e("发现设备", result.device.toString())
        var key = ""
        val manufacturerSpecificData = result.scanResult.scanRecord?.manufacturerSpecificData
        val size = manufacturerSpecificData?.size() ?: 0
        for (i in 0 until size) {
            val manufacturerData =
                manufacturerSpecificData?.valueAt(i)
            key = Arrays.bytesToHexString(manufacturerData)
            CHLogUtils.saveAPPLog(TAG, "key ${Arrays.bytesToHexString(manufacturerData)}")
        }
        val hexKey = key.replace(" ", "")
        if (hexKey.length < 12) return
        // 判断当前扫描到的蓝牙ID 是否和传过来的匹配
        if (MeshAppUtils.getTwelveMacByte(deviceUUID)
                .contains(hexKey.substring(0, 12))
        ) {
            CHLogUtils.saveAPPLog(TAG, "UUID匹配 ${deviceUUID}")
            presenter.hasDevice = true
            // 停止扫描
            presenter.stopScan()
            BleMeshManagerImpl.isConnectTelink = true

            // When already connected, reconnection is turned off and the link dropped. The direct
            // connect then waits 1.5 s so that the disconnect can finish first.
            if (!BleMeshManagerImpl.mIsConnected) {
                CHLogUtils.saveAPPLog(TAG, "直接连接（停扫后触发）")
                presenter.requestDirectConnect(result.device)
            } else {
                BleMeshManagerImpl.needReconnect = false
                BleMeshManagerImpl.disconnect()
                mInfoHandler.postDelayed({
                    CHLogUtils.saveAPPLog(TAG, "先断开再连接")
                    presenter.requestDirectConnect(result.device)
                }, 1500)

            }
        }

    }


    /**
     * On return from location settings, the dialog reappears while location is still off;
     * otherwise scanning starts.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 从定位设置页返回
        if (requestCode == 2002) {
            if (!BleHelper.isLocationOpen(mContext)) {
                locationDialog.show()
            } else {
                startSearchDevice()
            }
        }
    }

    public override fun OTAMessage(event: Event<String>) {
        when (event.type) {
            "com.telink.sig.mesh.OTA_PROGRESS" -> {
                // Clearing the handler on each progress event cancels the scan timeout and any
                // pending stall check.
                handler.removeCallbacksAndMessages(null)
                val otaEvent = event as GattOtaEvent
                currentProgress = otaEvent.progress
                mInfoHandler.obtainMessage(MSG_PROGRESS, currentProgress).sendToTarget()
            }

            "com.telink.sig.mesh.OTA_SUCCESS" -> {
                mInfoHandler.obtainMessage(MSG_INFO, "OTA SUCCESS").sendToTarget()
                BleMeshManagerImpl.isConnectTelink = false
                // Success sets upgradeFinish so that the next disconnect takes the completion
                // path. The 8 s fallback covers a disconnect callback that never arrives.
                runOnUiThread {
                    isOtaInProgress = false
                    otaReconnectCount = 0
                    upgradeFinish = true
                    isClickSingle = false
                    progressHintDialog.setHintText(resources.getString(R.string.restart))
                    singleSuccessNotDisconnectedHandler.postDelayed({
                        CHLogUtils.saveAPPLog(
                            TAG, "有时候升级成功蓝牙断开没回调onBLEDisconnected()导致loading不消失"
                        )
                        onBLEDisconnected()
                    }, 8000)
                }
            }

            "com.telink.sig.mesh.OTA_FAIL" -> {
                // 如果升级失败
                BleMeshManagerImpl.isConnectTelink = false
                // On failure both OTA flags reset, and the error dialog shows the event's
                // description.
                val otaEvent = event as GattOtaEvent
                mInfoHandler.obtainMessage(MSG_INFO, "OTA FAIL: " + otaEvent.desc).sendToTarget()
                handler?.removeCallbacksAndMessages(null)
                runOnUiThread {
                    isOtaInProgress = false
                    otaReconnectCount = 0
                    progressHintDialog.dismiss()
                    showErrorDialog("", "OTA FAIL: " + otaEvent.desc)
                }
            }
        }
    }

    /**
     * Parses the exported mesh network JSON with Gson and takes the first node whose UUID contains
     * the bound node's UUID. It builds the upload body and sends it through the presenter, keyed
     * by the 12-character value derived from that UUID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindNodeSuccess(event: EventBusSdkBean.BindNodeSuccess){
        if(!isVisable){
            return
        }
        val connectedProxy: String? = BleMeshManagerImpl.mMeshManagerApi?.exportMeshNetwork()
        val meshConfig = Gson().fromJson(connectedProxy, MeshData.MeshConfig::class.java)

        val nodeLst: MutableList<MeshData.Node> = meshConfig.nodes.toMutableList()


        val nodes = nodeLst.filter {
            it.UUID.contains(event.provisionedMeshNode.uuid)
        }

        val node = nodes[0]
        val nodeJson = MeshAppUtils.buildMeshNodeJsonForUpload(
            node,
            deviceInfoBean?.loadType
        )
        CHLogUtils.saveAPPLog(TAG, "OTA后node配置数据$nodeJson")
        presenter.modifyMeshNode(nodeJson, MeshAppUtils.getTwelveMacByte(event.provisionedMeshNode.uuid))
    }

    /**
     * Cancels the 8 s completion fallback, posts a single-mesh refresh event and shows completion.
     */
    override fun modifyMeshNodeSuccess() {
        updeNodehandler.removeCallbacksAndMessages(null)
        EventBus.getDefault()
            .post(EventAppBean.RefreshSingleMesh(""))
        updateFinish()

    }

    override fun modifyMeshNodeFail() {
        updeNodehandler.removeCallbacksAndMessages(null)
        updateFinish()

    }

    /**
     * A zero resource id suppresses the toast, but the dialog closes either way.
     */
    override fun showOTAFailMessage(i: Int) {
        if (i != 0) {
            com.quavoto.smartlight.utils.ToastMaker.showMessage(i)
        }
        progressHintDialog.dismiss()
    }

    /**
     * 升级完成后的提示
     */
    private fun updateFinish() {
        // On confirm, ordinary devices close only this page. Devices that MeshAppUtils reports as
        // panels, or for which isHuanCaiController is true, instead close every activity except
        // HomeActivity.
        progressHintDialog.setHintText(resources.getString(R.string.update_completed))
        progressHintDialog.dismiss()
        CHLogUtils.saveAPPLog(TAG, "蓝牙直连已断开连接")
        errorDialog.setTitle("")
        errorDialog.setContent(resources.getString(R.string.update_completed))
        errorDialog.show()
        errorDialog.setConfirmListener {
            if (!MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(deviceInfoBean))
                && !MeshAppUtils.isHuanCaiController(MeshAppUtils.getDeviceType(deviceInfoBean))
            ) {
                finish()
            } else {
                ActManager.getAppManager().finishAllActivityWithOut("HomeActivity")
            }
        }
    }

    companion object {

        const val EXTRA_VERSION = "EXTRA_VERSION" //版本
        private const val EXTRA_DEVICE = "EXTRA_DEVICE" //设备信息
        private const val EXTRA_SERVER_VERSION = "EXTRA_SERVER_VERSION" //服务器版本
        private const val EXTRA_UPDATE_INTRODUCE = "EXTRA_UPDATE_INTRODUCE" //升级介绍

        /**
         * 升级跳转
         */
        fun getIntentCall(
            context: Context, version: String
            , model: ProvisionedMeshNode?, serverVersion: String, updateMsg: String
        ) {
            // Turns off reconnection before the page starts. initView does the same, and onDestroy
            // restores it.
            BleMeshManagerImpl.needReconnect = false

            val intent = Intent(context, NoCameraOTAActivity::class.java)
            intent.putExtra(EXTRA_VERSION, version)
            intent.putExtra(EXTRA_DEVICE, model)
            intent.putExtra(EXTRA_SERVER_VERSION, serverVersion)
            intent.putExtra(EXTRA_UPDATE_INTRODUCE, updateMsg)
            context.startActivity(intent)
        }
    }


}
