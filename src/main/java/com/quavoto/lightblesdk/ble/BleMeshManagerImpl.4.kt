package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import java.util.Locale

import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.transport.ControlMessage
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * This is a single shared instance. All of its handlers post to the main looper, and every event
 * goes out to each registered MeshConnectCallBack in the order they were added.
 */
object BleMeshManagerImpl : MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks,
    BleMeshManagerCallbacks {

    private var mMeshManagerApi: MeshManagerApi? = null
    private var mBleMeshManager: BleMeshManager? = null
    internal var mMeshNetwork: MeshNetwork? = null
    private var mIsConnected = false
    var isAddDevice = false
        private set
    var isNotRelay = false
        private set
    var isSpecial = false
        private set
    var isConnectTelink = false
        private set
    private val mHandler = Handler(Looper.getMainLooper())
    private val scannerTimeoutHandler = Handler(Looper.getMainLooper())
    private val reconnectHandler = Handler(Looper.getMainLooper())
    private var connectDevice: BluetoothDevice? = null
    private var currentConnectDevice: ExtendedBluetoothDevice? = null
    private var mOnDeviceReady = false
    private var needReconnect = true

    @Volatile
    private var autoConnectEnabled = true

    /** 直连锁定目标的 unique12（已去除首尾空白并转为大写），为 null 表示未锁定 */
    @Volatile
    var lockedDirectConnectUnique12: String? = null
        private set

    fun lockDirectConnectTarget(unique12: String?) {
        // Input such as " ab12cd34ef56 " is stored as "AB12CD34EF56". Null or blank input unlocks.
        // Locking turns auto connect and reconnect back on, and unlocking leaves them as they are.
        val t = unique12?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
        lockedDirectConnectUnique12 = t
        if (t != null) {
            autoConnectEnabled = true
            needReconnect = true
        }
        CHLogUtils.saveAPPLog("davi", "lockDirectConnectTarget=$t")
    }

    private val delayedDisconnectHandler = Handler(Looper.getMainLooper())
    private var pendingDisconnectAddr: String? = null
    private var pendingDisconnectRunnable: Runnable? = null

    private var mSetupProvisionedNode = false

    private var mConnectedProxyAddress = 0
    private var meshConnectCallBack: MutableList<MeshConnectCallBack> = mutableListOf()
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    private var mIsConnectedToProxy = false
    private var mIsProvisioningComplete = false
    private var mIsReconnectingFlag = false
    private var awaitingCompositionStatus = false
    private var pendingProxyReconnectAfterProvisioning = false

    @Volatile
    private var pendingResetProxyFilterAfterTelink = false

    private val mReconnectRunnable = Runnable {
        // The flags are checked again when the runnable runs, so turning them off after it is
        // posted still stops the reconnect.
        if (needReconnect && autoConnectEnabled) {
            currentConnectDevice?.let { connect(it) }
        }
    }

    /** 133 重试锁：同一地址在本轮重试窗口内不允许重复处置 */
    private var isHandlingGatt133 = false
    private var handlingGatt133Address: String? = null
    private var gatt133RetryCount = 0
    private val gatt133RetryHandler = Handler(Looper.getMainLooper())
    private val gatt133RetryRunnable = Runnable {
        try {
            // If the add-device flow has ended during the backoff, the retry is dropped. The
            // finally block always releases the 133 lock, even when connect throws.
            if (!isAddDevice) return@Runnable
            val pick = currentConnectDevice
            if (pick != null) {
                CHLogUtils.saveAPPLog("davi", "gatt133Retry: start connect again addr=${pick.address}")
                connect(pick)
            }
        } catch (_: Exception) {
        } finally {
            // 开始重连后解锁，让onDeviceReady/分类/连接超时等后续事件继续处理
            isHandlingGatt133 = false
            handlingGatt133Address = null
        }
    }

    override fun onBlockAcknowledgementProcessed(i: Int, message: ControlMessage) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","onBlockAcknowledgementProcessed")
        val node = mMeshNetwork!!.getNode(i)
        node?.let {
            mProvisionedMeshNode = it
        }

    }

    override fun onBlockAcknowledgementReceived(i: Int, message: ControlMessage) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","onBlockAcknowledgementReceived")
        val node = mMeshNetwork?.getNode(i)
        node?.let {
            mProvisionedMeshNode = it
        }
    }

    override fun onBonded(device: BluetoothDevice) = Unit

    override fun onBondingFailed(device: BluetoothDevice) = Unit

    override fun onBondingRequired(device: BluetoothDevice) = Unit

    override fun onDataReceived(device: BluetoothDevice?, i: Int, pdu: ByteArray) {
        CHLogUtils.saveAPPLog("davi","原始接收 ${device?.address} mtu $i 数据 ${Arrays.bytesToHexString(pdu)}")
        // Nothing is parsed until mMeshManagerApi is set. Before that, notifications are only
        // logged.
        mMeshManagerApi?.handleNotifications(i, pdu)
    }

    override fun onDataSent(device: BluetoothDevice?, i: Int, pdu: ByteArray) {
        CHLogUtils.saveAPPLog("davi","原始发送 ${device?.address} mtu $i 数据 ${Arrays.bytesToHexString(pdu)}")
        mMeshManagerApi?.handleWriteCallbacks(i, pdu)
    }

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

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl","已断开连接")

        // 133 重试窗口：同一地址的“标准断开回调”只清除连接状态，不再继续处理
        if (isAddDevice && isHandlingGatt133 && handlingGatt133Address != null && handlingGatt133Address.equals(device.address, ignoreCase = true)) {
            clearConnectedState("onDeviceDisconnected_133window")
            return
        }

        // 添加设备：配网完成后等待断开并重连发现 Proxy（优先于 deferred disconnect）
        if (isAddDevice && pendingProxyReconnectAfterProvisioning) {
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
        // removeCallbacksAndMessages keeps at most one reconnect pending. The add-device flow
        // never reconnects on its own.
        if (this.needReconnect && !isAddDevice) {
            reconnectHandler.removeCallbacksAndMessages(null)
            reconnectHandler.postDelayed(mReconnectRunnable, 500)
        }
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        meshConnectCallBack.forEach { it.onDeviceConnecting(device) }
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) = Unit

    @SuppressLint("RestrictedApi")
    override fun onDeviceReady(device: BluetoothDevice) {
        connectDevice = device
        CHLogUtils.saveAPPLog("davi","当前连接的设备 ${getConnectDevice()?.address}")
        needReconnect = true
        mIsConnected = true
        mIsConnectedToProxy = true
        // Pending scan timeouts are dropped so they cannot fire against a connection that is
        // already up.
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
        // Becoming ready on the retried address ends the 133 window early.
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
            mHandler.postDelayed({
                queueTelinkMeshResetProxyFilterIfNeeded()
                CHLogUtils.saveAPPLog("davi","[重置过滤器] ✓ resetMeshNetwork已添加到队列")
            }, 400)
        }
        meshConnectCallBack.forEach { it.onDeviceReady(device) }
    }

    override fun onError(device: BluetoothDevice, message: String, i: Int) {
        CHLogUtils.saveAPPLog("davi", "错误 msg=$message code=$i addr=${device.address} isAddDevice=$isAddDevice needReconnect=$needReconnect")
        // Connection state is cleared before any branch, so an intercepted 133 also leaves the
        // state cleared.
        clearConnectedState("onError_$i")
        val failedAddr = device.address

        // 133 快速重连拦截（仅添加设备流程使用）：
        // 仅针对“当前正在连接的 ADV 地址”（currentConnectDevice）进行拦截；
        if (i == 133 && isAddDevice) {
            val target = currentConnectDevice
            if (target != null && target.address.equals(failedAddr, ignoreCase = true)) {
                // Only the first two 133 errors on the current target are intercepted. A further
                // one falls through to the final callback with code 3.
                if (gatt133RetryCount < 2) {
                    gatt133RetryCount++
                    isHandlingGatt133 = true
                    handlingGatt133Address = failedAddr

                    // 133 拦截进入后，立刻取消同地址的延迟断开上报，避免已发现又被断开弹到“准备开始配网/正在发现”
                    pendingDisconnectAddr?.let { pend ->
                        if (pend.equals(failedAddr, ignoreCase = true)) {
                            cancelPendingDisconnectCallback("onError133")
                        }
                    }

                    // 不再重连，立刻停止所有重连/延迟重连任务
                    needReconnect = false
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
                    gatt133RetryHandler.removeCallbacksAndMessages(null)
                    gatt133RetryHandler.postDelayed(gatt133RetryRunnable, backoffMs)

                    // 重试期间不向上层回调错误
                    return
                }
            }

            // 133 进入最终错误回调：清理 133 相关状态并通知上层
            gatt133RetryHandler.removeCallbacksAndMessages(null)
            isHandlingGatt133 = false
            handlingGatt133Address = null
            // Disconnect reasons passed upward are 1 for a disconnect, 2 for link loss and 3 for
            // an error.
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

    override fun onHeartbeatMessageReceived(i: Int, message: ControlMessage) = Unit

    override fun onLinkLossOccurred(device: BluetoothDevice) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "链路丢失")
        clearConnectedState("onLinkLossOccurred")
        meshConnectCallBack.forEach { it.onDeviceDisconnected(device, 2) }
        // 添加设备流程禁止自动重连，由上层在失败回调里决定后续操作
        if (!isAddDevice && this.needReconnect) {
            reconnectHandler.removeCallbacksAndMessages(null)
            // Link loss waits 1000 ms before reconnecting, while a normal disconnect waits 500 ms.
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

        // When dst has no node, the previously cached node is kept.
        val node = mMeshNetwork?.getNode(dst)
        node?.let {
            mProvisionedMeshNode = it
        }
    }
}
