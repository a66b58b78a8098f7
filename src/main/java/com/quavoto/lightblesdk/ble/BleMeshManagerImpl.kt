/*
 * Runs a Bluetooth mesh session as one shared object that owns the Nordic MeshManagerApi and a
 * BleMeshManager GATT link and receives the callbacks of both. initBleMashManager must run first,
 * because most methods dereference these with !!. To add a device, connect opens the link,
 * onProvisioningStateChanged assigns a unicast address and starts no-OOB provisioning, and
 * completion drops the link so that onDeviceDisconnected starts a timed proxy scan whose hits
 * reach onProvisionedDeviceFound. Replies handled in onMeshMessageReceived then step through
 * composition, AppKey add and model binds. Outside adding, dropped links schedule rescans, and
 * processData turns vendor replies into EventBus events. Timers run on main-looper Handlers that
 * share these flags.
 */
package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.toast.ToastUtils
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.R
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.lightblesdk.util.SPUtils
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState.States
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus
import no.nordicsemi.android.mesh.transport.ConfigModelPublicationStatus
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionStatus
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus
import no.nordicsemi.android.mesh.transport.ConfigRelayStatus
import no.nordicsemi.android.mesh.transport.ControlMessage
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.GenericLevelStatus
import no.nordicsemi.android.mesh.transport.GenericOnOffStatus
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus
import no.nordicsemi.android.mesh.transport.ProxyConfigSetFilterType
import no.nordicsemi.android.mesh.transport.SceneRegisterStatus
import no.nordicsemi.android.mesh.transport.SceneStatus
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import no.nordicsemi.android.mesh.utils.ProxyFilterType
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus

//
//接收数据 ->  回调  >   onMeshMessageReceived
//
/**
 * 配网类
 */
object BleMeshManagerImpl :
    MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks,
    BleMeshManagerCallbacks {
    private const val TAG = "BleMeshManagerImpl"
    /**
     * Attention time passed to MeshManagerApi.identifyNode together with the advertised device
     * uuid.
     */
    private const val ATTENTION_TIMER = 5
    /**
     * GATT link to the current device, created once by initBleMashManager and then reused.
     * Connects, disconnects and every PDU write go through it, and the !! calls on it throw if
     * initialisation has not run.
     */
    private var mBleMeshManager: BleMeshManager? = null

    /**
     * Storage key for updateSequence; while it is null, updateSequence reads and writes nothing.
     */
    private var meshUUID: String? = null
    /**
     * Device chosen by connect. While it is set, identifyNode and onProvisionedDeviceFound ignore
     * any other address, gatt133Retry reconnects to it, and its name is copied onto the node
     * during provisioning. The AppKey status reply and clearCurrentConnectDevice set it back to
     * null.
     */
    private var currentConnectDevice: ExtendedBluetoothDevice? = null
    /**
     * Device of the last onDeviceReady; clearConnectedState sets it to null on every disconnect,
     * error or link loss.
     */
    var connectDevice: BluetoothDevice? = null
        private set
    /**
     * Unicast address given to assignUnicastAddress on each provisioning state change that carries
     * capabilities, so it must be set before provisioning starts.
     */
    var unicast = 0
    /**
     * Automatic reconnects allowed after status-133 errors in the add flow. With the counter at 2,
     * the next 133 for that address is reported to listeners instead of retried.
     */
    private const val MAX_GATT_133_RETRY = 2
    private const val GATT_ERROR_133 = 133
    /**
     * Delay after startScan at which mScannerTimeout fires and, if the link is still down,
     * restarts the scan: 12 000 ms.
     */
    private const val scanTimeOut: Long = 12000
    /**
     * Resends of the composition request allowed after timeouts, so at most three requests go out
     * in one waiting window.
     */
    private const val MAX_ADD_FLOW_COMPOSITION_RETRY = 2
    /**
     * Main-thread handler for delayed steps: the AppKey add after composition, the step after the
     * last bind, the imported-network notice and the deferred proxy filter reset.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    private val scannerTimeoutHandler = Handler(Looper.getMainLooper())
    private val reconnectHandler = Handler(Looper.getMainLooper())
    internal var mIsScanning = false
    /**
     * When true, onProvisionedDeviceFound returns at once, so no scanned proxy is connected from
     * here.
     */
    var isConnectTelink = false
    /**
     * Gates automatic rescans after a disconnect, a link loss or a scan timeout. In this object,
     * connect in the add flow and the 133 retry path turn it off; onDeviceReady, an AppKey status
     * and a non-empty lockDirectConnectTarget turn it back on.
     */
    var needReconnect = true
    @Volatile
    private var autoConnectEnabled = true
    /**
     * Set when a found provisioned device is being connected. The next ordinary disconnect clears
     * it and, because of it, keeps the proxy filter instead of clearing it.
     */
    private var mIsReconnectingFlag = false

    private var mUnprovisionedMeshNode: UnprovisionedMeshNode? = null
    /**
     * Nodes of the loaded network without the selected provisioner, rebuilt by loadNodes.
     * onProvisionedDeviceFound matches scanned devices against this list by twelve-character id.
     */
    private var mProvisionedNodes: MutableList<ProvisionedMeshNode> = ArrayList<ProvisionedMeshNode>()
    /**
     * Node the latest activity refers to; many callbacks overwrite it. updateNode replaces it only
     * with a node of the same unicast address and returns whether it did, and reply handlers use
     * that result to act only on replies from this node.
     */
    var mProvisionedMeshNode: ProvisionedMeshNode? = null
    var mSelectedElement: Element? = null
        private set
    private var mSelectedModel: MeshModel? = null
    var mSelectedGroup: Group? = null
        private set
    /**
     * True from a completed provisioning until the session flags are next reset. composistionData
     * opens its waiting window, and the composition timeout resends, only while it is true.
     */
    var mIsProvisioningComplete: Boolean = false
        private set
    /**
     * Selects the add-device flow. When true, reconnects come from the proxy loop and the 133
     * retries instead of rescans, and early disconnects are reported late. When false, known nodes
     * are auto-connected and rescans follow drops.
     */
    var isAddDevice: Boolean = false
    var meshBleNetworkCallback: MeshBleNetworkCallback?=null
    var meshConnectCallBack: MutableList<MeshConnectCallBack> = ArrayList()
    var meshProvisioningCallBack: MutableList<MeshProvisioningCallBack> = ArrayList()

    var mMeshManagerApi: MeshManagerApi? = null
        private set
    var mMeshNetwork: MeshNetwork? = null
        private set
    /**
     * Retries done for gatt133RetryAddress. connect resets it only when the address changes, so
     * repeated connect calls to one device share the same budget.
     */
    private var gatt133RetryCount = 0
    private var gatt133RetryAddress: String? = null
    /**
     * Set while a 133 retry is pending for handlingGatt133Address. In that window a disconnect
     * callback for that address only clears connection state. onDeviceReady for the same address,
     * disconnect() in the add flow and the final 133 report clear it.
     */
    private var isHandlingGatt133 = false
    private var handlingGatt133Address: String? = null

    /*** Connection Provisioning ****/
    var mIsConnected: Boolean = false
        private set
    private var mIsConnectedToProxy: Boolean = false
    /**
     * Set by onDeviceReady and cleared by clearConnectedState. While it is false, a disconnect in
     * the add flow is reported to listeners late.
     */
    private var mOnDeviceReady: Boolean = false
    /**
     * Marks the link as used to configure a freshly provisioned node. With it set, a composition
     * status starts the AppKey add and the AppKey status ends the setup; without it, both replies
     * only refresh the current node.
     */
    private var mSetupProvisionedNode: Boolean = false
    /**
     * Holds only the composition timeout, so clearing all of its callbacks touches no other
     * delayed work.
     */
    private val addFlowCompositionHandler = Handler(Looper.getMainLooper())
    /**
     * Makes sure the background loadMeshNetwork thread starts only once, however many times
     * initBleMashManager runs.
     */
    @Volatile private var meshLoadStarted = false
    /**
     * Result of the last onProvisionedDeviceFound match against mProvisionedNodes.
     */
    private var existNode = false
    var gatewayOnline = false
    /**
     * Resends made in the current composition window; compared with
     * MAX_ADD_FLOW_COMPOSITION_RETRY.
     */
    private var compositionRetryCount = 0
    private var lastAddedNodeUuid12: String? = null   // uuid 后12位
    private var lastAddedNodeUnicast: Int = 0         // 单播地址
    /**
     * Address of the node reached through the proxy. It is taken from a filter status sender or a
     * composition reply, and most disconnect paths reset it to 0.
     */
    private var mConnectedProxyAddress = 0
    /**
     * composistionData opens this window after provisioning in the add flow. The composition
     * reply, a peer disconnect or cancelAwaitingComposition closes it.
     */
    private var awaitingCompositionStatus = false   // 是否在等composition
    // 延迟断开回调
    private var pendingDisconnectRunnable: Runnable? = null
    /**
     * Address whose deferred disconnect report is still pending. It is compared
     * case-insensitively, so a reconnect, ready event or 133 for the same address can cancel the
     * report.
     */
    private var pendingDisconnectAddr: String? = null

    /**
     * Session flags reset together by connect and by
     * resetProvisioningFlagsIfNotPostProvisionReconnect. The composition and AppKey replies set
     * these two.
     */
    private var mIsAppKeyAddCompleted: Boolean = false
    private var mIsCompositionDataReceived: Boolean = false

    /**
     * Upper-case twelve-character id set by lockDirectConnectTarget. While it is non-blank and the
     * add flow is off, onProvisionedDeviceFound connects only the device with this id.
     */
    @Volatile private var lockedDirectConnectUnique12: String? = null
    /**
     * Asks for a proxy filter reset once a link is ready outside the add flow.
     * resetProxyFilterAfterTelink clears it before doing anything else.
     */
    @Volatile var pendingResetProxyFilterAfterTelink = false
    /**
     * Set when provisioning completes in the add flow. The next disconnect consumes it and starts
     * the proxy reconnect loop instead of reporting the drop.
     */
    private var pendingProxyReconnectAfterProvisioning = false

    /**
     * Whether the last vendor status carried a sub-code that is exempt from duplicate filtering.
     * It changes only on vendor status messages, so any other message sees the value left by the
     * last vendor one.
     */
    private var isSpecial = false
    /**
     * Time of the last exception toast in processData; toasts appear at most once per 3000 ms.
     */
    private var lastTime = 0L
    /**
     * Arrival time of the last message that passed the duplicate filter.
     */
    private var previousTime = 0L
    /**
     * Set when the scanned device matches a local node whose relay feature value is 2; outside the
     * add flow such a device is not auto-connected.
     */
    private var isNotRelay = false
    private var mIsNetworkRetransmitSetCompleted: Boolean = false
    private var mIsDefaultTtlReceived: Boolean = false

    /**
     * Elapsed-realtime deadline of the proxy loop, or 0 while the loop is stopped.
     */
    private var proxyReconnectDeadlineElapsedMs = 0L
    internal var proxyReconnectRunning = false

    // 当前 proxy 重连 loop 的目标 uuid 12
    internal var proxyReconnectTarget12: String? = null

    private val proxyReconnectHandler = Handler(Looper.getMainLooper())
    /**
     * One step of the loop. It stops the loop if the loop was stopped in the meantime, the add
     * flow has ended, a proxy link is up or the deadline has passed. Otherwise it starts a proxy
     * scan and schedules itself again 2000 ms later, so a scan stopped elsewhere resumes on the
     * next tick.
     */
    private val proxyReconnectTick = object : Runnable {
        override fun run() {
            if (!proxyReconnectRunning) return
            if (!isAddDevice) {
                stopProxyReconnectLoop("isAddDevice=false")
                return
            }
            if (mIsConnectedToProxy) {
                stopProxyReconnectLoop("connected")
                return
            }
            if (SystemClock.elapsedRealtime() >= proxyReconnectDeadlineElapsedMs) {
                stopProxyReconnectLoop("deadline")
                return
            }
            // A failing scan start is ignored, so the loop keeps ticking until a stop condition
            // holds.
            try { ScanManager.startScan(ScanManager.SCAN_TYPE_MESH_PROXY) } catch (_: Exception) {}
            proxyReconnectHandler.postDelayed(this, 2000L)
        }
    }
    /**
     * Index into bindModelIds of the model being bound. bindModelAppKey advances it past models
     * the element lacks, and the model-app status handler advances it after each successful bind.
     */
    var bindCount = 0
    /**
     * Model ids bound to the AppKey one after another, in this order; the last entry comes from
     * MeshConstant.
     */
    var bindModelIds = intArrayOf(
        5120,
        5122,
        5121,
        5123,
        5124,
        MeshConstant.meshModel.modelId
    )

    /**
     * Context stored by initBleMashManager and used to look up the texts processData shows. While
     * it is null those texts become empty strings.
     */
    private var mContext: Context? = null

    private val gatt133RetryHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by onError after a backoff delay; connect, disconnect() in the add flow and the final
     * 133 report remove it.
     */
    private val gatt133RetryRunnable = Runnable { gatt133Retry() }

    // 延迟断开回调处理器
    private val delayedDisconnectHandler = Handler(Looper.getMainLooper())


    /**
     * Source of the last message that passed the duplicate filter. It can be read from outside and
     * is copied into the all-settings event.
     */
    var lastSrc = -1
        private set
    private var lastOpCode = ""
    private var lastContent = ""
    /**
     * Window in which an identical message from the same source is dropped: 1000 ms.
     */
    private val minTime = 1000L


    private var parameters = ""
    /**
     * Reconnects to currentConnectDevice when the backoff set by onError runs out. It does nothing
     * when no device is chosen or the add flow has ended. When the reconnect follows a completed
     * provisioning, it keeps the provisioning flags.
     */
    private fun gatt133Retry() {
        val device = currentConnectDevice ?: return
        if (!isAddDevice) return

        CHLogUtils.saveAPPLog("elin", "133重连尝试 $gatt133RetryCount/$MAX_GATT_133_RETRY addr=${device.address}")

        try {
            // Resets the session flags unless a post-provisioning proxy reconnect is pending or
            // running.
            resetProvisioningFlagsIfNotPostProvisionReconnect("gatt133Retry")
            // 配网完成后的重连，补回 mSetupProvisionedNode
            if (mIsProvisioningComplete) {
                mSetupProvisionedNode = true
                CHLogUtils.saveAPPLog("elin", "133重连处于配网完成后，补回 mSetupProvisionedNode")
            }
            // Scanning stops before the connect, and a failure to stop it is ignored.
            try { ScanManager.stopScan(0) } catch (_: Exception) {}
            // The manager makes three attempts, 200 ms apart. A new 133 comes back through onError
            // and may schedule another retry.
            mBleMeshManager?.connect(device.device)?.retry(3, 200)?.enqueue()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog("elin", "133重连发起失败 ${e.message}")
        }
    }
    /**
     * Connects a found proxy without resetting the session flags or the 133 counter, unlike
     * connect.
     */
    private fun connectToProxy(device: ExtendedBluetoothDevice) {
        mBleMeshManager!!.connect(device.device).retry(3, 200).enqueue()
    }

    /**
     * The OTA handler fires this when a WiFi or search phase is followed by no further OTA message
     * within its timeout.
     */
    private val timeOutRunnable: () -> Unit = BleMeshManagerImplTimeOutRunnable

    // 只要还有除 provisioner 之外的节点，就重新扫描
    private val mReconnectRunnable = Runnable {
        // Every node except the selected provisioner counts. The rescan starts only if one exists
        // and needReconnect is still true when the runnable runs.
        val nodes = mMeshManagerApi?.getMeshNetwork()?.getNodes()?.filter {
            it.getUuid() != mMeshManagerApi?.getMeshNetwork()?.getSelectedProvisioner()?.getProvisionerUuid()
        }
        if (!nodes.isNullOrEmpty()) {
            if (needReconnect) {
                startScan()
            } else {
                CHLogUtils.saveAPPLog(TAG, "不需要重新连接设备")
            }
        } else {
            CHLogUtils.saveAPPLog(TAG, "没有需要连接的设备")
        }
    }

    private val mScannerTimeout = Runnable { scannerTimeoutBody() }

    /**
     * Restarts the scan after a timeout only while no link is up, needReconnect holds and the
     * network has nodes. Unlike mReconnectRunnable, the node list here includes the provisioner.
     * Each new scan posts a fresh timeout, so this repeats every 12 s until one condition changes.
     */
    private fun scannerTimeoutBody() {
        CHLogUtils.saveAPPLog(TAG, "超时停止扫描")
        val nodes = mMeshManagerApi!!.getMeshNetwork()?.getNodes()
        if (!mIsConnected && needReconnect && nodes != null && !nodes.isEmpty()) {
            startScan()
        }
    }

    private val otaTimeOutHandler = Handler(Looper.getMainLooper())

    /**
     * Stores the network, selects its first provisioner when none is selected, and rebuilds
     * mProvisionedNodes. A null network is stored as null and leaves the node list as it was.
     */
    @SuppressLint("RestrictedApi")
    private fun loadNetwork(meshNetwork: MeshNetwork?) {
        mMeshNetwork = meshNetwork
        if (meshNetwork != null) {
            // The first provisioner becomes the selected one and is flagged as last selected. An
            // empty provisioner list leaves the selection unset.
            if (!mMeshNetwork!!.isProvisionerSelected) {
                if (mMeshNetwork!!.getProvisioners().isNotEmpty()) {
                    val provisioner = mMeshNetwork!!.getProvisioners()[0]
                    provisioner.setLastSelected(true)
                    mMeshNetwork!!.selectProvisioner(provisioner)
                }
            }
            loadNodes()
        }
    }

    /**
     * Keeps every node except the one whose uuid equals the selected provisioner's uuid, and
     * replaces the list instead of editing it in place.
     */
    @SuppressLint("RestrictedApi")
    private fun loadNodes() {
        val list = ArrayList<ProvisionedMeshNode>()
        for (node in mMeshNetwork!!.getNodes()) {
            if (node.getUuid() != mMeshNetwork?.getSelectedProvisioner()?.getProvisionerUuid()) {
                list.add(node)
            }
        }
        mProvisionedNodes = list
    }

    /**
     * Runs 6000 ms after each composition request. It gives up when the add flow or the waiting
     * window has ended, and it leaves recovery to other handlers when the link is not ready.
     * Otherwise it resends through composistionData, which schedules the next timeout. With a
     * limit of 2 the request goes out at most three times, and the third timeout only logs.
     */
    private fun compositionDataTimeoutBody() {
        if (!isAddDevice) return
        if (!mIsProvisioningComplete || !awaitingCompositionStatus) return
        if (!mOnDeviceReady || !mIsConnectedToProxy) {
            CHLogUtils.saveAPPLog("elin", "composition超时未回，但当前非ready/非proxy连接状态，不做扫描重连，等待外层处理")
            return
        }
        if (compositionRetryCount >= MAX_ADD_FLOW_COMPOSITION_RETRY) {
            CHLogUtils.saveAPPLog("elin", "composition超时未回，已达最大重试次数，停止补发")
            return
        }

        compositionRetryCount++
        CHLogUtils.saveAPPLog(
            "elin",
            "composition超时未回，仍已连接，补发白名单+重发0x8008 重试 $compositionRetryCount/$MAX_ADD_FLOW_COMPOSITION_RETRY"
        )
        composistionData(mProvisionedMeshNode)
    }


    private fun initBleMashManager(mMeshManagerApi: MeshManagerApi?) {
        try {
            mMeshManagerApi?.loadMeshNetwork()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "loadMeshNetwork 异常: ${e.message}")
        }
    }

    /**
     * Returns the advertised name, which is null when the scan record has no name; "Unknown" is
     * returned only when there is no scan record at all.
     */
    private fun getDeviceName(result: ScanResult): String? =
        if (result.scanRecord != null) result.scanRecord!!.deviceName
        else "Unknown"

    /**
     * Closes the composition waiting window. It does nothing when no window is open; otherwise it
     * resets the resend counter and removes the pending timeout.
     */
    private inline fun cancelAwaitingComposition(reason: String) {
        if (!awaitingCompositionStatus) return
        awaitingCompositionStatus = false
        compositionRetryCount = 0
        addFlowCompositionHandler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog("elin", "结束等待composition窗口 reason=$reason")
    }

    /**
     * Removes any pending deferred disconnect report and forgets its address. It logs only when
     * something was pending; with nothing pending it just sets two nulls.
     */
    private inline fun cancelPendingDisconnectCallback(reason: String) {
        pendingDisconnectRunnable?.let {
            try { delayedDisconnectHandler.removeCallbacks(it) } catch (_: Exception) {}
        }
        if (pendingDisconnectAddr != null || pendingDisconnectRunnable != null) {
            CHLogUtils.saveAPPLog("elin", "取消延迟断开回调 reason=$reason addr=$pendingDisconnectAddr")
        }
        pendingDisconnectAddr = null
        pendingDisconnectRunnable = null
    }

    /**
     * Clears the setup and reconnecting markers and leaves the session flags to the caller.
     */
    private fun clearProvisioningData() { mSetupProvisionedNode = false; mIsReconnectingFlag = false }

    /**
     * Drops every link flag and the ready device, without touching the setup or provisioning
     * flags.
     */
    private fun clearConnectedState(reason: String) {
        mIsConnected = false
        mIsConnectedToProxy = false
        mOnDeviceReady = false
        connectDevice = null
        CHLogUtils.saveAPPLog(TAG, "clearConnectedState reason=$reason")
    }


    /**
     * Tells whether an advertised identity belongs to a node of the loaded network, checking each
     * node through nodeIdentityMatches. Returns false when no network is loaded.
     */
    internal fun checkIfNodeIdentityMatches(networkIdentity: ByteArray?): Boolean {
        val meshNetwork = mMeshManagerApi!!.getMeshNetwork() ?: return false
        for (node in meshNetwork.nodes) {
            if (mMeshManagerApi!!.nodeIdentityMatches(node, networkIdentity)) return true
        }
        return false
    }

