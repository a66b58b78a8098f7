/*
 * Upgrades light firmware in two ways: a mesh group OTA run through TelinkMeshOtaManager, and a
 * single-device OTA over a direct GATT link through NoCameraController, passing progress,
 * connection and result events to the attached MeshGroupOtaView. For a single device, searchDevice
 * scans through the shared ScanManager and the scanner listener rescans until a device is found or
 * the scan budget runs out. requestDirectConnect then caches the target, stops scanning and
 * connects once scanning has ended, guarded by isConnectingDirect until the view calls
 * onDirectConnectFinished. Firmware versions are read either from the device-info characteristic
 * directly or by sending FirmwareUpdateInfoGet through the Nordic mesh API in timed batches. One
 * main-looper handler carries rescans, delayed connects, batch steps and completion callbacks, and
 * releaseSingleOTA clears all of them, while init, release and startMeshOTA manage the mesh OTA
 * manager's lifetime.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.ble.nocamera.GattOtaParameters
import com.quavoto.lightblesdk.ble.nocamera.GattRequest
import com.quavoto.lightblesdk.ble.nocamera.NoCameraController
import com.quavoto.lightblesdk.ble.nocamera.UUIDInfo
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem
import com.quavoto.smartlight.device.mvp.view.MeshGroupOtaView
import com.quavoto.smartlight.device.ota.TelinkMeshOtaManager
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.ApplicationKey
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.FirmwareUpdateInfoGet
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

/**
 * View calls go through the nullable view, so callbacks that arrive after the view is detached are
 * dropped; requireContext is the one place that turns a missing view into an exception.
 */
class MeshGroupOtaPresenter(view: MeshGroupOtaView) : BasePresenter<MeshGroupOtaView>(view) {

    /**
     * Created on the first initSingleOTA and reused by later calls, so callbacks set there replace
     * those of an earlier call.
     */
    var mController: NoCameraController? = null
    /**
     * Holds the image that readFirmware loaded for the single-device OTA; it is null when the last
     * read failed.
     */
    private var mFirmware: ByteArray? = null
    private var firmwareFile: File? = null
    private var otaManager: TelinkMeshOtaManager? = null

    /**
     * Makes release a no-op on repeat calls; startMeshOTA clears it again when it has to build a
     * new manager.
     */
    private var isReleased = false

    /** 分发真实进度（从 TelinkMeshOtaManager 同步，蓝牙断开时 UI 用此判断已推进度） */
    private var distributeProgress = 0

    private val TAG = "MeshGroupOtaPresenter"

    /**
     * Set from outside; while it stays false, each finished scan may schedule another scan.
     */
    var hasDevice = false

    var pendingConnectDevice: BluetoothDevice? = null // 等待直连的设备缓存
    @Volatile private var isConnectingDirect = false // 直连进行中标志（防止并发连接竞态）
    /**
     * Runs on the main looper and is shared by rescans, delayed connects, version batches and
     * postComplete, which is why releaseSingleOTA can cancel them all at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Counts the scans started by searchDevice since the last initSingleOTA; with maxScanCoun at
     * 4, a fourth scan that stops with no device leads to stopScan instead of another retry.
     */
    var scanCount = 0
    val maxScanCoun = 4
    /**
     * Registered in initSingleOTA and removed in releaseSingleOTA; found devices go straight to
     * the view with no filtering here.
     */
    private val scannerListener = object : ScannerListener {
        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            view.findDevice(device)
        }

        // A cached direct connect takes priority over rescanning, so a device chosen by the user
        // is connected as soon as the scan really ends, instead of the scanner starting again.
        override fun scanningStopped(type: Int) {
            // 扫描真正停止后，执行缓存的直连
            if (pendingConnectDevice != null) {
                // Posted rather than called in place, so the connect starts on the main thread
                // after this scanner callback has returned.
                mHandler.post { tryStartPendingConnect("scanStopped type=$type") }
            } else if (!hasDevice && scanCount < maxScanCoun) {
                mHandler.postDelayed({
                    Log.e("面板再次扫描", "////////")
                    searchDevice()
                }, 2000)
            } else stopScan()
        }

