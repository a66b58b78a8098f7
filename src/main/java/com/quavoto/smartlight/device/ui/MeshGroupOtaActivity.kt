/*
 * Runs a firmware upgrade screen for mesh lights that share the product identifier of the passed
 * node, optionally narrowed to one group address. initView splits those nodes in two. Nodes with a
 * firmware-update server model go to a mesh list, where version status events keep only the older
 * ones and the presenter upgrades the selected rows together. All other nodes go to a direct list,
 * upgraded one at a time over a direct BLE link: scan, match, connect, read the version, run the
 * OTA, then hand the link back to the mesh manager and upload the node's new configuration. The
 * two paths share the progress dialog, several Handler timers and the pending-OTA flags, so the
 * order in which these are set, cleared and cancelled matters.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.telink.ble.mesh.core.message.MeshSigModel
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.nocamera.Event
import com.quavoto.lightblesdk.ble.nocamera.GattOtaEvent
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityMeshGroupOtaBinding
import com.quavoto.smartlight.device.adapter.MeshGroupOtaDeviceAdapter
import com.quavoto.smartlight.device.adapter.MeshOtaSingleDeviceAdapter
import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem
import com.quavoto.smartlight.device.bean.MeshSingleOtaDeviceItem
import com.quavoto.smartlight.device.mvp.presenter.MeshGroupOtaPresenter
import com.quavoto.smartlight.device.mvp.view.MeshGroupOtaView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.UUID

/**
 * 固件升级
 */