/**
 * Starts the post-provisioning proxy search. The target is the new node's twelve-character id, the
 * deadline is 55 s from now, and the first tick runs 3 s later, so scans repeat about every 2 s
 * for roughly 52 s. With no current node the target is null and any found proxy is accepted.
 */
private fun startProxyReconnectLoopAfterProvisioning() {
    val target = mProvisionedMeshNode?.uuid?.let { getTwelveMacByte(it) }
    proxyReconnectTarget12 = target
    proxyReconnectDeadlineElapsedMs = SystemClock.elapsedRealtime() + 55_000L
    // Pending ticks of an earlier loop are removed, so only one loop runs at a time.
    proxyReconnectHandler.removeCallbacksAndMessages(null)
    proxyReconnectRunning = true
    proxyReconnectHandler.postDelayed({

        CHLogUtils.saveAPPLog(
            "lumen",
            "配网完成，启动Proxy扫描循环重连 target12=${proxyReconnectTarget12} deadlineElapsedMs=${proxyReconnectDeadlineElapsedMs}"
        )
        proxyReconnectHandler.post(proxyReconnectTick)
    },3000)

}

/**
 * Stops the loop and the scan. It returns early only when the loop is neither running nor holding
 * a target, so a second call does nothing.
 */
private fun stopProxyReconnectLoop(reason: String) {
    if (!proxyReconnectRunning && proxyReconnectTarget12 == null) return
    proxyReconnectRunning = false
    proxyReconnectDeadlineElapsedMs = 0L
    proxyReconnectTarget12 = null
    proxyReconnectHandler.removeCallbacksAndMessages(null)
    try {
        ScanManager.stopScan(0)
    } catch (_: Exception) {}
    CHLogUtils.saveAPPLog("lumen", "停止Proxy扫描循环重连 reason=$reason")
}

/**
 * Starts a mesh proxy scan and rearms the 12 s timeout, replacing any earlier one.
 */
fun startScan() {
    scannerTimeoutHandler.removeCallbacksAndMessages(null)
    scannerTimeoutHandler.postDelayed(mScannerTimeout, scanTimeOut)
    ScanManager.startScan(ScanManager.SCAN_TYPE_MESH_PROXY)
}

/**
 * Replaces mProvisionedMeshNode with node only when both have the same unicast address. Returns
 * false when no node is selected or the addresses differ, which is how reply handlers skip replies
 * from other nodes.
 */
private fun updateNode(node: ProvisionedMeshNode): Boolean {
    if (mProvisionedMeshNode != null) {
        if (mProvisionedMeshNode!!.unicastAddress == node.unicastAddress) {
            mProvisionedMeshNode = node
            return true
        }
    }
    return false
}

private fun mInvokeCallback(method: () -> Unit) {
    method()
}

/**
 * Reports a deferred disconnect for address only if that address is still the pending one, and
 * clears the pending state first; any other address is ignored. Listeners get reason code 1, the
 * same as for a normal disconnect.
 */
private fun reportDeferredDisconnect(address: String?, device: BluetoothDevice) {
    val pending = pendingDisconnectAddr
    if (pending != null && pending.equals(address, ignoreCase = true)) {
        pendingDisconnectAddr = null
        pendingDisconnectRunnable = null
        CHLogUtils.saveAPPLog("lumen", "延迟断开回调触发 addr=${address}")
        meshConnectCallBack.forEach {
            it.onDeviceDisconnected(device, 1)
        }
    }
}

/**
 * Runs the filter reset only when a link is up and a reset is still pending, so a link that
 * dropped during the 400 ms wait sends nothing.
 */
private fun resetProxyFilterIfPending() {
    if (mIsConnected == true) {
        if (pendingResetProxyFilterAfterTelink) {
            resetProxyFilterAfterTelink()
        }
    }
}

/**
 * Sends the AppKey add that follows a composition reply; it is posted 1500 ms after that reply.
 */
private fun addAppKeyAfterComposition(node: ProvisionedMeshNode) {
    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送 AppKey")
    addAppKey(node)
}

 /**
  * Sends ConfigAppKeyAdd for the first application key, bound to network key index 0, to the
  * node's unicast address; a null node sends nothing. The reply, opcode 0x8003, continues the
  * setup in onMeshMessageReceived. The loaded network must hold at least one application key and
  * one network key.
  */
 fun addAppKey(node: ProvisionedMeshNode?) {
     node?.let {
         val appKey = mMeshNetwork!!.appKeys[0] //Add first application key
         appKey.boundNetKeyIndex = 0 //Bind it to the first network key

         //Get the network key to which the application key is bound
         val netKey = mMeshNetwork!!.netKeys[appKey.boundNetKeyIndex]
         //Create ConfigAppKeyAdd message with application key and network key
         val configAppKeyAdd = ConfigAppKeyAdd(netKey, appKey)

         mMeshManagerApi!!.createMeshPdu(it.unicastAddress, configAppKeyAdd)
         CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送configAppKeyAdd")
     }
 }
/**
 * Posts the bind-success event for the current node; called from outside this object.
 */
internal fun postBindNodeSuccess() {
    EventBus.getDefault().post(EventBusSdkBean.BindNodeSuccess(mProvisionedMeshNode))
}

private fun onMeshMessageReceivedLambda34(method: () -> Unit) {
    method()
}


private fun onMeshMessageReceivedLambda35(method: () -> Unit) {
    method()
}

private fun onMeshMessageReceivedLambda36(method: () -> Unit) {
    method()
}

/**
 * Passes an imported network to the registered network callback, if one is set.
 */
private fun notifyNetworkImported(network: MeshNetwork) {

    meshBleNetworkCallback?.onMeshNetworkImport(network) ?: return

}

/**
 * Finds the node added last: first by twelve-character uuid id, skipping the provisioner, then by
 * unicast address when that address is positive. It uses mMeshNetwork, or the API's network when
 * that is null, and returns null when neither holds a match.
 */
private fun resolveLastAddedNode(): ProvisionedMeshNode? {
    val targetUuid12 = lastAddedNodeUuid12
    val targetUnicast = lastAddedNodeUnicast
    val network = mMeshNetwork ?: mMeshManagerApi?.meshNetwork
    if (network == null) return null

    if (!targetUuid12.isNullOrBlank()) {
        val provisionerUuid = network.selectedProvisioner?.provisionerUuid
        for (node in network.nodes) {
            // 跳过当前配网者自身
            if (provisionerUuid != null && node.uuid.equals(provisionerUuid, ignoreCase = true)) continue
            if (getTwelveMacByte(node.uuid).equals(targetUuid12, ignoreCase = true)) return node
        }
    }

    if (targetUnicast > 0) {
        for (node in network.nodes) {
            if (node.unicastAddress == targetUnicast) return node
        }
    }
    return null
}

/**
 * Resets every session flag and the setup markers, unless a post-provisioning reconnect is pending
 * or the proxy loop is running. In that case the flags are kept, so the reconnect can go on
 * configuring the new node.
 */
private fun resetProvisioningFlagsIfNotPostProvisionReconnect(reason: String) {
    val pendingProxy = pendingProxyReconnectAfterProvisioning
    if (!pendingProxy && !proxyReconnectRunning) {
        mIsProvisioningComplete = false
        mIsCompositionDataReceived = false
        mIsDefaultTtlReceived = false
        mIsAppKeyAddCompleted = false
        mIsNetworkRetransmitSetCompleted = false
        clearProvisioningData()
        CHLogUtils.saveAPPLog("lumen", "重置配网会话标志 reason=$reason")
        return
    }
    CHLogUtils.saveAPPLog(
        "lumen",
        "保留配网完成标志 reason=$reason pendingProxy=$pendingProxy proxyLoop=$proxyReconnectRunning"
    )
}

