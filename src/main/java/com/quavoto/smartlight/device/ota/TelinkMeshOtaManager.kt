/*
 * Runs a Bluetooth mesh firmware update on a chosen set of provisioned nodes by handing the
 * network from the Nordic mesh stack to the Telink MeshService and back again. startOta checks and
 * stores its inputs, a short RSSI scan ranks the selected nodes, and continueStartOtaAfterRssiScan
 * picks phone or device distribution, builds the Telink configuration and connects a proxy. After
 * any needed AppKey binding, it starts the update. Progress, per-device results and connection
 * events come in through fuCallback and eventHandler and are passed on to the caller's Callback,
 * mostly posted to the main thread. A failed distributor can be swapped for another, and after the
 * image is applied a recheck phase waits for reconnection and compares reported firmware IDs.
 * Every end path writes Telink's sequence number and IV Index back into the Nordic network before
 * the Nordic proxy connection is restored.
 */
package com.quavoto.smartlight.device.ota

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log
import android.util.SparseArray
import com.telink.ble.mesh.core.access.fu.BlobTransferType
import com.telink.ble.mesh.core.access.fu.DistributorType
import com.telink.ble.mesh.core.access.fu.FUCallback
import com.telink.ble.mesh.core.access.fu.FUState
import com.telink.ble.mesh.core.access.fu.UpdatePolicy
import com.telink.ble.mesh.core.message.config.ModelAppBindMessage
import com.telink.ble.mesh.core.message.config.ModelAppStatusMessage
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoGetMessage
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoStatusMessage
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import com.telink.ble.mesh.entity.ConnectionFilter
import com.telink.ble.mesh.entity.FirmwareUpdateConfiguration
import com.telink.ble.mesh.entity.MeshUpdatingDevice
import com.telink.ble.mesh.foundation.EventHandler
import com.telink.ble.mesh.foundation.MeshConfiguration
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.ble.mesh.foundation.event.BluetoothEvent
import com.telink.ble.mesh.foundation.event.GattConnectionEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters
import com.telink.ble.mesh.foundation.parameter.GattConnectionParameters
import com.telink.ble.mesh.foundation.parameter.MeshOtaParameters
import com.quavoto.lightblesdk.ble.BleMeshManager
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem
import com.quavoto.smartlight.utils.MeshAppUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.ArrayDeque
import no.nordicsemi.android.mesh.IvIndex
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.Provisioner
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshAddress
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Handles one update at a time, guarded by otaRunning. Per-run state sits in mutable fields that
 * startOta and continueStartOtaAfterRssiScan reset, and timers run as Runnables on mainHandler
 * that re-check the flags when they fire.
 */
class TelinkMeshOtaManager(context: Context) {

    companion object {
        private const val TAG = "TelinkMeshOtaManager"
        /**
         * Used as the configuration's group address from startOta on, and always added to the
         * proxy filter whitelist in buildMeshConfiguration.
         */
        private const val TELINK_MESH_OTA_GROUP_ADDRESS = 0xC00F

        private const val DEVICE_DIST_INTERVAL_BASE_MS = 280L
        private const val DEVICE_DIST_INTERVAL_PER_DEVICE_MS = 40L
        private const val DEVICE_DIST_INTERVAL_MAX_MS = 520L
        /**
         * Each ModelAppBind waits this long for a matching ModelAppStatus before onBindTimeout
         * counts the attempt as failed.
         */
        private const val BIND_RESPONSE_TIMEOUT_MS = 7000L
        /**
         * attempt is incremented before it is compared, so one bind is sent at most twice: a first
         * failure gives attempt 1 < 2 and a retry, a second gives 2 and the bind is abandoned.
         */
        private const val BIND_RETRY_MAX = 2
        private const val BIND_RETRY_DELAY_MS = 350L
        /**
         * Armed each time a GATT connection to the distributor starts;
         * distributorConnectTimeoutTask treats it as a distributor failure if the connection is
         * still pending.
         */
        private const val DISTRIBUTOR_CONNECT_TIMEOUT_MS = 8000L
        /**
         * autoConnectAttempts counts timeouts. The initial autoConnect plus two retries means
         * three calls, and the third 6 s timeout (about 18 s in) fails the run.
         */
        private const val MAX_AUTO_CONNECT_RETRY = 3
        private const val AUTO_CONNECT_RETRY_INTERVAL_MS = 6000L

        /**
         * Every target must carry both of these models; buildUpdatingDevices and
         * initiateBindingIfNeeded drop a node that lacks one of them.
         */
        private const val SIG_MODEL_BLOB_TRANSFER_SERVER = 0x1400
        private const val SIG_MODEL_FW_UPDATE_SERVER = 0x1402
        private val REQUIRED_MODEL_IDS = intArrayOf(
            SIG_MODEL_BLOB_TRANSFER_SERVER,
            SIG_MODEL_FW_UPDATE_SERVER
        )

        private const val SIG_MODEL_BLOB_TRANSFER_CLIENT = 0x1401
        private const val SIG_MODEL_FW_UPDATE_CLIENT = 0x1403
        private const val SIG_MODEL_FW_DISTRIBUTION_SERVER = 0x1404
        private const val SIG_MODEL_FW_DISTRIBUTION_CLIENT = 0x1405

        /** 设备分发节点必须具备的模型 */
        private val DISTRIBUTOR_REQUIRED_MODEL_IDS = intArrayOf(
            SIG_MODEL_BLOB_TRANSFER_CLIENT,
            SIG_MODEL_FW_UPDATE_CLIENT,
            SIG_MODEL_FW_DISTRIBUTION_SERVER,
        )
        /** 设备分发节点可选的模型，存在时一并绑定 */
        private val DISTRIBUTOR_OPTIONAL_MODEL_IDS = intArrayOf(SIG_MODEL_FW_DISTRIBUTION_CLIENT)

        /** OTA 结束写回 Nordic 序列号时追加的余量 */
        private const val SEQ_SAFETY_MARGIN_AFTER_TELINK = 256

        /** 等待设备 apply/重启断连的超时 (T1) */
        private const val RECHECK_WAIT_DISCONNECT_TIMEOUT_MS = 180_000L
        /** 等待代理重连的轮询间隔 */
        private const val RECHECK_RECONNECT_RETRY_MS = 15_000L
        private const val RECHECK_RECONNECT_WATCHDOG_MS = 15_000L

        /** Fast local network interval for phone-only distribution */
        private const val FAST_NETWORK_INTERVAL_MS = 40L

        /** RSSI-based distributor selection scan duration */
        private const val DISTRIBUTOR_RSSI_SCAN_MS = 3_000L

        /** App 层 recheck 收集设备版本回报的窗口 */
        private const val APP_RECHECK_COLLECT_MS = 45_000L

        /** 断连后等待 recheck 完成的超时 (T2) */
        private const val RECHECK_COMPLETE_TIMEOUT_MS = 180_000L
        /**
         * The failing distributor is added to triedDistributors before the size check, so with 3
         * the run tries at most three distributors: A fails (size 1), B fails (size 2), C fails
         * (size 3) and the run gives up.
         */
        private const val MAX_DISTRIBUTOR_SWITCH_ATTEMPTS = 3
        private const val DISTRIBUTOR_CONNECT_RETRY_DELAY_MS = 1500L
        /**
         * distributorConnectAttempts is incremented before each GATT connection, so after the
         * second failed connection the code switches distributor instead of retrying.
         */
        private const val MAX_DISTRIBUTOR_CONNECT_RETRY = 2
        /**
         * Delay between stopping the Telink update after a phase error and reconnecting through
         * the new distributor.
         */
        private const val DISTRIBUTION_PHASE_ERROR_RETRY_DELAY_MS = 2000L
    }

    private val context: Context = context
    private val appContext: Context = context.applicationContext
    /**
     * Process-wide singleton; whether init has been called on it with eventHandler is tracked
     * separately in initialized.
     */
    private val meshService: MeshService = MeshService.getInstance()
    /**
     * All timers and most callback dispatch go through this main-looper handler, so
     * removeCallbacks on it cancels pending timeouts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set after meshService.init and cleared by prepareForTelink and release, so the next run
     * calls init again.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * True only from startMeshOtaInternalAfterBinding until finishOta or
     * forceFinishRecheckTimeout; many handlers and timers do nothing while it is false.
     */
    private val otaRunning = AtomicBoolean(false)
    /**
     * Set before the first autoConnect and cleared on login.
     */
    private val autoConnecting = AtomicBoolean(false)
    /**
     * Counts autoConnect timeouts for autoConnectTimeoutTask; reset per run in
     * continueStartOtaAfterRssiScan.
     */
    private var autoConnectAttempts = 0

    private var callback: Callback? = null
    /**
     * Configuration that is built but not yet started. startMeshOtaInternalAfterBinding moves it
     * to currentConfiguration, and a phase-error retry moves it back here.
     */
    private var pendingConfiguration: FirmwareUpdateConfiguration? = null
    /**
     * Configuration of the running update; cleared on finish so tryHandleDistributorComplete falls
     * back to pendingConfiguration.
     */
    private var currentConfiguration: FirmwareUpdateConfiguration? = null
    /**
     * Last MESH_DIST progress. It blocks phase-error retries at 90 or more, and finishOta calls
     * stopMeshOta only while it is still 0 or less.
     */
    private var distributeProgress = 0
    /**
     * Non-null only while a binding pass runs; processNextBind drops the whole queue if it finds
     * this null.
     */
    private var bindingConfiguration: FirmwareUpdateConfiguration? = null
    /**
     * Start step saved by startMeshOtaInternal and run by finalizeBinding once every bind is done.
     */
    private var pendingStartAction: Runnable? = null
    /**
     * Set to TELINK_MESH_OTA_GROUP_ADDRESS by startOta before any configuration is built.
     */
    private var pendingGroupAddress: Int = 0xFFFF
    private var useDeviceDistributor = false

    /**
     * Highest sequence number reported by Telink NetworkInfoUpdateEvent during this run; -1 means
     * none seen yet. It feeds the sequence write-back in flushNordicNetworkStateAfterTelink.
     */
    @Volatile
    private var latestTelinkSequence: Int = -1

    /**
     * Highest IV Index reported by Telink this run; -1 stops the IV write-back.
     */
    @Volatile
    private var latestTelinkIvIndex: Int = -1
    /**
     * 0 when the phone distributes. Otherwise it is the unicast address of the distributor node
     * that startMeshOtaInternal must be directly connected to.
     */
    private var distributorNodeAddress: Int = 0
    /**
     * Distributors that failed this run. Both switching paths add the current one before checking
     * the MAX_DISTRIBUTOR_SWITCH_ATTEMPTS cap.
     */
    private var triedDistributors = mutableSetOf<Int>()
    /**
     * Addresses reported in state 1 by onDeviceStateUpdate. tryHandleDistributorComplete compares
     * its size with the target count.
     */
    private val successfulDevices = mutableSetOf<Int>()
    /**
     * Targets keyed by unicast address. finalizeBinding removes skipped nodes, and device results
     * and recheck replies for addresses missing here are ignored.
     */
    private val currentTargetMap = mutableMapOf<Int, MeshGroupOtaDeviceItem>()
    /**
     * Set once the SDK logs that it is waiting for disconnect, which means the image has been
     * sent. While set, a proxy disconnect is expected and starts the recheck timers instead of
     * failing the run.
     */
    @Volatile
    private var waitingDistributorDisconnect = false
    /**
     * True while the app's own FirmwareUpdateInfoGet recheck collects replies; it routes
     * FirmwareUpdateInfoStatus notifications and re-logins to the recheck path.
     */
    @Volatile
    private var appLevelRecheckActive = false
    /**
     * When set, every GATT connection event goes to handleRecheckProxyConnectionEvent instead of
     * the distributor connection logic.
     */
    @Volatile
    private var pendingRecheckProxyConnection = false
    /**
     * Addresses whose reported firmware ID matched expectedFirmwareId; one or more matches lets
     * the T2 timeout end the run as a success.
     */
    private val recheckMatchedAddresses = mutableSetOf<Int>()
    /**
     * The four image bytes at offsets 2 to 5, set in continueStartOtaAfterRssiScan and used as the
     * prefix in firmwareIdMatches.
     */
    private var expectedFirmwareId: ByteArray? = null
    /**
     * These pendingOta fields carry startOta's inputs across the asynchronous RSSI scan to
     * continueStartOtaAfterRssiScan.
     */
    private var pendingOtaFirmwareData: ByteArray? = null
    private var pendingOtaMeshNetwork: no.nordicsemi.android.mesh.MeshNetwork? = null
    /**
     * Taken from startOta's bound argument and passed as isFirst to buildMeshConfiguration.
     */
    private var pendingOtaIsFirst: Boolean = true
    /**
     * AppKey index chosen by selectOtaAppKeyIndex; the recheck FirmwareUpdateInfoGet is sent with
     * it.
     */
    private var activeAppKeyIndex: Int = 0
    /** RSSI 扫描时勾选的节点 */
    private var pendingRssiSelectedNodes: List<ProvisionedMeshNode> = emptyList()