        override fun bluetoothState(enabled: Boolean) {
        }

        override fun locationState(enabled: Boolean) {
        }
    }
     /**
      * Resets the scan budget and routes the controller's events, connection changes,
      * notifications and service lists to the view; call it before searchDevice or any direct
      * connect.
      */
     fun initSingleOTA() {
        scanCount = 0
        ScanManager.addScannerListener(scannerListener)
        if (mController == null) {
            mController = NoCameraController()
        }
        mController?.start(context)
        mController?.setEventCallback { message -> view?.OTAMessage(message) }
        mController?.setBluetoothCallback(object : NoCameraController.BluetoothCallback {
            override fun onConnected() {
                view?.onBLEConnected()
            }

            override fun onDisconnected() {
                view?.onBLEDisconnected()
            }

            override fun onNotify(serviceUuid: UUID, characteristicUuid: UUID, data: ByteArray) {
                view?.onBLENotify(serviceUuid, characteristicUuid, data)
            }

            override fun onServicesDiscovered(services: List<BluetoothGattService>) {
                view?.onBLEServicesDiscovered(services)
            }
        })
    }

    /** Undoes initSingleOTA: the scan listener goes and pending rescans/connects are dropped. */
    fun releaseSingleOTA() {
        ScanManager.removeScannerListener(scannerListener)
        // The null token removes every queued runnable on mHandler, so a running batch version
        // query and any queued onComplete callbacks are dropped as well.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The view must call this when a direct connect attempt ends; until then requestDirectConnect
     * and tryStartPendingConnect ignore every new request.
     */
    fun onDirectConnectFinished() {
        isConnectingDirect = false
    }

    /** 通过 GATT 直连读取固件版本字符串，结束后在主线程回调 onComplete */
    fun queryFirmwareRevisionDirect(onComplete: (() -> Unit)? = null) {
        // With no controller the caller's continuation still runs, so a chain of startup steps
        // does not stall.
        val controller = mController ?: run {
            postComplete(onComplete)
            return
        }
        // A READ with an empty payload; the label string tags the request in the controller.
        val sent = controller.sendGattCommand(
            UUIDInfo.SERVICE_DEVICE_INFO,
            UUIDInfo.CHARACTERISTIC_FW_VERSION,
            ByteArray(0),
            GattRequest.RequestType.READ,
            "firmware_revision_read",
            object : GattRequest.Callback {
                override fun success(request: GattRequest, data: Any?) {
                    // A payload that is not a ByteArray returns here, and no onComplete is posted
                    // on this path.
                    val value = data as? ByteArray ?: return
                    val version = try {
                        // Strips control bytes and spaces at both ends, so a padded value such as
                        // "1.2.3" followed by zero bytes reaches the view as "1.2.3".
                        String(value, Charsets.UTF_8).trim { it.code in 0..0x20 }
                    } catch (e: Exception) {
                        ""
                    }
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "queryFirmwareRevisionDirect success ${com.telink.ble.mesh.util.Arrays.bytesToHexString(value)} str=$version"
                    )
                    // An empty string is not reported to the view, but the completion callback
                    // still runs.
                    if (version.isNotEmpty()) {
                        view?.onDirectVersionString(version)
                    }
                    postComplete(onComplete)
                }

                override fun error(request: GattRequest, errorMessage: String?) {
                    CHLogUtils.saveAPPLog(TAG, "queryFirmwareRevisionDirect error: $errorMessage")
                    postComplete(onComplete)
                }

                override fun timeout(request: GattRequest): Boolean {
                    CHLogUtils.saveAPPLog(TAG, "queryFirmwareRevisionDirect timeout")
                    postComplete(onComplete)
                    return false
                }
            })
        // A request that could not be queued still completes, just like an error or a timeout.
        if (!sent) {
            CHLogUtils.saveAPPLog(TAG, "queryFirmwareRevisionDirect send fail")
            postComplete(onComplete)
        }
    }

    @SuppressLint("CheckResult")
    fun modifyMeshNode(node: String, uuid: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["uuid"] = uuid
        val selectMesh = ModifyMeshManager.selectMesh
        val meshId = selectMesh?.id ?: -1
        params["meshId"] = meshId
        params["meshNodeData"] = node
        val httpCall = SmartHttp.appModifyMeshNode(params)
        httpCall.subscribe(
            { model: HttpModel<Any?> ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "meshNode更新成功")
                    view?.modifyMeshNodeSuccess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "meshNode更新失败")
                    view?.modifyMeshNodeFail()
                }
            },
            { throwable: Throwable ->
                view?.modifyMeshNodeFail()
                CHLogUtils.saveAPPLog(TAG, "meshNode更新失败：" + throwable.message)
                // Only an unknown host or a socket timeout also shows a toast; other errors only
                // reach the view's fail callback.
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    fun init() {
        // Uses the application context so the manager does not hold on to the activity; this
        // throws if the view is already detached.
        val context = requireContext().applicationContext
        otaManager = TelinkMeshOtaManager(context)
    }

    fun release() {
        CHLogUtils.saveAPPLog(
            TAG,
            "MeshGroupOtaPresenter.release() called, isReleased="
                    + isReleased + ", otaManager=" + (otaManager?.hashCode())
        )

        // Repeated calls are no-ops until startMeshOTA creates a new manager.
        if (isReleased) {
            CHLogUtils.saveAPPLog(TAG, "MeshGroupOtaPresenter already released, skipping")
            return
        }

        // Passes true here, whereas startMeshOTA resets a reused manager with false before each
        // run.
        otaManager?.release(true)

        otaManager = null
        isReleased = true

        CHLogUtils.saveAPPLog(TAG, "MeshGroupOtaPresenter released successfully")
    }

    private fun requireContext(): Context {
        return view?.mContext ?: throw IllegalStateException("View already detached")
    }

    /**
     * Runs the block only while a view is attached.
     */
    private fun withView(block: (MeshGroupOtaView) -> Unit) {
        view?.let { block(it) }
    }

    /**
     * Rejects an empty selection, reuses or builds the OTA manager, resets it, checks the file,
     * then starts the run with a callback that turns each manager event into a view update;
     * forceOta is passed through unchanged.
     */
    fun startMeshOTA(filePath: String, targetNodes: List<MeshGroupOtaDeviceItem>, forceOta: Boolean) {
        if (targetNodes.isEmpty()) {
            view?.showOTAFailMessage(R.string.please_select_device)
            return
        }
        // Cleared so a value left over from an earlier run cannot trigger the disconnect case in
        // onCompleted.
        distributeProgress = 0
        val applicationContext = requireContext().applicationContext
        // Building a new manager clears isReleased, so a later release will tear this one down.
        val manager = otaManager ?: TelinkMeshOtaManager(applicationContext).also { otaManager = it; isReleased = false }
        manager.release(false)
        firmwareFile = File(filePath)
        // A missing file returns after logging only; the view gets no failure callback on this
        // path.
        if (firmwareFile?.exists() == false) {
            CHLogUtils.saveAPPLog(TAG, "固件文件不存在")
            return
        }
        view?.showStatus("Preparing Telink mesh OTA...")
        manager.startOta(firmwareFile!!, targetNodes, object : TelinkMeshOtaManager.Callback {
            override fun onStatus(message: String) {
                view?.showStatus(message)
            }

            override fun onAutoConnect(meshAddress: Int) {
                view?.showStatus("Connected to proxy: 0x" + String.format("%04X", meshAddress))
            }

            // The second argument tells the view which phase is reporting: true for the transfer
            // to the proxy, false for distribution; only the distribution percentage is stored.
            override fun onInitTransferProgress(percent: Int) {
                view?.updateDownloadProgress(percent, true)
            }

            override fun onDistributionProgress(percent: Int) {
                distributeProgress = percent
                view?.updateDownloadProgress(percent, false)
            }

            override fun onDeviceSuccess(node: ProvisionedMeshNode) {
                view?.onDeviceUpgradeComplete(node)
            }

            override fun onDeviceFail(node: ProvisionedMeshNode, message: String?) {
                view?.onDeviceUpgradeFailed(node, message ?: "Unknown")
            }

            override fun onCompleted(success: Boolean, message: String?) {
                Log.e("状态回调",message.toString())
                if (success) {
                    view?.onAllDevicesUpgradeComplete()
                } else {
                    // A disconnect partway through distribution is reported apart from a failure;
                    // for example, 3 nodes at 40% with a message containing "disconnected" calls
                    // onDistributeBleDisconnected, while a single node, 0% or 95% and above falls
                    // through to the generic failure.
                    if (message != null && targetNodes.size > 1 && distributeProgress in 1..94 &&
                        message.contains("disconnected", ignoreCase = true)
                    ) {
                        view?.onDistributeBleDisconnected()
                        return
                    }
                    view?.showOTAFailMessage(context?.getString(R.string.ota_update_fail)!!)
                }
            }

            override fun onError(message: String) {
                CHLogUtils.saveAPPLog(TAG, "升级错误：$message")
                view?.showOTAFailMessage(context?.getString(R.string.ota_update_fail)!!)
            }
        }, forceOta)
    }
    /**
     * For each node, intersects the AppKey indexes bound on its model 0x1402 across all of its
     * elements, then intersects those sets across nodes; nodes with no such binding are skipped.
     * For example, node A bound to {0,1} and node B to {1} gives index 1, while disjoint sets
     * leave an empty intersection and fall back to the network's first key.
     */
    private fun selectOtaAppKey(
        meshNetwork: MeshNetwork,
        targetNodes: List<ProvisionedMeshNode>
    ): ApplicationKey? {
        val appKeys = meshNetwork.appKeys
        if (appKeys.isEmpty()) return null

        var intersection: MutableSet<Int>? = null
        targetNodes.forEach { node ->
            var nodeKeys: MutableSet<Int>? = null
            node.elements.values.forEach { element ->
                element.meshModels.values.forEach { model ->
                    // 只统计固件更新服务模型(0x1402)上绑定的 AppKey
                    if (model.modelId != 0x1402) return@forEach
                    val boundAppKeys: Collection<Int>? = model.boundAppKeyIndexes
                    if (boundAppKeys.isNullOrEmpty()) return@forEach
                    if (nodeKeys == null) {
                        nodeKeys = boundAppKeys.toMutableSet()
                    } else {
                        nodeKeys!!.retainAll(boundAppKeys)
                    }
                }
            }
            // A node without a bound key is skipped, so it does not narrow the result to nothing.
            if (nodeKeys.isNullOrEmpty()) return@forEach
            if (intersection == null) {
                intersection = nodeKeys!!.toMutableSet()
            } else {
                intersection!!.retainAll(nodeKeys!!)
            }
        }

        // firstOrNull on the insertion-ordered set picks the first shared index; a null or empty
        // intersection uses appKeys[0].
        val selectedKeyIndex = intersection?.firstOrNull() ?: appKeys[0].keyIndex
        // Returns null only when the chosen index is not one of the network's AppKeys.
        return appKeys.firstOrNull { it.keyIndex == selectedKeyIndex }
    }
    /**
     * Bluetooth and location must both be on; otherwise the method returns before counting or
     * scanning, so no scanningStopped callback follows and no rescan happens.
     */
    fun searchDevice() {
        try {
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                return
            }
            if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙位置未打开")
                return
            }
            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            // Counted before the scan starts, so the first scan after initSingleOTA makes
            // scanCount 1.
            scanCount++
            val scanManager = ScanManager
            // The discovered list is cleared on every attempt, so each rescan reports devices from
            // scratch.
            scanManager.clearDiscoveredDevices()
            scanManager.startScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败" + e.message)
            // 扫描失败时停止扫描
            stopScan()
        }
    }

     /**
      * A successful stop always tells the view scanFinish; failures are only logged.
      */
     fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
            view?.scanFinish()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：" + e.message)
        }
    }

    // ========== 单点 OTA ==========
    fun connectDevice(bluetoothDevice: BluetoothDevice) {
        mController?.connect(bluetoothDevice)
    }

    /**
     * Loads the image and picks the packet size from the device type. A 49152-byte image is sent
     * as 205 packets of 240 bytes to a HUAN_CAI_CONTROLLER and as 3072 packets of 16 bytes to any
     * other device.
     */
    fun otaStart(filePath: String? = "", currentVersion: String, deviceInfoBean: ProvisionedMeshNode) {
        if (!filePath.isNullOrEmpty()) {
            readFirmware(filePath)
            // readFirmware leaves this null when the file cannot be read or is shorter than six
            // bytes.
            if (mFirmware == null) {
                CHLogUtils.saveAPPLog(TAG, "OTA升级失败,固件读取失败")
                view?.showOTAFailMessage(R.string.ota_update_fail)
                return
            }
            // 打印固件
            CHLogUtils.saveAPPLog(TAG, "固件 " + com.quavoto.lightblesdk.util.Arrays.bytesToHexString(mFirmware))
            val packetSize = if (MeshAppUtils.getDeviceType(deviceInfoBean) == MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER) {
                240
            } else {
                16
            }
            CHLogUtils.saveAPPLog(
                TAG,
                "OTA固件版本 $currentVersion，每包固件数据 $packetSize 字节"
            )
            val parameters = GattOtaParameters(mFirmware)
            parameters.setPacketDataSize(packetSize)
            mController?.startGattOta(parameters)
            mController?.startGattOta()
        } else {
            CHLogUtils.saveAPPLog(TAG, "OTA升级失败,filePath 为空")
            view?.showOTAFailMessage(R.string.ota_update_fail)
        }
    }

    /**
     * Needs both the shared Nordic MeshManagerApi and an active Nordic connection; otherwise it
     * only logs. Up to 15 nodes are handled in one send, and larger lists are split into timed
     * batches.
     */
    fun queryVersionViaNordic(meshNetwork: MeshNetwork, targetNodes: List<ProvisionedMeshNode>) {
        val meshManagerApi = BleMeshManagerImpl.mMeshManagerApi
        if (meshManagerApi == null) {
            CHLogUtils.saveAPPLog(TAG, "queryVersionViaNordic: meshManagerApi is null")
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            CHLogUtils.saveAPPLog(TAG, "queryVersionViaNordic: Nordic not connected")
            return
        }

        // 分批处理设备（每批15个设备）
        val batchSize = 15
        val deviceCount = targetNodes.size

        CHLogUtils.saveAPPLog(TAG,
            "queryVersionViaNordic: 总设备数=$deviceCount, 每批最大设备数=$batchSize")

        // Up to 15 nodes go out in a single send. With a start index of 0 the batch number logs
        // as 1.
        if (deviceCount <= batchSize) {
            // 直接查询所有设备
            queryVersionBatch(meshNetwork, targetNodes, meshManagerApi, 0, batchSize)
        } else {
            // 分批查询
            queryVersionInBatches(meshNetwork, targetNodes, meshManagerApi, batchSize)
        }
    }

    /**
     * 分批查询版本
     * @param meshNetwork mesh网络
     * @param targetNodes 目标设备列表
     * @param meshManagerApi Nordic API
     * @param batchSize 每批最大设备数
     */
    private fun queryVersionInBatches(
        meshNetwork: MeshNetwork,
        targetNodes: List<ProvisionedMeshNode>,
        meshManagerApi: MeshManagerApi,
        batchSize: Int
    ) {
        CHLogUtils.saveAPPLog(TAG,
            "queryVersionInBatches: 开始分批查询，总设备数=${targetNodes.size}")

        var currentIndex = 0
        // Ceiling division: 32 nodes with a batch size of 15 gives (32 + 14) / 15 = 3 batches.
        val totalBatches = (targetNodes.size + batchSize - 1) / batchSize

        // Reposts itself every 3 seconds on mHandler and advances the captured currentIndex. With
        // 32 nodes the runs cover indexes 0-14, 15-29 and 30-31, then a fourth run sees index 32
        // and stops; releaseSingleOTA cancels any remaining runs.
        val batchQueryTask = object : Runnable {
            override fun run() {
                if (currentIndex >= targetNodes.size) {
                    // 所有批次处理完成
                    CHLogUtils.saveAPPLog(TAG, "queryVersionInBatches: 所有批次查询完成")
                    return
                }

                val endIndex = minOf(currentIndex + batchSize, targetNodes.size)
                val batchDevices = targetNodes.subList(currentIndex, endIndex)
                val batchNo = (currentIndex / batchSize) + 1

                CHLogUtils.saveAPPLog(TAG,
                    "queryVersionInBatches: 处理第${batchNo}/${totalBatches}批，设备范围: ${currentIndex}-${endIndex-1}")

                // currentIndex is passed only so the batch number can be logged.
                queryVersionBatch(meshNetwork, batchDevices, meshManagerApi, currentIndex, batchSize)

                currentIndex = endIndex

                // 延迟3秒后处理下一批
                mHandler.postDelayed(this, 3000)
            }
        }

        // 开始第一批查询
        mHandler.post(batchQueryTask)
    }

    /**
     * 查询单批设备版本
     * @param meshNetwork mesh网络
     * @param batchDevices 当前批次设备列表
     * @param meshManagerApi Nordic API
     * @param startIndex 当前批次的起始偏移量
     * @param batchSize 批大小
     */
    private fun queryVersionBatch(
        meshNetwork: MeshNetwork,
        batchDevices: List<ProvisionedMeshNode>,
        meshManagerApi: MeshManagerApi,
        startIndex: Int,
        batchSize: Int
    ) {
        CHLogUtils.saveAPPLog(TAG,
            "queryVersionBatch: 查询 ${batchDevices.size} 个设备（偏移量: $startIndex）")

        // 选择用于版本查询的 AppKey
        val selectedKey = selectOtaAppKey(meshNetwork, batchDevices)

        if (selectedKey == null) {
            CHLogUtils.saveAPPLog(TAG, "queryVersionBatch: 无法找到合适的 AppKey")
            return
        }

        CHLogUtils.saveAPPLog(TAG,
            "queryVersionBatch: 使用 AppKey Index ${selectedKey.keyIndex}")

        // 创建版本查询包
        val request = FirmwareUpdateInfoGet(selectedKey)

        // 使用当前 provisioner 的 ttl，默认 5
        val networkProvisioner = meshNetwork.selectedProvisioner
        // Falls back to a TTL of 5 when the network has no selected provisioner.
        val ttl = networkProvisioner?.getGlobalTtl() ?: 5
        request.setMessageTtl(ttl)
        CHLogUtils.saveAPPLog(TAG,
            "queryVersionBatch: 设置 TTL=$ttl")

        // destination 为 0xFFFF（广播地址）来获取所有设备
        val destination = 0xFFFF // 固定广播地址（全部设备回复）

        CHLogUtils.saveAPPLog(TAG, "queryVersionBatch: 发送 FirmwareUpdateInfoGet 到 0x${String.format("%04X", destination)}")

        try {
            // Use MeshManagerApi to create mesh PDU
            meshManagerApi.createMeshPdu(destination, request)
            CHLogUtils.saveAPPLog(TAG, "queryVersionBatch: 第${startIndex/batchSize + 1}批消息发送成功，等待响应...")
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryVersionBatch: 发送失败 ${e.message}")
        }
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then copies bytes 2-3 and 4-5
     * into magic and hardware; a file shorter than six bytes throws there and leaves mFirmware
     * null.
     */
    private fun readFirmware(filePath: String?) {
        try {
            val `in`: InputStream = FileInputStream(filePath)
            `in`.use {
                val length = `in`.available()
                mFirmware = ByteArray(length)
                `in`.read(mFirmware)
            }
            val magic = ByteArray(2)
            val hardware = ByteArray(2)
            System.arraycopy(mFirmware, 2, magic, 0, 2)
            System.arraycopy(mFirmware, 4, hardware, 0, 2)
        } catch (e: IOException) {
            e.printStackTrace()
            mFirmware = null
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            mFirmware = null
        }
    }


    /**
     * 比较主版本号：sourceVer 的主版本 >= minVersion 的主版本时返回 true，解析失败返回 false
     */
    private fun isFirmwareVersionAtLeast(sourceVer: String, minVersion: String): Boolean {
        // A string with no dot yields the missing-delimiter value "0", so "3" compared with "1.0"
        // gives 0 >= 1 and returns false, while "2.1.0" against "1.9" gives 2 >= 1 and returns
        // true; "v2.1" fails to parse and returns false.
        return try {
            val sv = sourceVer.substringBefore(".", "0").toInt()
            val tv = minVersion.substringBefore(".", "0").toInt()
            sv >= tv
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null callback does nothing; a callback given here always runs later on the main looper,
     * not inside the GATT callback that finished.
     */
    private fun postComplete(callback: (() -> Unit)?) {
        callback?.let {
            mHandler.post { it() }
        }
    }

    fun getAllSettingConfig(provisionedMeshNode: ProvisionedMeshNode?) {
        // A null node passes a null destination on to sendData; the empty lambda ignores the
        // result.
        val destinationAddress = provisionedMeshNode?.getUnicastAddress()
        MeshAppUtils.sendData(destinationAddress, PageSource.NORMAL,
            MeshCommand().query(0xFE), {}, false)
    }
    /**
     * Ignored while a direct connect is in progress. When a scan is running, the connect waits for
     * scanningStopped, with a 500 ms delayed attempt as a fallback; whichever runs first takes the
     * device, and the other finds nothing pending.
     */
    fun requestDirectConnect(device: BluetoothDevice) {
        if (isConnectingDirect) {
            CHLogUtils.saveAPPLog(TAG, "直连请求忽略：已有连接在进行")
            return
        }
        pendingConnectDevice = device
        CHLogUtils.saveAPPLog(
            TAG,
            "准备直连，目标=${device.address}，isScanning=${ScanManager.isScanning}"
        )
        if (ScanManager.isScanning) {
            stopScan()
            mHandler.postDelayed({ tryStartPendingConnect("stopScan fallback") }, 500)
        } else {
            tryStartPendingConnect("not scanning")
        }
    }

    /**
     * Clears the cached device and sets the guard before connecting, so any later trigger for the
     * same request returns early; the guard stays set until onDirectConnectFinished.
     */
    fun tryStartPendingConnect(reason: String) {
        val dev = pendingConnectDevice ?: return
        if (isConnectingDirect) return
        isConnectingDirect = true
        pendingConnectDevice = null
        CHLogUtils.saveAPPLog(TAG, "开始直连 reason=$reason addr=${dev.address}")
        mController?.connect(dev)
    }
}