/**
 * Decides whether a scanned provisioned device gets connected. The checks run in this order: the
 * isConnectTelink flag, the proxy loop target, membership among local nodes, the auto-connect
 * switch, the direct-connect lock, the proxy loop shortcut, the chosen device and the relay rule.
 * A device that passes is connected as a proxy with the setup and reconnecting markers set.
 */
internal fun onProvisionedDeviceFound(node: ProvisionedMeshNode?, device: ExtendedBluetoothDevice) {
    if (isConnectTelink) return
    // Both flags are worked out again for every scan result.
    existNode = false
    isNotRelay = false
    val deviceUnique = Utils.getDeviceUnique(device.scanResult)
    // 配网后的Proxy重连只接受目标节点
    if (isAddDevice && proxyReconnectRunning) {
        // While the loop runs, only the node being reconnected after provisioning may pass; a null
        // target lets any device through.
        val target = proxyReconnectTarget12
        if (target != null && !target.equals(deviceUnique, ignoreCase = true)) return
    }
    // A device counts as known when its id equals a local node's id, compared case-insensitively.
    for (localNode in mProvisionedNodes) {
        val localUnique = getTwelveMacByte(localNode.uuid)
        CHLogUtils.saveAPPLog("lumen", "本地节点 $localUnique 扫描的节点 $deviceUnique")
        if (localUnique.equals(deviceUnique, ignoreCase = true)) {
            existNode = true
        }
        // A relay value of 2 on the matching node marks a device that is not auto-connected
        // outside the add flow.
        if (localNode.nodeFeatures?.relay != null && localNode.nodeFeatures.relay == 2
            && localUnique.equals(deviceUnique, ignoreCase = true)) {
            isNotRelay = true
        }
    }
    // Unknown devices are dropped outside the add flow; in the add flow they go on.
    if (!existNode && !isAddDevice) {
        CHLogUtils.saveAPPLog("lumen", "当前节点不存在 $deviceUnique")
        return
    }
    // Every device that gets this far is reported to the UI, including ones the checks below keep
    // from connecting.
    EventBus.getDefault().post(EventBusSdkBean.ConnectScanDevice(device))
    // With auto-connect off, a known node is only reported; this check does not apply in the add
    // flow.
    if (!isAddDevice && !autoConnectEnabled) {
        CHLogUtils.saveAPPLog(
            "BleMeshManagerImpl",
            "自动连接已禁用，忽略 onProvisionedDeviceFound scannerNode=$deviceUnique addr=${device.address}"
        )
        return
    }
    // A direct-connect lock outside the add flow lets only the locked id connect; a blank lock
    // allows any known node.
    val lockedUnique = lockedDirectConnectUnique12
    if (!isAddDevice && !lockedUnique.isNullOrBlank() && !deviceUnique.equals(lockedUnique, ignoreCase = true)) {
        CHLogUtils.saveAPPLog(
            "lumen",
            "直连锁定中，忽略其它节点 scanner=$deviceUnique lock=$lockedUnique addr=${device.address}"
        )
        return
    }
    // During the proxy loop the device is connected at once, skipping the chosen-device and relay
    // checks.
    if (isAddDevice && proxyReconnectRunning) {
        mSetupProvisionedNode = true
        mIsReconnectingFlag = true
        connectToProxy(device)
        return
    }
    // Once connect has chosen a device, scans of other addresses are ignored.
    if (currentConnectDevice != null && device.address != currentConnectDevice?.address) {
        return
    }
    if (!isAddDevice && isNotRelay) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "非添加页面，网关不要自动连接")
        return
    }
    CHLogUtils.saveAPPLog("lumen", "当前连接的设备 ${currentConnectDevice?.address} 扫描的设备 ${device.address} ")
    // The setup marker lets a later composition reply start the AppKey add; the reconnecting
    // marker changes how the next disconnect is handled.
    mSetupProvisionedNode = true
    mIsReconnectingFlag = true
    connectToProxy(device)
}
/*设备配网是否完成*/
private var mProvisioningComplete = false



