package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.loglibrary.CHLogUtils

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.support.v18.scanner.ScanResult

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
    private const val ATTENTION_TIMER = 5
    private var mBleMeshManager: BleMeshManager? = null

    private var meshUUID: String? = null
    private var currentConnectDevice: ExtendedBluetoothDevice? = null
    private var connectDevice: BluetoothDevice? = null
    private var unicast = 0
    private const val MAX_GATT_133_RETRY = 2
    private const val GATT_ERROR_133 = 133
    /**
     * Scan timeout in milliseconds: 12000 ms is 12 s.
     */
    private const val scanTimeOut: Long = 12000
    private const val MAX_ADD_FLOW_COMPOSITION_RETRY = 2
    /**
     * All handlers here post to the main looper, so their runnables run on the main thread and
     * share state without locks.
     */
    internal val mHandler = Handler(Looper.getMainLooper())
    private val scannerTimeoutHandler = Handler(Looper.getMainLooper())
    private val reconnectHandler = Handler(Looper.getMainLooper())
    internal var mIsScanning = false
    private var isConnectTelink = false
    private var needReconnect = true
    @Volatile
    private var autoConnectEnabled = true
    private var mIsReconnectingFlag = false

    private var mUnprovisionedMeshNode: UnprovisionedMeshNode? = null
    private var mProvisionedNodes: MutableList<ProvisionedMeshNode> = ArrayList<ProvisionedMeshNode>()
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    private var mSelectedElement: Element? = null
    private var mSelectedModel: MeshModel? = null
    private var mSelectedGroup: Group? = null
    private var mIsProvisioningComplete: Boolean = false
    private var isAddDevice: Boolean = false
    private var meshBleNetworkCallback: MeshBleNetworkCallback?=null
    private var meshConnectCallBack: MutableList<MeshConnectCallBack> = ArrayList()
    private var meshProvisioningCallBack: MutableList<MeshProvisioningCallBack> = ArrayList()

    internal var mMeshManagerApi: MeshManagerApi? = null
    internal var mMeshNetwork: MeshNetwork? = null
    private var gatt133RetryCount = 0
    private var gatt133RetryAddress: String? = null
    private var isHandlingGatt133 = false
    private var handlingGatt133Address: String? = null

    /*** Connection Provisioning ****/
    private var mIsConnected: Boolean = false
    private var mIsConnectedToProxy: Boolean = false
    private var mOnDeviceReady: Boolean = false
    private var mSetupProvisionedNode: Boolean = false
    private val addFlowCompositionHandler = Handler(Looper.getMainLooper())
    @Volatile private var meshLoadStarted = false
    private var existNode = false
    private var gatewayOnline = false
    private var compositionRetryCount = 0
    private var lastAddedNodeUuid12: String? = null   // uuid 后12位
    private var lastAddedNodeUnicast: Int = 0         // 单播地址
    private var mConnectedProxyAddress = 0
    private var awaitingCompositionStatus = false   // 是否在等composition
    // 延迟断开回调
    private var pendingDisconnectRunnable: Runnable? = null
    private var pendingDisconnectAddr: String? = null

    private var mIsAppKeyAddCompleted: Boolean = false
    private var mIsCompositionDataReceived: Boolean = false

    @Volatile private var lockedDirectConnectUnique12: String? = null
    @Volatile private var pendingResetProxyFilterAfterTelink = false
    private var pendingProxyReconnectAfterProvisioning = false

    private var isSpecial = false
    private var lastTime = 0L
    private var previousTime = 0L
    private var isNotRelay = false
    private var mIsNetworkRetransmitSetCompleted: Boolean = false
    private var mIsDefaultTtlReceived: Boolean = false

    private var proxyReconnectDeadlineElapsedMs = 0L
    internal var proxyReconnectRunning = false

    // 当前 proxy 重连 loop 的目标 uuid 12
    internal var proxyReconnectTarget12: String? = null

    private val proxyReconnectHandler = Handler(Looper.getMainLooper())
    /**
     * Self-rescheduling loop that scans every 2 s. It stops itself once the add flow ends, a proxy
     * connection exists, or proxyReconnectDeadlineElapsedMs passes. The elapsed-realtime clock
     * keeps the deadline immune to wall-clock changes.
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
            // A scan failure is swallowed so the loop still ticks until one of the exits above.
            try { ScanManager.startScan(1) } catch (_: Exception) {}
            proxyReconnectHandler.postDelayed(this, 2000L)
        }
    }
    private var bindCount = 0
    private var bindModelIds = intArrayOf(
        5120,
        5122,
        5121,
        5123,
        5124,
        MeshConstant.meshModel.modelId
    )

    private var mContext: Context? = null

    private val gatt133RetryHandler = Handler(Looper.getMainLooper())
    private val gatt133RetryRunnable = Runnable { gatt133Retry() }

    // 延迟断开回调处理器
    private val delayedDisconnectHandler = Handler(Looper.getMainLooper())


    private var temSrc = -1
    private var temOpCode = ""
    private var temContent = ""
    private val minTime = 1000L


    private var parameters = ""
    /**
     * Does nothing once the add flow has ended or no target device is held. Failures are only
     * logged, so a failed attempt leaves the counters as they were.
     */
    private fun gatt133Retry() {
        val device = currentConnectDevice ?: return
        if (!isAddDevice) return

        CHLogUtils.saveAPPLog("elin", "133重连尝试 $gatt133RetryCount/$MAX_GATT_133_RETRY addr=${device.address}")

        try {
            // This has to run before the check below, so a completed provisioning gets
            // mSetupProvisionedNode set back to true whatever the reset cleared.
            resetProvisioningFlagsIfNotPostProvisionReconnect("gatt133Retry")
            // 配网完成后的重连，补回 mSetupProvisionedNode
            if (mIsProvisioningComplete) {
                mSetupProvisionedNode = true
                CHLogUtils.saveAPPLog("elin", "133重连处于配网完成后，补回 mSetupProvisionedNode")
            }
            // Scanning is stopped before the reconnect is queued, and any stop failure is ignored.
            try { ScanManager.stopScan(0) } catch (_: Exception) {}
            mBleMeshManager?.connect(device.device)?.retry(3, 200)?.enqueue()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog("elin", "133重连发起失败 ${e.message}")
        }
    }
    private fun connectToProxy(device: ExtendedBluetoothDevice) {
        mBleMeshManager!!.connect(device.device).retry(3, 200).enqueue()
    }

    private val timeOutRunnable: () -> Unit = TimeOutRunnable

    // 只要还有除 provisioner 之外的节点，就重新扫描
    private val mReconnectRunnable = Runnable {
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

    private fun scannerTimeoutBody() {
        CHLogUtils.saveAPPLog(TAG, "超时停止扫描")
        val nodes = mMeshManagerApi!!.getMeshNetwork()?.getNodes()
        // Restarts scanning only while disconnected and reconnects are wanted. Needs
        // mMeshManagerApi set, or the !! throws.
        if (!mIsConnected && needReconnect && nodes != null && !nodes.isEmpty()) {
            startScan()
        }
    }

    private val otaTimeOutHandler = Handler(Looper.getMainLooper())

    @SuppressLint("RestrictedApi")
    private fun loadNetwork(meshNetwork: MeshNetwork?) {
        mMeshNetwork = meshNetwork
        if (meshNetwork != null) {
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
     * Only resends while still waiting for composition, ready, and connected to the proxy.
     * Otherwise recovery is left to the disconnect path.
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

        // The count rises before the resend, so with MAX_ADD_FLOW_COMPOSITION_RETRY = 2 at most
        // two resends happen per waiting window. cancelAwaitingComposition sets it back to 0.
        compositionRetryCount++
        CHLogUtils.saveAPPLog(
            "elin",
            "composition超时未回，仍已连接，补发白名单+重发0x8008 重试 $compositionRetryCount/$MAX_ADD_FLOW_COMPOSITION_RETRY"
        )
        composistionData(mProvisionedMeshNode)
    }


    /**
     * A load failure is only logged, and a null API does nothing.
     */
    private fun initBleMashManager(mMeshManagerApi: MeshManagerApi?) {
        try {
            mMeshManagerApi?.loadMeshNetwork()
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "loadMeshNetwork 异常: ${e.message}")
        }
    }

    fun isAddDevice(): Boolean{
        return isAddDevice
    }

    /**
     * "Unknown" is returned only when the scan record is missing. A record without a name still
     * yields null.
     */
    private fun getDeviceName(result: ScanResult): String? =
        if (result.scanRecord != null) result.scanRecord!!.deviceName
        else "Unknown"

    /**
     * No-op when not waiting, so a repeated call neither resets the count nor touches the handler.
     * Passing null removes every pending post on addFlowCompositionHandler, not only the timeout.
     */
    private inline fun cancelAwaitingComposition(reason: String) {
        if (!awaitingCompositionStatus) return
        awaitingCompositionStatus = false
        compositionRetryCount = 0
        addFlowCompositionHandler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog("elin", "结束等待composition窗口 reason=$reason")
    }

    /**
     * Can be called repeatedly: it always clears both fields but logs only when something was
     * pending.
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

    private fun clearProvisioningData() { mSetupProvisionedNode = false; mIsReconnectingFlag = false }

    private fun clearConnectedState(reason: String) {
        mIsConnected = false
        mIsConnectedToProxy = false
        mOnDeviceReady = false
        connectDevice = null
        CHLogUtils.saveAPPLog(TAG, "clearConnectedState reason=$reason")
    }


    internal fun checkIfNodeIdentityMatches(networkIdentity: ByteArray?): Boolean {
        // False when there is no network or no node matches. Needs mMeshManagerApi set.
        val meshNetwork = mMeshManagerApi!!.getMeshNetwork() ?: return false
        for (node in meshNetwork.nodes) {
            if (mMeshManagerApi!!.nodeIdentityMatches(node, networkIdentity)) return true
        }
        return false
    }

}