    // 分发节点连接和重试相关
    private var rssiScanCallback: ScanCallback? = null
    /**
     * compareAndSet on this flag lets only the first of the timeout, scan failure, missing
     * permission or start error continue the OTA.
     */
    private val rssiScanFinished = AtomicBoolean(false)
    /**
     * Strongest RSSI seen per selected node address during the scan; nodes never matched have no
     * entry and rank lowest when distributors are chosen.
     */
    private val distributorRssiMap = mutableMapOf<Int, Int>()
    /**
     * GATT connection attempts to the current distributor; reset whenever a new distributor is
     * chosen.
     */
    private var distributorConnectAttempts = 0
    /**
     * True while a GATT connection to the distributor is in flight; handleGattConnectionEvent
     * ignores events unless this or the recheck flag is set.
     */
    private var pendingDistributorConnection = false

    /**
     * Set between a phase-error stop and distributionRetryTask, so the UPDATE_FAIL and disconnect
     * caused by stopMeshOta are ignored.
     */
    @Volatile
    private var distributionRetryPending = false

    /**
     * Lets startMeshOtaInternalAfterBinding restart the update while otaRunning is still true
     * after a phase-error switch.
     */
    @Volatile
    private var restartOtaAfterDistributorSwitch = false
    private var distributorNodeRef: ProvisionedMeshNode? = null
    /**
     * The only bind request in flight. Success and failure handlers compare against it with
     * data-class equality, so a late reply for an earlier request is dropped.
     */
    @Volatile
    private var pendingBindRequest: PendingBind? = null
    /**
     * Binds waiting to be sent one at a time by processNextBind; a retry is pushed back to the
     * front.
     */
    private val pendingBindQueue: ArrayDeque<PendingBind> = ArrayDeque()
    /**
     * Nodes to drop from the update because they lack a required model or failed a required bind;
     * finalizeBinding applies and clears it.
     */
    private val nodesPendingRemoval = mutableSetOf<Int>()

    /**
     * One ModelAppBind to send. attempt is mutable so a retried request keeps its count, and
     * optional marks distributor-client models whose failure does not skip the node.
     */
    data class PendingBind(
        val node: ProvisionedMeshNode,
        val element: Element,
        val model: MeshModel,
        val modelId: Int,
        val appKeyIndex: Int,
        var attempt: Int = 0,
        val optional: Boolean = false
    ) {
        val nodeAddress: Int
            get() = node.unicastAddress
        val elementAddress: Int
            get() = element.elementAddress
    }

    /**
     * Receives progress and results. Most calls are posted to the main thread, but some status and
     * error calls are made directly on the thread that is running at the time.
     */
    interface Callback {
        fun onStatus(message: String)
        fun onAutoConnect(connectedAddress: Int)
        fun onInitTransferProgress(progress: Int)
        fun onDistributionProgress(progress: Int)
        fun onDeviceSuccess(node: ProvisionedMeshNode)
        fun onDeviceFail(node: ProvisionedMeshNode, message: String?)
        fun onError(message: String)
        fun onCompleted(success: Boolean, message: String?)
    }

    /**
     * Set on the FirmwareUpdateConfiguration in continueStartOtaAfterRssiScan; the Telink SDK
     * reports state, device results, transfer progress and log lines through it.
     */
    private val fuCallback: FUCallback = object : FUCallback {
        override fun onStateUpdated(state: FUState, message: String?) {
            when (state) {
                // Intermediate states only update the status text.
                FUState.INITIATING,
                FUState.DISTRIBUTING_BY_PHONE,
                FUState.DISTRIBUTING_BY_DEVICE,
                FUState.UPDATE_APPLYING,
                FUState.DISTRIBUTE_CONFIRMING,
                FUState.UPDATE_RECHECKING -> postStatus(state.desc)

                // Clears the recheck timers first so a pending T1 or T2 cannot fire after the
                // successful finish.
                FUState.UPDATE_COMPLETE -> {
                    Log.e("状态","ota完成")
                    clearWaitingDistributorDisconnect()
                    postStatus(state.desc)
                    finishOta(true, state.desc)
                }

                // Before treating this as failure, checks whether the distributor stopped after
                // every device had already reported success.
                FUState.INITIATE_FAIL -> {
                    val msg = message ?: state.desc
                    clearWaitingDistributorDisconnect()
                    // handleDistributorFailure returns true on every path after ending the run
                    // (finishOta, or manual cleanup if the update had not started).
                    if (tryHandleDistributorComplete(msg) ||
                        handleDistributorFailure(msg)
                    ) return
                    postStatus(msg)
                    finishOta(false, msg)
                }

                FUState.UPDATE_FAIL -> {
                    val msg = message ?: state.desc
                    Log.e("状态","失败。。。。。。$msg")
                    // OTA 已结束时忽略收尾阶段的 UPDATE_FAIL
                    if (!otaRunning.get()) {
                        CHLogUtils.saveAPPLog(TAG, "忽略收尾阶段 UPDATE_FAIL: $msg")
                        return
                    }
                    // stopMeshOta during a distributor switch produces its own UPDATE_FAIL, which
                    // must not end the run that the retry is about to restart.
                    if (distributionRetryPending || restartOtaAfterDistributorSwitch) {
                        CHLogUtils.saveAPPLog(TAG, "忽略换节点重试期间 UPDATE_FAIL: $msg")
                        return
                    }
                    clearWaitingDistributorDisconnect()
                    // 先尝试设备分发完成，再尝试换节点重试，最后按常规失败处理
                    if (tryHandleDistributorComplete(msg) ||
                         tryRetryDistributionAfterPhaseError(msg) ||
                         handleDistributorFailure(msg)) return
                    postStatus(msg)
                    finishOta(false, msg)
                }

                else -> {
                    // For any other state, a non-empty SDK message is preferred over the state's
                    // own description.
                    Log.e("状态","其它。。。。。。$message")

                   if(message?.isNotEmpty() == true){
                       postStatus(message)
                   }else{
                       postStatus(state.desc)
                   }
                }
            }
        }

        override fun onDeviceStateUpdate(device: MeshUpdatingDevice, message: String?) {
            // Results are matched to targets by mesh address; an address outside currentTargetMap
            // (for example a node already skipped) only produces a status line.
            val target = currentTargetMap[device.meshAddress]
            if (target == null) {
                Log.e("状态","更新没找到。。。")
                postStatus("Unknown device update result: ${device.meshAddress}")
                return
            }

            // 1: 成功, 2: 失败, 3: metadata 响应
            when (device.state) {
                // Recording the address lets tryHandleDistributorComplete count this device when
                // the distributor later drops.
                1 -> {
                    Log.e("状态","更新成功${target.node.nodeName}")
                    successfulDevices.add(target.node.unicastAddress)
                    postDeviceSuccess(target.node)
                }

                2 -> {
                    Log.e("状态","更新失败${target.node.nodeName}")
                    // A failure report for a device that already reported success is ignored, so
                    // one device never gets both callbacks in that order.
                    if (!successfulDevices.contains(target.node.unicastAddress)) {
                        successfulDevices.remove(target.node.unicastAddress)
                        postDeviceFail(target.node, message ?: "Update failed")
                    }
                }

                3 -> {
                    postStatus("${target.node.nodeName ?: target.node.uuid} metadata response")
                }
            }
        }

        // LOCAL_INIT, GATT_INIT and any other type go to init progress; only MESH_DIST updates
        // distributeProgress.
        override fun onTransferProgress(progress: Int, transferType: BlobTransferType) {
            when (transferType) {
                BlobTransferType.LOCAL_INIT,
                BlobTransferType.GATT_INIT -> postInitProgress(progress)

                BlobTransferType.MESH_DIST -> postDistributionProgress(progress)
                else -> postInitProgress(progress)
            }
        }

        override fun onLog(tag: String?, message: String?, level: Int) {
            if (!message.isNullOrEmpty()) {
                // The SDK's log text is the only signal shown here that the image is delivered and
                // devices will reboot; it starts the T1 wait for the expected disconnect.
                if (message.contains("waiting for disconnect", ignoreCase = true)) {
                    enterWaitingDistributorDisconnect("onLog: $message")
                }
                postStatus(message)
            }
        }
    }

    /**
     * Checks inputs, resets per-run state and stores the image and network, then returns while the
     * RSSI scan runs; the update continues in continueStartOtaAfterRssiScan. Errors before the
     * scan go to callback.onError with no onCompleted.
     */
    fun startOta(
        firmwareFile: File,
        targetNodes: List<MeshGroupOtaDeviceItem>,
        callback: Callback,
        bound :Boolean,
    ) {
        // Only otaRunning is checked, which is set later in startMeshOtaInternalAfterBinding, so a
        // second call during the scan, connect or bind stage is not rejected here.
        if (otaRunning.get()) {
            callback.onError("OTA is already running")
            return
        }
        if (targetNodes.isEmpty()) {
            callback.onError("No target nodes selected")
            return
        }

        // Re-arms release() so it tears down again after this run.
        isReleased=false
        distributeProgress = 0
        latestTelinkSequence = -1
        latestTelinkIvIndex = -1
        this.callback = callback
        pendingGroupAddress = TELINK_MESH_OTA_GROUP_ADDRESS
        currentTargetMap.clear()
        // associateBy keeps the last item when two items share a unicast address.
        currentTargetMap.putAll(targetNodes.associateBy { it.node.unicastAddress })
        triedDistributors.clear()
        successfulDevices.clear()
        distributorRssiMap.clear()
        distributionRetryPending = false
        restartOtaAfterDistributorSwitch = false
        // Cancels any phase-error retry still pending from an earlier run.
        mainHandler.removeCallbacks(distributionRetryTask)
        clearWaitingDistributorDisconnect()

        val otaBytes = try {
            firmwareFile.readBytes()
        } catch (e: IOException) {
            callback.onError("读取固件失败: ${e.message}")
            return
        }
        // Offsets 2 to 9 of the image are read later (pid, vid, firmware ID), so fewer than 10
        // bytes cannot be used.
        if (otaBytes.size < 10) {
            callback.onError("固件文件格式不正确")
            return
        }


       // The Nordic mesh network supplies every key, address and sequence number given to Telink,
       // so nothing can start without it.
       val  mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork ?: run {
            callback.onError("Mesh 网络未加载")
            return
        }

        // 保存 OTA 参数，等 RSSI 扫描完成后再执行
        pendingOtaTargetNodes = targetNodes
        pendingOtaIsFirst = bound
        pendingOtaFirmwareData = otaBytes
        pendingOtaMeshNetwork = mMeshNetwork

        // 始终进行 RSSI 扫描以选择最优分发节点
        startDistributorRssiScan(targetNodes)
    }

    /**
     * Target list kept across the RSSI scan for continueStartOtaAfterRssiScan.
     */
    private var pendingOtaTargetNodes: List<MeshGroupOtaDeviceItem> = emptyList()

    fun release() {
        release(restoreNordic = true)
    }

    /**
     * Guards against repeated teardown; startOta clears it.
     */
    private var isReleased = false