var unprovisionedMeshNode: UnprovisionedMeshNode? = null

    /**
     * Binds one model of the node's primary element, the element at the node's own unicast
     * address, to AppKey index 0 and tells the provisioning listeners. If that element lacks
     * selectedModelId, it advances bindCount and tries the next id in bindModelIds, and stops
     * silently past the end. Example: if 5122 is missing while bindCount is 1, bindCount becomes 2
     * and 5121 is tried. Any exception is reported as bindAppKeyFail. The model-app status handler
     * starts each following bind.
     */
    @SuppressLint("CheckResult")
    fun bindModelAppKey(node: ProvisionedMeshNode?, selectedModelId: Int) {
        node?.let {
            try {
                val mSelectedElement = it.elements.get(it.unicastAddress)
                val models =  mSelectedElement?.getMeshModels()
                var mSelectedModel:MeshModel ?= null
                mSelectedModel =  mSelectedElement?.let {
                    models?.get(selectedModelId)
                }

                mSelectedModel?.let { model ->
                    val mSelectedElement = it.elements.get(it.unicastAddress)
                    val bindApplicationKey = ConfigModelAppBind(
                        mSelectedElement?.elementAddress!!, model.modelId, 0
                    )
                    mMeshManagerApi?.createMeshPdu(it.unicastAddress, bindApplicationKey);
                    // The key index is recorded on the local model without waiting for the reply.
                    model.boundAppKeyIndex = 0
                    meshProvisioningCallBack.forEach {
                        it.bindAppKey()
                    }
                    CHLogUtils.saveAPPLog("BleMeshManagerImpl","绑定APPKey"+model.modelId)
                } ?: run {
                    // model not present on this element: try the next model id
                    bindCount++;
                    if (bindCount < bindModelIds.size){
                        bindModelAppKey(it,bindModelIds[bindCount])
                    }
                }
            } catch (ex: Exception) {
                meshProvisioningCallBack.forEach {
                    it.bindAppKeyFail()
                }
                CHLogUtils.saveAPPLog("BleMeshManagerImpl","绑定APPKey失败")

            }
        }
    }

    fun clearCurrentConnectDevice() {
        currentConnectDevice = null
    }

    /**
     * Removes the direct-connect lock, so any known node may be auto-connected again.
     */
    fun clearDirectConnectLock() {
        if (lockedDirectConnectUnique12 != null) {
            CHLogUtils.saveAPPLog("davi", "clearDirectConnectLock was=$lockedDirectConnectUnique12")
        }
        lockedDirectConnectUnique12 = null
    }

    /**
     * Removes dashes and returns characters 4 to 15 in upper case, or an empty string when fewer
     * than 16 remain. Example: "00001122-3344-5566-7788-99aabbccddee" becomes
     * "0000112233445566778899aabbccddee", and the result is "112233445566".
     */
    fun getTwelveMacByte(uuid: String): String {
        val noDash = uuid.replace("-", "")
        if (noDash.length >= 4 + 12) {
            return noDash.substring(4, 4 + 12).uppercase()
        }
        return ""
    }

    /**
     * Clears the link state and disconnects before the API clears the stored network.
     */
    fun clearMeshNetWork(): Unit {
        clearConnectedState("clearMeshNetWork")
        disconnect()
        mMeshManagerApi!!.clearMeshNetWork()
    }

    /**
     * Sends ConfigCompositionDataGet to the node and notifies the provisioning listeners; a null
     * node sends nothing. After provisioning in the add flow it targets the node added last when
     * resolveLastAddedNode finds one, opens the waiting window if it is not open yet, and rearms
     * the 6000 ms timeout. An already open window keeps its resend counter, so resends count
     * toward the limit.
     */
    fun composistionData(node: ProvisionedMeshNode?) {
        node?.let {
            var targetNode: ProvisionedMeshNode = it
            if (isAddDevice && mIsProvisioningComplete) {
                resolveLastAddedNode()?.let { lastNode -> targetNode = lastNode }
            }
            if (isAddDevice && mIsProvisioningComplete) {
                if (!awaitingCompositionStatus) {
                    awaitingCompositionStatus = true
                    compositionRetryCount = 0
                }
                addFlowCompositionHandler.removeCallbacksAndMessages(null)
                addFlowCompositionHandler.postDelayed({ compositionDataTimeoutBody() }, 6000L)
            }
            val compositionDataGet = ConfigCompositionDataGet()
            mMeshManagerApi!!.createMeshPdu(targetNode.unicastAddress, compositionDataGet)
            CHLogUtils.saveAPPLog(
                "BleMeshManagerImpl",
                "配置节点信息ConfigCompositionDataGet2:" + targetNode.unicastAddress
            )
            meshProvisioningCallBack.forEach { callBack ->
                callBack.configCompositionDataGet()
            }
        }
    }

    /**
     * Starts a new connection. It resets the session flags, remembers the device, and restarts the
     * 133 counter only for a new address. In the add flow it also cancels rescans and stops
     * scanning, so nothing else connects meanwhile.
     */
    fun connect(device: ExtendedBluetoothDevice) {
        mIsProvisioningComplete = false
        mIsCompositionDataReceived = false
        mIsDefaultTtlReceived = false
        mIsAppKeyAddCompleted = false
        mIsNetworkRetransmitSetCompleted = false
        val address = device.address
        currentConnectDevice = device
        val retryAddress = gatt133RetryAddress
        // the GATT 133 retry counter restarts for a different device
        if (retryAddress == null || !retryAddress.equals(address, ignoreCase = true)) {
            gatt133RetryAddress = address
            gatt133RetryCount = 0
        }
        // needReconnect stays off until onDeviceReady or an AppKey status turns it on again.
        if (isAddDevice) {
            needReconnect = false
            reconnectHandler.removeCallbacksAndMessages(null)
            try {
                ScanManager.stopScan(0)
            } catch (e: Exception) {
            }
        }
        // A pending 133 retry is removed, so it cannot start a second connect to the same device.
        gatt133RetryHandler.removeCallbacksAndMessages(null)
        mBleMeshManager!!.connect(device.device).retry(3, 200).enqueue()
    }

    /**
     * Ends the link. In the add flow it also stops the proxy loop, any 133 retry and any deferred
     * disconnect report. It always clears the setup markers and the completion flag.
     */
    fun disconnect() {
        CHLogUtils.saveAPPLog("davi", "蓝牙断开")
        if (isAddDevice) {
            stopProxyReconnectLoop("disconnect()")
            gatt133RetryHandler.removeCallbacksAndMessages(null)
            isHandlingGatt133 = false
            handlingGatt133Address = null
            cancelPendingDisconnectCallback("disconnect")
        }
        clearProvisioningData()
        mIsProvisioningComplete = false
        mBleMeshManager!!.disconnect().enqueue()
    }
    /**
     * Asks an unprovisioned device to identify itself. It is ignored when connect has chosen a
     * different device, and does nothing when the advertisement has no provisioning service data.
     * Local nodes whose uuid string contains the advertised uuid string are deleted first; the
     * substring test is case-sensitive.
     */
    fun identifyNode(device: ExtendedBluetoothDevice)
    {
        if (currentConnectDevice != null && device.address !=  currentConnectDevice?.address){
            return;
        }
        Utils.getServiceData(
            device.scanResult,
            BleMeshManager.MESH_PROVISIONING_UUID
        )?.let { data ->
            val uuid: UUID = mMeshManagerApi!!.getDeviceUuid(data)
            //remove node
            val matchingNodes = mMeshManagerApi!!.meshNetwork?.nodes?.filter { node ->
                if (node.uuid.contains(uuid.toString())){
                    true
                }else{
                    false
                }
            }?.toList()

            matchingNodes?.let {
                if (it.isNotEmpty()) {
                    CHLogUtils.saveAPPLog(
                        "BleMeshManagerImpl",
                        "本地已存在重置的当前节点,uuid=$uuid"
                    )
                    matchingNodes.forEach { node ->
                        if (null != mMeshManagerApi!!.getMeshNetwork()) {
                            mMeshManagerApi!!.getMeshNetwork()!!.deleteNode(node)
                        }
                    }
                }
            }

            mMeshManagerApi!!.identifyNode(uuid, ATTENTION_TIMER) //默认闪烁5秒
        }
    }

    /**
     * Wires everything together and may run more than once. The API and the GATT manager are
     * created only when missing, all callbacks are registered again on each call, and the network
     * is loaded on a background thread only once. onNetworkLoaded comes asynchronously, so
     * mMeshNetwork may still be null right after this returns.
     */
    fun initBleMashManager(context: Context) {
        mContext = context
        if (mMeshManagerApi == null) {
            mMeshManagerApi = MeshManagerApi(context)
        }
        mMeshManagerApi?.setMeshManagerCallbacks(this)
        mMeshManagerApi?.setProvisioningStatusCallbacks(this)
        mMeshManagerApi?.setMeshStatusCallbacks(this)
        // the mesh network is loaded only once, off the main thread
        if (!meshLoadStarted) {
            meshLoadStarted = true
            Thread(Runnable { mMeshManagerApi?.loadMeshNetwork() }).start()
        }

        SPUtils.init(context)
        if (mBleMeshManager == null) {
            mBleMeshManager = BleMeshManager(context)
        }
        // The scanner is given the API instance created above, so the order of these steps
        // matters.
        ScanManager.initScanBleManage(context, mMeshManagerApi!!)
        mBleMeshManager?.setGattCallbacks(this)
        ScanManager.setScanCallbackListener(InitBleMashManagerCallback())
    }

    /**
     * Largest packet size of the link, or -1 before the GATT manager exists.
     */
    override fun getMtu(): Int {
        return mBleMeshManager?.getMaximumPacketSize() ?: -1
    }

    /**
     * Normalizes the id before storing it. Example: " ab12cd34ef56 " is stored as "AB12CD34EF56"
     * and turns auto-connect and rescans on; a blank or null id stores null, which clears the lock
     * and leaves both switches as they were.
     */
    fun lockDirectConnectTarget(unique12: String?) {
        val normalized = unique12?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
        lockedDirectConnectUnique12 = normalized
        if (normalized != null) {
            autoConnectEnabled = true
            needReconnect = true
        }
        CHLogUtils.saveAPPLog("davi", "lockDirectConnectTarget=$normalized")
    }

    /**
     * Makes the destination of a block acknowledgement the current node; an address not in the
     * network leaves the current node unchanged.
     */
    override fun onBlockAcknowledgementProcessed(dst: Int, message: ControlMessage) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","onBlockAcknowledgementProcessed")
        val node = mMeshNetwork!!.getNode(dst)
        node?.let {
            mProvisionedMeshNode = it
        }

    }

    override fun onBlockAcknowledgementReceived(src: Int, message: ControlMessage) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","onBlockAcknowledgementReceived")
        val node = mMeshNetwork?.getNode(src)
        node?.let {
            mProvisionedMeshNode = it
        }
    }

    override fun onBonded(device: BluetoothDevice) = Unit

    override fun onBondingFailed(device: BluetoothDevice) = Unit

    override fun onBondingRequired(device: BluetoothDevice) = Unit

    /**
     * Every notification goes to the API, which decodes it and calls back with the parsed message.
     */
    override fun onDataReceived(device: BluetoothDevice?, mtu: Int, pdu: ByteArray) {
        CHLogUtils.saveAPPLog("davi","原始接收 ${device?.address} mtu $mtu 数据 ${Arrays.bytesToHexString(pdu)}")
        mMeshManagerApi?.handleNotifications(mtu, pdu)
    }

    override fun onDataSent(device: BluetoothDevice?, mtu: Int, pdu: ByteArray) {
        CHLogUtils.saveAPPLog("davi","原始发送 ${device?.address} mtu $mtu 数据 ${Arrays.bytesToHexString(pdu)}")
        mMeshManagerApi?.handleWriteCallbacks(mtu, pdu)
    }

    /**
     * When a disconnect report is pending for this same address, the reconnect cancels it, so the
     * UI never sees the short drop.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("davi", "${device.address} 已连接")
        if (isAddDevice) {
            // 同一地址重新连上时，撤销之前延迟的断开上报
            pendingDisconnectAddr?.let { pend ->
                if (pend.equals(device.address, ignoreCase = true)) {
                    cancelPendingDisconnectCallback("connected")
                }
            }
        }
        meshConnectCallBack.forEach { it.onDeviceConnected(device) }
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","正在连接")
    }

    /**
     * Handles a dropped link with the first rule that matches. A 133 retry for this address only
     * clears state. A pending post-provisioning reconnect starts the proxy loop. In the add flow
     * before ready, the report is deferred 2000 ms. Otherwise state is cleared and listeners get
     * code 1, and outside the add flow a rescan follows when needReconnect holds. A drop while
     * composition is awaited also closes that window.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","已断开连接")

        // 133 重试窗口：同一地址的“标准断开回调”只清除连接状态，不再继续处理
        if (isAddDevice && isHandlingGatt133 && handlingGatt133Address != null && handlingGatt133Address.equals(device.address, ignoreCase = true)) {
            clearConnectedState("onDeviceDisconnected_133window")
            return
        }

        // 添加设备：配网完成后等待断开并重连发现 Proxy（优先于 deferred disconnect）
        if (isAddDevice && pendingProxyReconnectAfterProvisioning) {
            // The flag is consumed here, so only the first disconnect after provisioning starts
            // the loop.
            clearConnectedState("onDeviceDisconnected_pendingProxyReconnect")
            pendingProxyReconnectAfterProvisioning = false
            // 确保停止任何进行中的连接扫描
            try {
                ScanManager.stopScan(0)
            } catch (_: Exception) {
            }
            // 启动配网后的 Proxy 重连
            startProxyReconnectLoopAfterProvisioning()
            return
        }

        // 添加设备：若已完成 provisioning 且正在等待 composition 状态但对端断开，立即取消等待以避免阻塞 UI
        if (isAddDevice && mIsProvisioningComplete && awaitingCompositionStatus) {
            cancelAwaitingComposition("peerDisconnectWhileAwaiting")
            CHLogUtils.saveAPPLog("davi","等待composition期间断开，直接回调失败给UI addr=${device.address}")
        }

        // 添加设备：延迟向 UI 报告断开，避免发现→连接中瞬间跳变
        if (isAddDevice && !mOnDeviceReady) {
            // Example: a drop at time t schedules the report for t + 2000 ms. A reconnect, a ready
            // event or a 133 for the same address before then cancels it, and a second drop
            // replaces it.
            val newAddr = device.address
            // 取消之前的延迟断开上报
            cancelPendingDisconnectCallback("replace")
            pendingDisconnectAddr = newAddr
            pendingDisconnectRunnable = Runnable {
                meshConnectCallBack.forEach { it.onDeviceDisconnected(device, 1) }
            }
            delayedDisconnectHandler.postDelayed(pendingDisconnectRunnable!!, 2000L)
            clearConnectedState("onDeviceDisconnected_deferredUi")
            // UI 延迟汇报但仍清除连接状态
            mSetupProvisionedNode = false
            mConnectedProxyAddress = 0
            return
        }

        // 重连中的断开只清除重连标志
        if (mIsReconnectingFlag) {
            // A drop during a reconnect keeps the proxy filter; any other drop clears it.
            mIsReconnectingFlag = false
            clearConnectedState("onDeviceDisconnected_reconnecting")
        } else {
            clearConnectedState("onDeviceDisconnected")
            // 确认断开后清除 Proxy 过滤器
            mMeshManagerApi?.meshNetwork?.setProxyFilter(null)
        }
        mSetupProvisionedNode = false
        mConnectedProxyAddress = 0
        meshConnectCallBack.forEach { it.onDeviceDisconnected(device, 1) }
        // Any earlier pending rescan is replaced, and the new one runs 500 ms later.
        if (this.needReconnect && !isAddDevice) {
            reconnectHandler.removeCallbacksAndMessages(null)
            reconnectHandler.postDelayed(mReconnectRunnable, 500)
        }
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        meshConnectCallBack.forEach { it.onDeviceConnecting(device) }
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) = Unit

    /**
     * Marks the link ready and turns rescans back on. In the add flow it stops scanning, cancels a
     * deferred disconnect for this address and ends the proxy loop. Outside it, a pending proxy
     * filter reset runs 400 ms later. A 133 window for this address is closed.
     */
    @SuppressLint("RestrictedApi")
    override fun onDeviceReady(device: BluetoothDevice) {
        connectDevice = device
        CHLogUtils.saveAPPLog("davi","当前连接的设备 ${connectDevice?.address}")
        needReconnect = true
        mIsConnected = true
        mIsConnectedToProxy = true
        // A ready link cancels the scan timeout, so no rescan starts.
        scannerTimeoutHandler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onDeviceReady ${device.address}")
        mOnDeviceReady = true
        // 添加设备时连接成功后停止扫描
        if (isAddDevice) {
            try {
                ScanManager.stopScan(0)
            } catch (_: Exception) {
            }
        }
        if (isHandlingGatt133 && handlingGatt133Address != null && handlingGatt133Address.equals(device.address, ignoreCase = true)) {
            isHandlingGatt133 = false
            handlingGatt133Address = null
        }
        if (isAddDevice) {
            pendingDisconnectAddr?.let { pend ->
                if (pend.equals(device.address, ignoreCase = true)) {
                    cancelPendingDisconnectCallback("deviceReady")
                }
            }
        }

        if (isAddDevice) {
            stopProxyReconnectLoop("deviceReady")
        }
        // 非添加设备流程：重连完成后延迟 400ms 通过队列重置过滤器
        if (pendingResetProxyFilterAfterTelink && !isAddDevice) {
            // resetProxyFilterIfPending checks again that the link is up and the reset is still
            // wanted when the delay ends.
            mHandler.postDelayed({
                resetProxyFilterIfPending()
                CHLogUtils.saveAPPLog("davi","[重置过滤器] ✓ resetMeshNetwork已添加到队列")
            }, 400)
        }
        meshConnectCallBack.forEach { it.onDeviceReady(device) }
    }

    /**
     * Clears link state first, then either schedules a 133 retry or reports code 3 to listeners. A
     * retry happens only in the add flow, only for the address connect chose and only while fewer
     * than two were made. A 133 from any other address, or one after two retries, goes straight to
     * the report.
     */
    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        CHLogUtils.saveAPPLog("davi", "错误 msg=$message code=$errorCode addr=${device.address} isAddDevice=$isAddDevice needReconnect=$needReconnect")
        clearConnectedState("onError_$errorCode")
        val failedAddr = device.address

        // 133 快速重连拦截（仅添加设备流程使用）：
        // 仅针对“当前正在连接的 ADV 地址”（currentConnectDevice）进行拦截；
        if (errorCode == GATT_ERROR_133 && isAddDevice) {
            val target = currentConnectDevice
            if (target != null && target.address.equals(failedAddr, ignoreCase = true)) {
                if (gatt133RetryCount < MAX_GATT_133_RETRY) {
                    gatt133RetryCount++
                    isHandlingGatt133 = true
                    // The window makes the disconnect callback for this address only clear state,
                    // instead of reporting or rescanning.
                    handlingGatt133Address = failedAddr

                    // 133 拦截进入后，立刻取消同地址的延迟断开上报，避免已发现又被断开弹到“准备开始配网/正在发现”
                    pendingDisconnectAddr?.let { pend ->
                        if (pend.equals(failedAddr, ignoreCase = true)) {
                            cancelPendingDisconnectCallback("onError133")
                        }
                    }

                    // 不再重连，立刻停止所有重连/延迟重连任务
                    needReconnect = false
                    // Rescans and the scan timeout are cancelled, so nothing else connects during
                    // the backoff.
                    reconnectHandler.removeCallbacksAndMessages(null)
                    scannerTimeoutHandler.removeCallbacksAndMessages(null)

                    // 停止扫描
                    try {
                        ScanManager.stopScan(0)
                    } catch (_: Exception) {
                    }

                    // 133 重试前清空 GATT 服务缓存
                    try {
                        mBleMeshManager?.setClearCacheRequired()
                    } catch (_: Exception) {
                    }

                    // 只断开，由延迟任务重新发起连接
                    try { mBleMeshManager?.disconnect()?.enqueue() } catch (_: Exception) {}
                    // 133 后关闭 Gatt
                    try { 
                        mBleMeshManager?.close()
                    } catch (_: Exception) {}

                    // 线性退避：1.5s / 2.7s
                    val backoffMs = 1500L + (gatt133RetryCount - 1) * 1200L
                    // Example: the first 133 raises the count to 1 and waits 1500 ms; the second
                    // raises it to 2 and waits 1500 + 1200 = 2700 ms.
                    gatt133RetryHandler.removeCallbacksAndMessages(null)
                    gatt133RetryHandler.postDelayed(gatt133RetryRunnable, backoffMs)

                    // 重试期间不向上层回调错误
                    return
                }
            }

            // 133 进入最终错误回调：清理 133 相关状态并通知上层
            gatt133RetryHandler.removeCallbacksAndMessages(null)
            // The queued retry and the 133 window are cleared before the report, so a late retry
            // cannot reconnect after listeners were told of the failure.
            isHandlingGatt133 = false
            handlingGatt133Address = null
            meshConnectCallBack.forEach {
                it.onDeviceDisconnected(device, 3)
            }
        } else {
            // 非 133：立即通知上层
            meshConnectCallBack.forEach {
                it.onDeviceDisconnected(device, 3)
            }
        }
        // 错误时不做自动重连，交给上层决定后续操作
    }

    override fun onHeartbeatMessageReceived(src: Int, message: ControlMessage) = Unit

    /**
     * Reports code 2, where a disconnect reports 1 and an error 3. Outside the add flow, and while
     * needReconnect holds, a rescan follows 1000 ms later.
     */
    override fun onLinkLossOccurred(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "链路丢失")
        clearConnectedState("onLinkLossOccurred")
        meshConnectCallBack.forEach { it.onDeviceDisconnected(device, 2) }
        // 添加设备流程禁止自动重连，由上层在失败回调里决定后续操作
        if (!isAddDevice && this.needReconnect) {
            reconnectHandler.removeCallbacksAndMessages(null)
            reconnectHandler.postDelayed(mReconnectRunnable, 1000)
        }
    }

    /**
     * 已处理网状消息。这将在处理MeshMessage时被调用
     *
     * @param dst         大多数情况下会是设备的单播地址
     * @param meshMessage 网状信息接收
     */
    override fun onMeshMessageProcessed(dst: Int, meshMessage: MeshMessage) {

        CHLogUtils.saveAPPLog("BleMeshManagerImpl","onMeshMessageProcessed")
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","发送数据 code=${Arrays.intToHexString(meshMessage.opCode)},dst=${Arrays.intToHexString(dst)}," +
                "content=${MeshParserUtils.bytesToHex(meshMessage.message.parameters,true)} " +
                    "序列号 ${MeshParserUtils.bytesToHex(meshMessage.message.sequenceNumber,false)} 本机地址 ${meshMessage.message.src}")

        // The destination becomes the current node when it is in the network.
        val node = mMeshNetwork?.getNode(dst)
        node?.let {
            mProvisionedMeshNode = it
        }
    }

    /**
     * Handles each decoded mesh message: it drops duplicates, looks up the sender node and
     * dispatches by opcode. Composition, AppKey and model-app replies drive the setup chain of a
     * new node; other config replies refresh the current node and selection; firmware info and
     * vendor replies become EventBus events. Messages from senders outside the network are
     * dropped, except a node reset status, which is still reported.
     */
    @SuppressLint("RestrictedApi")
    override fun onMeshMessageReceived(src: Int, meshMessage: MeshMessage) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onMeshMessageReceived")
        CHLogUtils.saveAPPLog(
            "BleMeshManagerImpl",
            "收到数据：meshMessage.opCode=${
                Arrays.intToHexString(
                    meshMessage.opCode
                )
            },src=${Arrays.intToHexString(src)},content=${
                MeshParserUtils.bytesToHex(
                    meshMessage.message.parameters, true
                )
            }"
        )
        // Opcode and parameters are compared as hex strings in the duplicate filter.
        val opcode = Arrays.intToHexString(meshMessage.opCode)
        val content = MeshParserUtils.bytesToHex(meshMessage.message.parameters, true)
        val nowTime = System.currentTimeMillis()
        if (meshMessage is VendorModelMessageStatus) {
            // Byte 1 of a vendor status is its sub-code; the listed sub-codes are never filtered
            // as duplicates.
            when (MeshParserUtils.unsignedByteToInt(meshMessage.parameters[1])) {
                0x12, 0x24, 0x27, 0x28, 0x29, 0x2A, 0x80 -> {
                    isSpecial = true
                }

                else -> {
                    isSpecial = false
                }
            }
        }
        // Example: a message accepted at 10 000 ms and an identical one from the same source at 10
        // 600 ms are 600 ms apart, so the second is dropped unless it carries a special vendor
        // sub-code. A third copy at 11 100 ms is 1100 ms after the accepted one and passes.
        if (nowTime - previousTime < minTime && src == lastSrc && opcode.equals(lastOpCode) && content.equals(
                lastContent
            ) && !isSpecial
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "消息重复过滤 ")
            return
        }
        if (src != lastSrc) lastSrc = src
        if (!opcode.equals(lastOpCode)) lastOpCode = opcode
        if (!content.equals(lastContent)) lastContent = content
        // Only accepted messages move previousTime forward, so dropped copies do not extend the
        // window.
        previousTime = nowTime


        CHLogUtils.saveAPPLog(
            "BleMeshManagerImpl",
            "转发数据：meshMessage.opCode=${
                Arrays.intToHexString(
                    meshMessage.opCode
                )
            },src=${Arrays.intToHexString(src)},content=${
                MeshParserUtils.bytesToHex(
                    meshMessage.message.parameters, true
                )
            }"
        )
        // A sender that is not in the loaded network ends handling here; for a reset status from
        // it, ResetNodeSuccess is still posted.
        val node = mMeshNetwork?.getNode(src)
        if (node == null) {
            if (meshMessage.opCode == 0x804A) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_NODE_RESET_STATUS")
                EventBus.getDefault().post(EventBusSdkBean.ResetNodeSuccess(src))
            }
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "node 为空")
            return
        }
        // A proxy filter status selects the sender as current node and records its address, and
        // nothing more is done for it.
        if (meshMessage.opCode == 0x03) {
            mProvisionedMeshNode = node
            setSelectedMeshNode(node)
            mConnectedProxyAddress = (meshMessage as ProxyConfigFilterStatus).src
            return
        } else if (meshMessage.opCode == 0x02) {
            // A composition reply that comes in while the add flow is waiting for one restores a
            // setup marker that a reconnect had cleared.
            if (!mSetupProvisionedNode && isAddDevice && awaitingCompositionStatus) {
                mSetupProvisionedNode = true
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "添加流程等待composition，补回 mSetupProvisionedNode 后继续发AppKey")
            }
            // With the setup marker set, the reply closes the waiting window and the AppKey add
            // follows 1500 ms later. The first AppKey's net key index is set to 0 here as well,
            // the same as addAppKey does.
            if (mSetupProvisionedNode) {
                mIsCompositionDataReceived = true
                if (isAddDevice && awaitingCompositionStatus) {
                    cancelAwaitingComposition("compositionStatus")
                }
                mConnectedProxyAddress = node.unicastAddress
                val appKey = mMeshNetwork!!.appKeys[0]
                appKey.setBoundNetKeyIndex(0) // 设置绑定的网络密钥索引为0
                mHandler.postDelayed({ addAppKeyAfterComposition(node) }, 1500)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_COMPOSITION_DATA_STATUS，发送addAppKey")
            } else {
                // Without setup, the reply only refreshes the current node.
                updateNode(node)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_COMPOSITION_DATA_STATUS，updateNode")
            }
        } else if (meshMessage.opCode == 0x8003) {
            val status = meshMessage as ConfigAppKeyStatus
            // The AppKey reply ends setup, and only a successful status sets the completion flag;
            // the bind chain below starts either way.
            if (mSetupProvisionedNode) {
                mSetupProvisionedNode = false
                //The provisioned node has been added successfully
                if (status.isSuccessful) {
                    mIsAppKeyAddCompleted = true
                }
            } else {
                updateNode(node)
            }
            // The chosen device is released and rescans are allowed again, whether or not the
            // reply came during a setup.
            currentConnectDevice = null
            needReconnect = true
            meshProvisioningCallBack?.forEach {
                it.onProvisioningSuccess(node)
            }
            // 绑定appkey
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送 modelAppKey")
            // The bind chain always restarts at the first model id.
            bindCount = 0
            bindModelAppKey(node, bindModelIds[bindCount])
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_APPKEY_STATUS")
        } else if (meshMessage.opCode == 0x803E) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_MODEL_APP_STATUS")
            // Replies from nodes other than the current one are ignored.
            val updated: Boolean = updateNode(node)
            if (updated) {
                val status = meshMessage as ConfigModelAppStatus
                Log.e("绑定APPKey", Gson().toJson(status))
                // Each successful bind moves on to the next model id. After the last one, the
                // element and model named in the reply are selected and ScanTimeoutRunnable(1) is
                // posted 1500 ms later. A failed bind stops the chain and tells the listeners.
                if (status.isSuccessful) {
                    ++bindCount
                    Log.e("绑定APPKey", bindCount.toString())
                    if (bindCount < bindModelIds.size) {
                        bindModelAppKey(node, bindModelIds[bindCount])
                    } else {
                        // 绑定appkey完成
                        val element: Element? = node.elements[status.elementAddress]
                        if (node.elements.containsKey(status.elementAddress)) {
                            mSelectedElement = element
                            mSelectedModel = element!!.meshModels[status.modelIdentifier]
                            mHandler.postDelayed(ScanTimeoutRunnable(1), 1500)
                        }
                    }
                } else {
                    meshProvisioningCallBack?.forEach {
                        it.bindAppKeyFail()
                    }
                }
            }
        } else if (meshMessage.opCode == 0x8019) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_MODEL_PUBLICATION_STATUS")
            // Selects the element and model named in the reply when the element belongs to the
            // current node.
            if (updateNode(node)) {
                val status = meshMessage as ConfigModelPublicationStatus
                if (node.elements.containsKey(status.elementAddress)) {
                    val element = node.elements[status.elementAddress]
                    mSelectedElement = element
                    mSelectedModel = element!!.meshModels[status.modelIdentifier]
                }
            }
        } else if (meshMessage.opCode == 0x801F) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_MODEL_SUBSCRIPTION_STATUS")
            val updated: Boolean = updateNode(node)
            if (updated) {
                val status = meshMessage as ConfigModelSubscriptionStatus
                if (node.elements.containsKey(status.elementAddress)) {
                    val element = node.elements[status.elementAddress]
                    mSelectedElement = element
                    mSelectedModel = element!!.meshModels[status.modelIdentifier]
                }
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "操作节点成功")
            } else {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "操作节点失败")
            }
            EventBus.getDefault().post(EventBusSdkBean.OperateNodeToGroupResult(true))
        } else if (meshMessage.opCode == 0x804A) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_NODE_RESET_STATUS")
            // A cache clear is requested on the link, the reset is posted with the sender address,
            // and the node list is rebuilt.
            mBleMeshManager!!.setClearCacheRequired()
            val status = meshMessage as ConfigNodeResetStatus
            EventBus.getDefault().post(EventBusSdkBean.ResetNodeSuccess(src))
            (loadNodes())
        } else if (meshMessage.opCode == 0x8028) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_RELAY_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as ConfigRelayStatus
            }
        } else if (meshMessage.opCode == 0x06) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_HEARTBEAT_PUBLICATION_STATUS")
            if (updateNode(node)) {
                mSelectedModel = node.elements[meshMessage.src]!!.meshModels[0]
            }
        } else if (meshMessage.opCode == 0x803C) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_HEARTBEAT_SUBSCRIPTION_STATUS")
            if (updateNode(node)) {
                mSelectedModel = node.elements[meshMessage.src]!!.meshModels[0]
            }
        } else if (meshMessage.opCode == 0x8014) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_GATT_PROXY_STATUS")
            updateNode(node)
        } else if (meshMessage.opCode == 0x8204) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "GENERIC_ON_OFF_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as GenericOnOffStatus
                if (node.elements.containsKey(status.srcAddress)) {
                    val element = node.elements[status.srcAddress]
                    mSelectedElement = element
                    mSelectedModel =
                        element!!.meshModels[0x1000]
                }
            }
        } else if (meshMessage.opCode == 0x8208) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "GENERIC_LEVEL_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as GenericLevelStatus
                if (node.elements.containsKey(status.srcAddress)) {
                    val element: Element? = node.elements[status.srcAddress]
                    mSelectedElement = element
                    mSelectedModel =
                        element!!.meshModels[0x1002]
                }
            }
        } else if (meshMessage.opCode == 0x5E) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "SCENE_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as SceneStatus
                if (node.elements.containsKey(status.srcAddress)) {
                    mSelectedElement = node.elements[status.srcAddress]
                }
            }
        } else if (meshMessage.opCode == 0x8245) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "SCENE_REGISTER_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as SceneRegisterStatus
                if (node.elements.containsKey(status.srcAddress)) {
                    mSelectedElement = node.elements[status.srcAddress]
                }
            }
        } else if (meshMessage.opCode == 0x8390 || meshMessage.opCode == 0x0901 || meshMessage.opCode == 0x0190) {
            // 收到 FirmwareUpdateInfoStatus 消息
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到 FirmwareUpdateInfoStatus，src=0x${String.format("%04X", src)}, opcode=0x${String.format("%04X", meshMessage.opCode)}")
            
            // Parameters are read as list count, first index, then the first entry's id length and
            // id. When the stated length runs past the end, the id is cut short to leave one byte
            // for the URI length. Example: with 7 bytes and a stated length of 10, the offset is 3
            // and 3 + 10 > 7, so 7 - 3 - 1 = 3 id bytes are taken from offsets 3 to 5.
            if (updateNode(node)) {
                try {
                    val parameters = meshMessage.message.parameters
                    if (parameters != null && parameters.isNotEmpty()) {
                        var offset = 0
                        
                        val listCount = parameters[offset++].toInt() and 0xFF
                        val firstIndex = parameters[offset++].toInt() and 0xFF
                        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "FirmwareUpdateInfoStatus: listCount=$listCount, firstIndex=$firstIndex")
                        
                        // 至少需要找到一个条目才能提取 firmwareId
                        if (listCount > 0 && parameters.size > offset) {
                            // 解析第一个固件更新信息条目
                            val firmwareIdLength = parameters[offset++].toInt() and 0xFF
                            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength, remaining params=${parameters.size - offset}, total params=${parameters.size}")
                            
                            if (firmwareIdLength > 0) {
                                var actualFirmwareIdLength = firmwareIdLength
                                // 检查是否有足够的数据来读取 firmwareId
                                if (offset + firmwareIdLength > parameters.size) {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength 超出范围，使用可用数据 ${parameters.size - offset} 字节")
                                    actualFirmwareIdLength = parameters.size - offset - 1  // 减1是因为还有 updateUriLength
                                }
                                // An event is posted, and handling ends, only when at least one id
                                // byte was read. A stated length of 0 or a list count of 0 posts
                                // nothing.
                                if (actualFirmwareIdLength > 0 && offset + actualFirmwareIdLength <= parameters.size) {
                                    val firmwareId = ByteArray(actualFirmwareIdLength)
                                    System.arraycopy(parameters, offset, firmwareId, 0, actualFirmwareIdLength)
                                    offset += actualFirmwareIdLength
                                    
                                    // 读取 updateUriLength（如果存在）
                                    if (offset < parameters.size) {
                                        val updateUriLength = parameters[offset++].toInt() and 0xFF
                                    }
                                    
                                    // 发送事件
                                    val firmwareUpdateInfo = EventBusSdkBean.FirmwareUpdateInfoStatus(src, firmwareId)
                                    EventBus.getDefault().post(firmwareUpdateInfo)
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送 FirmwareUpdateInfoStatus 事件，src=0x${String.format("%04X", src)}, firmwareId=${Arrays.bytesToHexString(firmwareId)}")
                                    return
                                }
                                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "FirmwareUpdateInfoStatus: 无法提取 firmwareId，actualFirmwareIdLength=$actualFirmwareIdLength, params.size=${parameters.size}, index=3")
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "解析 FirmwareUpdateInfoStatus 失败: ${e.message}")
                }
            }
        }else if (meshMessage is VendorModelMessageStatus && updateNode(node)) {
            // Vendor replies from the current node are dispatched by vendor opcode: 0x1B and 0x1D
            // go to processData, with 0x1D marked as a query, and 0x0D and 0x0F are OTA messages.
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到自定义消息，opCode=${Arrays.intToHexString(meshMessage.opCode)},param=${MeshParserUtils.bytesToHex(meshMessage.parameters,true)}")
            try {
                when (meshMessage.opCode) {
                    0x1B, 0x1D -> {
                        val parameters: ByteArray = meshMessage.parameters
                        processData(meshMessage.opCode == 0x1D, parameters)
                    }

                    0x0D -> {
                        val parameters =
                            meshMessage.parameters
                        // A byte 1 of 0 only adds a version line to the log; the OTA start event
                        // is posted in every case.
                        if (parameters[1].toInt() == 0) {
                            CHLogUtils.saveAPPLog(
                                "BleMeshManagerImpl",
                                "收到OTA消息version=" + MeshParserUtils.unsignedByteToInt(parameters[2]).toString() + "." + Arrays.byteToIntHigh(
                                    parameters[3]
                                ) + "." + Arrays.byteToIntLow(parameters[3]) + ",需要发送OTA 开始命令"
                            )
                        }
                        // Every 0x0D or 0x0F message cancels a running OTA timeout.
                        otaTimeOutHandler.removeCallbacksAndMessages(null)
                        EventBus.getDefault().post(EventBusSdkBean.OTAStart(src))
                    }

                    0x0F -> {
                        otaTimeOutHandler.removeCallbacksAndMessages(null)
                        val parameters = meshMessage.parameters
                        var resultString = MeshParserUtils.bytesToHex(parameters, false)

                        // One fixed payload means the OTA is complete. Any other payload carries
                        // the OTA status code in byte 0 and, for status 0, the progress in byte 1.
                        if (resultString == "24723639") {
                            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到OTA消息,OTA升级完成")
                            EventBus.getDefault().post(EventBusSdkBean.OTAComplete(src))
                        } else {
                            val progress = MeshParserUtils.unsignedByteToInt(parameters[0])

                            when (progress) {
                                0x00 -> {
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到OTA消息,OTA开始升级，进度：${MeshParserUtils.unsignedByteToInt(parameters[1])}")
                                    // A progress of 0 is reported as the prepare status; any other
                                    // value is reported as running with that progress.
                                    if(MeshParserUtils.unsignedByteToInt(parameters[1]) == 0){
                                        EventBus.getDefault()
                                            .post(EventBusSdkBean.OTAStatus(false, MeshParserUtils.unsignedByteToInt(parameters[1]), EventBusSdkBean.OTAStatus.STATUS_PREPARE, src, progress))
                                    }else{
                                        EventBus.getDefault()
                                            .post(EventBusSdkBean.OTAStatus(true, MeshParserUtils.unsignedByteToInt(parameters[1]), 0, src, progress))
                                    }

                                }

                                0x01 -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "wifi名称或者密码错误")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_WIFI_PWD_ERROR, src, progress))
                                }

                                0x02 -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "升级中断,灯断开网络连接")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_LIGHT_NETWORK_ERROR, src, progress))
                                }

                                0x03 -> {
                                    EventBus.getDefault().post(EventBusSdkBean.OTAProgressStart(src))
                                }

                                0x04 -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "这可能是一个 5GHz Wi-Fi,或者此Wi-Fi找不到")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_5G_WIFI_OR_NOT_FOUND, src, progress))
                                }

                                0x05 -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "设备与Wi-Fi较远,无法建立连接")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_WIFI_CAN_NOT_CONNECT, src, progress))
                                }

                                // The WiFi and search phases rearm the OTA timeout: 40 000 ms for
                                // the WiFi steps and 100 000 ms while other devices are searched.
                                // If no further OTA message comes in time, timeOutRunnable runs.
                                0xFA -> {
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    otaTimeOutHandler.postDelayed(timeOutRunnable, 40000)
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "通过WiFi连接网络")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_WIFI_CONNECT_NETWORK,src,progress))
                                }

                                0xFB -> {
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    otaTimeOutHandler.postDelayed(timeOutRunnable, 40000)
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "初始化WiFi")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_INIT_WIFI,src,progress))
                                }

                                0xFC -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "正在搜索其他待升级设备")
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    otaTimeOutHandler.postDelayed(timeOutRunnable, 100000)
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_SEARCH_OTHER,src,progress))
                                }

                                0xFD -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "其他设备升级超时")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATE_OUT_TIME,src,progress))
                                }

                                0xFE -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "其他设备连接不上")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_OTHER_CONNECT_FAIL, src, progress))
                                }

                                0xFF -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "请等待其他设备升级")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_OTHER_UPDATING, src, progress))
                                }

                                else -> {
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "升级失败")
                                    EventBus.getDefault().post(EventBusSdkBean.OTAStatus(false, 0, EventBusSdkBean.OTAStatus.STATUS_FAIL,src,progress))
                                }
                            }
                        }
                    }
                    else -> CHLogUtils.saveAPPLog("BleMeshManagerImpl", "非需要的自定义消息")
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "解析出错：" + e.message)

            }
        }
    }

    /**
     * Every PDU the API builds, whether config, AppKey or control, is written to the current link.
     */
    override fun onMeshPduCreated(pdu: ByteArray?) {
        mBleMeshManager?.sendPdu(pdu)
    }

    override fun onMessageDecryptionFailed(meshLayer: String?, error: String?) {
        CHLogUtils.saveAPPLog(TAG,
            "onMessageDecryptionFailed Decryption failed in $meshLayer : $error"
        )
    }

    override fun onNetworkImportFailed(error: String?) {
        CHLogUtils.saveAPPLog(TAG,
            "onNetworkImportFailed:" + error
        )
    }

    /**
     * The network is loaded at once, but the import callback is told only 1000 ms later.
     */
    override fun onNetworkImported(network: MeshNetwork?) {
        loadNetwork(network!!)
        CHLogUtils.saveAPPLog(TAG,"onNetworkImported")
        mHandler.postDelayed({
            notifyNetworkImported(network)
        }, 1000)

    }

    override fun onNetworkLoadFailed(error: String?) {
        CHLogUtils.saveAPPLog(TAG,
            "onNetworkLoadFailed,error:" + error
        )
    }

    /**
     * Comes after loadMeshNetwork completes and fills mMeshNetwork and the node list.
     */
    override fun onNetworkLoaded(network: MeshNetwork?) {
        loadNetwork(network!!)
    }

    /**
     * Reloads the network and its stored sequence numbers; a null update is ignored.
     */
    override fun onNetworkUpdated(network: MeshNetwork?) {

        if (network!=null) {
            loadNetwork(network)
            network.loadSequenceNumbers()
            CHLogUtils.saveAPPLog("rovan","网络更新")
        }
    }


    /**
     * Stores the new node, and only for PROVISIONING_COMPLETE runs the local completion steps
     * before telling listeners. Other states are passed on with the node but without local steps.
     */
    override fun onProvisioningCompleted(
        provisionedNode: ProvisionedMeshNode?,
        states: ProvisioningState.States?,
        data: ByteArray?
    ) {
        CHLogUtils.saveAPPLog(TAG,"配网完成")
        mProvisionedMeshNode = provisionedNode
        mUnprovisionedMeshNode = null
        if (states === States.PROVISIONING_COMPLETE) {
            onProvisioningCompleted(provisionedNode!!)
        }
        meshProvisioningCallBack?.forEach {
            it.onProvisioningCompleted(provisionedNode,states, data)
        }
    }

    /**
     * Keeps the failed node and, for PROVISIONING_FAILED, clears the completion flag before
     * telling listeners.
     */
    override fun onProvisioningFailed(
        unprovisionedNode: UnprovisionedMeshNode?,
        states: ProvisioningState.States?,
        data: ByteArray?
    ) {
        mUnprovisionedMeshNode = unprovisionedNode
        if (states == States.PROVISIONING_FAILED) {
            mIsProvisioningComplete = false
        }
        meshProvisioningCallBack?.forEach {
            it.onProvisioningFailed(unprovisionedNode,states, data)
        }
    }


    /**
     * Runs on every provisioning step. It reports failures, forwards the state, and assigns the
     * unicast address whenever capabilities are known. It starts provisioning only when the device
     * offers exactly one OOB type and that type is no OOB; devices with other OOB types are not
     * started here.
     */
    override fun onProvisioningStateChanged(
        unprovisionedNode: UnprovisionedMeshNode?,
        states: ProvisioningState.States?,
        data: ByteArray?
    ) {
        mUnprovisionedMeshNode = unprovisionedNode
        CHLogUtils.saveAPPLog(TAG, "state=" + states)
        when (states) {
            States.PROVISIONING_INVITE -> CHLogUtils.saveAPPLog(TAG, "state=" + states)
            States.PROVISIONING_FAILED -> {
                mIsProvisioningComplete = false
                CHLogUtils.saveAPPLog(TAG,"PROVISIONING_FAILED")
                meshProvisioningCallBack?.forEach {
                    it.provisioningFailed()
                }
            }
            else -> {}
        }
        meshProvisioningCallBack?.forEach {
            it.onProvisioningStateChanged(unprovisionedNode,states, data)
        }

        val capabilities = unprovisionedNode?.provisioningCapabilities
        val network = mMeshManagerApi?.meshNetwork
        if (network != null && capabilities != null) try {
            // An address the network rejects raises IllegalArgumentException, which is reported as
            // assignUnicastAddressFail.
            network.assignUnicastAddress(unicast)
            meshProvisioningCallBack?.forEach {
                it.assignUnicastAddress()
            }
        } catch (ex: IllegalArgumentException) {
            CHLogUtils.saveAPPLog(TAG,"assignUnicastAddress fail:" +ex.message)
            meshProvisioningCallBack?.forEach {
                it.assignUnicastAddressFail()
            }
        }

        if ("PROVISIONING_CAPABILITIES".equals(states?.name) && unprovisionedNode != null && unprovisionedNode.provisioningCapabilities.availableOOBTypes.size==1 && unprovisionedNode.provisioningCapabilities.availableOOBTypes[0] == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) {
            // The node takes the name of the device chosen by connect, or null when none was
            // chosen.
            mUnprovisionedMeshNode?.setNodeName(currentConnectDevice?.name)
            mMeshManagerApi?.startProvisioning(mUnprovisionedMeshNode!!)
            meshProvisioningCallBack?.forEach {
                it.startProvisioning()
            }
        }
        CHLogUtils.saveAPPLog(TAG, "onProvisioningStateChanged:" + states?.name)
    }

    override fun onServicesDiscovered(device: BluetoothDevice, connectedGatt: Boolean) {
        CHLogUtils.saveAPPLog(TAG,"发现服务")
        meshConnectCallBack.forEach {
            onDeviceConnected(device)
        }
    }

    override fun onTransactionFailed(dst: Int, hasIncompleteTimerExpired: Boolean) {
        CHLogUtils.saveAPPLog(TAG,"onTransactionFailed")
    }

    /**
     * Handles access payloads the API could not decode. Byte 0 is logged as the AID, and bytes 1
     * and 2 form a 16-bit opcode. When that opcode is 0x0190 or 0x0901, the rest is parsed as
     * firmware update info and posted; in every other case only the sender node is refreshed.
     */
    override fun onUnknownPduReceived(src: Int, accessPayload: ByteArray?) {
        CHLogUtils.saveAPPLog(TAG,"onUnknownPduReceived src=0x${String.format("%04X", src)}, payload=${if (accessPayload != null) Arrays.bytesToHexString(accessPayload) else "null"}")

        // 检查是否是 FirmwareUpdateInfoStatus 响应
        if (accessPayload != null && accessPayload.size >= 3) {
            // 第一个字节（AID）
            val aid = accessPayload[0]
            CHLogUtils.saveAPPLog(TAG, "onUnknownPduReceived: AID=0x${String.format("%02X", aid.toInt() and 0xFF)}, payload size=${accessPayload.size}")
            
            // opcode 取第二、第三个字节
            val opcodeByte1 = accessPayload[1].toInt() and 0xFF
            val opcodeByte2 = if (accessPayload.size >= 3) accessPayload[2].toInt() and 0xFF else 0
            CHLogUtils.saveAPPLog(TAG, "onUnknownPduReceived: opcode bytes=0x${String.format("%02X", opcodeByte1)} 0x${String.format("%02X", opcodeByte2)}, opcode=0x${String.format("%04X", (opcodeByte1 shl 8) or opcodeByte2)}")
            
            // Example: the bytes 0x01 and 0x90 give (0x01 shl 8) or 0x90 = 0x0190.
            val opcode = (opcodeByte1 shl 8) or opcodeByte2 // 组合成完整的 opcode
            
            // 按 FirmwareUpdateInfoStatus 处理的 opcode
            if (opcode == 0x0190 || opcode == 0x0901) {
                CHLogUtils.saveAPPLog(TAG, "检测到 FirmwareUpdateInfoStatus 响应，src=0x${String.format("%04X", src)}")
                if (accessPayload.size > 3) {
                    val params = accessPayload.copyOfRange(3, accessPayload.size)
                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus 参数: ${Arrays.bytesToHexString(params)}")
                    
                    var firmwareId: ByteArray? = null
                    
                    // params holds list count, first index, id length, then the id from offset 3.
                    if (params.size >= 2) {
                        val listCount = params[0].toInt() and 0xFF
                        val firstIndex = params[1].toInt() and 0xFF
                        CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: listCount=$listCount, firstIndex=$firstIndex, params.size=${params.size}")
                        
                        if (params.size > 2) {
                            val firmwareIdLength = params[2].toInt() and 0xFF
                            CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength, remaining params=${params.size - 3}, total params=${params.size}")
                            
                            if (firmwareIdLength > 0) {
                                // 检查是否有足够的数据
                                var actualFirmwareIdLength = firmwareIdLength
                                
                                // 如果 firmwareIdLength 超出范围，尝试使用可用的数据
                                if (firmwareIdLength > params.size - 3 - 1) {
                                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength 超出范围，剩余字节=${params.size - 3}，使用可用数据")
                                    // Example: with 8 parameter bytes and a stated length of 10,
                                    // 10 > 8 - 3 - 1 = 4, so 4 id bytes are taken from offsets 3
                                    // to 6 and offset 7 is left for the URI length. With only 4
                                    // bytes, one id byte is taken and nothing is left.
                                    if (params.size - 3 > 1) {
                                        actualFirmwareIdLength = params.size - 3 - 1 // 保留一个字节给 uriLen
                                    } else {
                                        actualFirmwareIdLength = params.size - 3
                                    }
                                }
                                
                                CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: actualFirmwareIdLength=$actualFirmwareIdLength, index=3, params.size=${params.size}")
                                
                                if (actualFirmwareIdLength > 0 && 3 + actualFirmwareIdLength <= params.size) {
                                    // 正确提取 firmwareId：从索引 3 到 3+actualFirmwareIdLength (不包括结束索引)
                                    val firmwareIdBytes = params.copyOfRange(3, 3 + actualFirmwareIdLength)
                                    firmwareId = firmwareIdBytes
                                    val firmwareIdHex = Arrays.bytesToHexString(firmwareIdBytes)
                                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: 提取 firmwareId=$firmwareIdHex, hex=${Arrays.bytesToHexString(firmwareIdBytes)}")
                                    
                                    // 打印 URI 长度（如果存在）
                                    val uriLenIndex = 3 + actualFirmwareIdLength
                                    if (uriLenIndex < params.size) {
                                        val uriLen = params[uriLenIndex].toInt() and 0xFF
                                        CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: uriLen=$uriLen")
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: 无法提取 firmwareId，actualFirmwareIdLength=$actualFirmwareIdLength, params.size=${params.size}, index=3")
                                }
                            }
                        }
                    }
                    
                    // Without an id, the sender node is refreshed instead.
                    if (firmwareId != null) {
                        // 发送 EventBus 事件
                        val event = EventBusSdkBean.FirmwareUpdateInfoStatus(src, firmwareId)
                        org.greenrobot.eventbus.EventBus.getDefault().post(event)
                        CHLogUtils.saveAPPLog(TAG, "发送 FirmwareUpdateInfoStatus 事件，src=0x${String.format("%04X", src)}, firmwareId=${Arrays.bytesToHexString(firmwareId)}")
                    } else {
                        // 如果无法获取 firmwareId，只更新节点
                        val node = mMeshNetwork!!.getNode(src)
                        if (node != null) {
                            updateNode(node)
                        }
                    }
                } else {
                    // 如果无法获取 firmwareId，只更新节点
                    val node = mMeshNetwork!!.getNode(src)
                    if (node != null) {
                        updateNode(node)
                    }
                }
            } else {
                // 其他未知 PDU，更新节点
                val node = mMeshNetwork!!.getNode(src)
                if (node != null) {
                    updateNode(node)
                }
            }
        } else {
            // 其他未知 PDU，更新节点
            val node = mMeshNetwork!!.getNode(src)
            if (node != null) {
                updateNode(node)
            }
        }
    }
    /**
     * Logs and returns false when the payload is shorter than length; processData branches return
     * on false without posting anything.
     */
    private fun hasLength(paramas: ByteArray, length: Int): Boolean {
        if (paramas.size < length) {
            CHLogUtils.saveAPPLog(TAG,"数据长度错误 size=${paramas.size}")
            return false
        }
        return true
    }

    /**
     * Decodes a vendor status payload. Byte 0 is a status code, with 0 meaning success, and byte 1
     * selects what the rest means. A non-zero status posts ExceptionData with a localized text and
     * may show a toast, and then the sub-code branch posts its own event after checking the length
     * it reads. Payloads shorter than 2 bytes are dropped.
     */
    fun processData(isQuery: Boolean,paramas: ByteArray) {
        CHLogUtils.saveAPPLog(TAG,"数据测试 ${Arrays.bytesToHexString(paramas)}")
        if (!hasLength(paramas, 2)) return
        // result is true only for status 0 and is passed into most of the events below.
        val result = paramas[0] == 0x00.toByte()
        val exceptionCode = MeshParserUtils.unsignedByteToInt(paramas[0])
        CHLogUtils.saveAPPLog(TAG,"状态码$exceptionCode")
        val exceptionMessage: String
        // For status 0x01 the text depends on byte 1; for 0x04 the text is empty when byte 1 is
        // 0x80; any other unknown non-zero code falls back to the data exception text.
        exceptionMessage = when (exceptionCode) {
            0x01 -> when (MeshParserUtils.unsignedByteToInt(paramas[1])) {
                0x0C -> mContext?.getString(R.string.str_wifi_error) ?: ""
                0x0D -> mContext?.getString(R.string.data_exception) ?: ""
                0x0F -> mContext?.getString(R.string.device_not_support) ?: ""
                0x63 -> mContext?.getString(R.string.str_failed_network) ?: ""
                else -> mContext?.getString(R.string.data_exception) ?: ""
            }
            0x02 -> mContext?.getString(R.string.please_turn_light) ?: ""
            0x03 -> mContext?.getString(R.string.device_is_lock_and_contact_relevant_person) ?: ""
            0x04 -> if(0x80==MeshParserUtils.unsignedByteToInt(paramas[1])) ""else mContext?.getString(R.string.wifi_5g_or_not_found) ?: ""
            0x05 -> mContext?.getString(R.string.device_too_far_away_from_wifi_router) ?: ""
            0x0A -> mContext?.getString(R.string.low_power) ?: ""
            0xff -> mContext?.getString(R.string.device_not_support) ?: ""
            254 -> mContext?.getString(R.string.device_camera_error) ?: ""
            250 -> mContext?.getString(R.string.luminaire_is_demo_mode) ?: ""
            251 -> mContext?.getString(R.string.temperature_camera_too_high) ?: ""
            252 -> mContext?.getString(R.string.commodity_popularity_camera_failure) ?: ""
            253 -> mContext?.getString(R.string.auto_mode_camera_failure) ?: ""
            else -> if (paramas[0].toInt() == 0x00) "" else mContext?.getString(R.string.data_exception) ?: ""
        }
        if (exceptionCode != 0) {
            val tempTime = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG,"时间 $tempTime ${MeshParserUtils.bytesToHex(paramas, true)}")
            EventBus.getDefault().post(EventBusSdkBean.ExceptionData(exceptionCode, exceptionMessage))
            // Example: after a quiet period, errors at t, t + 2000 and t + 3500 ms post three
            // events, but toasts show only for the first and the third, since 2000 is not over
            // 3000. Sub-code 0xF7 still moves lastTime but never shows a toast.
            if (tempTime - lastTime > 3000) {
                lastTime = tempTime
                if (MeshParserUtils.unsignedByteToInt(paramas[1]) != 0xF7) {
                    ToastUtils.show(exceptionMessage)
                }
            }
        }
        // The sub-code branch runs for failures as well, so its events carry result = false when
        // the status was non-zero.
        val opcode = MeshParserUtils.unsignedByteToInt(paramas[1])
        when (opcode) {
            0x01 -> {
                if (!hasLength(paramas, 3)) return
                val switch = paramas[2].toInt() == 0x01
                EventBus.getDefault().post(EventBusSdkBean.SwitchStatus(switch, result))
                CHLogUtils.saveAPPLog(TAG,"灯打开或者关闭：open=$switch,result=$result")
            }
            0x02 -> {
                // H, S and B are two bytes each, high byte second
                if (paramas.size<8){
                    CHLogUtils.saveAPPLog(TAG,"色盘数据长度错误")
                    return
                }
                // Example: if bytes 2 and 3 are 0x68 and 0x01, h is built from 0x01 0x68, which is
                // 0x0168 = 360.
                val h = byteArrayOf(paramas[3], paramas[2])
                val s = byteArrayOf(paramas[5], paramas[4])
                val b = byteArrayOf(paramas[7], paramas[6])
                EventBus.getDefault()
                    .post(
                        EventBusSdkBean.ColorWheel(
                            MeshParserUtils.bytesToInt(h),
                            MeshParserUtils.bytesToInt(s),
                            MeshParserUtils.bytesToInt(b)
                        )
                    )
                CHLogUtils.saveAPPLog(
                    TAG,"色盘数据：H=${MeshParserUtils.bytesToHex(h, false)},s=${MeshParserUtils.bytesToHex(s, false)},b=${MeshParserUtils.bytesToHex(b, false)}")
            }

            0x03 -> {
                if (!hasLength(paramas, 3)) return
                val colorTemperatureValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.ColorTemperature(colorTemperatureValue))
                CHLogUtils.saveAPPLog(TAG,"色温数据：colorTemperature= $colorTemperatureValue")
            }

            0x04 -> {
                if (!hasLength(paramas, 3)) return
                val brightness = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.ColorBrightness(brightness, result))
                CHLogUtils.saveAPPLog(TAG,"颜色亮度数据：brightness= $brightness,result=$result")
            }

            0x05 -> {
                CHLogUtils.saveAPPLog(TAG,"配方数据设置回复：$result")
                if (!hasLength(paramas, 4)) return
                EventBus.getDefault().post(EventBusSdkBean.LightMethod(MeshParserUtils.unsignedByteToInt(paramas[3]), MeshParserUtils.unsignedByteToInt(paramas[2]),result))
            }

            0x07 -> {
                CHLogUtils.saveAPPLog(TAG,"闪灯设置回复：$result")
            }

            0x11 -> {
                if (!hasLength(paramas, 3)) return
                // A payload of four or more bytes gives a little-endian value from bytes 2 and 3;
                // a three-byte payload uses byte 2 alone.
                val brightness = if (paramas.size >= 4) MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2])) else MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.Brightness(brightness, result))
                CHLogUtils.saveAPPLog(TAG,"单独亮度数据：brightness= $brightness,result=$result")
            }
            0x12 ->{
                if (!hasLength(paramas, 5)) return
                val status = MeshParserUtils.unsignedByteToInt(paramas[2])
                val time = MeshParserUtils.unsignedByteToInt(paramas[3])
                val light = MeshParserUtils.unsignedByteToInt(paramas[4])
                // Byte 5, the gradient time, is 0 for a five-byte payload.
                val gradientTime = if (paramas.size >= 6) MeshParserUtils.unsignedByteToInt(paramas[5]) else 0
                var temperature=0
                var h=0
                var s=0;
                var type=0
                // Bytes 6..10 are read only when all of them are present. Otherwise h, s,
                // temperature and type all stay 0.
                if (paramas.size>=11){
                    h= MeshParserUtils.bytesToInt(byteArrayOf(paramas[7], paramas[6]))
                    s=MeshParserUtils.unsignedByteToInt(paramas[8]);
                    temperature = MeshParserUtils.unsignedByteToInt(paramas[9])
                    type=MeshParserUtils.unsignedByteToInt(paramas[10]);
                }
                EventBus.getDefault().post(EventBusSdkBean.EnergySavingSetting(result, status, time, light, gradientTime,h,s,temperature,type,isQuery))
                CHLogUtils.saveAPPLog(TAG,"节能  result $result status $status time $time light $light gradientTime $gradientTime h $h s $s temperature $temperature type $type isQuery $isQuery")

            }
            0x15 -> {
                //设置设备类型为0-10v 控制器返回
                EventBus.getDefault().post(EventBusSdkBean.setControllerDeviceTypeResult())
                CHLogUtils.saveAPPLog(TAG,"设置0-10v控制器类型成功")
            }
            0x19->{
                if (!hasLength(paramas, 3)) return
                val status=MeshParserUtils.unsignedByteToInt(paramas[2])
                // groupId is -1 when byte 3 is missing.
                val groupId= if (paramas.size >= 4) MeshParserUtils.unsignedByteToInt(paramas[3]) else -1
                EventBus.getDefault().post(EventBusSdkBean.GoodsHeatSwitch(result,status,groupId))
                CHLogUtils.saveAPPLog(TAG,"客流统计开关,result=$result,状态：$status")
            }

            0x1a->{
                if (!hasLength(paramas, 3)) return
                // Here a byte 2 of 0 means success, the opposite of the switch branch, where 0x01
                // means on.
                val isOpen = paramas[2].toInt() == 0x00
                CHLogUtils.saveAPPLog(TAG,"发送WiFi信息:result:$isOpen")
                EventBus.getDefault().post(EventBusSdkBean.WIFIResult(isOpen))
            }
            0x06-> {
                if (!hasLength(paramas, 3)) return
                EventBus.getDefault().post(EventBusSdkBean.CameraColorStatus(paramas[2].toInt(), result))
                CHLogUtils.saveAPPLog(TAG,"控制状态：${paramas[2].toInt()},result=$result")
            }
            0x0B->{
                if (!hasLength(paramas, 4)) return
                var checkOnce = -1
                if (paramas.size >= 5) {
                    checkOnce = paramas[4].toInt()
                }
                // interval is little-endian from bytes 2 and 3; checkOnce is byte 4 read as
                // signed, or -1 when byte 4 is missing.
                val interval = MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                EventBus.getDefault()
                    .post(EventBusSdkBean.ColorAutoTest(result, interval, checkOnce))
                CHLogUtils.saveAPPLog(TAG,"自动颜色识别测试 interval=${interval},result=$result checkOnce=$checkOnce")
            }
            0x0C->{
                // A status of 1 with this sub-code posts WIFIError and skips the address.
                if (exceptionCode == 1) {
                    EventBus.getDefault().post(EventBusSdkBean.WIFIError())
                    return
                }
                if (!hasLength(paramas, 6)) return
                // The scheme is https for payloads of 9 or more bytes and http otherwise, followed
                // by bytes 2 to 5 in decimal joined with dots and the fixed path /bmp. Bytes 6 and
                // 7, when present, give x and y; otherwise both stay -1.
                val url = if (paramas.size >= 9) StringBuilder("https://") else StringBuilder("http://")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[2]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[3]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[4]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[5]).toString())
                url.append("/bmp")
                var x = -1
                var y = -1
                if (paramas.size >= 8) {
                    x = MeshParserUtils.unsignedByteToInt(paramas[6])
                    y = MeshParserUtils.unsignedByteToInt(paramas[7])
                }
                CHLogUtils.saveAPPLog(TAG,"wifi传过来的图片地址:$url,result:$result x $x y $y")
                EventBus.getDefault().post(EventBusSdkBean.WIFIUrl(result, exceptionCode, url.toString(), x, y))
            }
            0x0D->{
                if (paramas.size < 8) {
                    CHLogUtils.saveAPPLog(TAG,"meta2的自定义页面长度错误")
                    return
                }
                val customization = EventBusSdkBean.Meta2Customization(
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2])),
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[5], paramas[4])),
                    MeshParserUtils.unsignedByteToInt(paramas[6]),
                    MeshParserUtils.unsignedByteToInt(paramas[7]),
                    isQuery,
                    result
                )
                EventBus.getDefault().post(customization)
                CHLogUtils.saveAPPLog(TAG,"meta2的自定义页面：meta2Customization= $customization")
            }
            0x31->{
                if (paramas.size>=3){
                    val time=MeshParserUtils.unsignedByteToInt(paramas[2])
                    EventBus.getDefault().post(EventBusSdkBean.Brightness(time,result))
                    CHLogUtils.saveAPPLog(TAG,"单独场景渐变时间数据：gradientTime= $time,result=$result")
                }
            }
            0x32->{
                var wifiName=""
                if (paramas.size > 3) {
                    // Everything after byte 1 is decoded as UTF-8; a payload of 3 bytes or fewer
                    // leaves the name empty.
                    val len = paramas.size - 2
                    val bytes = ByteArray(len)
                    System.arraycopy(paramas, 2, bytes, 0, len)
                    wifiName =String(bytes, Charsets.UTF_8)
                }
                CHLogUtils.saveAPPLog(TAG,"WiFi信息 $wifiName")
                EventBus.getDefault().post(EventBusSdkBean.WiFiMessageResult(isQuery,wifiName))
            }
            0x3C->{
                val hex = Arrays.bytesToHexString(paramas)
                if (isQuery) {
                    if (hex.length > 4) {
                        // A query parses the hex text after its first four characters. A set reply
                        // whose byte 2 is 255 is reported as the controller type result.
                        val data = EventBusSdkBean.HuancaiDataParser.parseHex(hex.substring(4))
                        EventBus.getDefault().post(data)
                    }
                } else if (paramas.size > 2 && MeshParserUtils.unsignedByteToInt(paramas[2]) == 255) {
                    EventBus.getDefault().post(EventBusSdkBean.setControllerDeviceTypeResult())
                }
            }
            0x59->{
                CHLogUtils.saveAPPLog(TAG,"设置锁定时间:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.LockTimeSettingResult(result))
            }

            0x5c->{
                if (!hasLength(paramas, 3)) return
                val type = MeshParserUtils.unsignedByteToInt(paramas[2])
                CHLogUtils.saveAPPLog(TAG,"手动触发:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.ManualTriggerResult(result,type))

            }
            0x5d->{
                CHLogUtils.saveAPPLog(TAG,"rgb:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.CurrentLightResult(result))
            }


            0x62->{
                CHLogUtils.saveAPPLog(TAG,"电子围栏: $result")
                EventBus.getDefault().post(EventBusSdkBean.GoodsPositionProcessResult(result))
            }
            0x63->{
                if (!hasLength(paramas, 4)) return
                MeshParserUtils.unsignedByteToInt(paramas[2])
                Arrays.byteToIntHigh(paramas[3])
                Arrays.byteToIntLow(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"中继发送URL结果:result$result")
                EventBus.getDefault().post(EventBusSdkBean.RelaySendUrlResult(result))
            }
            0x69->{
                CHLogUtils.saveAPPLog(TAG,"主从数据：result=$result")
                EventBus.getDefault().post(EventBusSdkBean.MasterSlaveValue(isQuery, result))
            }
            0x1D->{
                if (!hasLength(paramas, 3)) return
                // A byte 2 of 1 means offline; any other value means online.
                val isOnline = MeshParserUtils.unsignedByteToInt(paramas[2]) != 1
                CHLogUtils.saveAPPLog(TAG,"中继器:result:$result ${if (isOnline) "在线" else "离线"}")
                EventBus.getDefault().post(EventBusSdkBean.RelayResult(result, isOnline))
            }
            0x1E->{
                if (!hasLength(paramas, 8)) return
                // h is little-endian, taken from bytes 2..3.
                val h=MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                val s = MeshParserUtils.unsignedByteToInt(paramas[4])
                val rgbBright = MeshParserUtils.unsignedByteToInt(paramas[5])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[6])
                val colorTemperature = MeshParserUtils.unsignedByteToInt(paramas[7])
                CHLogUtils.saveAPPLog(TAG,"控制器RGB:isQuery:$isQuery h $h s $s rgbBright $rgbBright bright $bright colorTemperature $colorTemperature")
                EventBus.getDefault().post(EventBusSdkBean.ControllerRGBResult(isQuery, h,s,rgbBright,bright,colorTemperature))
            }
            0x1F->{
                //dali控制器
                if (!hasLength(paramas, 4)) return
                val colorTempValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"Dali控制器色温:isQuery:$isQuery colorTemperature $colorTempValue bright $bright")
                EventBus.getDefault().post(EventBusSdkBean.ControllerDaliColorTemperatureResult(isQuery, bright,colorTempValue))
            }
            0x20->{
                if (!hasLength(paramas, 4)) return
                val led1Data = MeshParserUtils.unsignedByteToInt(paramas[2])
                val led2Data = MeshParserUtils.unsignedByteToInt(paramas[3])
                var led3Data = 0
                // led3Data stays 0 unless a fifth byte is present.
                if (paramas.size > 4) {
                    led3Data = MeshParserUtils.unsignedByteToInt(paramas[4])
                }
                CHLogUtils.saveAPPLog(TAG,"单色控制器:result:$result led1Data $led1Data led2Data $led2Data")
                EventBus.getDefault().post(EventBusSdkBean.ControllerMonochromeResult(isQuery, led1Data, led2Data,led3Data))
            }
            0x21->{
                if (!hasLength(paramas, 4)) return
                val lowColorTemp = MeshParserUtils.unsignedByteToInt(paramas[2])
                val highColorTemp = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"控制器色温范围:result:$result lowColorTemp $lowColorTemp highColorTemp $highColorTemp")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTemperatureRangeResult(isQuery, lowColorTemp, highColorTemp))
            }
            0x22->{
                //双色控制
                if (!hasLength(paramas, 4)) return
                val colorTemp = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"双色控制器:result:$result colorTemp $colorTemp bright $bright")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTwoToneResult(isQuery, colorTemp, bright))
            }
            0x23->{
                //双路双色
                /**
                 * 1  colorTemp;	2	bright;	3	colorTempDown;	4	brightDown;
                 */
                if (!hasLength(paramas, 6)) return
                val colorTemp = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                val colorTempDown = MeshParserUtils.unsignedByteToInt(paramas[4])
                val brightDown = MeshParserUtils.unsignedByteToInt(paramas[5])
                CHLogUtils.saveAPPLog(TAG,"双路双色:result:$result colorTemp $colorTemp bright $bright colorTempDown $colorTempDown brightDown $brightDown")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTwoToneTwoResult(isQuery, colorTemp, bright,colorTempDown,brightDown))
            }
            0x24->{
                //窗帘开关
                val hex = Arrays.bytesToHexString(paramas)
                // A set reply whose hex text is not 12 characters long is reported as failed; a
                // query goes on to the length check.
                if (!isQuery && hex.length != 12) {
                    EventBus.getDefault().post(EventBusSdkBean.CurtainDeviceResult(false))
                    return
                }
                if (!hasLength(paramas, 6)) return
                val value = MeshParserUtils.unsignedByteToInt(paramas[4])
                // A clear bit 0 of byte 4 means closed and a clear bit 1 means positive direction;
                // byte 5 is the current position.
                val isClose = MeshParserUtils.getBitValue(value,0)== 0
                val isPositive = MeshParserUtils.getBitValue(value,1)== 0
                val currentPosition = MeshParserUtils.unsignedByteToInt(paramas[5])

                CHLogUtils.saveAPPLog(TAG,"窗帘控制:isClose:$isClose ,isPositive:$isPositive,currentPosition:$currentPosition")
                EventBus.getDefault().post(EventBusSdkBean.CurtainDeviceResult(true, isClose,isPositive,currentPosition))
            }
            0x27, 0x28, 0x29, 0x2A, 0x80 -> {
                val dp = MeshParserUtils.unsignedByteToInt(paramas[1])
                CHLogUtils.saveAPPLog(TAG, "面板场景:result:$result dp:$dp")
                // The sub-code is passed on as dp. The last flag is true only when the payload has
                // 8 or more bytes, byte 3 is 8 and byte 6 is 0.
                EventBus.getDefault().post(EventBusSdkBean.PanelSceneResult(isQuery,dp,result, paramas.size >=  8 && MeshParserUtils.unsignedByteToInt(paramas[3]) == 8&& MeshParserUtils.unsignedByteToInt(paramas[6]) == 0))
            }
            0x0F->{
                if (!hasLength(paramas, 3)) return
                val sceneValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.SenceSetting(result, sceneValue))
                CHLogUtils.saveAPPLog(TAG,"场景设置,result=$result,场景值为：$sceneValue")
            }
            0x25->{
                //空调状态
                if (isQuery) {
                    // A query needs 7 or more bytes and a successful parse, and posts -1 as the
                    // code with the parsed data. A set reply posts byte 2 as the code with no
                    // data.
                    if (paramas.size < 7) {
                        CHLogUtils.saveAPPLog(TAG,"空调状态:数据长度不足 size=${paramas.size}")
                        return
                    }
                    val airCondition = EventBusSdkBean.AirConditionStatusData.parse(paramas)
                    if (airCondition == null) {
                        CHLogUtils.saveAPPLog(TAG,"空调状态:解析失败，长度=${paramas.size}")
                        return
                    }
                    CHLogUtils.saveAPPLog(TAG,"空调状态:isQuery=$isQuery,result=$result,$airCondition")
                    EventBus.getDefault().post(EventBusSdkBean.AirConditionStatusResult(-1, airCondition))
                } else {
                    if (!hasLength(paramas, 3)) return
                    val airControllerResult = MeshParserUtils.unsignedByteToInt(paramas[2])
                    EventBus.getDefault().post(EventBusSdkBean.AirConditionStatusResult(airControllerResult, null))
                }
            }
            0xFC->{
                if (!hasLength(paramas, 3)) return
                val open=paramas[2].toInt()==0x01
                EventBus.getDefault().post(EventBusSdkBean.PowerOffHoldStatus(open,result))
                CHLogUtils.saveAPPLog(TAG,"断电保持状态：open=$open,result=$result")
            }
            0x2B->{
                //单火面板
                if (!hasLength(paramas, 5)) return
                val oneStatus = MeshParserUtils.unsignedByteToInt(paramas[2])==1
                val twoStatus = MeshParserUtils.unsignedByteToInt(paramas[3])==1
                val threeStatus = MeshParserUtils.unsignedByteToInt(paramas[4])==1
                CHLogUtils.saveAPPLog(TAG,"单火面板:result:$result oneStatus $oneStatus twoStatus $twoStatus threeStatus $threeStatus")
                EventBus.getDefault().post(EventBusSdkBean.SingleFireResult(isQuery, oneStatus,twoStatus,threeStatus))
            }
            0xf7->{

                // power comes from bytes 2 and 3 and voltage from bytes 6 and 7, each divided by
                // 10, and each is 0 when the payload is too short. Example: a raw 2305 becomes
                // 230.5.
                val power = if(paramas.size >= 4) {
                    (MeshParserUtils.unsignedBytesToInt(paramas[2], paramas[3]) / 10f)
                } else {
                    0f
                }
                val voltage = if(paramas.size >= 8) {
                    (MeshParserUtils.unsignedBytesToInt(paramas[6], paramas[7]) / 10f)
                } else {
                    0f
                }
                EventBus.getDefault().post(EventBusSdkBean.SmartSocketMarkResult(isQuery,power,result,voltage))
            }
            0x64-> {
                if (!hasLength(paramas, 4)) return
                // power is little-endian from bytes 2 and 3; maxPower comes from bytes 4 and 5, or
                // is 0 for a four-byte payload.
                val power =  MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                val maxPower = if(paramas.size >= 6) {
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[5], paramas[4]))
                } else {
                    0
                }
                CHLogUtils.saveAPPLog(TAG,"单独功率数据：power= $power,maxPower= $maxPower,result=$result")
                EventBus.getDefault().post(
                    EventBusSdkBean.PowerValue(
                        power,
                        maxPower,
                        result,
                        isQuery
                    )
                )
            }
            0xFE->{
                if (!hasLength(paramas, 9)) return
                // The version is byte 2 followed by the high and low parts of byte 3, as Arrays
                // returns them, joined with dots. Bytes 10 and 11 are optional and default to -1.
                // lastSrc is passed on as the reporting node.
                val version = "${MeshParserUtils.unsignedByteToInt(paramas[2])}.${Arrays.byteToIntHigh(paramas[3])}.${Arrays.byteToIntLow(paramas[3])}"
                val bypass = MeshParserUtils.unsignedByteToInt(paramas[4]) == 0x01
                val dimmable = MeshParserUtils.unsignedByteToInt(paramas[5]) == 0x01
                val isDimEnable: Boolean = MeshParserUtils.unsignedByteToInt(paramas[6]) != 0x00
                val quietDimMin: Int = MeshParserUtils.unsignedByteToInt(paramas[7])
                val quietDimMax: Int = MeshParserUtils.unsignedByteToInt(paramas[8])
                val wuRenMinTime = if(paramas.size >= 11) MeshParserUtils.unsignedByteToInt(paramas[10]) else -1
                var wuRenDrop = if(paramas.size >=12) MeshParserUtils.unsignedByteToInt(paramas[11]) else -1
                val config = EventBusSdkBean.AllSettingConfig(version, bypass, wuRenMinTime,dimmable, EventBusSdkBean.AllSettingConfig.EnergySaveInfo(isDimEnable, quietDimMax, quietDimMin), lastSrc,wuRenDrop)
                CHLogUtils.saveAPPLog(TAG,"设备所有设置项:$config")
                EventBus.getDefault().post(config)
            }
            else -> {
            }
        }
    }
        /**
         * Posts the rescan runnable with no delay. It rescans only when the network has nodes
         * besides the provisioner and needReconnect holds.
         */
        fun reConnect() {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "重连")
            reconnectHandler.postDelayed(mReconnectRunnable, 0L)
        }

        fun resetMeshNetwork() {
            disconnect()
            mMeshManagerApi!!.resetMeshNetwork()
        }

        /** 清空本地 Proxy Filter，已连接时下发 Exclusion 空表 Proxy Filter。 */
        @SuppressLint("RestrictedApi")
        fun resetProxyFilterAfterTelink() {
            // The pending flag is cleared first, so a skipped or failed reset is not tried again
            // by resetProxyFilterIfPending.
            pendingResetProxyFilterAfterTelink = false
            val manager = mMeshManagerApi
            if (manager == null) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: meshManagerApi null")
                return
            }
            // The local filter is cleared even when no link is up; only sending needs a link.
            val network = manager.getMeshNetwork() ?: mMeshNetwork
            if (network != null) {
                try {
                    network.setProxyFilter(null)
                } catch (_: Exception) { }
            }
            if (!mIsConnected) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: not connected, skip send")
                return
            }
            try {
                // 1 = Exclusion 过滤类型
                val request = ProxyConfigSetFilterType(ProxyFilterType(1))
                manager.createMeshPdu(0, request)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: 已下发 Exclusion 空表 Proxy Filter")
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink failed: ${e.message}")
            }
        }

        /**
         * Provisioning PDUs from the API are written to the link unchanged.
         */
        override fun sendProvisioningPdu(
            meshNode: UnprovisionedMeshNode?,
            pdu: ByteArray?
        ) {
            mBleMeshManager?.sendPdu(pdu)
        }

        /**
         * Local completion steps. It marks provisioning as done and records the new node's id and
         * unicast address for resolveLastAddedNode. It names the node after the device chosen by
         * connect and then drops the link, so that in the add flow the following disconnect starts
         * the proxy loop.
         */
        private fun onProvisioningCompleted(node: ProvisionedMeshNode) {
            mIsProvisioningComplete = true
            mProvisionedMeshNode = node
            try {
                lastAddedNodeUuid12 = getTwelveMacByte(node.uuid)
                lastAddedNodeUnicast = node.unicastAddress
                CHLogUtils.saveAPPLog("davi", "记录新增节点 uuid12=$lastAddedNodeUuid12 unicast=${node.unicastAddress}")
            } catch (_: Exception) { }
            currentConnectDevice?.let {
                mProvisionedMeshNode?.setNodeName(it.name)
            }
            if (isAddDevice) {
                // This must be set before the disconnect below, so that onDeviceDisconnected takes
                // the proxy reconnect branch.
                pendingProxyReconnectAfterProvisioning = true
            }
            mBleMeshManager?.disconnect()?.enqueue()
            loadNodes()
        }