class MeshGroupOtaActivity :
    BaseActivityWithPresenter<MeshGroupOtaPresenter, MeshGroupOtaView>(), MeshGroupOtaView {
    /**
     * Intent extra keys and the cap on selected rows. Rows that already upgraded do not count
     * toward MAX_SELECT_DEVICES.
     */
    companion object {
        const val EXTRA_SERVER_VERSION = "EXTRA_SERVER_VERSION"
        const val EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
        private const val GROUP_ADDRESS = "GROUP_ADDRESS"
        private const val MAX_SELECT_DEVICES = 50

        /**
         * Builds the intent and starts this activity directly; it returns nothing. The device type
         * travels as its ordinal and is mapped back in initView. A null or 0 groupAddress reads
         * back as 0 through getIntExtra's default, which means no group filtering.
         */
        fun getCallIntent(
            context: Context,
            serverVersion: String,
            deviceType: MeshAppUtils.ZmjDeviceType,
            deviceInfo: ProvisionedMeshNode?,
            filePath: String,
            groupAddress: Int? = 0
        ){
            val intent = Intent(context, MeshGroupOtaActivity::class.java)
            intent.putExtra(EXTRA_SERVER_VERSION, serverVersion)
            // initView maps this ordinal back through ZmjDeviceType.values(), so the enum order
            // must be the same on both sides. An index out of range falls back to ZMJ_DEVICE_NO.
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType.ordinal)
            intent.putExtra(EXTRA_DEVICE, deviceInfo)
            intent.putExtra(EXTRA_FILE_PATH, filePath)
            intent.putExtra(GROUP_ADDRESS, groupAddress)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> MeshGroupOtaPresenter = { MeshGroupOtaPresenter(this) }
    /**
     * Inflated lazily on first access; onCreate passes its root to setContentView.
     */
    val binding by lazy { ActivityMeshGroupOtaBinding.inflate(layoutInflater) }
    /**
     * One dialog serves every phase: version query, scanning, OTA percentage, restart text and the
     * mesh OTA run. Each phase only rewrites its hint text.
     */
    val progressHintDialog by lazy {
        ProgressHintDialog(this).apply {
            setHintText("")
        }
    }
    override val mContext: Context
        get() = this

    override val layoutId: Int get() = R.layout.activity_mesh_group_ota

    /**
     * Target firmware version. Comparisons drop the dots and parse the rest as an integer, e.g.
     * "1.2.4" becomes 124. initView overwrites it with the intent extra, which may be null.
     */
    private var serverVersion: String? = "0.0.0"
    /**
     * Last percentage from a direct OTA_PROGRESS event.
     */
    var currentProgress = 0
    private var deviceAdapter: MeshGroupOtaDeviceAdapter? = null
    private var isChecked = false // 全选
    /**
     * Backs deviceAdapter. Filled with every target node in initView. Rows are then removed, or
     * re-inserted at the front, as version status events arrive, so positions can shift.
     */
    private val deviceItems = mutableListOf<MeshGroupOtaDeviceItem>()  // 显示设备
    private val deviceItemsLatest = mutableListOf<MeshGroupOtaDeviceItem>()
    /**
     * Backs singleDeviceAdapter. These are nodes without the firmware-update server model,
     * upgraded one by one over a direct connection.
     */
    val singleItems = mutableListOf<MeshSingleOtaDeviceItem>()  // 单个OTA 设备
    /**
     * Position of the tapped direct-list row; -1 until a row is tapped. Reads are range-checked in
     * some places but not in others.
     */
    var clickSingleItemIndex = -1  // 单个升级的元素索引
    private var clickMeshOtaItemIndex = -1  // mesh OTA 的元素索引
    /**
     * Address of the tapped mesh row. onAllSettingConfig uses it to find the row again, because
     * the list may have been reordered while binding ran.
     */
    private var clickMeshOtaItemAddress = -1  // mesh OTA 点击元素的地址
    /**
     * Only distribution-phase progress (isMeshOta false) is stored here.
     */
    var lastProgress = 0
    /**
     * Unicast addresses that reported success, without duplicates. Its size is the numerator of
     * the success count shown against selectedNodes.size.
     */
    private val meshOTASuccessUnicastAddressList = mutableListOf<Int>()  // mesh OTA 成功的地址
    /**
     * Unicast addresses that reported failure, without duplicates, cleared at each mesh OTA start.
     */
    private val meshOTAFailUnicastAddressList = mutableListOf<Int>()  // mesh OTA 失败的地址
    var meshDistributionStarted = false  // 用于区分是分发还是升级
    /**
     * Passed to presenter.startMeshOTA. It becomes false after the first run completes or fails
     * and is never set back to true.
     */
    private var isFirst = true
    private var nofind = 0
    var meshInitStarted = false
    var waitingVersion = false
    /**
     * Together with the three flags below, this forms the direct-OTA state machine. A row tap sets
     * the file and pendingStartRequested. onSingleServicesDiscovered sets waitingVersion. The
     * version callback sets versionInfoRetrieved. startPendingOta sets pendingOtaStarted.
     * resetPendingOtaState clears all of them.
     */
    private var pendingOtaFile: String? = null
    private var pendingOtaStarted = false  // startPendingOta 是否已执行
    private var pendingStartRequested = false
    /**
     * Gates findDevice and onBLEServicesDiscovered, so scan and connect callbacks only act while a
     * direct-list upgrade is in progress.
     */
    private var canSingleConnect = false  // 是否允许处理单个OTA
    var versionInfoRetrieved = false  // 版本号是否已获取成功
    /**
     * Set to -1 when a mesh OTA starts. While it is negative, each showStatus call re-arms the 180
     * s failure timer.
     */
    var initProgress = 0
    /**
     * Holds the last status text so an identical status repeated in a row is toasted only once.
     */
    private var lastStatusMessage: String? = null
    /**
     * True after OTA_SUCCESS. It sends onBLEDisconnected down the path that posts the version
     * change, pushes composition data and shows completion.
     */
    private var upgradeFinish = false  // 是否升级完成
    /**
     * Main-thread timer for the 30 s scan timeout, the 13 s bind timeout, the 5 s reconnect steps
     * and the 1 s hint dismissal. Many callbacks call removeCallbacksAndMessages(null) on it,
     * which cancels all of these at once.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Timers for the mesh path: version query retries, the 3.5 s hint dismissal, the 10 s start
     * timeout and the 180 s status timeout. updateDownloadProgress and showStatus clear it on
     * every call.
     */
    private val initHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the 8 s fallback that shows completion if the node upload never reports back.
     */
    private val updeNodehandler = Handler(Looper.getMainLooper())
    private var queryVersionCount = 0
    /**
     * Holds the 8 s fallback that runs onBLEDisconnected when no disconnect arrives after
     * OTA_SUCCESS. onBLEDisconnected cancels it.
     */
    private val singleSuccessNotDisconnectedHandler = Handler(Looper.getMainLooper())
    /**
     * Chooses which branch the bind and settings-config events take: mesh-row binding (true) or
     * direct-upgrade node upload (false).
     */
    private var isClickMeshOTAItem = false   // 用于区分是点击了 mesh OTA 列表项还是单个OTA列表项
    val singleDeviceAdapter = MeshOtaSingleDeviceAdapter(singleItems)
    private var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private var filePath: String? = null
    /**
     * Nodes whose elements contain the firmware-update server model. These are the candidates for
     * the mesh list and for version queries.
     */
    private var targetNodes = mutableListOf<ProvisionedMeshNode>()
    /**
     * Subset of targetNodes whose firmware-update model has no bound app key.
     */
    private var notBindedNodes = mutableListOf<ProvisionedMeshNode>()
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Snapshot of the rows selected and not yet successful when the update button was pressed. It
     * is the denominator of the success count and the set of rows reset on failure.
     */
    private var selectedNodes = mutableListOf<MeshGroupOtaDeviceItem>()
    /**
     * Select-all handler. When checked, it walks every row and recounts the selection before each
     * one. Example: with 60 bound, unselected rows, the first 50 are selected; on the 51st the
     * count reaches 50, so it toasts and returns, leaving the rest unselected. Unbound rows are
     * set unselected, and a hint is toasted when any exist. When unchecked, it clears every
     * non-successful row. Successful rows are never touched.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            for (item in deviceItems) {
                // 不允许选择超过50个
                val selectList = deviceItems.filter { !it.isSuccess && it.isSelected }
                if (selectList.size >= MAX_SELECT_DEVICES) {
                    deviceAdapter?.notifyDataSetChanged()
                    ToastMaker.showMessage(
                        String.format(
                            getString(R.string.select_device_limit),
                            MAX_SELECT_DEVICES
                        )
                    )
                    showSelectedDeviceNum()
                    return@OnCheckedChangeListener
                }
                // 设备没有绑定时给出提示
                val notBindList = deviceItems.filter { !it.isSuccess && it.isBindedAppkey == false }
                if (notBindList.isNotEmpty()){
                    ToastMaker.showMessage(R.string.str_ota_not_get_version)
                }
                if (!item.isSuccess) {
                    item.isSelected = item.isBindedAppkey == true
                    item.isUpdating = false
                    item.isFinished = false
                }
            }
        } else {
            for (item in deviceItems) {
                if (!item.isSuccess) {
                    item.isSelected = false
                    item.isUpdating = false
                    item.isFinished = false
                }
            }
        }
        deviceAdapter?.notifyDataSetChanged()
        showSelectedDeviceNum()
    }
    /**
     * Posted 30 s after scanning starts; any later handler clear, such as OTA progress or
     * connection, cancels it.
     */
    private val bluetoothScanTimeOut = Runnable { onBluetoothScanTimeOut() }
    /**
     * What codes for mInfoHandler. MSG_INFO messages are received but produce no action.
     */
    private val MSG_PROGRESS = 11
    private val MSG_INFO = 12
    /**
     * UUID of the tapped direct-list node. While it is blank, findDevice ignores scan results.
     */
    private var deviceUUID = ""
    /**
     * Shared dialog with no cancel button, used for errors and for the final "update completed"
     * message.
     */
    private val errorDialog by lazy {
        HintDialog(this).also { it.setCancelVisible(false) }
    }
    /**
     * Brings direct-OTA progress onto the main looper. The message obj is the integer percentage,
     * parsed back through toString.
     */
    private val mInfoHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_PROGRESS) {
                progressHintDialog.setHintText("OTA " + msg.obj + " %")
                updaeSingleItemProgress(msg.obj.toString().toInt())
            } else if (msg.what == MSG_INFO) {
            }
        }
    }

    /** 单个OTA升级成功，等蓝牙断开回调失败时的兜底 */
    private fun onOtaUpgradeFinished() {
        upgradeFinish = true
        progressHintDialog.setHintText(resources.getString(R.string.restart))
        resetPendingOtaState()
        canSingleConnect = false
        singleSuccessNotDisconnectedHandler.postDelayed({
            onOtaSuccessDisconnect()
        }, 8000)
    }

    /**
     * Entry point for the 8 s fallback; it reuses the normal disconnect handling.
     */
    private fun onOtaSuccessDisconnect() {
        CHLogUtils.saveAPPLog(TAG, "有时候升级成功蓝牙断开没回调onBLEDisconnected()导致loading不消失")
        onBLEDisconnected()
    }

    /** OTA 失败 */
    private fun showOtaFailEvent(event: GattOtaEvent) {
        progressHintDialog.dismiss()
        showErrorDialog("OTA FAIL: ${event.desc}")
        resetPendingOtaState()
    }

    /** OTA 升级失败（扫描或连接超时） */
    private fun onBluetoothScanTimeOut() {
        CHLogUtils.saveAPPLog(TAG, "升级超时")
        progressHintDialog.dismiss()
        val scanTimeOut = resources.getString(R.string.bluetooth_scan_timeout)
        showErrorDialog(scanTimeOut)
        presenter.stopScan()
        resetPendingOtaState()
    }

    /**
     * Starts a direct upgrade. An existing mesh link is dropped with needReconnect false so it
     * stays down. Auto-connect is turned off so the mesh manager does not take the link back
     * during the OTA. The handler is cleared after the scan starts and before the 30 s timeout is
     * posted, so only this timeout is pending.
     */
    private fun connectProcess() {
        progressHintDialog.showDialog()
        progressHintDialog.setHintText(resources.getString(R.string.bluetooth_scan_in_progress))

        val bleMeshManager = BleMeshManagerImpl
        // 如果已连接其他设备，先断开
        if (bleMeshManager.mIsConnected) {
            bleMeshManager.needReconnect = false
            bleMeshManager.disconnect()
            CHLogUtils.saveAPPLog(TAG, "断开蓝牙连接扫描")
        }
        bleMeshManager.updateAutoConnectEnabled(false)
        startSearchDevice()
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(bluetoothScanTimeOut, 30 * 1000L)
    }

    private fun startSearchDevice() {
        presenter.searchDevice()
    }

    /** 扫描到设备后发起连接 */
    private fun requestConnectToDevice(result: ExtendedBluetoothDevice) {
        presenter.requestDirectConnect(result.device)
    }

    /**
     * Returns the first element, in the elements map's iteration order, that holds a model with
     * this id, or null when none does.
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
     * Uses the node name when it is not blank; otherwise the unicast address as four hex digits,
     * e.g. 5 becomes "0x0005".
     */
    private fun formatNode(node: ProvisionedMeshNode): String {
        return node.nodeName?.takeIf { it.isNotBlank() }
            ?: String.format(Locale.getDefault(), "0x%04X", node.unicastAddress)
    }

    /**   绑定mesh OTA**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindNodeSuccess(bindNodeSuccess: EventBusSdkBean.BindNodeSuccess) {
        if (!isClickMeshOTAItem) {
            val meshConfig = BleMeshManagerImpl.mMeshManagerApi?.exportMeshNetwork()
            val meshData = Gson().fromJson(meshConfig, MeshData.MeshConfig::class.java)
            val node = meshData.nodes.filter { it.UUID.contains(bindNodeSuccess.provisionedMeshNode.uuid) }[0]
            var loadType: Int? = null
            if (clickSingleItemIndex >= 0 && clickSingleItemIndex < singleItems.size) {
                loadType = singleItems[clickSingleItemIndex].node.loadType
            }
            val nodeJson = MeshAppUtils.buildMeshNodeJsonForUpload(node, loadType)
            CHLogUtils.saveAPPLog(TAG, "OTA后node配置数据$nodeJson")
            presenter.modifyMeshNode(nodeJson, MeshAppUtils.getTwelveMacByte(bindNodeSuccess.provisionedMeshNode.uuid))

        } else {
            // 绑定成功后获取设备配置（版本号）
            if (clickMeshOtaItemIndex in deviceItems.indices) {
                presenter.getAllSettingConfig(deviceItems[clickMeshOtaItemIndex].node)
            }
        }
    }

    /**   绑定mesh OTA**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(allSettingConfig: EventBusSdkBean.AllSettingConfig) {
        val version = allSettingConfig.version
        if (isClickMeshOTAItem) {
            // 关闭 loading 并移除超时倒计时
            dismissLoading()
            // Also cancels the 13 s bindItemFailed timer posted by the row click.
            handler.removeCallbacksAndMessages(null)
            // 绑定成功且版本号正常，直接选中
            clickMeshOtaItemIndex = deviceItems.indexOfFirst { it.node.unicastAddress == clickMeshOtaItemAddress }
            if (clickMeshOtaItemIndex in deviceItems.indices){
                deviceItems[clickMeshOtaItemIndex].isSelected = true
                deviceItems[clickMeshOtaItemIndex].isFinished = false
                deviceItems[clickMeshOtaItemIndex].isUpdating = false
                deviceItems[clickMeshOtaItemIndex].currentVersion = version!!
                deviceItems[clickMeshOtaItemIndex].isBindedAppkey = true
                deviceAdapter?.notifyItemChanged(clickMeshOtaItemIndex)
            }
            showSelectedDeviceNum()
        }
    }

    /** 标记指定进度下选中的设备为更新中状态 */
    fun markDevicesInProgress(progress: Int) {
        deviceItems.forEachIndexed { index, item ->
            if (item.isSelected && !item.isFinished) {
                item.isUpdating = true
                item.progress = progress
                deviceAdapter?.notifyItemChanged(index)
            }
        }
    }

    /** 把直连读到的 ASCII 版本号转成 x.y.z 格式 */
    private fun normalizeAsciiVersion(ascii: String): String {
        val cleaned = ascii.trim().trimEnd { it.code <= 32 || it == '\u0000' }
        val digits = cleaned.substringBefore(',').filter { it.isDigit() }
        // 版本格式示例：0_1_01, 0_3_09
        if (digits.length >= 4){
            val major = digits.substring(1, 2).toIntOrNull() ?: 0
            val minor = digits.substring(2, 3).toIntOrNull() ?: 0
            val patch = digits.substring(3).toIntOrNull() ?: 0
            return "$major.$minor.$patch"
        }
        return cleaned.ifEmpty { "0.0.0" }
    }

    /** 在主线程执行任务 */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post { block() }
    }

    /** 蓝牙重新连接 */
    private fun onBLEDisconnectedReconnect() {
        // Posts the server version with the node uuid, so other screens can show the new version.
        if (upgradeFinish) EventBus.getDefault().post(EventAppBean.DeviceOTAInfoChange(serverVersion, singleItems[clickSingleItemIndex].node.uuid))
        CHLogUtils.saveAPPLog(TAG, "蓝牙直连已断开连接")

        val bleMeshManager = BleMeshManagerImpl
        bleMeshManager.isConnectTelink = false
        bleMeshManager.updateAutoConnectEnabled(true)
        bleMeshManager.needReconnect = true
        bleMeshManager.reConnect()
        // 重新开始扫描
        ScanManager.startScan(1)
        if (!upgradeFinish) {
            dismissHintIfShowing()
            return
        }

        handler.postDelayed({
            CHLogUtils.saveAPPLog(TAG, "蓝牙连接状态${bleMeshManager.mIsConnected}")
            updeNodehandler.removeCallbacksAndMessages(null)
            bleMeshManager.composistionData(singleItems[clickSingleItemIndex].node)

            updeNodehandler.postDelayed({ updateSingleFinish() }, 8000)
        }, 5000)
    }

    /** onBLEServicesDiscovered */
    override fun onBLEServicesDiscovered(gattServiceList: List<BluetoothGattService>?) {
        if (canSingleConnect) {
            binding.updateBtn.postDelayed({
                onSingleServicesDiscovered()
            }, 1000)
        }
    }

    /**
     * Starts the version read at most once per tap. It skips when a read is already running, when
     * the OTA has started, or when no upgrade was requested.
     */
    private fun onSingleServicesDiscovered() {
        CHLogUtils.saveAPPLog(TAG, "单个OTA发现服务")
        if (pendingOtaStarted || waitingVersion) {
            CHLogUtils.saveAPPLog(TAG, "版本查询进行中或OTA已启动，略过")
            return
        }
        if (!pendingStartRequested) {
            CHLogUtils.saveAPPLog(TAG, "未请求OTA，忽略版本查询")
            return
        }
        waitingVersion = true
        // The version reaches onDirectVersionString first; the callback then sets the flags so the
        // guard in startPendingOta lets the upgrade through.
        presenter.queryFirmwareRevisionDirect(MeshGroupOtaVersionCallback(this))
    }

    /** 处理BLE版本号解析结果 */
    override fun onDirectVersionString(version: String) {
        if (version.isBlank()) return
        runOnUiThread { onDirectVersionResult(version) }
    }

    /** 直连BLE版本号解析结果 **/
    private fun onDirectVersionResult(version: String){
        val normalizedVersion = normalizeAsciiVersion(version)
        updateSingleItemVersion(normalizedVersion)
        CHLogUtils.saveAPPLog(TAG, "直连版本号(ASCII): $version -> $normalizedVersion")
        startPendingOta()
    }

    /** 关闭版本信息提示 */
    private fun dismissFirmwareInfoHint() {
        progressHintDialog.dismiss()
    }

    /** 版本号列表更新提示 **/
    private fun notifyVersionParsed() {
        deviceAdapter?.notifyDataSetChanged()
        CHLogUtils.saveAPPLog(TAG, "版本解析数量${deviceItems.size}")
    }

    /**
     * 接收到 [FirmwareUpdateInfoStatus] 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirmwareUpdateInfoStatus(event: EventBusSdkBean.FirmwareUpdateInfoStatus) {
        CHLogUtils.saveAPPLog(TAG, "收到 FirmwareUpdateInfoStatus 事件，src=0x${String.format("%04X", event.unicastAddress)}")
        val firmwareId = event.firmwareId ?: return
        val firmwareIdHex = com.telink.ble.mesh.util.Arrays.bytesToHexString(firmwareId)
        CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: firmwareId=$firmwareIdHex")
        // Each event pushes the dialog dismissal back, so the dialog closes 3.5 s after the last
        // reply.
        initHandler.removeCallbacksAndMessages(null)
        initHandler.postDelayed({ dismissFirmwareInfoHint() }, 3500)
        if (firmwareIdHex.length >= 3) {
            val firmwareVersionName = "${firmwareIdHex.substring(firmwareIdHex.length - 3, firmwareIdHex.length - 2)}" +
                    ".${firmwareIdHex.substring(firmwareIdHex.length - 2, firmwareIdHex.length - 1)}" +
                    ".${firmwareIdHex.substring(firmwareIdHex.length - 1, firmwareIdHex.length)}"
            val firmwareVersionCode  = firmwareIdHex.substring(firmwareIdHex.length - 3).toIntOrNull() ?: 0
            val localVersionCode  = serverVersion?.trim()?.replace(".","")?.toIntOrNull() ?: 0
            val curNodeUicast = event.unicastAddress
            deviceItems.removeIf { it.node.unicastAddress == curNodeUicast  }
            val matchingNodes = targetNodes.firstOrNull { node ->
                node.unicastAddress == curNodeUicast  && firmwareVersionCode < localVersionCode
            }
            CHLogUtils.saveAPPLog(TAG, "版本解析: 本地=$firmwareVersionCode, 服务器=$localVersionCode, src=0x${String.format("%04X", curNodeUicast)}设备名称：${matchingNodes?.nodeName}")

            if (matchingNodes != null) {
                val node = deviceItems.find { it.node.unicastAddress == curNodeUicast }
                if (node != null) {
                    CHLogUtils.saveAPPLog(TAG, "版本解析重复${node.node.nodeName}")
                    return
                }
                CHLogUtils.saveAPPLog(TAG, "找到需要升级的设备: 0x${String.format("%04X", curNodeUicast)}")
                // 把需要升级的设备加到列表最前面
                val meshItem = MeshGroupOtaDeviceItem(matchingNodes, false, false, 0, firmwareVersionName, false, false, true)
                deviceItems.add(0, meshItem)
            }
            runOnUiThread { notifyVersionParsed() }
        }
    }

    /**
     * 蓝牙直连 OTA 事件
     */
    override fun OTAMessage(event: Event<String>) {
        when (event.type) {
            "com.telink.sig.mesh.OTA_PROGRESS" -> {
                handler.removeCallbacksAndMessages(null)
                currentProgress = (event as GattOtaEvent).progress.apply {
                    mInfoHandler.obtainMessage(MSG_PROGRESS, this).sendToTarget()
                }
            }
            "com.telink.sig.mesh.OTA_FAIL" -> {
                BleMeshManagerImpl.isConnectTelink = false
                val gattOTAEvent = event as GattOtaEvent
                mInfoHandler.obtainMessage(MSG_INFO, "OTA FAIL: " + gattOTAEvent.desc).sendToTarget()
                handler.removeCallbacksAndMessages(null)
                runOnUiThread { showOtaFailEvent(gattOTAEvent) }
            }
            "com.telink.sig.mesh.OTA_SUCCESS" -> {
                BleMeshManagerImpl.isConnectTelink = false
                mInfoHandler.obtainMessage(MSG_INFO, "OTA SUCCESS").sendToTarget()
                runOnUiThread { onOtaUpgradeFinished() }

            }
        }
    }

    /** BLE直连扫描到设备 */
    override fun findDevice(result: ExtendedBluetoothDevice) {
        CHLogUtils.saveAPPLog(TAG, "设备连接状态${BleMeshManagerImpl.mIsConnected}")
        if (canSingleConnect && deviceUUID.isNotBlank()) {
            // 获取 UUID
            Log.e("发现设备", result.device.toString())
            val scanResult = result.scanResult
            val scanRecord = scanResult.scanRecord
            val manufDatas = scanRecord?.manufacturerSpecificData
            var data = ""
            for (i in 0 until (manufDatas?.size() ?: 0)) {
                val manufData: ByteArray? = manufDatas?.valueAt(i)
                data = com.quavoto.lightblesdk.util.Arrays.bytesToHexString(manufData)
                CHLogUtils.saveAPPLog(TAG, "key ${com.quavoto.lightblesdk.util.Arrays.bytesToHexString(manufData)}")
            }
            // 获取device的uuid，跟扫描到的uuid对比，相同则停止扫描
            val uuid = MeshAppUtils.getTwelveMacByte(deviceUUID)
            // 对比 UUID（取前12位）
            val deviceUUIDSub = data.replace(" ", "").takeIf { it.length >= 12 }?.substring(0,12) ?: return
            // 直连状态
            val bleMeshManager = BleMeshManagerImpl
            // Set for every advertiser with enough data, before the UUID comparison below.
            bleMeshManager.isConnectTelink = true
            if (uuid.contains(deviceUUIDSub)) {
                CHLogUtils.saveAPPLog(TAG, "UUID匹配 $deviceUUID")
                presenter.hasDevice = true
                presenter.stopScan()
                if (bleMeshManager.mIsConnected) {
                    bleMeshManager.disconnect()
                    mInfoHandler.postDelayed({ requestConnectToDevice(result) }, 1500)
                } else {
                    requestConnectToDevice(result)
                }
            }
        }
    }

    /**
     * Resolves the resource text for the log, toasts it on the main thread, and then runs the
     * shared failure handling.
     */
    override fun showOTAFailMessage(errorResId: Int) {
        val msg = getString(errorResId)
        runOnMain { ToastMaker.showMessage(errorResId) }
        onOtaFailedInternal(msg)
    }

    override fun showOTAFailMessage(msg: String) {
        runOnMain { ToastMaker.showMessage(msg) }
        onOtaFailedInternal(msg)
    }

    /** OTA 统一失败处理 */
    private fun onOtaFailedInternal(msg: String) {
        runOnMain {
            isFirst = false
            meshDistributionStarted = false
            meshInitStarted = false
            if (progressHintDialog.isShowing) progressHintDialog.dismiss()
            showMeshOtaSuccessNum()
            // 重置显示选中的item
            for (i in deviceItems.indices) {
                for (j in selectedNodes.indices) {
                    if (deviceItems[i].node.unicastAddress == selectedNodes[j].node.unicastAddress) {
                        if (!deviceItems[i].isSuccess){
                            deviceItems[i].isSelected = false
                            deviceItems[i].isUpdating = false
                            deviceItems[i].isFinished = true
                            deviceItems[i].isSuccess = false
                        }
                    }
                }
            }
            deviceAdapter?.notifyDataSetChanged()
            binding.cbAllSelect.setOnCheckedChangeListener(null)
            binding.cbAllSelect.isChecked = false
            binding.cbAllSelect.setOnCheckedChangeListener(checkedChangeListener)
        }
        CHLogUtils.saveAPPLog(TAG, "Mesh OTA failed -> $msg")
    }

    /**
     * Progress from the presenter, clamped to 0..100 (e.g. 130 becomes 100). Clearing initHandler
     * first cancels the 10 s start timeout and any 180 s status timer, since progress shows the
     * run is alive.
     */
    override fun updateDownloadProgress(progress: Int, isMeshOta: Boolean) {
        initHandler.removeCallbacksAndMessages(null)
        val coercedProgress = progress.coerceIn(0, 100)
        runOnMain {
            // isMeshOta true is init progress (the presenter's onInitTransferProgress) and false is
            // distribution progress. MeshGroupOtaProgressUpdate writes the phase and percentage to
            // the progress text; both mark the selected, unfinished rows as updating.
            MeshGroupOtaProgressUpdate(isMeshOta, this, coercedProgress)()
            if (!isMeshOta) lastProgress = coercedProgress
            markDevicesInProgress(coercedProgress)
        }
    }


    /**
     * Records the address once in the failure list, refreshes the count, and marks the row failed
     * with 0 %.
     */
    override fun onDeviceUpgradeFailed(node: ProvisionedMeshNode, msg: String?) {
        formatNode(node)
        val idx = meshOTAFailUnicastAddressList.indexOfFirst { it == node.unicastAddress }
        if (idx < 0) {
            meshOTAFailUnicastAddressList.add(node.unicastAddress)
        }
        showMeshOtaSuccessNum()
        runOnMain {
            Log.e("状态", "失败数量" + meshOTAFailUnicastAddressList.size)
            updateDeviceStatus(node, false, 0)
        }
    }

    /**
     * Records the address once in the success list, refreshes the count, and marks the row
     * successful at 100 % with the server version.
     */
    override fun onDeviceUpgradeComplete(node: ProvisionedMeshNode) {
        formatNode(node)
        val idx = meshOTASuccessUnicastAddressList.indexOfFirst { it == node.unicastAddress }
        if (idx < 0) {
            meshOTASuccessUnicastAddressList.add(node.unicastAddress)
        }
        showMeshOtaSuccessNum()
        runOnMain {
            Log.e("状态", "成功数量" + meshOTASuccessUnicastAddressList.size)
            updateDeviceStatus(node, true, 100)
        }
    }

    /**
     * Finds the row by unicast address and does nothing when it is missing. A failure also
     * deselects the row; a success shows serverVersion as the row's current version.
     */
    private fun updateDeviceStatus(node: ProvisionedMeshNode, isSuccess: Boolean, progress: Int? = null) {
        val index = deviceItems.indexOfFirst {
            it.node.unicastAddress == node.unicastAddress
        }
        if (index >= 0) {
            val item = deviceItems[index]
            item.isUpdating = false
            progress?.let { item.progress = it.coerceIn(0, 100) }
            item.isFinished = true
            item.isSuccess = isSuccess
            if (!isSuccess) {
                item.isSelected = false
            } else {
                item.currentVersion = serverVersion!!
            }
            deviceAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * Every status cancels pending initHandler timers. While initProgress is still negative, a new
     * 180 s failure timer is armed, so the run fails only after 180 s without status. Blank text,
     * or text equal to the previous status, is not toasted.
     */
    override fun showStatus(msg: String) {
        initHandler.removeCallbacksAndMessages(null)
        if (initProgress < 0) initHandler.postDelayed({ showOtaUpdateFailure() }, 180_000)
        if (msg.isNotBlank() && msg != lastStatusMessage) {
            lastStatusMessage = msg
            runOnMain { ToastMaker.showMessage(msg) }
        }
    }

    private fun dismissHintIfShowing() {
        if (progressHintDialog.isShowing) progressHintDialog.dismiss()
    }

    /**
     * The dismiss listener is attached to the shared error dialog, so closing it ends the screen.
     */
    override fun onDistributeBleDisconnected() {
        if (progressHintDialog.isShowing) progressHintDialog.dismiss()
        val msg = getString(R.string.distribute_ble_disconnected_tip)
        showErrorDialog(msg)
        // 弹窗关闭后退出页面
        errorDialog.setOnDismissListener {
            finish()
        }
    }

    /**
     * Clears the phase flags and resets select-all without firing its listener, so the rows keep
     * their final states.
     */
    override fun onAllDevicesUpgradeComplete() {
        runOnMain {
            isFirst = false
            meshDistributionStarted = false
            meshInitStarted = false
            if (progressHintDialog.isShowing) progressHintDialog.dismiss()
            ToastMaker.showMessage(R.string.update_completed)
            binding.cbAllSelect.setOnCheckedChangeListener(null)
            binding.cbAllSelect.isChecked = false
            binding.cbAllSelect.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * No action is needed when the presenter's scan ends; the 30 s timeout covers the case where
     * no device is found.
     */
    override fun scanFinish() {

    }

    /**
     * Cancels the 8 s upload fallback so completion is shown once, and posts RefreshSingleMesh so
     * listeners reload the node.
     */
    override fun modifyMeshNodeSuccess() {
        updeNodehandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
        updateSingleFinish()
    }

    /**
     * A failed upload still ends with the completion dialog, since the firmware itself was already
     * upgraded.
     */
    override fun modifyMeshNodeFail() {
        updeNodehandler.removeCallbacksAndMessages(null)
        updateSingleFinish()
    }

    /** 单个升级完成提示 */
    private fun updateSingleFinish() {
        progressHintDialog.setHintText(resources.getString(R.string.update_completed))
        progressHintDialog.dismiss()
        CHLogUtils.saveAPPLog(TAG, "蓝牙直连已断开连接")
        errorDialog.setContent(resources.getString(R.string.update_completed))
        errorDialog.show()
    }

    /**
     * Wires the UI. Each title tap toggles its list and divider and turns the arrow 180 degrees.
     * The update button requires Bluetooth to be on. It rebuilds the selectedNodes snapshot from
     * selected, unsuccessful rows, resets rows that are neither successful nor finished, and
     * starts the mesh OTA only if the snapshot is not empty.
     */
    override fun initData() {
        binding.run {
            binding.titleBar.setBackImageClickListener { finishViewSafely() }
            binding.tvMeshOtaTitle.setOnClickListener {
                if (deviceRecyclerView.visibility == View.VISIBLE) {
                    deviceRecyclerView.visibility = View.GONE
                    ivLine1.visibility = View.GONE
                } else {
                    deviceRecyclerView.visibility = View.VISIBLE
                    ivLine1.visibility = View.VISIBLE
                }
                ivArrow1.animate().rotationBy(180f).setDuration(50).start()  // 旋转
            }
            binding.tvSingleOtaTitle.setOnClickListener {
                if (binding.rcvNotSupport.visibility == View.VISIBLE) {
                    binding.rcvNotSupport.visibility = View.GONE
                    binding.ivLine2.visibility = View.GONE
                } else {
                    binding.rcvNotSupport.visibility = View.VISIBLE
                    binding.ivLine2.visibility = View.VISIBLE
                }
                binding.ivArrow2.animate().rotationBy(180f).setDuration(50).start()  // 旋转
            }
            binding.cbAllSelect.setOnCheckedChangeListener(checkedChangeListener)
            binding.updateBtn.setOnClickListener {
                if (!BleHelper.isBleOpen(SmartLightApplication.getInstance())) {
                    com.quavoto.lightblesdk.util.ToastMaker.showMessage(R.string.please_open_ble)
                    return@setOnClickListener
                }
                selectedNodes.clear()
                for (i in deviceItems.indices) {
                    if (deviceItems[i].isSelected && !deviceItems[i].isSuccess)   selectedNodes.add(deviceItems[i])
                    // 每次点击升级的时候将item状态重置为初始值
                    if (!deviceItems[i].isSuccess && !deviceItems[i].isFinished){
                        deviceItems[i].progress = 0
                        deviceItems[i].isSuccess = false
                        deviceItems[i].isFinished = false
                        deviceItems[i].isUpdating = false
                    }
                }
                deviceAdapter?.notifyDataSetChanged()
                if (selectedNodes.isEmpty()) {
                    ToastMaker.showMessage(R.string.please_select_device)
                } else {
                    startMeshGroupOta()
                }
            }
        }
    }


    /**
     * Reads the extras, initialises both presenter parts, then builds the lists from the current
     * mesh network. Nodes pass a filter in stages: a light device in Bluetooth upgrade mode; the
     * same productIdentifier as the passed node; when groupAddress > 0, membership in that group.
     * They are then split by the firmware-update server model. With no passed node, both lists
     * stay empty.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        serverVersion = intent.getStringExtra(EXTRA_SERVER_VERSION)
        val type = intent.getIntExtra(EXTRA_DEVICE_TYPE, 0)
        deviceType = MeshAppUtils.ZmjDeviceType.values().getOrElse(type) { MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO }
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        filePath = intent.getStringExtra(EXTRA_FILE_PATH)
        val groupAddress = intent.getIntExtra(GROUP_ADDRESS, 0)

        presenter.init()
        presenter.initSingleOTA()

        val impl = BleMeshManagerImpl
        val meshNetwork = impl.mMeshManagerApi?.getMeshNetwork()
        if (meshNetwork != null) {
            try {
                // A local list, separate from the selectedNodes field used by the mesh OTA run.
                val selectedNodes = mutableListOf<ProvisionedMeshNode>()  // 最终选中的设备列表
                val meshNodeList = meshNetwork.nodes
                    .filter {
                        MeshAppUtils.isBluetoothUpgradeMode(MeshAppUtils.getDeviceType(it.uuid))
                                && MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(it.uuid))
                    }
                deviceInfoBean?.let { bean ->
                    // 初步筛选出同一产品标识的灯具
                    val modelFilterList = meshNodeList.filter { it.productIdentifier == bean.productIdentifier }
                    // 根据是否传入分组地址,二次筛选
                    if (groupAddress > 0) {
                        // 遍历筛选过的设备列表，找出属于当前分组地址的设备
                        modelFilterList.forEach { node ->
                            MeshAppUtils.findGroupList(node).forEach {
                                if (it.address  == groupAddress){
                                    selectedNodes.add(node)
                                }
                            }
                        }
                    } else {
                        selectedNodes.addAll(modelFilterList)
                    }

                    selectedNodes.forEach { node ->
                        if (findElementWithModel(node, MeshSigModel.SIG_MD_FW_UPDATE_S.modelId) != null) {
                            targetNodes.add(node)
                            if (!findElementWithModelBinded(node, MeshSigModel.SIG_MD_FW_UPDATE_S.modelId)){
                                notBindedNodes.add(node)
                            }
                        } else {
                            singleItems.add(MeshSingleOtaDeviceItem(node, progress = 0))
                        }
                    }
                }
                CHLogUtils.saveAPPLog(TAG, "Mesh OTA init ->  type=${deviceType}, nodes=${targetNodes.size}")
                // 更新单个OTA设备列表
                if (singleItems.isNotEmpty()){
                    singleDeviceAdapter.notifyDataSetChanged()
                }
                // 目标节点查询版本号
                if (targetNodes.isNotEmpty()){
                    // Every target node starts as a row with an empty version. Version replies
                    // then remove the current ones or re-insert the older ones.
                    deviceItems.clear()
                    deviceItemsLatest.clear()
                    targetNodes.forEach {
                        deviceItems.add(MeshGroupOtaDeviceItem(it, false, false, 0, "", false, false, false))
                    }
                    queryVersionCount = 0
                    // A second version query runs after 10 s, on top of the one sent now or after
                    // the reconnect.
                    initHandler.postDelayed({ queryVersionOnce(meshNetwork) }, 10_000)
                    progressHintDialog.showDialog() // 显示查询版本信息的 hint
                    // Versions are queried at once over an existing link. Otherwise reconnect and
                    // scanning are enabled and the query waits 5 s.
                    if (impl.mIsConnected){
                        presenter.queryVersionViaNordic(meshNetwork, targetNodes)
                    }else{
                        // 未连接，先扫描并连接后再查询版本
                        impl.needReconnect = true
                        impl.updateAutoConnectEnabled(true)
                        ScanManager.startScan(1)
                        handler.postDelayed({ queryNordicVersions(meshNetwork) }, 5_000)
                    }
                }
            } catch (e: Exception) {
                // Failures while building the lists are only logged; the lists are still set up
                // below with whatever was collected.
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：" + e.message)
            }
        }
        setupRecyclerViews()
        showSelectedDeviceNum()
    }

    /**
     * True when any element has a model with this id and at least one bound app key; false when no
     * such model, or no bound key, exists.
     */
    private fun findElementWithModelBinded(node: ProvisionedMeshNode, modelId: Int): Boolean {
        for (element in node.elements.values) {
            for (model in element.meshModels.values) {
                if (model.modelId == modelId) {
                    val boundAppKeyIndexes = model.boundAppKeyIndexes
                    if (boundAppKeyIndexes.isNotEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 单个升级
     */
    override fun onBLEConnected() {
        presenter.onDirectConnectFinished()
        CHLogUtils.saveAPPLog(TAG, "蓝牙直连已连接")
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cancels the handler timers and the 8 s fallback. After a finished upgrade it also stops
     * direct handling and clears the pending flags before reconnecting. Otherwise it only
     * reconnects, which hides the dialog.
     */
    override fun onBLEDisconnected() {
        presenter.onDirectConnectFinished()
        handler.removeCallbacksAndMessages(null)
        singleSuccessNotDisconnectedHandler.removeCallbacksAndMessages(null)
        if (upgradeFinish) {
            canSingleConnect = false
            runOnUiThread { onBLEDisconnectedReconnect() }
            resetPendingOtaState()
        } else {
            runOnMain { onBLEDisconnectedReconnect() }
        }
    }

    /**
     * Notifications on the direct link are only logged; null data is ignored.
     */
    override fun onBLENotify(Service: UUID?, Characteristic: UUID?, data: ByteArray?) {
        if (data == null) return
        CHLogUtils.saveAPPLog(TAG, "直连通知 service=$Service char=$Characteristic data=${com.telink.ble.mesh.util.Arrays.bytesToHexString(data)}")
    }

    /** 更新单个升级进度 */
    private fun updaeSingleItemProgress(progress: Int) {
        if (clickSingleItemIndex >= 0 && clickSingleItemIndex < singleItems.size) {
            singleItems[clickSingleItemIndex].progress = progress
            if (progress >= 100) {
                singleItems[clickSingleItemIndex].canClick = false
                singleItems[clickSingleItemIndex].version = serverVersion
            }
            singleDeviceAdapter.notifyItemChanged(clickSingleItemIndex)
        }
    }

    /** 查询版本号 **/
    private fun queryNordicVersions(meshNetwork: MeshNetwork) {
        presenter.queryVersionViaNordic(meshNetwork, targetNodes)
    }

    /** 查询一次版本号 */
    private fun queryVersionOnce(mesh: MeshNetwork) {
        if (queryVersionCount == 0) {
            queryVersionCount++
            // 第一次请求是10秒后
            presenter.queryVersionViaNordic(mesh, targetNodes)
            // 6 秒后关闭 loading
            initHandler.postDelayed({ dismissProgressHint() }, 6_000)
        } else {
            progressHintDialog.dismiss()
        }
    }

    private fun dismissProgressHint() {
        progressHintDialog.dismiss()
    }

    /** 设置适配器 **/
    private fun setupRecyclerViews() {
        binding.apply {
            // mesh OTA列表
            deviceRecyclerView.layoutManager = LinearLayoutManager(this@MeshGroupOtaActivity, RecyclerView.VERTICAL, false)
            deviceAdapter = MeshGroupOtaDeviceAdapter(deviceItems)
            deviceRecyclerView.adapter = deviceAdapter
            val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_empty, null)
            val emptyHintTv = emptyView?.findViewById<TextView>(R.id.messageHintTv)
            val emptyReSearchBtn = emptyView?.findViewById<Button>(R.id.reSearchBtn)
            emptyReSearchBtn?.visibility = View.GONE
            emptyHintTv?.text = getString(R.string.no_scene_data)
            deviceAdapter?.setEmptyView(emptyView!!)

            // Mesh row tap. Rows that are selected, successful and finished ignore taps. A new
            // selection is refused at 50 selected, unsuccessful rows, while deselecting is always
            // allowed. An unselected, unbound row is not toggled: binding starts from the first
            // model id in bindModelIds, a 13 s failure timer is armed, and onAllSettingConfig
            // selects the row on success.
            deviceAdapter?.setOnItemClickListener { _, _, clickMeshOtaItemIndex ->
                isClickMeshOTAItem = true
                canSingleConnect = false
                // The lambda parameter has the same name as the field, so the field is set
                // explicitly through the activity reference.
                this@MeshGroupOtaActivity.clickMeshOtaItemIndex = clickMeshOtaItemIndex
                clickMeshOtaItemAddress = deviceItems[clickMeshOtaItemIndex].node.unicastAddress
                if (deviceItems[clickMeshOtaItemIndex].isSelected && deviceItems[clickMeshOtaItemIndex].isSuccess && deviceItems[clickMeshOtaItemIndex].isFinished) return@setOnItemClickListener
                // 限制最多选中个数(升级成功的不算进去)
                val selectName = deviceItems.filter { !it.isSuccess && it.isSelected }
                if (selectName.size >= MAX_SELECT_DEVICES && !deviceItems[clickMeshOtaItemIndex].isSelected){
                    ToastMaker.showMessage(String.format(getString(R.string.select_device_limit), MAX_SELECT_DEVICES))
                    showSelectedDeviceNum()
                    return@setOnItemClickListener
                }
                // 没绑定直接去绑定
                if (!deviceItems[clickMeshOtaItemIndex].isSelected){
                    if (deviceItems[clickMeshOtaItemIndex].isBindedAppkey == false){
                        showLoading()
                        handler.postDelayed({ bindItemFailed(clickMeshOtaItemIndex) }, 13_000)
                        val impl = BleMeshManagerImpl
                        impl.bindCount = 0
                        impl.bindModelAppKey(deviceItems[clickMeshOtaItemIndex].node, impl.bindModelIds[impl.bindCount])
                        return@setOnItemClickListener
                    }
                }
                deviceItems[clickMeshOtaItemIndex].isSelected = !deviceItems[clickMeshOtaItemIndex].isSelected
                deviceItems[clickMeshOtaItemIndex].isFinished = false
                deviceItems[clickMeshOtaItemIndex].isUpdating = false
                deviceAdapter?.notifyItemChanged(clickMeshOtaItemIndex)
                showSelectedDeviceNum()
            }
        }
        // 无法OTA列表
        binding.rcvNotSupport.apply {
            layoutManager = LinearLayoutManager(this@MeshGroupOtaActivity, RecyclerView.VERTICAL, false)
            adapter = singleDeviceAdapter
            val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_empty, null)
            val emptyHintTv = emptyView?.findViewById<TextView>(R.id.messageHintTv)
            val emptyReSearchBtn = emptyView?.findViewById<Button>(R.id.reSearchBtn)
            emptyReSearchBtn?.visibility = View.GONE
            emptyHintTv?.text = getString(R.string.no_scene_data)
            singleDeviceAdapter.setEmptyView(emptyView!!)
            singleDeviceAdapter.addChildClickViewIds(R.id.tv_update)
            // Direct row "update" tap. Bluetooth must be on, and the row's canClick must be
            // exactly true, so null blocks it. A non-empty firmware path arms the pending flags,
            // hides the success count and starts scanning; an empty path is only logged.
            singleDeviceAdapter.setOnItemChildClickListener { _, view, clickSingleItemIndex ->
                isClickMeshOTAItem = false
                if (!BleHelper.isBleOpen(SmartLightApplication.getInstance())) {
                    com.quavoto.lightblesdk.util.ToastMaker.showMessage(R.string.please_open_ble)
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.tv_update -> {
                        if (singleItems[clickSingleItemIndex].canClick != true) return@setOnItemChildClickListener
                        this@MeshGroupOtaActivity.clickSingleItemIndex = clickSingleItemIndex
                        deviceUUID = singleItems[clickSingleItemIndex].node.uuid
                        val currentFilePath = filePath
                        if (currentFilePath?.isNotEmpty() == true) {
                            pendingOtaFile = currentFilePath
                            pendingOtaStarted = false
                            pendingStartRequested = true
                            versionInfoRetrieved = false
                            waitingVersion = false
                            upgradeFinish = false
                            canSingleConnect = true
                            binding.llSuccessNumber.visibility = View.GONE
                            connectProcess()
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "单个OTA固件路径为空")
                        }
                    }
                }
            }

        }
    }

    /** 显示选中的数量 */
    private fun showSelectedDeviceNum() {
        binding.apply {
            val selectName =
                deviceItems.filter { !it.isSuccess && it.isSelected }

            tvSelectNumber.text = String.format(
                getString(R.string.has_selected_device_number),
                selectName.size
            )
            llSuccessNumber.visibility = View.GONE
            if (selectName.isEmpty()) {
                tvSelectNumber.visibility = View.GONE
                updateBtn.isClickable = false
                updateBtn.setBackgroundResource(R.drawable.shape_reactangle_btn_semi_transparent)
            } else {
                tvSelectNumber.visibility = View.VISIBLE
                updateBtn.isClickable = true
                updateBtn.setBackgroundResource(R.drawable.bg_r20_theme)
            }
        }
    }

    /** 单个设备升级命令 */
    fun startPendingOta() {
        if (!pendingStartRequested) return
        // 防重入：无版本号、未拿版本就不让 OTA；已开始就不要重复开始
        if (waitingVersion || !versionInfoRetrieved) {
            CHLogUtils.saveAPPLog(TAG, "版本信息获取未完成，等待中")
            return
        }
        if (pendingOtaStarted) {
            CHLogUtils.saveAPPLog(TAG, "OTA 已启动，忽略 startPendingOta")
            return
        }
        val path = pendingOtaFile
        if (path.isNullOrEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "pendingOtaFile 为空，无法启动 OTA")
            resetPendingOtaState()
            return
        }

        // 已是最新版本就直接退出
        var oldVersion = "0.0.0"
        val itemSize = singleItems.size
        if (clickSingleItemIndex in 0 until itemSize) {
            val item = singleItems[clickSingleItemIndex]
            item.version?.let { oldVersion = it }
            if (item.canClick == false) {
                CHLogUtils.saveAPPLog(TAG, "当前设备无需升级，跳过 OTA")
                progressHintDialog.setHintText("${getString(R.string.str_newest_version)} ${item.version ?: ""}")
                handler.postDelayed({ dismissHintIfShowing() }, 1_000)
                resetPendingOtaState()
                return
            }
        }

        // Set before the presenter call, so any later repeated call returns early.
        pendingOtaStarted = true
        pendingStartRequested = false
        CHLogUtils.saveAPPLog(TAG, "版本查询完成，开始 OTA 升级")
        presenter.otaStart(path, oldVersion, singleItems[clickSingleItemIndex].node)
    }

    /** 重置 OTA 升级状态下的所有变量，恢复空闲状态 */
    fun resetPendingOtaState() {
        pendingOtaFile = null
        pendingOtaStarted = false
        pendingStartRequested = false
        waitingVersion = false
        versionInfoRetrieved = false
    }

    /**
     * 启动 Mesh OTA
     */
    private fun startMeshGroupOta() {
        canSingleConnect = false
        // 取消倒计时
        initHandler.removeCallbacksAndMessages(null)
        binding.tvUpdateProgress.visibility = View.VISIBLE
        binding.tvUpdateProgress.text = ""
        binding.llSuccessNumber.visibility = View.GONE
        meshOTASuccessUnicastAddressList.clear()
        meshOTAFailUnicastAddressList.clear()
        meshDistributionStarted = false
        meshInitStarted = false
        lastStatusMessage = null
        initProgress = -1
        progressHintDialog.setCancelable(false)
        progressHintDialog.showDialog()
        initHandler.postDelayed({ showOtaErrorToastPresenter() }, 10_000)
        filePath?.let { presenter.startMeshOTA(it, selectedNodes, isFirst) }
    }

    /**
     * Runs 10 s after the start when nothing has cleared initHandler.
     */
    private fun showOtaErrorToastPresenter() {
        ToastMaker.showMessage(R.string.ota_update_fail)
        progressHintDialog.dismiss()
    }


    /**
     * Shows "successes/selected" in place of the progress text, e.g. 3 of 5 gives "3/5". The
     * colour span runs from the first occurrence of the success number up to the "/".
     */
    @SuppressLint("ResourceAsColor")
    private fun showMeshOtaSuccessNum() {
        binding.tvUpdateProgress.visibility = View.GONE
        binding.llSuccessNumber.visibility = View.VISIBLE
        var successNum = meshOTASuccessUnicastAddressList.size
        val msg = String.format(
            getString(R.string.update_success_number),
            successNum.toString() + "/" + selectedNodes.size
        )
        val msgSpSpannable = SpannableString(msg)
        msgSpSpannable.setSpan(
            ForegroundColorSpan(getColor(R.color.color_main)),
            msg.indexOf(successNum.toString()), msg.indexOf("/"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvTotalNumber.text = msgSpSpannable
    }

    /**
     * Reuses the single error dialog, replacing its content.
     */
    private fun showErrorDialog(content: String) {
        errorDialog.setContent(content)
        errorDialog.show()
    }

    /**
     * Runs 13 s after a mesh-row bind starts, unless onAllSettingConfig cleared the handler first.
     * The row stays unselected.
     */
    private fun bindItemFailed(clickMeshOtaItemIndex: Int) {
        dismissLoading()
        deviceItems[clickMeshOtaItemIndex].isFinished = false
        deviceAdapter?.notifyItemChanged(clickMeshOtaItemIndex)
        ToastMaker.showMessage(R.string.str_ota_bind_fail)
    }

    /** 更新单个升级版本号显示 **/
    private fun updateSingleItemVersion(version: String) {
        if (clickSingleItemIndex in 0 until singleItems.size) {
            singleItems[clickSingleItemIndex].version = version
            val deviceVersion = version.trim().replace(".","").toIntOrNull()
            val localVersion  = serverVersion?.trim()?.replace(".","")?.toIntOrNull()
            if (deviceVersion != null && localVersion != null) {
                singleItems[clickSingleItemIndex].canClick = deviceVersion <= localVersion
            }
            singleDeviceAdapter.notifyItemChanged(clickSingleItemIndex)
        }
    }

    /** 显示OTA升级的结果 **/
    override fun showSingleOTAFailMessage(msgResId: Int) {
        ToastMaker.showMessage(msgResId)
    }

    /** OTA 超时失败提示 **/
    private fun showOtaUpdateFailure() {
        ToastMaker.showMessage(R.string.ota_update_fail)
        progressHintDialog.dismiss()
    }

    /**
     * Exceptions from finishView are logged instead of thrown.
     */
    private fun finishViewSafely() {
        try {
            finishView()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog("闪退",e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Restores auto-connect and stops events, the dialog and both presenter parts. Then it cancels
     * every Handler, so no delayed callback runs against the destroyed screen, and hands the link
     * back to the mesh manager with a reconnect.
     */
    override fun onDestroy() {
        val bleMeshManager = BleMeshManagerImpl
        bleMeshManager.updateAutoConnectEnabled(true)
        EventBus.getDefault().unregister(this)
        if (progressHintDialog.isShowing) {
            progressHintDialog.dismiss()
        }
        presenter.release()
        presenter.releaseSingleOTA()
        // 清理 handler 回调
        initHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        singleSuccessNotDisconnectedHandler.removeCallbacksAndMessages(null)
        updeNodehandler.removeCallbacksAndMessages(null)
        mInfoHandler.removeCallbacksAndMessages(null)
        bleMeshManager.isConnectTelink = false
        bleMeshManager.needReconnect  = true
        bleMeshManager.reConnect()
        super.onDestroy()
    }
}