    /**
     * @param restoreNordic false 时只释放 Telink，不写回 Nordic 状态也不恢复 Nordic 连接。
     */
    fun release(restoreNordic: Boolean = true) {
        CHLogUtils.saveAPPLog(TAG, "TelinkMeshOtaManager.release() called, isReleased=$isReleased, restoreNordic=$restoreNordic")


        // 防止重复释放
        if (isReleased) {
            CHLogUtils.saveAPPLog(TAG, "TelinkMeshOtaManager already released, skipping")
            return
        }

        // Stops the scan and cancels every timer first, so no task can restart work part-way
        // through the teardown.
        stopDistributorRssiScan()
        mainHandler.removeCallbacks(rssiScanTimeoutTask)
        mainHandler.removeCallbacks(distributionRetryTask)
        distributionRetryPending = false
        restartOtaAfterDistributorSwitch = false
        clearWaitingDistributorDisconnect()

            // The Telink teardown and the Nordic restore run only when the MeshService has a
            // controller. isReleased is still set below when it has none.
            if(meshService.mController != null) {
                CHLogUtils.saveAPPLog(TAG, "开始清理 TelinkMeshOtaManager")
                // idle, stopMeshOta and disconnect run before the cache clear, so the SDK is no
                // longer using the network it is about to forget.
                meshService.idle(true)
                meshService.stopMeshOta()
                meshService.disconnect()

                // 清除 MeshService 的缓存数据
                meshService.clearNetworkCache()

                mainHandler.removeCallbacks(autoConnectTimeoutTask)
                // 不调用 meshService.clear()，避免 BroadcastReceiver 重复注销
                CHLogUtils.saveAPPLog(TAG, "跳过 meshService.clear() 以避免 BroadcastReceiver 重复注销问题")
                initialized.set(false)
                // With restoreNordic false the Nordic network keeps whatever sequence number it
                // had, and no reconnect is started.
                if (restoreNordic) {
                    flushNordicNetworkStateAfterTelink()
                    restoreAfterTelink()
                }
                successfulDevices.clear()
            }
            isReleased = true
           CHLogUtils.saveAPPLog(TAG, "TelinkMeshOtaManager released successfully")

    }

    /**
     * OTA 结束后把 Telink 用过的序列号和 IV Index 写回 Nordic。
     */
    private fun flushNordicNetworkStateAfterTelink() {
        // Returns with no change when there is no network, selected provisioner or provisioner
        // address.
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork ?: return
        val provisioner = mMeshNetwork.selectedProvisioner ?: return
        val provisionerAddress = provisioner.provisionerAddress?.toInt() ?: return
        val seqMap = mMeshNetwork.sequenceNumbers
        val nordicSeq = seqMap.get(provisionerAddress, 0)
        val cachedSeq = try {
            MMKVUtils.get(mMeshNetwork.getMeshUUID(), 0)
        } catch (_: Exception) {
            0
        }
        val telinkSeq = latestTelinkSequence
        // Takes the highest sequence number any side knows, then adds the margin. Example: telink
        // 1200, nordic 1000, cached 900 gives base 1200 and safe 1456. If Telink reported nothing
        // (-1), the other values decide.
        val base = listOf(telinkSeq, nordicSeq, cachedSeq, 0).max()
        val safeSeq = base + SEQ_SAFETY_MARGIN_AFTER_TELINK
        try {
            MMKVUtils.put(mMeshNetwork.getMeshUUID(), safeSeq)
            // The same safe value goes to the cache, the network's sequence map and the
            // provisioner's node, so the Nordic stack does not reuse a number Telink already sent.
            seqMap.put(provisionerAddress, safeSeq)
            mMeshNetwork.setSequenceNumbers(seqMap)
            forceSyncNordicSequenceNumber(mMeshNetwork, provisioner, provisionerAddress, safeSeq)
            mMeshNetwork.setTimestamp(System.currentTimeMillis())
            CHLogUtils.saveAPPLog(
                TAG,
                "OTA 结束写回 Nordic 序列号 base=$base (telink=$telinkSeq,nordic=$nordicSeq) -> safe=$safeSeq",
            )
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "OTA 结束写回 Nordic 序列号失败: ${e.message}")
        }