/**
 * Formats the low 8 bits as two upper-case hex digits. Example: -1 gives "0xFF" and 10 gives
 * "0x0A".
 */
fun byteToHex(b: Int): String  {
    val unsignedByte = b and 0xFF  // 将 b 转换为无符号值
    return "0x" + unsignedByte.toString(16).uppercase().padStart(2, '0')
}

    fun setSelectedMeshGroup(group: Group) {
        mSelectedGroup = group
    }


    /**
     * Selects the node and its primary element, the element at the node's unicast address; the
     * element is null when the node has none there.
     */
    fun setSelectedMeshNode(node: ProvisionedMeshNode) {
        mProvisionedMeshNode = node
        mSelectedElement = node.elements[node.unicastAddress]
    }

    /**
     * The node picked in the device list, the same as mProvisionedMeshNode. Setting it selects the
     * node as setSelectedMeshNode does.
     */
    var selectedMeshNode: ProvisionedMeshNode?
        get() = mProvisionedMeshNode
        /**
         * A null value is ignored and leaves the selection unchanged.
         */
        @JvmName("putSelectedMeshNode") set(value) {
            value?.let { setSelectedMeshNode(it) }
        }


    /**
     * Rescans only when rescans are allowed and connect has chosen a device.
     */
    fun onBlePermissionChanged() {
        // 根据 needReconnect 和 currentConnectDevice 触发重连
        if (needReconnect && currentConnectDevice != null) {
            reConnect()
        }
    }
    /**
     * 更新自动连接权限
     */
    fun updateAutoConnectEnabled(enabled: Boolean) {
        // Takes effect from the next scan result on; a link that is already open is left alone.
        autoConnectEnabled = enabled
        CHLogUtils.saveAPPLog("davi", "autoConnectEnabled=$enabled")
    }

    /**
     * 序列号增加 20 后写回 MMKV，MMKV 中为 0 时取 SP 中的值
     */
    fun updateSequence() {
        // Example: if MMKV holds 0 and SP holds 100, 120 is written to MMKV; the next call reads
        // 120 there and writes 140.
        val uuid = meshUUID
        if (uuid != null) {
            var sequence = MMKVUtils.get(uuid, 0) as Int
            if (sequence == 0) {
                sequence = SPUtils.get(uuid, 0) as Int
            }
            sequence += 20
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "刷新增加序列号")
            MMKVUtils.put(uuid, sequence)
        }
    }

        var time = 0L
}
