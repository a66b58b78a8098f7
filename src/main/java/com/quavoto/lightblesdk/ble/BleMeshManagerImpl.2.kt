/*
 * Runs Bluetooth mesh provisioning and proxy reconnection as one object that receives the Nordic
 * mesh library's provisioning, status and manager callbacks. Provisioning and proxy PDUs that the
 * library produces go to TelinkConnectManager only while BleLEUtils reports a proxy connection.
 * After provisioning, incoming configuration status messages drive a fixed chain: model app
 * status, composition data, default TTL, AppKey add, then network retransmit, after which the step
 * flags are cleared and a Telink scan starts. Scanned provisioned devices pass several filters
 * before connectToProxy is called. A main-looper handler can repeat a scan every 3 seconds for up
 * to 55 seconds after provisioning.
 */
package com.quavoto.lightblesdk.ble

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils

import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus

object BleMeshManagerImpl : MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks,
    BleMeshManagerCallbacks {
    /**
     * Posted 12 seconds after each startScan call; it only writes a log line and cancels nothing.
     */
    private val mScannerTimeout = Runnable { CHLogUtils.saveAPPLog("lumen", "3000超时回调了") }
    /**
     * When set, onProvisionedDeviceFound ignores scan results whose address differs from this
     * device's address, except during the post-provisioning proxy loop.
     */
    private var currentConnectDevice: ExtendedBluetoothDevice? = null
    /**
     * Recomputed for every scan result in onProvisionedDeviceFound; true when a local node's
     * 12-character id matches the scanned device.
     */
    private var existNode = false
    /**
     * Add mode: lets unknown nodes through the scan filters and enables the proxy-loop target
     * check.
     */
    private var isAddDevice = false
    /**
     * Set once the configuration chain finishes; while true, onProvisionedDeviceFound returns at
     * once, and nothing here sets it back to false.
     */
    private var isConnectTelink = false
    private var isNotRelay = false
    private var mIsNetworkRetransmitSetCompleted = false
    private var mMeshManagerApi: MeshManagerApi? = null
    private var mMeshNetwork: MeshNetwork? = null
    private var mSetupProvisionedNode = false
    private var meshBleNetworkCallback: MeshBleNetworkCallback? = null
    private var pendingDisconnectAddr: String? = null
    private var pendingDisconnectRunnable: Runnable? = null
    private var pendingProxyReconnectAfterProvisioning = false
    /**
     * Compared against SystemClock.elapsedRealtime(), which keeps counting through deep sleep and
     * is unaffected by wall-clock changes.
     */
    private var proxyReconnectDeadlineElapsedMs = 0L
    private var proxyReconnectRunning = false
    /**
     * A 12-character id from getTwelveMacByte; when null, the proxy loop accepts any scanned node.
     */
    private var proxyReconnectTarget12: String? = null
    /**
     * Both handlers use the main looper, so the timeout runnable and the reconnect ticks run on
     * the main thread.
     */
    private val scannerTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Volatile so that a write from another thread is seen by the scan callback; it only blocks
     * auto-connect outside add mode.
     */
    @Volatile private var autoConnectEnabled = true
    /**
     * The local nodes that scan results are matched against by 12-character id.
     */
    private var mProvisionedNodes: MutableList<ProvisionedMeshNode> = ArrayList()
    private var meshConnectCallBack: MutableList<MeshConnectCallBack> = ArrayList()
    private val proxyReconnectHandler = Handler(Looper.getMainLooper())
    /**
     * One tick of the reconnect loop. It stops when the connect state is 1 or the deadline has
     * passed; otherwise it scans and reschedules itself 3000 ms later. Example: started at elapsed
     * 100000 ms, so the deadline is 155000. Ticks scan at 103000, 106000 and on to 154000, 18
     * scans in all, and the tick at 157000 stops the loop.
     */
    private val proxyReconnectTick = object : Runnable {
        override fun run() {
            if (!proxyReconnectRunning) return
            if (BleUtil.getConnectState() == 1) {
                stopProxyReconnectLoop("已连接，停止扫描重连")
                return
            }
            val now = SystemClock.elapsedRealtime()
            if (now >= proxyReconnectDeadlineElapsedMs) {
                stopProxyReconnectLoop("超时55秒，停止扫描重连")
                return
            }
            ScanManager.startScan(1)
            proxyReconnectHandler.postDelayed(this, 3000)
        }
    }

    override fun onScanningStateChanged(isScanning: Boolean) {
    }

    override fun onBlobChunkCompleted(message: String?, numberOfBlocks: Int) {
        "onBlobChunkCompleted message: $message, numberOfBlocks: $numberOfBlocks".saveDebugLog()
    }

/**
 * Stores the target id and the deadline, clears every pending callback so only one loop exists,
 * and posts the first tick after a 3 s delay. The deadline is counted from this call, so scanning
 * actually lasts about 52 seconds.
 */
private fun startProxyReconnectLoopAfterProvisioning() {
    val target = mProvisionedMeshNode?.uuid?.let { getTwelveMacByte(it) }
    proxyReconnectTarget12 = target
    proxyReconnectDeadlineElapsedMs = SystemClock.elapsedRealtime() + 55_000L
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
 * Returns early when already stopped, so repeated calls log only once. It also removes a first
 * tick that has not yet run, and scan-stop exceptions are swallowed so the state reset always
 * completes.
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
 * Clearing the handler first means only the latest scan keeps a pending timeout.
 */
private fun startScan() {
    scannerTimeoutHandler.removeCallbacksAndMessages(null)
    scannerTimeoutHandler.postDelayed(mScannerTimeout, 12000L)
    ScanManager.startScan(1)
}

/**
 * Replaces the stored node only when its unicast address equals the given node's. It returns false
 * when no node is stored or the addresses differ, and the caller then assigns the node itself.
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

override fun onMeshNodeProvisioned(node: ProvisionedMeshNode) {



    val unicast = node.unicastAddress
    // A zero or negative unicast keeps the previous value, which resolveLastAddedNode uses as its
    // fallback match.
    if (unicast > 0) {
        lastAddedNodeUnicast = unicast
    }
    "=======创建网络成功=======".saveDebugLog()
    // Both branches leave mProvisionedMeshNode pointing at this node.
    if (!updateNode(node)) {
        mProvisionedMeshNode = node
    }
    //选中配网节点
    mMeshNetwork?.selectedProvisioner = proXInnerImpl
    BleLEUtils.setIsProvisioning(true)
    // Resets the proxy connection counter so the next connection attempts after provisioning start
    // from zero.
    proxyConnectedTimes = 0
    EventBus.getDefault().post(EventBusSdkBean.BleMeshSearchingNodes("配网成功正在绑定设备..."))

    // Carries mProvisionedMeshNode, which now holds this node.
    EventBus.getDefault().post(EventBusSdkBean.BindNodeSuccess(mProvisionedMeshNode))

}


override fun onProvisioningStateChanged(meshNode: UnprovisionedMeshNode?, state: ProvisioningState?, data: ByteArray?) {
    "onProvisioningStateChanged: $state".saveDebugLog()



    try {
        when (state) {
            ProvisioningState.CAPABILITIES_RECEIVED -> {
                // The exchange advances only here, once capabilities arrive.
                mMeshManagerApi?.provisionDevice(0, mIvIndex.toInt())
            }

            ProvisioningState.PROVISIONING_INVITE -> {
            }
            ProvisioningState.PROVISIONING_CAPABILITIES ->  {
            }

            ProvisioningState.PROVISIONING_START -> {

                CHLogUtils.saveAPPLog("lumen", "PROVISIONING_START =========>")

            }

            // Both completion flags are cleared before the retry, so the configuration chain
            // cannot treat the failed attempt as finished.
            ProvisioningState.PROVISIONING_FAILED -> {
                EventBus.getDefault().post(EventBusSdkBean.BleMeshLog("配网失败:$state"))
                mProvisioningComplete = false
                mIsProvisioningComplete = false
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "配网失败:$state")
                    if (state == ProvisioningState.PROVISIONING_FAILED) {
                        // Retries on the stored unprovisioned node, not on the meshNode argument;
                        // nothing happens when it is null.
                        unprovisionedMeshNode?.retryProvisioning()
                        "PROVISIONING_FAILED on proxy leg; keep meshNode until reconnect completes".saveDebugLog()
                }
            }

            ProvisioningState.PROVISIONING_RECORDS_REQUEST -> {
                CHLogUtils.saveAPPLog("lumen", "\"请求配网记录\"")

            }

            ProvisioningState.PROVISIONED_STATE -> {
                Log.d(patch.tag, "手机绑定成功: 手机绑定数据$meshNode")
                CHLogUtils.saveAPPLog("lumen", "\"手机绑定成功\"")
                if (meshNode != null) {
                    // If mMeshNetwork is null, the !! throws and the outer catch only logs it. The
                    // lookup goes by name first and then by that node's uuid.
                    val node = mMeshNetwork!!.node(meshNode.name)
                    "node::::::::::${node?.nodeName}".saveDebugLog()
                    val provisionedMeshNode = mMeshNetwork!!.node(node?.uuid)
                    if (provisionedMeshNode != null) {
                        // The update takes effect only when the found node has the same unicast
                        // address as the stored node.
                        updateNode(provisionedMeshNode)
                    }
                }
            }

            ProvisioningState.PROVISIONING_AUTHENTICATION_INPUT_NUMERIC -> {
                Log.d(patch.tag, "手机输入OOB认证数据: 手机输入OOB认证数据")
                // Returns from the whole callback when no network or no matching node exists.
                val provisioningNode: ProvisionedMeshNode = mMeshNetwork?.node(meshNode?.name) ?: return
                mProvisionedMeshNode = provisioningNode
            }

            ProvisioningState.PROVISIONING_AUTHENTICATION_STATIC_OOB -> {
                Log.d(patch.tag, "输入OOB密码:${data?.toHexString()}")
            }

            ProvisioningState.PROVISIONING_OOB_INPUT_REQUEST -> {
            }

            ProvisioningState.PROVISIONING_COMPLETE -> {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl","=======设备配网成功=======")
                Log.d(patch.tag, "=======设备配网成功=======")
                // Sets both completion flags and posts progress step 6 to EventBus subscribers.
                mProvisioningComplete = true
                mIsProvisioningComplete = true
                EventBus.getDefault().post(EventBusSdkBean.BleMeshSetUpProgress(6))
                EventBus.getDefault().post(EventBusSdkBean.BleMeshSearchingNodes("绑定设备成功"))
            }

            ProvisioningState.PROVISIONING_AUTHENTICATION_EDIT_CAPABILITIES -> {
            }

            ProvisioningState.PROVISIONING_AUTHENTICATION_EDIT_CAPABILITIES_AUTH_ACTION -> {
            }

            ProvisioningState.PROVIONING_CONFIRMATION_PROVISIONEE -> {
            }

            null -> TODO()

            ProvisioningState.PROVISIONING_DATA -> {
            }
        }
    } catch (e: Exception) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onProvisioningStateChanged:$e")
    }
}

/**
 * Unlike the PROVISIONING_FAILED state, this retries on the node passed in by the library.
 */
override fun onProvisioningFailed(meshNode: UnprovisionedMeshNode?, error: ProvisioningError?, data: ByteArray?) {
    "list> onProvisioningFailed:${meshNode?.meshUuid} , $error, , ${data?.toHexString()}".saveDebugLog()
    CHLogUtils.saveAPPLog("lumen","onProvisioningFailed:${meshNode?.meshUuid} , $error, , ${data?.toHexString()}")
    mProvisioningComplete = false
    mIsProvisioningComplete = false
    "=======绑定设备失败=======".saveDebugLog()
    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "=======绑定设备失败=======")
    meshNode?.retryProvisioning()
    return
}



override fun getMeshName(): String {
    return "mesh"
}

override fun getProvisioningTimeout(): Long {
    return Constant.PROVISIONING_TIMEOUT
}

/**
 * Runs the block at once on the calling thread; the Lambda34/35/36 helpers below do the same.
 */
private fun mInvokeCallback(method: () -> Unit) {
    method()
}

    override fun onMeshMessageReceived(src: Int, appKeyIndex: Int, meshMessage: MeshMessage?) {
    }

/**
 * Fires only when the address matches the pending one, ignoring case. The pending fields are
 * cleared before callbacks run, so a second call for the same address reports nothing. Listeners
 * receive reason code 1.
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

override fun onDeviceNotReady(device: BluetoothDevice?) {
}

override fun onTransactionFailed(dst: Int, isTimeout: Boolean) {
}

/**
 * Library-created PDUs share the proxy send path; they are dropped silently when no proxy
 * connection exists.
 */
override fun onMeshPduCreated(pdu: ByteArray?) {
    sendProxyConfigurationPdu(pdu)
}

/**
 * Fixed value the mesh library reads in place of a negotiated MTU.
 */
override fun getMtu(): Int {
    return 50
}

/**
 * Sends the filter reset only when connected and a reset has been requested.
 */
private fun resetProxyFilterIfPending() {
    if (mIsConnected == true) {
        if (pendingResetProxyFilterAfterTelink) {
            resetProxyFilterAfterTelink()
        }
    }
}

private fun addAppKeyAfterComposition(node: ProvisionedMeshNode) {
    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送 AppKey")
    addAppKey(node)
}

 /**
  * Does nothing for a null node. It throws if mMeshNetwork is null or has no app keys. The first
  * app key is always rebound to net key index 0 before the ConfigAppKeyAdd PDU is built for the
  * node's unicast address.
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
private fun postBindNodeSuccess() {
    EventBus.getDefault().post(EventBusSdkBean.BindNodeSuccess(mProvisionedMeshNode))
}

override fun onMeshMessageReceived(src: Int, meshMessage: MeshMessage?) {
    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "MeshMessage${meshMessage}")
    if (meshMessage != null) {
        // Each status reply triggers the next configuration request: ModelApp, then
        // CompositionData, then DefaultTtl, then AppKey, then NetworkTransmit. A reply that never
        // arrives stops the chain at that step.
        when (meshMessage.opCode) {
            ConfigCompositionDataStatus.OP_CODE -> {
                mIsCompositionDataReceived = true
                mInvokeCallback {
                    BleMeshManagerImpl.readDefaultTTL()
                }
            }
            ConfigDefaultTtlStatus.OP_CODE -> {
                mIsDefaultTtlReceived = true
                val status: ConfigDefaultTtlStatus = meshMessage as ConfigDefaultTtlStatus
                "ttlStatus========${status.ttl}========".saveDebugLog()
                mInvokeCallback {
                    addAppKey(mProvisionedMeshNode)
                }
            }
            ConfigAppKeyStatus.OP_CODE -> {
                mIsAppKeyAddCompleted = true
                mInvokeCallback {
                    BleMeshManagerImpl.setNetworkRetransmit()
                }
            }
            ConfigNetworkTransmitStatus.OP_CODE -> {
                mIsNetworkRetransmitSetCompleted = true
                mInvokeCallback {
                    BleMeshManagerImpl.unprovisionedMeshNode = null
                    CHLogUtils.saveAPPLog("lumen", "配网完成")
                    mIsConnected=true
                    // Errors in this cleanup are swallowed, so BleMeshProvisionSuccess is still
                    // posted even if stopProvisioning or the Telink scan throws.
                    try {
                        stopProvisioning("配网完成")
                        mIsDefaultTtlReceived=false
                        mIsCompositionDataReceived=false
                        mIsProvisioningComplete=false
                        mIsAppKeyAddCompleted=false
                        mIsNetworkRetransmitSetCompleted=false
                        stopTTimer()
                        isConnectTelink = true
                        TelinkConnectManager.bleScan()
                    } catch (_: Exception) {
                    }
                    EventBus.getDefault().post(EventBusSdkBean.BleMeshProvisionSuccess())
                }
            }
            ConfigModelAppStatus.OP_CODE -> {
                onMeshMessageReceivedLambda36 { readCompositionData() }

            }

        }
    }

}



override fun setUUID(): ByteArray {
    return actualUUID
}

/**
 * Same guard as proxy PDUs: empty or null PDUs, or no proxy connection, send nothing.
 */
override fun sendProvisioningPdu(meshNode: UnprovisionedMeshNode?, pdu: ByteArray?) {
    if (BleLEUtils.getProxyConnect() && pdu != null && pdu.isNotEmpty()) {
        TelinkConnectManager.sendPDUBytes(pdu)
    }
}

override fun onFilterStatusReceived(msg: FilterStatus) {
}

private fun onMeshMessageReceivedLambda34(method: () -> Unit) {
    method()
}


private fun onMeshMessageReceivedLambda35(method: () -> Unit) {
    method()
}

override fun onMessageDecryptionFailed(meshLayer: String?, errorMessage: String?) {
    "onMessageDecryptionFailed: $meshLayer, $errorMessage".saveDebugLog()
}

private fun onMeshMessageReceivedLambda36(method: () -> Unit) {
    method()
}


/**
 * The PDU goes out in hex in the app log before sending; any exception from the Telink send is
 * logged and not rethrown.
 */
override fun sendProxyConfigurationPdu(pdu: ByteArray?) {
    try {
        pdu?.let {
            if (it.isNotEmpty() && (BleLEUtils.getProxyConnect() )) {
                CHLogUtils.saveAPPLog("lumen", "发送 Proxy Pdu: ${it.toHexString()}")
                TelinkConnectManager.sendPDUBytes(it)
            }


        }
    } catch (e: Exception) {
        e.logErrorInfo()
    }

}

private fun notifyNetworkImported(network: MeshNetwork) {

    val callback: MeshBleNetworkCallback? = BleMeshManagerImpl.meshBleNetworkCallback
    callback?.onMeshNetworkImport(network) ?: return

}



/**
 * Set true once the configuration chain completes; resetProxyFilterIfPending requires it.
 */
private var mIsConnected: Boolean = false
/*家庭节点*/
internal var mProvisionedMeshNode: ProvisionedMeshNode? = null
/*配网是否完成*/
 var mIsProvisioningComplete = false
/*设备配网是否完成*/
private var mProvisioningComplete = false



/**
 * Cleared at the end of the configuration chain; PROVISIONING_FAILED retries on it while it is
 * set.
 */
internal var unprovisionedMeshNode: UnprovisionedMeshNode? = null
private var mIsCompositionDataReceived = false

private var mIsReconnectingFlag:Boolean = false

private var mIsDefaultTtlReceived = false
private var mIsAppKeyAddCompleted = false
private var lastAddedNodeUuid12: String? = null
private var lastAddedNodeUnicast: Int = 0
/**
 * When set outside add mode, scan results with any other 12-character id are ignored.
 */
@Volatile private var lockedDirectConnectUnique12: String? = null

/**
 * Matches by 12-character id first, skipping the provisioner's own node, then falls back to the
 * stored unicast. Example: id null and unicast 5 returns the node whose unicastAddress is 5. It
 * falls back to the API's network when mMeshNetwork is null.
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
 * Step flags survive while a post-provisioning proxy reconnect is pending or running, so a
 * disconnect during that window does not wipe completed steps. mProvisioningComplete is never
 * touched here.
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

private fun onProvisionedDeviceFound(node: ProvisionedMeshNode, device: ExtendedBluetoothDevice) {
    if (isConnectTelink) return
    existNode = false
    isNotRelay = false
    // Scanned and local ids are compared ignoring case throughout.
    val deviceUnique = Utils.getDeviceUnique(device.scanResult)
    // 配网后的Proxy重连只接受目标节点
    if (isAddDevice && proxyReconnectRunning) {
        val target = proxyReconnectTarget12
        if (target != null && !target.equals(deviceUnique, ignoreCase = true)) return
    }
    // Every local node is checked with no early exit; isNotRelay needs both a matching id and a
    // relay feature value of 2.
    for (localNode in mProvisionedNodes) {
        val localUnique = getTwelveMacByte(localNode.uuid)
        CHLogUtils.saveAPPLog("lumen", "本地节点 $localUnique 扫描的节点 $deviceUnique")
        if (localUnique.equals(deviceUnique, ignoreCase = true)) {
            existNode = true
        }
        if (localNode.nodeFeatures?.relay != null && localNode.nodeFeatures.relay == 2
            && localUnique.equals(deviceUnique, ignoreCase = true)) {
            isNotRelay = true
        }
    }
    if (!existNode && !isAddDevice) {
        CHLogUtils.saveAPPLog("lumen", "当前节点不存在 $deviceUnique")
        return
    }
    // Posted only for known nodes or in add mode, and before the auto-connect and lock checks, so
    // listeners see devices that are then not connected.
    EventBus.getDefault().post(EventBusSdkBean.ConnectScanDevice(device))
    if (!isAddDevice && !autoConnectEnabled) {
        CHLogUtils.saveAPPLog(
            "BleMeshManagerImpl",
            "自动连接已禁用，忽略 onProvisionedDeviceFound scannerNode=$deviceUnique addr=${device.address}"
        )
        return
    }
    val lockedUnique = lockedDirectConnectUnique12
    if (!isAddDevice && !lockedUnique.isNullOrBlank() && !deviceUnique.equals(lockedUnique, ignoreCase = true)) {
        CHLogUtils.saveAPPLog(
            "lumen",
            "直连锁定中，忽略其它节点 scanner=$deviceUnique lock=$lockedUnique addr=${device.address}"
        )
        return
    }
    // The proxy loop connects before the current-device and relay checks run.
    if (isAddDevice && proxyReconnectRunning) {
        mSetupProvisionedNode = true
        mIsReconnectingFlag = true
        connectToProxy(device)
        return
    }
    // A different address from the device already being connected is skipped.
    if (currentConnectDevice != null && device.address != currentConnectDevice?.address) {
        return
    }
    if (!isAddDevice && isNotRelay) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "非添加页面，网关不要自动连接")
        return
    }
    CHLogUtils.saveAPPLog("lumen", "当前连接的设备 ${currentConnectDevice?.address} 扫描的设备 ${device.address} ")
    mSetupProvisionedNode = true
    mIsReconnectingFlag = true
    connectToProxy(device)
}

/**
 * Volatile because the flag may be set on another thread; it is cleared before the reset is
 * attempted, so a failed attempt is not retried automatically.
 */
@Volatile private var pendingResetProxyFilterAfterTelink: Boolean = false

private fun resetProxyFilterAfterTelink() {
    pendingResetProxyFilterAfterTelink = false
    try {
        val keys = mMeshNetwork?.netKeys
        if (keys.isNullOrEmpty()) return
        // Always uses the first net key; an empty or missing key list skips the reset.
        mMeshManagerApi?.resetProxyFilter(keys[0], MeshBleService.MESH_PROXY_NET_KEY_INDEX)
        CHLogUtils.saveAPPLog("lumen", "Mesh Proxy 连接就绪，发送 resetProxyFilter")
    } catch (_: Exception) {
    }
}

    /**
     * 获取设备唯一ID 12位码
     * @param uuid 原始uuid
     */
    fun  getTwelveMacByte(uuid: String):String{
        // Strips hyphens and keeps characters 4 through 15. Example:
        // "00112233-4455-6677-8899-aabbccddeeff" becomes "223344556677". A string shorter than 16
        // characters after stripping throws StringIndexOutOfBoundsException.
        return uuid.replace("-","",ignoreCase = true)
                    .substring(4,16)
    }

}