        // The IV Index is only ever raised, and only when Telink reported one this run.
        if (latestTelinkIvIndex >= 0) {
            val iv = mMeshNetwork.ivIndex
            if (latestTelinkIvIndex > iv.ivIndex) {
                try {
                    mMeshNetwork.setIvIndex(
                        IvIndex(
                            latestTelinkIvIndex,
                            iv.isIvUpdateActive,
                            iv.transitionDate,
                        ),
                    )
                    mMeshNetwork.setTimestamp(System.currentTimeMillis())
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "OTA 结束写回 Nordic IV -> 0x${String.format("%08X", latestTelinkIvIndex)}",
                    )
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "OTA 结束写回 Nordic IV 失败: ${e.message}")
                }
            }
        }
    }

    /** 无条件把序列号写到 provisioner 对应的节点 */
    private fun forceSyncNordicSequenceNumber(
        meshNetwork: MeshNetwork,
        provisioner: Provisioner,
        provisionerAddress: Int,
        sequenceNumber: Int,
    ) {
        // Collects the provisioner's node by address and by UUID; the set holds it once if both
        // lookups give the same node.
        val nodes = mutableSetOf<ProvisionedMeshNode>()
        meshNetwork.getNode(provisionerAddress)?.let { nodes.add(it) }
        meshNetwork.getNode(provisioner.provisionerUuid)?.let { nodes.add(it) }
        var changed = false
        for (node in nodes) {
            // Unlike syncNordicSequenceNumber this also lowers the value, because the caller
            // passes an already maxed and padded number.
            if (sequenceNumber != node.sequenceNumber) {
                node.sequenceNumber = sequenceNumber
                changed = true
            }
        }
        // updateProvisioner is only called when a node's value actually changed.
        if (!changed) return
        try {
            meshNetwork.updateProvisioner(provisioner)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "强制写回 Nordic 序列号失败: ${e.message}")
        }
    }

    /** 仅在序列号更大时写到 provisioner 对应的节点 */
    private fun syncNordicSequenceNumber(
        meshNetwork: MeshNetwork,
        provisioner: Provisioner,
        provisionerAddress: Int,
        sequenceNumber: Int,
    ) {
        // Same lookup as forceSyncNordicSequenceNumber, but a node's sequence number is only
        // raised; a lower value leaves it untouched.
        val nodes = mutableSetOf<ProvisionedMeshNode>()
        meshNetwork.getNode(provisionerAddress)?.let { nodes.add(it) }
        meshNetwork.getNode(provisioner.provisionerUuid)?.let { nodes.add(it) }
        var changed = false
        for (node in nodes) {
            if (sequenceNumber > node.sequenceNumber) {
                node.sequenceNumber = sequenceNumber
                changed = true
            }
        }
        if (!changed) return
        try {
            meshNetwork.updateProvisioner(provisioner)
            CHLogUtils.saveAPPLog(TAG, "写回 Nordic 序列号 -> 0x${String.format("%06X", sequenceNumber)}")
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "写回 Nordic 序列号失败: ${e.message}")
        }
    }

    /**
     * Common end step: write the Telink counters back, stop and disconnect Telink, then turn
     * Nordic auto-connect on and reconnect. The flush runs first so Nordic resumes from the padded
     * sequence number.
     */
    private fun restoreNordicAfterMeshOta() {
        CHLogUtils.saveAPPLog(TAG, "Mesh OTA 结束，释放 Telink 并恢复 Nordic 连接")
        mainHandler.removeCallbacks(autoConnectTimeoutTask)
        flushNordicNetworkStateAfterTelink()

        try {
            // stopMeshOta is only called on a service that was initialized for this manager.
            if (initialized.get()) {
                meshService.idle(true)
                meshService.stopMeshOta()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "stop Telink after OTA success failed: ${e.message}")
        }

        // 彻底释放 Telink 连接后再恢复 Nordic
        try {
            // Disconnect errors are swallowed so the Nordic restore below always runs.
            meshService.disconnect()
        } catch (_: Exception) {
        }

        restoreAfterTelink()
        BleMeshManagerImpl.updateAutoConnectEnabled(true)
        BleMeshManagerImpl.reConnect()
    }

    fun restoreAfterTelink() {
        // Undoes the flags prepareForTelink set, marks the proxy filter for reset and restarts the
        // scan through ScanManager.
        BleMeshManagerImpl.needReconnect = true
        BleMeshManagerImpl.isConnectTelink = false
        BleMeshManagerImpl.pendingResetProxyFilterAfterTelink = true

        if (BleMeshManagerImpl.needReconnect) {
            try {
                ScanManager.startScan(1)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "reconnect Nordic proxy failed: ${e.message}")
            }
        }
    }

    /** 切到 Telink 前停止 Nordic 扫描与连接，并清理上一次的 Telink 状态 */
    private fun prepareForTelink() {
        // Marks the Telink session as active and blocks Nordic reconnects before the Nordic proxy
        // is disconnected, so the Nordic side does not reconnect during the update.
        BleMeshManagerImpl.isConnectTelink = true
        BleMeshManagerImpl.needReconnect = false
        mainHandler.removeCallbacks(autoConnectTimeoutTask)
        ScanManager.stopScan(1)
        successfulDevices.clear()
        // A Telink session left from an earlier run is stopped and cleared, so the following
        // meshService.init starts fresh.
        if (initialized.get()) {
            try {
                meshService.stopMeshOta()
            } catch (_: Exception) {
            }
            meshService.clear()
            initialized.set(false)
        }
        if (BleMeshManagerImpl.mIsConnected) {
            try {
                BleMeshManagerImpl.disconnect()
                // 最多等待约 800ms 让 Nordic 断开
                for (i in 0 until 10) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        Thread.sleep(80L)
                    }
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "disconnect Nordic proxy failed: ${e.message}")
            }
        }
    }

    /**
     * Queues a ModelAppBind for every target model that lacks the AppKey and starts sending them.
     * It returns true if binds were queued. It returns false after calling finalizeBinding
     * directly, which has by then already run or dropped the start action.
     */
    private fun initiateBindingIfNeeded(targets: List<MeshGroupOtaDeviceItem>, appKeyIndex: Int, configuration: FirmwareUpdateConfiguration): Boolean {
        bindingConfiguration = configuration
        pendingBindQueue.clear()
        nodesPendingRemoval.clear()

        targets.forEach { item ->
            for (modelId in REQUIRED_MODEL_IDS) {
                val elementWithModel = findElementWithModel(item.node, modelId)
                val model = elementWithModel?.meshModels?.values?.firstOrNull { it.modelId == modelId }
                if (elementWithModel == null || model == null) {
                    // 缺少必需模型的节点会被跳过
                    nodesPendingRemoval.add(item.node.unicastAddress)
                    return@forEach
                }
                // 未绑定 AppKey 的节点需要绑定
                if (item.isBindedAppkey == false && !model.boundAppKeyIndexes.contains(appKeyIndex)) {
                    pendingBindQueue.addLast(
                        PendingBind(item.node, elementWithModel, model, modelId, appKeyIndex)
                    )
                }
            }

            // 分发节点：分发相关模型也需要绑定 AppKey
            if (useDeviceDistributor && item.node.unicastAddress == distributorNodeAddress) {
                for (modelId in DISTRIBUTOR_REQUIRED_MODEL_IDS) {
                    val elementWithModel = findElementWithModel(item.node, modelId)
                    val model = elementWithModel?.meshModels?.values?.firstOrNull { it.modelId == modelId }
                    if (item.isBindedAppkey == false && elementWithModel != null && model != null &&
                        !model.boundAppKeyIndexes.contains(appKeyIndex)
                    ) {
                        pendingBindQueue.addLast(
                            PendingBind(item.node, elementWithModel, model, modelId, appKeyIndex)
                        )
                    }
                }
                for (modelId in DISTRIBUTOR_OPTIONAL_MODEL_IDS) {
                    val elementWithModel = findElementWithModel(item.node, modelId)
                    val model = elementWithModel?.meshModels?.values?.firstOrNull { it.modelId == modelId }
                    if (item.isBindedAppkey == false && elementWithModel != null && model != null &&
                        !model.boundAppKeyIndexes.contains(appKeyIndex)
                    ) {
                        // Marked optional so a failed bind for this model leaves the node in the
                        // update.
                        pendingBindQueue.addLast(
                            PendingBind(item.node, elementWithModel, model, modelId, appKeyIndex, optional = true)
                        )
                    }
                }
            }
        }

        if (pendingBindQueue.isEmpty()) {
            finalizeBinding(configuration)
            return false
        }

        processNextBind()
        return true
    }

    /** 比较设备回报的固件 ID 前缀是否与期望值一致 */
    private fun firmwareIdMatches(expected: ByteArray, current: ByteArray): Boolean {
        if (current.size < expected.size) return false
        for (i in expected.indices) {
            if (current[i] != expected[i]) return false
        }
        return true
    }

    /**
     * A null message is never retryable; matching is case-insensitive on the two substrings.
     */
    private fun isRetryableDistributionPhaseError(message: String?): Boolean {
        if (message == null) return false
        return message.contains("phase error", ignoreCase = true) ||
            message.contains("progress not 100", ignoreCase = true)
    }

    /**
     * 分发节点停止分发时，若所有设备都已报告成功则按成功收尾。
     */
    private fun tryHandleDistributorComplete(message: String?): Boolean {
        // Needs the distributor-stopped text and either one success per target or state 1 on every
        // updating device. An empty updatingDevices list counts as all done. Example: 3 targets
        // with 3 successes ends the run as a success.
        if (message?.contains("device distribute stopped", ignoreCase = true) != true) {
            return false
        }
        val targetCount = currentTargetMap.size
        if (targetCount == 0) return false
        val updatingDevices =
            currentConfiguration?.updatingDevices ?: pendingConfiguration?.updatingDevices
        val allMetadataDone =
            updatingDevices?.all { it.state == 1 } ?: false
        if (successfulDevices.size != targetCount && !allMetadataDone) {
            return false
        }
        postStatus("所有设备已报告成功，分发节点离线")
        finishOta(true, "所有设备已报告成功，分发节点离线")
        return true
    }

    /**
     * 分发传输 phase error 时切换设备分发节点后整包重传。
     */
    private fun tryRetryDistributionAfterPhaseError(message: String?): Boolean {
        // Each check must pass in order: retryable text, device distribution, running, progress
        // under 90, and not inside the post-delivery recheck phase.
        if (!isRetryableDistributionPhaseError(message)) return false
        if (!useDeviceDistributor) return false
        if (!otaRunning.get()) return false
        if (distributeProgress >= 90) {
            CHLogUtils.saveAPPLog(TAG, "phase error 但进度>=90，不换节点重试: $message")
            return false
        }
        if (waitingDistributorDisconnect || appLevelRecheckActive) return false

        // A second phase error while a switch is pending is reported as handled, so it does not
        // fall through to ending the run.
        if (distributionRetryPending) {
            CHLogUtils.saveAPPLog(TAG, "已在换节点重试中，忽略重复 phase error")
            return true
        }

        // The failing distributor counts as tried before the cap is checked, so repeated phase
        // errors cycle through different nodes.
        val failedDistributor = distributorNodeAddress
        triedDistributors.add(failedDistributor)
        if (triedDistributors.size >= MAX_DISTRIBUTOR_SWITCH_ATTEMPTS) {
            CHLogUtils.saveAPPLog(TAG, "phase error 换节点已达上限 $MAX_DISTRIBUTOR_SWITCH_ATTEMPTS，放弃重试")
            return false
        }

        val targets = currentTargetMap.values.toList()
        val nextNode = findNextAvailableDistributor(targets)
        if (nextNode == null) {
            CHLogUtils.saveAPPLog(TAG, "phase error 无剩余可用分发节点")
            return false
        }

        val configuration = currentConfiguration ?: pendingConfiguration
        if (configuration == null) {
            CHLogUtils.saveAPPLog(TAG, "phase error 重试失败：configuration 为空")
            return false
        }

        // Both flags are set before stopMeshOta so the UPDATE_FAIL and disconnect it causes are
        // ignored, and the restart may run while otaRunning is still true.
        distributionRetryPending = true
        restartOtaAfterDistributorSwitch = true
        distributeProgress = 0
        distributorConnectAttempts = 0
        pendingDistributorConnection = false
        distributorNodeRef = nextNode
        distributorNodeAddress = nextNode.unicastAddress
        // The same configuration is reused with only the distributor changed. Moving it back to
        // pendingConfiguration lets startMeshOtaInternal pick it up again.
        configuration.distributorType = DistributorType.DEVICE
        configuration.distributorAddress = distributorNodeAddress
        pendingConfiguration = configuration
        currentConfiguration = null

        val rssi = distributorRssiMap[distributorNodeAddress]
        val rssiText = rssi?.let { " RSSI=$it" } ?: ""
        CHLogUtils.saveAPPLog(
            TAG,
            "phase error 换分发节点重试: 0x${String.format("%04X", failedDistributor)} -> " +
                "0x${String.format("%04X", distributorNodeAddress)}$rssiText msg=$message " +
                "tried=${triedDistributors.size}/$MAX_DISTRIBUTOR_SWITCH_ATTEMPTS",
        )
        callback?.onStatus("分发传输失败，正在切换分发节点重试...")

        try {
            meshService.stopMeshOta()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "phase error 重试 stopMeshOta: ${e.message}")
        }

        mainHandler.removeCallbacks(distributionRetryTask)
        // distributionRetryTask reconnects through the new distributor after the delay; any
        // earlier scheduled retry is removed first.
        mainHandler.postDelayed(distributionRetryTask, DISTRIBUTION_PHASE_ERROR_RETRY_DELAY_MS)
        return true
    }

    /**
     * Runs once per recheck phase. It drops any recheck timers already running and starts T1,
     * after which forceDisconnectAfterWaitTask forces the disconnect.
     */
    private fun enterWaitingDistributorDisconnect(reason: String) {
        if (waitingDistributorDisconnect) return
        waitingDistributorDisconnect = true
        CHLogUtils.saveAPPLog(TAG, "enterWaitingDistributorDisconnect: $reason")
        callback?.onStatus("固件已下发，等待设备 apply/重启确认...")
        mainHandler.removeCallbacks(forceDisconnectAfterWaitTask)
        mainHandler.removeCallbacks(recheckCompleteTimeoutTask)
        mainHandler.removeCallbacks(recheckReconnectWatchdogTask)
        mainHandler.postDelayed(forceDisconnectAfterWaitTask, RECHECK_WAIT_DISCONNECT_TIMEOUT_MS)
    }

    /**
     * Resets every recheck flag and cancels all four recheck timers; each finish path and each
     * fresh start goes through here.
     */
    private fun clearWaitingDistributorDisconnect() {
        waitingDistributorDisconnect = false
        appLevelRecheckActive = false
        pendingRecheckProxyConnection = false
        recheckMatchedAddresses.clear()
        mainHandler.removeCallbacks(forceDisconnectAfterWaitTask)
        mainHandler.removeCallbacks(recheckCompleteTimeoutTask)
        mainHandler.removeCallbacks(recheckReconnectWatchdogTask)
        mainHandler.removeCallbacks(appRecheckCollectTimeoutTask)
    }

    /** 预期内的断连：启动 T2 超时并开始轮询代理重连 */
    private fun onExpectedDistributorDisconnected() {
        // The expected disconnect has come: T1 is replaced by T2, the Nordic side is kept from
        // reconnecting or scanning, and the watchdog starts polling for the SDK's own
        // reconnection.
        mainHandler.removeCallbacks(forceDisconnectAfterWaitTask)
        mainHandler.removeCallbacks(recheckCompleteTimeoutTask)
        mainHandler.removeCallbacks(recheckReconnectWatchdogTask)
        mainHandler.postDelayed(recheckCompleteTimeoutTask, RECHECK_COMPLETE_TIMEOUT_MS)
        // 阻止 Nordic 重连与扫描干扰
        BleMeshManagerImpl.needReconnect = false
        BleMeshManagerImpl.isConnectTelink = true
        try {
            ScanManager.stopScan(1)
        } catch (_: Exception) {
        }
        mainHandler.postDelayed(recheckReconnectWatchdogTask, RECHECK_RECONNECT_RETRY_MS)
    }

    /**
     * One MeshUpdatingDevice per target that has the update server model, addressed at that
     * model's element; targets without it are left out.
     */
    private fun buildUpdatingDevices(targets: List<MeshGroupOtaDeviceItem>, firmwareData: ByteArray): List<MeshUpdatingDevice> {
        val devices = mutableListOf<MeshUpdatingDevice>()
        targets.forEach { target ->
            val updateElement = findElementWithModel(target.node, SIG_MODEL_FW_UPDATE_SERVER) ?: return@forEach
            val device = MeshUpdatingDevice()
            device.meshAddress = target.node.unicastAddress
            device.updatingEleAddress = updateElement.elementAddress
            device.isSupported = true
            device.isOnline = true
            // pid and vid are read little-endian from the image and are the same for every device.
            // Example: bytes 2..3 = 0x34, 0x12 give pid 0x1234.
            device.pid = (firmwareData[3].toInt() and 0xFF) shl 8 or (firmwareData[2].toInt() and 0xFF)
            device.vid = (firmwareData[5].toInt() and 0xFF) shl 8 or (firmwareData[4].toInt() and 0xFF)
            devices.add(device)
        }
        return devices
    }

    /**
     * Copies the Nordic network into a Telink MeshConfiguration. It returns null when there is no
     * net key, app key, provisioner address or device key. The first net key is used, and keys are
     * cloned so Telink cannot change the Nordic arrays.
     */
    private fun buildMeshConfiguration(meshNetwork: MeshNetwork, groupAddress: Int, isFirst: Boolean? = true): MeshConfiguration? {
        val netKeys = meshNetwork.netKeys
        if (netKeys.isEmpty()) return null
        val appKeys = meshNetwork.appKeys
        if (appKeys.isEmpty()) return null
        val provisioner = meshNetwork.selectedProvisioner ?: return null
        val localAddress = provisioner.provisionerAddress?.toInt() ?: return null

        val configuration = MeshConfiguration()
        val netKey = netKeys.first()
        configuration.netKeyIndex = netKey.keyIndex
        configuration.networkKey = netKey.txNetworkKey.clone()

        val appKeyMap = SparseArray<ByteArray>()
        appKeys.forEach { key ->
            appKeyMap.put(key.keyIndex, key.key.clone())
        }
        configuration.appKeyMap = appKeyMap

        // The provisioner's Nordic sequence number, or 0 if it has none. Telink continues from
        // here, and its advances come back through handleNetworkInfoUpdate.
        val seq = meshNetwork.sequenceNumbers[localAddress, 0]
        Log.e("状态","序列号$seq")
        configuration.sequenceNumber = seq
        configuration.ivIndex = meshNetwork.ivIndex.transmitIvIndex
        configuration.localAddress = localAddress

        val deviceKeysSparse = SparseArray<ByteArray>()
        meshNetwork.nodes.forEach { node ->
            val deviceKey = node.deviceKey
            if (deviceKey != null && deviceKey.isNotEmpty()) {
                deviceKeysSparse.put(node.unicastAddress, deviceKey.clone())
            }
        }
        if (deviceKeysSparse.size() == 0) return null
        configuration.deviceKeyMap = deviceKeysSparse

        // The proxy filter lets through the provisioner, 0xFFFF, the OTA group, a valid group
        // argument and every node's unicast address.
        val whiteList = mutableSetOf<Int>()
        whiteList.add(localAddress)
        whiteList.add(0xFFFF)
        whiteList.add(TELINK_MESH_OTA_GROUP_ADDRESS)
        if (MeshAddress.isValidGroupAddress(groupAddress)) {
            whiteList.add(groupAddress)
        }
        meshNetwork.nodes.forEach { node ->
            whiteList.add(node.unicastAddress)
        }
        configuration.proxyFilterWhiteList = whiteList.toIntArray()
        return configuration
    }

    /**
     * Single entry point for Telink SDK events; event types not listed here are ignored.
     */
    private val eventHandler: EventHandler = EventHandler { event ->
        when (event) {
            is MeshEvent -> handleMeshEvent(event)
            is GattConnectionEvent -> handleGattConnectionEvent(event)
            is BluetoothEvent -> handleBluetoothEvent(event)
            is AutoConnectEvent -> handleAutoConnectEvent(event)
            is StatusNotificationEvent -> handleStatusNotification(event)
            is NetworkInfoUpdateEvent -> handleNetworkInfoUpdate(event)
        }
    }

    /** T1 超时仍未断连：主动断开以触发 recheck */
    private val forceDisconnectAfterWaitTask = Runnable {
        // Re-checks state because the task may fire after the phase already ended. The forced
        // disconnect then leads to the recheck, with T2 armed right away.
        if (!otaRunning.get() || !waitingDistributorDisconnect) return@Runnable
        CHLogUtils.saveAPPLog(TAG, "T1 超时 180000ms 仍未断连，主动 disconnect 触发 recheck")
        callback?.onStatus("等待设备重启超时，正在主动断开以确认升级结果...")
        try {
            meshService.disconnect()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "主动 disconnect 失败: ${e.message}")
        }
        mainHandler.removeCallbacks(recheckCompleteTimeoutTask)
        mainHandler.postDelayed(recheckCompleteTimeoutTask, RECHECK_COMPLETE_TIMEOUT_MS)
    }

    /**
     * Fires T2 only while still waiting for the disconnect or during the app-level recheck.
     */
    private val recheckCompleteTimeoutTask = Runnable {
        if (!otaRunning.get() || (!waitingDistributorDisconnect && !appLevelRecheckActive)) return@Runnable
        CHLogUtils.saveAPPLog(TAG, "T2 超时 180000ms 仍无 COMPLETE/FAIL，强制结束")
        forceFinishRecheckTimeout()
    }

    /** Soft recheck 窗口轮询：SDK 重连 proxy 后启动 App 查询 */
    private val recheckReconnectWatchdogTask = object : Runnable {
        override fun run() {
            // Polling stops once the run ended, the wait phase was cleared, or the app recheck
            // already started.
            if (!otaRunning.get() || !waitingDistributorDisconnect || appLevelRecheckActive) return
            // A non-zero direct-connected address means the SDK has reconnected to some proxy, so
            // the app can send its own version query through it.
            val proxy = meshService.directConnectedNodeAddress
            if (proxy != 0) {
                CHLogUtils.saveAPPLog(TAG, "SDK 已重连 proxy=0x${"%04X".format(proxy)}，启动 App Soft InfoGet 并行确认")
                startAppFirmwareRecheck()
                return
            }
            CHLogUtils.saveAPPLog(TAG, "断连后 SDK 尚未重连，继续等待 MESH_OTA 扫描（不切 GATT_CONNECTION）")
            callback?.onStatus("等待代理重连以确认升级结果...")
            // Reposts itself every RECHECK_RECONNECT_RETRY_MS until a proxy appears or T2 ends the
            // phase.
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, RECHECK_RECONNECT_RETRY_MS)
        }
    }

    /**
     * Opens no GATT connection; it only keeps the reconnect watchdog polling while the wait phase
     * is active.
     */
    private fun startFallbackRecheckProxyConnection() {
        CHLogUtils.saveAPPLog(TAG, "忽略 startFallbackRecheckProxyConnection：recheck 阶段禁止切 GATT_CONNECTION")
        if (otaRunning.get() && waitingDistributorDisconnect) {
            mainHandler.removeCallbacks(recheckReconnectWatchdogTask)
            mainHandler.postDelayed(recheckReconnectWatchdogTask, RECHECK_RECONNECT_RETRY_MS)
        }
    }

    /** App 层 GATT 到 recheck proxy 成功后的处理 */
    private fun handleRecheckProxyConnectionEvent(event: GattConnectionEvent) {
        // A successful connection switches to the app recheck and logs in; handleAutoConnectEvent
        // then sends the version query. A failed one goes back to watchdog polling.
        when (event.type) {
            "com.telink.sig.mesh.CONNECT_SUCCESS" -> {
                CHLogUtils.saveAPPLog(TAG, "recheck 兜底 Proxy 连接成功，准备登录")
                pendingRecheckProxyConnection = false
                appLevelRecheckActive = true
                meshService.autoConnect(AutoConnectParameters())
            }
            "com.telink.sig.mesh.CONNECT_FAIL" -> {
                pendingRecheckProxyConnection = false
                CHLogUtils.saveAPPLog(TAG, "recheck 兜底 Proxy 连接失败，稍后重试")
                if (otaRunning.get() && waitingDistributorDisconnect) {
                    mainHandler.removeCallbacks(recheckReconnectWatchdogTask)
                    mainHandler.postDelayed(recheckReconnectWatchdogTask, RECHECK_RECONNECT_RETRY_MS)
                }
            }
        }
    }

    /**
     * 通过当前代理广播 FirmwareUpdateInfoGet(0xFFFF)，在收集窗口内比对各设备回报的 firmwareId。
     */
    private fun startAppFirmwareRecheck() {
        // Broadcasts FirmwareUpdateInfoGet to 0xFFFF with the active AppKey. Replies arrive as
        // StatusNotificationEvent and are handled by handleAppRecheckFirmwareStatus. The 45 s
        // collection timer only logs and does not end the run.
        if (!otaRunning.get()) return
        appLevelRecheckActive = true
        recheckMatchedAddresses.clear()
        callback?.onStatus("正在确认设备固件版本...")
        val infoGet = FirmwareUpdateInfoGetMessage.getSimple(
            0xFFFF,
            activeAppKeyIndex,
        )
        infoGet.responseMax = 0
        CHLogUtils.saveAPPLog(TAG, "App recheck FirmwareUpdateInfoGet sent? ${meshService.sendMeshMessage(infoGet)}")
        mainHandler.removeCallbacks(appRecheckCollectTimeoutTask)
        mainHandler.postDelayed(appRecheckCollectTimeoutTask, APP_RECHECK_COLLECT_MS)
    }

    /** 比对设备回报的固件版本，匹配则记录并回调成功 */
    private fun handleAppRecheckFirmwareStatus(src: Int, status: FirmwareUpdateInfoStatusMessage) {
        // Replies are accepted from targets and from the distributor; a distributor that is not a
        // target is counted as matched but gets no device callback.
        if (!currentTargetMap.containsKey(src) && src != distributorNodeAddress) return
        val expected = expectedFirmwareId ?: return
        // Only the first firmware entry is compared, from firstEntry or else the list.
        val info = status.firstEntry ?: status.firmwareInformationList?.firstOrNull() ?: return
        val current = info.currentFirmwareID ?: return
        val matched = firmwareIdMatches(expected, current)
        CHLogUtils.saveAPPLog(
            TAG,
            "App recheck src=0x${"%04X".format(src)} matched=$matched " +
                "cur=${current.joinToString(" ") { "%02X".format(it) }} " +
                "exp=${expected.joinToString(" ") { "%02X".format(it) }}",
        )
        if (matched) {
            // The set removes duplicate replies from one node, but each matching reply posts
            // onDeviceSuccess again.
            recheckMatchedAddresses.add(src)
            currentTargetMap[src]?.node?.let { postDeviceSuccess(it) }
        }
    }

    /** T2 超时：已有设备匹配则按成功收尾，否则失败 */
    private fun forceFinishRecheckTimeout() {
        // Any match at all counts as success at timeout. Example: 1 of 5 targets matched gives
        // finishOta(true) with matched=1.
        val matched = recheckMatchedAddresses.size
        if (matched > 0 && otaRunning.get()) {
            CHLogUtils.saveAPPLog(
                TAG,
                "T2 超时但 Soft recheck 已匹配 $matched 台，按成功收尾",
            )
            finishOta(true, "recheck complete (app fallback after timeout, matched=$matched)")
            return
        }

        clearWaitingDistributorDisconnect()
        // getAndSet makes the stop and the clearing run once, even if a finish already happened.
        if (otaRunning.getAndSet(false)) {
            try {
                meshService.stopMeshOta()
            } catch (_: Exception) {
            }
            currentConfiguration = null
            pendingConfiguration = null
            successfulDevices.clear()
        }
        distributionRetryPending = false
        restartOtaAfterDistributorSwitch = false
        mainHandler.removeCallbacks(distributionRetryTask)
        restoreNordicAfterMeshOta()
        postStatus("确认升级结果超时，请手动检查设备版本")
        postCompletion(false, "确认升级结果超时，请手动检查设备版本")
    }

    /**
     * Clears the retry and recheck state, stops the update if nothing was distributed yet, and
     * restores Nordic. If otaRunning was already false, only a success restores Nordic and
     * reports; a failure from before start or after the end returns with no onCompleted.
     */
    private fun finishOta(success: Boolean, message: String) {
        distributionRetryPending = false
        restartOtaAfterDistributorSwitch = false
        mainHandler.removeCallbacks(distributionRetryTask)
        clearWaitingDistributorDisconnect()
        if (!otaRunning.getAndSet(false)) {
            Log.e("状态", "离线啦啦啦222")
            if (success) {
                restoreNordicAfterMeshOta()
                postCompletion(success, message)
            }
            return
        }
        // Once distribution progress was reported, the Telink update is not stopped here;
        // restoreNordicAfterMeshOta still idles and stops it if initialized.
        if (distributeProgress <= 0) {
            meshService.stopMeshOta()
        }
        currentConfiguration = null
        pendingConfiguration = null
        successfulDevices.clear()
        // onCompleted is posted, so it runs after restoreNordicAfterMeshOta has finished on this
        // pass.
        postCompletion(success, message)
        restoreNordicAfterMeshOta()
    }

    /**
     * Bind replies may come in off the main thread; bind state is only changed on the main looper.
     */
    private fun handleBindSuccess(pending: PendingBind) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleBindSuccessInternal(pending)
        } else {
            mainHandler.post { handleBindSuccessInternal(pending) }
        }
    }

    private fun handleBindSuccessInternal(pending: PendingBind) {
        // A reply for a request that is no longer in flight, such as one already timed out, is
        // ignored.
        if (pendingBindRequest != pending) return
        pendingBindRequest = null
        mainHandler.removeCallbacks(bindTimeoutRunnable)
        // Records the key on the local Nordic model, so later key selection and bind checks see it
        // as bound.
        pending.model.setBoundAppKeyIndex(pending.appKeyIndex)
        val nodeHex = "%04X".format(pending.nodeAddress)
        val modelHex = "0x%04X".format(pending.modelId)
        callback?.onStatus("已为节点 $nodeHex 绑定模型 $modelHex")
        processNextBind()
    }

    private fun handleBindFailure(pending: PendingBind, reason: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleBindFailureInternal(pending, reason)
        } else {
            mainHandler.post { handleBindFailureInternal(pending, reason) }
        }
    }

    private fun handleBindFailureInternal(pending: PendingBind, reason: String) {
        // The in-flight slot is freed only if this is the current request, but the attempt is
        // counted either way.
        if (pendingBindRequest == pending) {
            pendingBindRequest = null
            mainHandler.removeCallbacks(bindTimeoutRunnable)
        }

        pending.attempt += 1
        val nodeHex = "%04X".format(pending.nodeAddress)
        val modelHex = "0x%04X".format(pending.modelId)
        if (pending.attempt < BIND_RETRY_MAX) {
            CHLogUtils.saveAPPLog(
                TAG,
                "模型绑定失败($reason) -> node=$nodeHex model=$modelHex appKey=0x${"%04X".format(pending.appKeyIndex)} 重试 ${pending.attempt}/$BIND_RETRY_MAX",
            )
            // addFirst retries this bind before any other queued bind, after BIND_RETRY_DELAY_MS.
            pendingBindQueue.addFirst(pending)
            mainHandler.postDelayed({ processNextBind() }, BIND_RETRY_DELAY_MS)
            return
        }

        // A failed bind on the distributor ends the whole run instead of skipping the node.
        if (useDeviceDistributor && pending.nodeAddress == distributorNodeAddress) {
            val message = "分发节点模型绑定失败($reason) -> node=$nodeHex model=$modelHex"
            CHLogUtils.saveAPPLog(TAG, message)
            handleDistributorFailure(message)
        } else {
            // 可选模型绑定失败不影响该设备
            if (!pending.optional) {
                CHLogUtils.saveAPPLog(TAG, "模型绑定失败($reason) 超过重试次数 -> node=$nodeHex model=$modelHex")
                // The node stays in the queue's later binds but is removed from the update in
                // finalizeBinding.
                nodesPendingRemoval.add(pending.nodeAddress)
                callback?.onStatus("节点 ${nodeHex} 模型 ${modelHex} 绑定失败，将跳过该设备")
            }
            processNextBind()
        }
    }

    /**
     * Sends the next bind only when none is in flight; when the queue is empty it calls
     * finalizeBinding, which runs the saved start step.
     */
    private fun processNextBind() {
        // A missing bindingConfiguration means the pass was finalized or never started, so any
        // leftover queue is dropped.
        val configuration = bindingConfiguration ?: run {
            pendingBindQueue.clear()
            pendingBindRequest = null
            mainHandler.removeCallbacks(bindTimeoutRunnable)
            return
        }

        if (pendingBindRequest != null) {
            return
        }

        pendingBindRequest = pendingBindQueue.removeFirstOrNull()
        val pending = pendingBindRequest ?: run {
            finalizeBinding(configuration)
            return
        }

        val nodeHex = "%04X".format(pending.nodeAddress)
        val modelHex = "0x%04X".format(pending.modelId)
        CHLogUtils.saveAPPLog(
            TAG,
            "发送模型绑定 -> node=$nodeHex element=${"%04X".format(pending.elementAddress)} model=$modelHex appKey=0x${"%04X".format(pending.appKeyIndex)} attempt=${pending.attempt + 1}",
        )

        val message = ModelAppBindMessage(pending.nodeAddress)
        message.setElementAddress(pending.elementAddress)
        message.setAppKeyIndex(pending.appKeyIndex)
        message.setModelIdentifier(pending.modelId)
        message.setSigModel(true)

        // A send that fails right away counts as a failed attempt, just like a timeout.
        if (!meshService.sendMeshMessage(message)) {
            CHLogUtils.saveAPPLog(TAG, "模型绑定消息发送失败 -> node=$nodeHex appKey=0x${"%04X".format(pending.appKeyIndex)}")
            handleBindFailure(pending, "send_failed")
            return
        }

        // One shared timeout runnable is restarted per bind, so only the current request can time
        // out.
        mainHandler.removeCallbacks(bindTimeoutRunnable)
        mainHandler.postDelayed(bindTimeoutRunnable, BIND_RESPONSE_TIMEOUT_MS)
    }

    private val bindTimeoutRunnable = Runnable { onBindTimeout() }

    /**
     * Clears the pending flag and reconnects. Since the direct proxy is not the new distributor,
     * startMeshOtaInternal opens a GATT connection, and after login the update restarts under
     * restartOtaAfterDistributorSwitch.
     */
    private val distributionRetryTask = Runnable {
        if (!otaRunning.get()) {
            distributionRetryPending = false
            restartOtaAfterDistributorSwitch = false
            return@Runnable
        }
        distributionRetryPending = false
        CHLogUtils.saveAPPLog(TAG, "phase error 重试：开始连接新分发节点 0x${"%04X".format(distributorNodeAddress)}")
        startMeshOtaInternal()
    }

    /**
     * Only logs the match count; ending the run is left to the SDK result or the T2 timeout.
     */
    private val appRecheckCollectTimeoutTask = Runnable {
        if (appLevelRecheckActive && otaRunning.get()) {
            // 收集窗结束后不提前收尾，继续等待 SDK recheck
            CHLogUtils.saveAPPLog(
                TAG,
                "App Soft recheck 收集窗结束 matched=${recheckMatchedAddresses.size}/${currentTargetMap.size}，继续等待 SDK recheck（不提前收尾）",
            )
        }
    }

    /**
     * Does nothing if the connection already resolved or the run ended.
     */
    private val distributorConnectTimeoutTask = Runnable {
        if (pendingDistributorConnection && otaRunning.get()) {
            CHLogUtils.saveAPPLog(TAG, "分发节点连接超时")
            callback?.onStatus("分发节点连接超时，升级失败")
            handleDistributorFailure("分发节点连接超时，升级失败")
        }
    }

    /** autoConnect 超时：重试至 MAX_AUTO_CONNECT_RETRY 次，仍未登录则失败 */
    private val autoConnectTimeoutTask = object : Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            // Only retries before the update starts; handleAutoConnectEvent removes this task on
            // login.
            if (otaRunning.get()) return
            autoConnectAttempts++
            if (autoConnectAttempts >= MAX_AUTO_CONNECT_RETRY) {
                handleDistributorFailure("Mesh proxy 未登录")
                return
            }
            callback?.onStatus("正在连接 Mesh 代理...")
            meshService.autoConnect(AutoConnectParameters())
            scheduleAutoConnectRetry()
        }
    }

    /**
     * Replaces any scheduled attempt, so only one timeout is pending at a time.
     */
    private fun scheduleAutoConnectRetry() {
        mainHandler.removeCallbacks(autoConnectTimeoutTask)
        mainHandler.postDelayed(autoConnectTimeoutTask, AUTO_CONNECT_RETRY_INTERVAL_MS)
    }

    private fun handleMeshEvent(event: MeshEvent) {
        when (event.type) {
            "com.telink.ble.mesh.MESH_EMPTY" -> {
                callback?.onError("Mesh 配置为空，请检查网络同步")
            }
            "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" -> {
                // Disconnects are ignored before the run starts. During it they are ignored while
                // a switch is pending, start the recheck when expected, and otherwise end the run
                // as failed.
                if (otaRunning.get()) {
                    if (distributionRetryPending) {
                        CHLogUtils.saveAPPLog(TAG, "忽略换节点重试期间断连: ${event.desc}")
                        return
                    }
                    if (waitingDistributorDisconnect) {
                        CHLogUtils.saveAPPLog(TAG, "忽略预期断连(waitingDistributorDisconnect): ${event.desc}")
                        callback?.onStatus("设备正在重启，等待重新连接确认版本...")
                        onExpectedDistributorDisconnected()
                        return
                    }
                    Log.e("状态","离线啦。。。。。。。。。。"+event.desc)
                    finishOta(false, event.desc ?: "Mesh proxy disconnected")
                }
            }
        }
    }

    private fun handleGattConnectionEvent(event: GattConnectionEvent) {
        Log.e("状态",event.type)
        // The recheck route takes precedence over distributor connection handling.
        if (pendingRecheckProxyConnection) {
            handleRecheckProxyConnectionEvent(event)
            return
        }
        if (!pendingDistributorConnection) return
        when (event.type) {
            "com.telink.sig.mesh.CONNECT_SUCCESS" -> {
                CHLogUtils.saveAPPLog(TAG, "分发节点连接成功，准备登录代理")
                pendingDistributorConnection = false
                mainHandler.removeCallbacks(distributorConnectTimeoutTask)
                meshService.autoConnect(AutoConnectParameters())
            }
            "com.telink.sig.mesh.CONNECT_FAIL" -> {
                pendingDistributorConnection = false
                mainHandler.removeCallbacks(distributorConnectTimeoutTask)
                // If the Nordic stack still holds a connection, it is dropped before retrying the
                // distributor.
                val nordicConnected = BleMeshManagerImpl.mIsConnected
                if (nordicConnected) {
                    CHLogUtils.saveAPPLog(TAG, "分发节点连接失败，断开nordic的连接重连分发节点")
                    BleMeshManagerImpl.disconnect()
                }
                // Each retry raises distributorConnectAttempts and re-arms the connect timeout; it
                // is skipped if phone distribution is active by the time the delay ends.
                if (distributorConnectAttempts < MAX_DISTRIBUTOR_CONNECT_RETRY) {
                    CHLogUtils.saveAPPLog(TAG, "分发节点连接失败，准备重试($distributorConnectAttempts/$MAX_DISTRIBUTOR_CONNECT_RETRY)")
                    mainHandler.postDelayed({
                        if (useDeviceDistributor) {
                            pendingDistributorConnection = true
                            distributorConnectAttempts++
                            val filter = ConnectionFilter(0, distributorNodeAddress)
                            meshService.startGattConnection(GattConnectionParameters(filter))
                            mainHandler.postDelayed(distributorConnectTimeoutTask, DISTRIBUTOR_CONNECT_TIMEOUT_MS)
                        }
                    }, DISTRIBUTOR_CONNECT_RETRY_DELAY_MS)
                } else {
                    // With the retries used up, another distributor is tried, and the run fails
                    // when none is left.
                    CHLogUtils.saveAPPLog(TAG, "分发节点连接失败 2 次，尝试切换分发节点")
                    if (trySwitchToNextDistributor()) {
                        callback?.onStatus("分发节点连接失败，尝试切换到其他分发节点...")
                    } else {
                        callback?.onStatus("分发节点连接失败，升级失败")
                        handleDistributorFailure("分发节点连接失败，升级失败")
                    }
                }

            }
        }
    }

    private fun handleAutoConnectEvent(event: AutoConnectEvent) {
        Log.e("状态",event.type.toString())
        // On login the retry timer is cancelled and the caller is told which proxy answered.
        if (event.type == "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN") {
            autoConnecting.set(false)
            mainHandler.removeCallbacks(autoConnectTimeoutTask)
            postAutoConnect(event.connectedAddress)
            // App 层 recheck 阶段重连后查询设备版本
            if (appLevelRecheckActive && otaRunning.get()) {
                CHLogUtils.saveAPPLog(TAG, "App 兜底重连成功 proxy=0x${"%04X".format(event.connectedAddress)}，开始查询版本")
                startAppFirmwareRecheck()
                return
            }
            // Normal path into the update. Once it has started, pendingConfiguration is null, so a
            // later login returns right away in startMeshOtaInternal.
            startMeshOtaInternal()
        }
    }

    /**
     * Keeps the Nordic network in step while Telink sends, so a crash or abandoned run does not
     * leave Nordic behind on sequence number or IV Index.
     */
    private fun handleNetworkInfoUpdate(event: NetworkInfoUpdateEvent) {
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork ?: return
        val provisioner = mMeshNetwork.selectedProvisioner ?: return
        val provisionerAddress = provisioner.provisionerAddress?.toInt() ?: return
        val seqMap = mMeshNetwork.sequenceNumbers
        val telinkSeq = event.sequenceNumber
        if (telinkSeq > latestTelinkSequence) {
            latestTelinkSequence = telinkSeq
        }
        if (event.ivIndex > latestTelinkIvIndex) {
            latestTelinkIvIndex = event.ivIndex
        }
        // A missing entry reads as -1, so the first Telink value is always written.
        val currentSeq = seqMap.get(provisionerAddress, -1)
        if (telinkSeq > currentSeq) {
            MMKVUtils.put(mMeshNetwork.getMeshUUID(), telinkSeq)
            seqMap.put(provisionerAddress, telinkSeq)
            mMeshNetwork.setSequenceNumbers(seqMap)
            // Only raises the provisioner node's value, unlike the forced write at the end of the
            // run.
            syncNordicSequenceNumber(mMeshNetwork, provisioner, provisionerAddress, telinkSeq)
            mMeshNetwork.setTimestamp(System.currentTimeMillis())
            CHLogUtils.saveAPPLog(TAG, "同步 Telink 序列号 -> 0x${String.format("%06X", telinkSeq)}")
        }

        val currentIv = mMeshNetwork.ivIndex
        if (event.ivIndex > currentIv.ivIndex) {
            mMeshNetwork.setIvIndex(
                IvIndex(
                    event.ivIndex,
                    currentIv.isIvUpdateActive,
                    currentIv.transitionDate
                )
            )
            mMeshNetwork.setTimestamp(System.currentTimeMillis())
            CHLogUtils.saveAPPLog(TAG, "同步 Telink IV Index -> 0x${String.format("%08X", event.ivIndex)}")
        }
    }

    private fun handleBluetoothEvent(event: BluetoothEvent) {
        if (event.type == "com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE") {
            postStatus(event.desc ?: "Bluetooth state: ${event.state}")
        }
    }

    /**
     * Bind replies are matched on AppKey index, element address and model ID; the node address is
     * not compared. Firmware info replies are used only during the app recheck.
     */
    private fun handleStatusNotification(event: StatusNotificationEvent) {
        val notification = event.notificationMessage ?: return
        val status = notification.statusMessage ?: return
        if (status is ModelAppStatusMessage) {
            val pending = pendingBindRequest
            if (pending != null &&
                status.appKeyIndex == pending.appKeyIndex &&
                status.elementAddress == pending.elementAddress &&
                status.modelIdentifier == pending.modelId
            ) {
                // Status 0 is success; any other value counts as a failed attempt and may be
                // retried.
                val success = status.status.toInt() == 0
                CHLogUtils.saveAPPLog(
                    TAG,
                    "绑定回执 -> node=${"%04X".format(pending.nodeAddress)} model=0x${"%04X".format(pending.modelId)} status=${status.status}",
                )
                if (success) {
                    handleBindSuccess(pending)
                } else {
                    handleBindFailure(pending, "status=${status.status}")
                }
            } else {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "收到模型绑定回执(未匹配) -> element=${"%04X".format(status.elementAddress)} model=0x${"%04X".format(status.modelIdentifier)} appKey=0x${"%04X".format(status.appKeyIndex)} status=${status.status}",
                )
            }
            return
        }
        if (status is FirmwareUpdateInfoStatusMessage && appLevelRecheckActive) {
            handleAppRecheckFirmwareStatus(notification.src, status)
        }
    }


    /**
     * Reached after login, after a distributor switch and after a phase-error retry. First it
     * makes sure the direct proxy is the distributor when one is used, then binds AppKeys, then
     * starts the update. It does nothing without a pendingConfiguration.
     */
    private fun startMeshOtaInternal() {
        val configuration = pendingConfiguration ?: return
        // 使用设备分发且当前直连代理不是分发节点时，先连接分发节点
        if (useDeviceDistributor && meshService.directConnectedNodeAddress != distributorNodeAddress) {
            // A connection is already in flight; its GATT event will call back into this path.
            if (pendingDistributorConnection) return // 等待连接结果
            if (distributorConnectAttempts >= MAX_DISTRIBUTOR_CONNECT_RETRY) {
                CHLogUtils.saveAPPLog(TAG, "分发节点连接失败，升级失败")
                callback?.onStatus("分发节点连接失败，升级失败")
                handleDistributorFailure("分发节点连接失败，升级失败")
                return
            }
            if (BleMeshManagerImpl.mIsConnected) {
                CHLogUtils.saveAPPLog(TAG, "分发节点连接失败，断开nordic的连接重连分发节点")
                BleMeshManagerImpl.disconnect()
            }
            pendingDistributorConnection = true
            distributorConnectAttempts++
            CHLogUtils.saveAPPLog(TAG, "准备连接分发节点 -> 0x${"%04X".format(distributorNodeAddress)}")
            val filter = ConnectionFilter(0, distributorNodeAddress)
            meshService.startGattConnection(GattConnectionParameters(filter))
            // If neither success nor failure arrives in time, distributorConnectTimeoutTask treats
            // the distributor as failed.
            mainHandler.postDelayed(distributorConnectTimeoutTask, DISTRIBUTOR_CONNECT_TIMEOUT_MS)
            return
        }
        val proxyAddress = meshService.directConnectedNodeAddress
        if (proxyAddress == 0) {
            finishOta(false, "Mesh proxy 未登录")
            return
        }

        // The proxy address is taken now and passed to startMeshOtaInternalAfterBinding, which
        // sets it on the configuration.
        pendingStartAction = Runnable { startMeshOtaInternalAfterBinding(configuration, proxyAddress) }

        val targets = currentTargetMap.values.toList()
        val needBind = initiateBindingIfNeeded(targets, configuration.appKeyIndex, configuration)
        // When no bind was needed, finalizeBinding has already taken and run pendingStartAction,
        // so action is null here.
        if (!needBind && pendingConfiguration != null) {
            val action = pendingStartAction
            pendingStartAction = null
            if (configuration.updatingDevices.isEmpty()) {
                pendingConfiguration = null
                finishOta(false, "无可升级设备")
                return
            }
            action?.run()
        }
    }

    /**
     * Drops skipped nodes from both the configuration and the target map. It forces phone
     * distribution when no distributor is used, then runs the saved start step. If nothing is left
     * it reports onError and restores the Nordic flags without onCompleted.
     */
    private fun finalizeBinding(configuration: FirmwareUpdateConfiguration) {
        mainHandler.removeCallbacks(bindTimeoutRunnable)
        pendingBindRequest = null
        if (nodesPendingRemoval.isNotEmpty()) {
            configuration.updatingDevices.removeIf { nodesPendingRemoval.contains(it.meshAddress) }
            nodesPendingRemoval.forEach { currentTargetMap.remove(it) }
            val skippedText = nodesPendingRemoval.joinToString { "0x${"%04X".format(it)}" }
            callback?.onStatus("以下设备缺少 Firmware Update 模型绑定，已跳过：$skippedText")
        }
        nodesPendingRemoval.clear()
        bindingConfiguration = null

        val startAction = pendingStartAction
        pendingStartAction = null

        // 未使用设备分发时强制手机分发
        if (!useDeviceDistributor) {
            configuration.distributorType = DistributorType.PHONE
            configuration.distributorAddress = 0
        }

        if (configuration.updatingDevices.isEmpty()) {
            pendingConfiguration = null
            restoreAfterTelink()
            callback?.onError("无可升级设备")
            return
        }

        startAction?.run()
    }

    /**
     * Does nothing if the request already resolved; otherwise the request takes the normal failure
     * and retry path.
     */
    private fun onBindTimeout() {
        val pending = pendingBindRequest ?: return
        CHLogUtils.saveAPPLog(TAG, "模型绑定等待超时 -> node=${"%04X".format(pending.nodeAddress)} appKey=0x${"%04X".format(pending.appKeyIndex)}")
        handleBindFailure(pending, "timeout")
    }

    /**
     * 分发节点异常时的处理：结束 OTA 并恢复 Nordic 连接
     */
    private fun handleDistributorFailure(message: String?): Boolean {
        // Used for any fatal failure, not only distributor ones. It always returns true so
        // fuCallback stops looking at the failure.
        val reason = message ?: "分发节点异常，升级失败"
        pendingDistributorConnection = false
        mainHandler.removeCallbacks(distributorConnectTimeoutTask)
        mainHandler.removeCallbacks(autoConnectTimeoutTask)
        // 清理成功设备列表
        successfulDevices.clear()
        // Before the update starts, finishOta would skip the failure report, so the cleanup and
        // onCompleted(false) are done here directly.
        if (otaRunning.get()) {
            // OTA 已在运行，直接结束
            finishOta(false, reason)
        } else {
            // OTA 未启动（如连接阶段失败），手动清理状态
            pendingConfiguration = null
            currentConfiguration = null
            meshService.stopMeshOta()
            restoreNordicAfterMeshOta()
            mainHandler.post {
                callback?.onCompleted(false, reason)
            }
        }
        return true
    }

    /**
     * 切换到下一个分发节点重试
     * @return true 如果成功切换并开始重试，false 如果没有可用节点
     */
    private fun trySwitchToNextDistributor(): Boolean {
        // Marks the current distributor as tried and picks the strongest untried one that has the
        // models. It updates only pendingConfiguration, then posts startMeshOtaInternal to connect
        // to it.
        val targets = currentTargetMap.values.toList()
        if (targets.isEmpty()) return false

        CHLogUtils.saveAPPLog(TAG, "尝试切换分发节点，已尝试过的节点: ${triedDistributors.joinToString { "0x${"%04X".format(it)}" }}")
        // The current distributor is added before the cap check, so the third failing node ends
        // switching.
        triedDistributors.add(distributorNodeAddress)
        if (triedDistributors.size >= MAX_DISTRIBUTOR_SWITCH_ATTEMPTS) {
            CHLogUtils.saveAPPLog(TAG, "分发节点切换已达上限 $MAX_DISTRIBUTOR_SWITCH_ATTEMPTS")
            return false
        }

        val nextNode = findNextAvailableDistributor(targets)
        if (nextNode == null) {
            return false
        }

        distributorNodeRef = nextNode
        distributorNodeAddress = nextNode.unicastAddress
        distributorConnectAttempts = 0
        pendingDistributorConnection = false

        val configuration = pendingConfiguration
        if (configuration != null) {
            configuration.distributorType = DistributorType.DEVICE
            configuration.distributorAddress = distributorNodeAddress
        }

        val rssi = distributorRssiMap[distributorNodeAddress]
        val nodeName = nextNode.nodeName ?: "0x${"%04X".format(distributorNodeAddress)}"
        val rssiText = rssi?.let { " RSSI=$it" } ?: ""
        callback?.onStatus("已切换到分发节点: $nodeName$rssiText")
        CHLogUtils.saveAPPLog(TAG, "切换分发节点 -> 0x${"%04X".format(distributorNodeAddress)}$rssiText")

        // 在主线程重新开始 OTA
        mainHandler.post { startMeshOtaInternal() }
        return true
    }

    /**
     * 查找下一个可用的分发节点（不在已尝试列表中且支持分发模型），优先 RSSI 最强的
     */
    private fun findNextAvailableDistributor(targets: List<MeshGroupOtaDeviceItem>): ProvisionedMeshNode? {
        // Untried nodes with the distributor models are ranked by scanned RSSI, and unscanned ones
        // count as Int.MIN_VALUE. Example: A -70, B -55, C unscanned gives B; with equal values
        // the earliest target wins.
        val candidates = targets.mapNotNull { item ->
            val node = item.node
            if (triedDistributors.contains(node.unicastAddress)) return@mapNotNull null
            if (!supportsDistributorModels(node)) return@mapNotNull null
            node
        }
        if (candidates.isEmpty()) return null
        return candidates.maxByOrNull { distributorRssiMap[it.unicastAddress] ?: Int.MIN_VALUE }
    }

    /**
     * 多台目标时选择设备分发节点：优先扫描到 RSSI 最强的，否则取第一个支持分发模型的节点
     */
    private fun selectDeviceDistributor(targets: List<MeshGroupOtaDeviceItem>): ProvisionedMeshNode? {
        // A single target is updated by phone distribution. Otherwise the strongest scanned
        // capable node is picked, or the first capable target if none was scanned.
        if (targets.size <= 1) return null
        val candidates = targets.map { it.node }.filter { supportsDistributorModels(it) }
        if (candidates.isEmpty()) return null
        val scanned = candidates.filter { distributorRssiMap.containsKey(it.unicastAddress) }
        val selected = if (scanned.isNotEmpty()) {
            scanned.maxByOrNull { distributorRssiMap[it.unicastAddress] ?: Int.MIN_VALUE }
        } else {
            candidates.first()
        }
        if (selected != null) {
            val rssi = distributorRssiMap[selected.unicastAddress]
            CHLogUtils.saveAPPLog(
                TAG,
                "selectDeviceDistributor -> 0x${"%04X".format(selected.unicastAddress)} rssi=${rssi ?: "N/A"} candidates=${candidates.size} scanned=${scanned.size}",
            )
        }
        return selected
    }

    /**
     * Checks only the required distributor models; the optional distribution client is not needed.
     */
    private fun supportsDistributorModels(node: ProvisionedMeshNode): Boolean {
        for (modelId in DISTRIBUTOR_REQUIRED_MODEL_IDS) {
            if (findElementWithModel(node, modelId) == null) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the first element holding the model, in the order of the node's element map.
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
     * The log is written right away; the callback is read when the posted task runs.
     */
    private fun postStatus(message: String) {
        CHLogUtils.saveAPPLog(TAG, message)
        mainHandler.post { callback?.onStatus(message) }
    }

    private fun postAutoConnect(address: Int) {
        mainHandler.post { callback?.onAutoConnect(address) }
    }

    private fun postInitProgress(progress: Int) {
        mainHandler.post { callback?.onInitTransferProgress(progress) }
    }

    private fun postDistributionProgress(progress: Int) {
        // Stored before posting, so the 90 percent retry cutoff and finishOta see the latest value
        // at once.
        distributeProgress = progress
        mainHandler.post { callback?.onDistributionProgress(progress) }
    }

    private fun postDeviceSuccess(node: ProvisionedMeshNode) {
        mainHandler.post { callback?.onDeviceSuccess(node) }
    }

    private fun postDeviceFail(node: ProvisionedMeshNode, message: String) {
        mainHandler.post { callback?.onDeviceFail(node, message) }
    }

    private fun postCompletion(success: Boolean, message: String) {
        mainHandler.post { callback?.onCompleted(success, message) }
    }

    /**
     * Scans for proxy advertisements from the selected nodes and ends by continuing the OTA after
     * DISTRIBUTOR_RSSI_SCAN_MS or on any failure. The OTA goes on with an empty RSSI map if the
     * scan cannot run.
     */
    private fun startDistributorRssiScan(targets: List<MeshGroupOtaDeviceItem>) {
        val pendingList = targets.map { it.node }
        pendingRssiSelectedNodes = pendingList
        rssiScanFinished.set(false)
        callback?.onStatus("正在扫描勾选设备信号，选择分发节点...")
        try {
            ScanManager.stopScan(1)
        } catch (_: Exception) {
        }
        // Nordic scanning and reconnects are held off during the scan so the scanner results are
        // not mixed with a Nordic connection attempt.
        BleMeshManagerImpl.needReconnect = false
        BleMeshManagerImpl.isConnectTelink = true

        // Android 12+ 缺少 BLUETOOTH_SCAN 时跳过 RSSI 扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and above the scan needs BLUETOOTH_SCAN; without it, distributor
            // choice falls back to target order.
            val granted = android.content.pm.PackageManager.PERMISSION_GRANTED ==
                androidx.core.content.ContextCompat.checkSelfPermission(
                    appContext,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                )
            if (!granted) {
                CHLogUtils.saveAPPLog(TAG, "缺少 BLUETOOTH_SCAN，跳过 RSSI 扫描，回退默认分发节点")
                finishDistributorRssiScanAndContinue()
                return
            }
        }

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            // 不使用硬件过滤
            .setUseHardwareFilteringIfSupported(false)
            .build()
        // Only mesh proxy service advertisements are reported.
        val filters = listOf(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(BleMeshManager.MESH_PROXY_UUID))
                .build()
        )
        val scanCb = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Results that match none of the selected nodes are ignored.
                val nodeAddress = resolveSelectedNodeAddress(result, pendingList) ?: return
                val rssi = result.rssi
                val existingRssi = distributorRssiMap[nodeAddress]
                // Keeps each node's strongest reading over the whole window.
                if (existingRssi == null || rssi > existingRssi) {
                    distributorRssiMap[nodeAddress] = rssi
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "勾选设备 RSSI 更新 -> 0x${"%04X".format(nodeAddress)} rssi=$rssi",
                    )
                }
            }

            override fun onScanFailed(errorCode: Int) {
                CHLogUtils.saveAPPLog(TAG, "distributor RSSI scan failed: $errorCode")
                // 扫描失败时仍继续 OTA
                finishDistributorRssiScanAndContinue()
            }
        }
        rssiScanCallback = scanCb
        try {
            // The timeout is armed only after startScan returned; a throw here continues the OTA
            // at once.
            BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCb)
            mainHandler.removeCallbacks(rssiScanTimeoutTask)
            mainHandler.postDelayed(rssiScanTimeoutTask, DISTRIBUTOR_RSSI_SCAN_MS)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "start distributor RSSI scan error: ${e.message}")
            rssiScanCallback = null
            finishDistributorRssiScanAndContinue()
        }
    }

    /** 从扫描结果的 node identity 或设备 MAC 匹配勾选节点地址 */
    private fun resolveSelectedNodeAddress(
        result: ScanResult,
        pendingList: List<ProvisionedMeshNode>,
    ): Int? {
        // First tries node-identity advertisements against each selected node. Otherwise it
        // matches the value from Utils.getDeviceUnique, if it is not blank or "-1", by containment
        // in MeshAppUtils.getTwelveMacByte of each node's UUID.
        if (pendingList.isEmpty()) return null
        val mManager = BleMeshManagerImpl.mMeshManagerApi ?: return null
        val serviceData = Utils.getServiceData(result, BleMeshManager.MESH_PROXY_UUID)
        if (serviceData != null) {
            val isNodeIdentity = mManager.isAdvertisedWithNodeIdentity(serviceData)
            if (isNodeIdentity) {
                for (node in pendingList) {
                    if (mManager.nodeIdentityMatches(node, serviceData)) {
                        return node.unicastAddress
                    }
                }
            }
        }
        val rspMac = Utils.getDeviceUnique(result)
        if (!rspMac.isNullOrBlank() && rspMac != "-1") {
            for (node in pendingList) {
                if (MeshAppUtils.getTwelveMacByte(node.uuid).contains(rspMac)) {
                    return node.unicastAddress
                }
            }
        }
        return null
    }

    private val rssiScanTimeoutTask = Runnable {
        finishDistributorRssiScanAndContinue()
    }

    private fun finishDistributorRssiScanAndContinue() {
        // Only the first caller proceeds; the timeout, a scan failure and the permission skip can
        // all arrive here.
        if (!rssiScanFinished.compareAndSet(false, true)) return
        stopDistributorRssiScan()
        // The ranking is only used for the log line.
        val ranked = distributorRssiMap.entries
            .sortedByDescending { it.value }
        CHLogUtils.saveAPPLog(
            TAG,
            "勾选设备 RSSI 扫描结束，命中 ${distributorRssiMap.size} 台: ${ranked.joinToString { "0x${"%04X".format(it.key)}=${it.value}" }}",
        )
        continueStartOtaAfterRssiScan()
    }

    /**
     * Clearing rssiScanCallback first means a second call does nothing.
     */
    private fun stopDistributorRssiScan() {
        mainHandler.removeCallbacks(rssiScanTimeoutTask)
        val cb = rssiScanCallback ?: return
        rssiScanCallback = null
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(cb)
        } catch (_: Exception) {
        }
    }

    /**
     * Second half of startOta. It chooses the distributor and AppKey, builds the
     * FirmwareUpdateConfiguration, switches from Nordic to Telink and either auto-connects a proxy
     * or goes straight to startMeshOtaInternal. Any missing stored input ends with onError.
     */
    private fun continueStartOtaAfterRssiScan() {
        val targets = pendingOtaTargetNodes
        val otaBytes = pendingOtaFirmwareData ?: run {
            callback?.onError("OTA 参数丢失，请重试")
            return
        }

        val mMeshNetwork = pendingOtaMeshNetwork ?: run {
            callback?.onError("OTA 参数丢失，请重试")
            return
        }

        if (targets.isEmpty()) {
            callback?.onError("OTA 参数丢失，请重试")
            return
        }

        // Device distribution needs two or more targets and a capable node; otherwise the phone
        // sends to every device.
        val distributor = selectDeviceDistributor(targets)
        useDeviceDistributor = distributor != null
        distributorNodeAddress = distributor?.unicastAddress ?: 0
        distributorNodeRef = distributor
        distributorConnectAttempts = 0
        autoConnectAttempts = 0

        // Devices without the update server model are left out, and the run stops if none remain.
        val updatingDevices = buildUpdatingDevices(targets, otaBytes)
        if (updatingDevices.isEmpty()) {
            callback?.onError("目标设备不支持 Firmware Update 模型")
            return
        }
        activeAppKeyIndex = selectOtaAppKeyIndex(mMeshNetwork, targets)
        callback?.onStatus("使用 AppKey Index 0x${"%04X".format(activeAppKeyIndex)} 进入 Telink OTA")
        // Bytes 2..9 (8 bytes) go to the constructor, then firmwareId is replaced by bytes 2..5 (4
        // bytes), which is also kept as the recheck prefix.
        val firmwareId = otaBytes.copyOfRange(2, 10)
        val firmwareVer = otaBytes.copyOfRange(2, 6)
        val configuration = FirmwareUpdateConfiguration(
            updatingDevices,
            otaBytes,
            firmwareId,
            activeAppKeyIndex,
            pendingGroupAddress
        )
        configuration.firmwareId = firmwareVer
        expectedFirmwareId = firmwareVer.copyOf(4)

        if (useDeviceDistributor) {
            configuration.distributorType = DistributorType.DEVICE
            configuration.distributorAddress = distributorNodeAddress
            val rssi = distributorRssiMap[distributorNodeAddress]
            val rssiText = rssi?.let { " RSSI=$it" } ?: " (未扫到RSSI，使用勾选列表回退)"
            callback?.onStatus(
                "切换为设备分发，分发节点 0x${"%04X".format(distributorNodeAddress)}$rssiText",
            )
        } else {
            configuration.distributorType = DistributorType.PHONE
            configuration.distributorAddress = 0
            callback?.onStatus("使用手机分发")
        }
        configuration.updatePolicy = UpdatePolicy.VerifyAndApply
        configuration.callback = fuCallback
        // 设备分发与手机分发使用不同的发送间隔
        val networkIntervalMs = if (useDeviceDistributor) {
            // Device distribution uses computeDeviceNetworkInterval and phone distribution uses
            // FAST_NETWORK_INTERVAL_MS.
            computeDeviceNetworkInterval(targets.size)
        } else {
            FAST_NETWORK_INTERVAL_MS
        }
        configuration.networkInterval = networkIntervalMs
        val intervalMsg = if (useDeviceDistributor) {
            "设备分发节点 0x${"%04X".format(distributorNodeAddress)} 使用发送间隔 $networkIntervalMs ms(默认240 ms)，按目标数量自适应降低速率"
        } else {
            "手机直连分发采用快速发送间隔 $networkIntervalMs ms"
        }
        callback?.onStatus(intervalMsg)

        // The configuration is stored before prepareForTelink, so startMeshOtaInternal finds it
        // after login.
        pendingConfiguration = configuration
        prepareForTelink()

        val meshConfiguration = buildMeshConfiguration(mMeshNetwork, pendingGroupAddress, pendingOtaIsFirst) ?: run {
            callback?.onError("Mesh 配置缺失或不完整")
            return
        }

        // init happens once per Telink session; prepareForTelink cleared initialized if an earlier
        // session existed.
        if (!initialized.get()) {
            meshService.init(appContext, eventHandler)
            initialized.set(true)
        }
        meshService.setupMeshNetwork(meshConfiguration)
        meshService.resetExtendBearerMode(ExtendBearerMode.GATT_ADV)

        val proxyAddress = meshService.directConnectedNodeAddress
        // Zero means no direct proxy yet. autoConnect is started with the retry timer, and
        // handleAutoConnectEvent goes on to startMeshOtaInternal after login.
        if (proxyAddress == 0) {
            // 尚未直连代理时先 autoConnect
            autoConnecting.set(true)
            meshService.autoConnect(AutoConnectParameters())
            callback?.onStatus("正在连接 Mesh 代理...")
            // 超时后重试 autoConnect
           scheduleAutoConnectRetry()
            Log.e("状态","直连gatt")
            return
        }
        Log.e("状态","已是直连gatt")
        // Called directly, not posted, unlike the login path's postAutoConnect.
        callback?.onAutoConnect(proxyAddress)
        startMeshOtaInternal()
    }

    /** 设备分发使用固定发送间隔 */
    @Suppress("UNUSED_PARAMETER")
    private fun computeDeviceNetworkInterval(targetCount: Int): Long {
        // Returns 140 ms whatever targetCount is.
        return 140L
    }

    /** 选择 OTA AppKey：优先所有目标节点都已绑定的 key */
    private fun selectOtaAppKeyIndex(mMeshNetwork: no.nordicsemi.android.mesh.MeshNetwork, targets: List<MeshGroupOtaDeviceItem>): Int {
        // Intersects, over targets, the AppKeys bound on both required models and returns the
        // first common index. Example: A has {0,1} and B has {1}, giving 1. Targets with no bound
        // keys are skipped; an empty result falls back to the network's first AppKey.
        val appKeys = mMeshNetwork.appKeys
        if (appKeys.isEmpty()) return 0
        var intersection: MutableSet<Int>? = null
        for (target in targets) {
            var keys: MutableSet<Int>? = null
            for (modelId in REQUIRED_MODEL_IDS) {
                val model = findElementWithModel(target.node, modelId)?.meshModels?.values?.firstOrNull { it.modelId == modelId }
                val bound = model?.boundAppKeyIndexes
                if (bound != null && bound.isNotEmpty()) {
                    // Within one target, keys must be bound on every required model that has any
                    // key bound.
                    keys = keys?.apply { retainAll(bound) } ?: bound.toMutableSet()
                }
            }
            if (keys == null || keys.isEmpty()) continue
            intersection = intersection?.apply { retainAll(keys) } ?: keys.toMutableSet()
        }
        intersection?.firstOrNull()?.let { return it }
        return appKeys.first().keyIndex
    }

    /**
     * 开始 Telink Mesh OTA
     */
    private fun startMeshOtaInternalAfterBinding(configuration: FirmwareUpdateConfiguration, proxyAddress: Int) {
        // After a distributor switch otaRunning is still true, so the flag lets the restart
        // through once. Otherwise getAndSet makes a second start a no-op.
        if (restartOtaAfterDistributorSwitch) {
            restartOtaAfterDistributorSwitch = false
            otaRunning.set(true)
        } else {
            if (otaRunning.getAndSet(true)) return
        }
        currentConfiguration = configuration
        pendingConfiguration = null
        // Telink sends through the proxy captured in startMeshOtaInternal; the configuration
        // becomes current and pending is cleared.
        configuration.proxyAddress = proxyAddress
        meshService.startMeshOta(MeshOtaParameters(configuration))
    }

}
