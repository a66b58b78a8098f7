/*
 * Bridges the Nordic mesh library to the app's BLE link and holds the shared mesh session state in
 * one singleton. PDUs built by MeshManagerApi arrive in onMeshPduCreated or sendProvisioningPdu
 * and are written through mBleMeshManager, whose packet size is reported back as the MTU.
 * Provisioning callbacks record the new node, flag a proxy reconnect when a device is being added,
 * then disconnect and reload nodes. Reconnects run on the main looper and reuse
 * currentConnectDevice, gated by needReconnect and mIsConnected. The fields at the end hold the
 * connection, selection and provisioning state these methods read and write.
 */
package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.lightblesdk.util.SPUtils
import com.quavoto.loglibrary.CHLogUtils
import java.util.ArrayList

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ControlMessage
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProxyConfigSetFilterType
import no.nordicsemi.android.mesh.utils.ProxyFilterType

object BleMeshManagerImpl : MeshProvisioningStatusCallbacks, MeshStatusCallbacks,
    MeshManagerCallbacks, BleMeshManagerCallbacks {

        /**
         * Bound to the main looper, so the reconnect runnable runs on the UI thread whichever
         * thread calls reConnect.
         */
        private val reconnectHandler = android.os.Handler(android.os.Looper.getMainLooper())
        /**
         * Gate read by the reconnect runnable and onBlePermissionChanged; when false, neither of
         * them connects.
         */
        var needReconnect: Boolean = true
        // 标志位，表示是否允许自动连接
        @Volatile var autoConnectEnabled: Boolean = true
        /**
         * Conditions are checked when the runnable runs, not when it is posted. It returns early
         * if reconnect is off, no device is recorded, or the link is already up. Any exception
         * from connect is logged and does not reach the main looper.
         */
        private val mReconnectRunnable = Runnable {
            try {
                CHLogUtils.saveAPPLog("davi", "重连条件")
                // 验证是否需要重连
                if (!needReconnect || currentConnectDevice == null) {
                    CHLogUtils.saveAPPLog(
                        "davi",
                        "needReconnect: $needReconnect,currentConnectDevice == null : ${currentConnectDevice == null}"
                    )
                    return@Runnable
                }
                // 再次确保未连接
                if (mIsConnected) {
                    CHLogUtils.saveAPPLog("davi", "mIsConnected: $mIsConnected")
                    return@Runnable
                }
                // 使用同一扩展设备进行重连
                mBleMeshManager?.connect(currentConnectDevice!!)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog("davi", "mReconnectRunnable error: $e")
            }
        }
        fun reConnect() {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "重连")
            // A zero delay still defers the checks to a later main-loop turn. Each call posts
            // another run of the same runnable.
            reconnectHandler.postDelayed(mReconnectRunnable, 0L)
        }

        fun resetMeshNetwork() {
            // Disconnects before the library resets the network. Requires mMeshManagerApi to be
            // set, or the !! throws.
            disconnect()
            mMeshManagerApi!!.resetMeshNetwork()
        }

        /** 清空本地 Proxy Filter，已连接时下发 Exclusion 空表 Proxy Filter。 */
        @SuppressLint("RestrictedApi")
        fun resetProxyFilterAfterTelink() {
            // Cleared before any early return, so the pending request counts as handled even when
            // the manager is missing or the link is down.
            pendingResetProxyFilterAfterTelink = false
            val manager = mMeshManagerApi
            if (manager == null) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: meshManagerApi null")
                return
            }
            // Falls back to the cached mMeshNetwork when the manager has no network loaded. Errors
            // from clearing the local filter are ignored, so the send step still runs.
            val network = manager.getMeshNetwork() ?: mMeshNetwork
            if (network != null) {
                try {
                    network.setProxyFilter(null)
                } catch (_: Exception) { }
            }
            // Without a link, only the local filter is reset and nothing is queued for later.
            if (!mIsConnected) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: not connected, skip send")
                return
            }
            try {
                // 1 = Exclusion 过滤类型
                val request = ProxyConfigSetFilterType(ProxyFilterType(1))
                // Destination 0 because proxy configuration messages go to the connected proxy
                // itself, not to a mesh address. Setting the filter type clears the proxy's
                // address list, and an exclusion list with no entries lets all traffic through.
                // The built PDU comes back through onMeshPduCreated to be sent.
                manager.createMeshPdu(0, request)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink: 已下发 Exclusion 空表 Proxy Filter")
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "resetProxyFilterAfterTelink failed: ${e.message}")
            }
        }

        override fun sendProvisioningPdu(
            meshNode: UnprovisionedMeshNode?,
            pdu: ByteArray?
        ) {
            // Null-safe: provisioning PDUs are dropped silently when no BLE manager is set.
            mBleMeshManager?.sendPdu(pdu)
        }

        override fun onMeshPduCreated(pdu: ByteArray?) {
            // Every network PDU the library builds is written here, including the proxy filter
            // message. Requires mBleMeshManager, since the !! throws otherwise.
            mBleMeshManager!!.sendPdu(pdu)
        }

        override fun getMtu(): Int {
            // The current link's maximum packet size, which the library uses to size PDUs. It has
            // the same non-null requirement as onMeshPduCreated.
            return mBleMeshManager!!.getMaximumPacketSize()
        }

        override fun openProxy() {
            // 复用同一扩展设备继续连接
            try {
                // Does nothing when no device is recorded. Connect errors are logged and not
                // rethrown so the state log below is always attempted.
                currentConnectDevice?.let { mBleMeshManager?.connect(it) }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog("davi", "openProxy connect error: $e")
            }
            try {
                CHLogUtils.saveAPPLog(
                    "davi",
                    "BleMeshManager: openProxy() called - starting proxy/gatt connect. " +
                        "currentConnectDeviceMac=${currentConnectDevice?.macAddress}, mIsConnected=$mIsConnected, mgrConnected=${mBleMeshManager?.isConnected}"
                )
            } catch (_: Exception) { }
        }

        override fun onProxyStateChanged(isProxyEnabled: Boolean, proxyFilterType: UInt) {
            // Filter type 1 posts false and any other value posts true. postValue lets this run
            // off the main thread. isProxyEnabled is not read.
            MyApplication.isSppMode.postValue(proxyFilterType.toInt() != 1)
        }

        override fun onMeshNodeProvisioningStateChanged(meshNode: UnprovisionedMeshNode?, state: ProvisioningState.States?) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onMeshNodeProvisioningStateChanged: $state")
            when (state) {
                ProvisioningState.States.PROVISIONING_INVITE -> {}
                ProvisioningState.States.PROVISIONING_FAILED -> {
                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onMeshNodeProvisioningStateChanged: PROVISIONING_FAILED")
                    // Clearing this stops a later onProvisioningCompleted from flagging a proxy
                    // reconnect for an add that failed.
                    isAddDevice = false
                }
                else -> {}
            }
        }

        override fun onMeshNodeProvisioned(
            meshNode: UnprovisionedMeshNode?,
            provisionedNode: ProvisionedMeshNode?
        ) {
            // A null provisioned node is ignored, so completion steps only run with a real node.
            provisionedNode?.let { onProvisioningCompleted(it) }
             }

        override fun onProvisioningStateChanged(meshNode: UnprovisionedMeshNode?, state: ProvisioningState.States?, data: ByteArray?) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onProvisioningStateChanged: $state")
        }

        override fun onProvisioningFailed(
            meshNode: UnprovisionedMeshNode?,
            state: ProvisioningState.States?,
            data: ByteArray?
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onProvisioningFailed called ${state.toString()}." )
            val currentDevice = currentConnectDevice
            // Passes the recorded device even when it is null. The failure state and data are only
            // logged.
            Utils.removeFailedDevices(currentDevice)
        }

        /**
         * Steps run in order: mark provisioning done, keep the node, record its uuid12 and
         * unicast, name it after the connected device, flag a proxy reconnect when adding, then
         * enqueue a disconnect and reload the node list.
         */
        private fun onProvisioningCompleted(node: ProvisionedMeshNode) {
            mIsProvisioningComplete = true
            mProvisionedMeshNode = node
            // Failures while recording uuid12 and unicast are swallowed, so naming, disconnect and
            // node reload still happen.
            try {
                val uuidNoDash = node.uuid
                lastAddedNodeUuid12 = getTwelveMacByte(uuidNoDash)
                lastAddedNodeUnicast = node.unicastAddress
                CHLogUtils.saveAPPLog("davi", "记录新增节点 uuid12=$lastAddedNodeUuid12 unicast=${node.unicastAddress}")
            } catch (_: Exception) { }
            currentConnectDevice?.let {
                mProvisionedMeshNode?.setNodeName(it.name)
            }
            if (isAddDevice) {
                // Set before the disconnect is enqueued, so it is already true when the link
                // drops.
                pendingProxyReconnectAfterProvisioning = true
            }
            // enqueue() is what queues the disconnect request; without it the request is only
            // built.
            mBleMeshManager?.disconnect()?.enqueue()
            loadNodes()
        }

        override fun onNodeIdentityStateChangedSuccess(
            meshNode: ProvisionedMeshNode,
            identityState: IdentityState?,
            status: Int
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onNodeIdentityStateChangedSuccess: $identityState: $status")
        }

        @SuppressLint("SuspiciousIndentation")
        override fun onMeshNodeStateUpdated(
            meshNode: ProvisionedMeshNode,
            address: ElementAddress,
            index: Int,
            state: MeshModelState
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onMeshNodeStateUpdated: $meshNode")

            try {
                // Only unicast addresses 0x0001 to 0x7FFF get past this check. For example, 0xC001
                // or 0 returns early without logging.
                if (address.address >= 0x8000 || address.address <= 0x0000) {
                    return
                }

                // byteToHex keeps only the low byte, so unicast 0x0123 appears as 0x23 in this
                // message.
                val message: String = "${state::class.java.simpleName}: (unicast: ${byteToHex(address.address)})"
                CHLogUtils.saveAPPLog( "davi","Status", "$message, $state")
            } catch (e: Exception) {
            }
        }

        var time = 0L
/**
 * Masks to the low 8 bits and pads to two uppercase hex digits: 10 gives 0x0A and 0x1FF gives
 * 0xFF.
 */
fun byteToHex(b: Int): String  {
    val unsignedByte = b and 0xFF  // 将 b 转换为无符号值
    return "0x" + unsignedByte.toString(16).uppercase().padStart(2, '0')
}

        override fun onConfigCompositionDataStatusReceived(
            meshMessage: MeshMessage?,
            b: Boolean
        ) {
        }
        override fun onMessageDecryptionFailed(
            s: String,
            e: java.lang.Exception
        ) {

        }
        override fun onMeshMessageProcessed(
            dst: Int,
            meshMessage: MeshMessage
        ) {

        }

        /**
         * Received mesh messages are not handled in this object.
         */
        override fun onMeshMessageReceived(src: Int, meshMessage: MeshMessage?) {
        }
        override fun onBlockAcknowledgementProcessed(
            dst: Int,
            message: ControlMessage
        ) {
            println("onBlockAcknowledgementProcessed: dst:$dst,message:${message}")

        }

        override fun onBlockAcknowledgementReceived(
            src: Int,
            message: ControlMessage
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "onBlockAcknowledgementReceived: src:$src,message:${message}")
        }

    fun setSelectedMeshGroup(group: Group) {
        mSelectedGroup = group
    }


    fun setSelectedMeshNode(node: ProvisionedMeshNode) {
        mProvisionedMeshNode = node
        // Elements are keyed by address, so this picks the element at the node's own unicast
        // address. The result is null if no element sits there.
        mSelectedElement = node.elements[node.unicastAddress]
    }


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
        // The field is volatile, so other threads see the new value at once.
        autoConnectEnabled = enabled
        CHLogUtils.saveAPPLog("davi", "autoConnectEnabled=$enabled")
    }

    /**
     * 序列号增加 20 后写回 MMKV，MMKV 中为 0 时取 SP 中的值
     */
    fun updateSequence() {
        val uuid = meshUUID
        if (uuid != null) {
            // Example: MMKV holds 0 and SP holds 100, so 120 is written to MMKV. If MMKV holds 50,
            // then 70 is written and SP is not read. Nothing happens while meshUUID is null.
            var sequence = MMKVUtils.get(uuid, 0) as Int
            if (sequence == 0) {
                sequence = SPUtils.get(uuid, 0) as Int
            }
            sequence += 20
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "刷新增加序列号")
            MMKVUtils.put(uuid, sequence)
        }
    }

        /**
         * Typed as a read-only List, so it is replaced as a whole rather than changed in place. It
         * starts empty.
         */
        var mProvisionedNodes : List<ProvisionedMeshNode> = ArrayList<ProvisionedMeshNode>()
        var mMeshManagerApi : MeshManagerApi?=null
        var mBleMeshManager: BleMeshManager? = null
        /**
         * Read by the reconnect runnable, openProxy's log and resetProxyFilterAfterTelink to
         * decide whether a link is up.
         */
        var mIsConnected = false
        private var mIsProvisioningComplete = false
        var parameters = ""
        var unicast: Int = 0
        var lastSrc: Int = -1
        var lastOpCode = ""
        var lastContent = ""
        var existNode = false
        var isAddDevice = false
        var isNotRelay = false
        var isSpecial = false
        var isConnectTelink = false
        var gatewayOnline = false
        var bindCount: Int = 0
        var lastTime: Long = 0L
        var previousTime: Long = 0L
        /**
         * Model ids used for binding; the last entry comes from MeshConstant.
         */
        var bindModelIds: IntArray = intArrayOf(5120, 5122, 5121, 5123, 5124, MeshConstant.meshModel.modelId)
        /**
         * Writable only inside this object. resetProxyFilterAfterTelink uses it when the manager
         * returns no network.
         */
        var mMeshNetwork: MeshNetwork? = null
            private set
        var connectDevice: BluetoothDevice? = null
        /**
         * Writable only inside this object. The reconnect runnable and openProxy connect to this
         * same device, and provisioning names the new node after it.
         */
        var currentConnectDevice: ExtendedBluetoothDevice? = null
            private set
        var mProvisionedMeshNode: ProvisionedMeshNode? = null
        var mUnprovisionedMeshNode: UnprovisionedMeshNode? = null
        var mSelectedGroup: Group? = null
        var mSelectedModel: MeshModel? = null
        var meshUUID :String ? = null
        var mSelectedElement: Element? = null
        /**
         * Mutable lists, so several listeners can be registered at the same time.
         */
        var meshConnectCallBack = mutableListOf<MeshConnectCallBack>()
        var meshProvisioningCallBack = mutableListOf<MeshProvisioningCallBack>()
        var meshBleNetworkCallback: MeshBleNetworkCallback?= null
        /**
         * Set in onProvisioningCompleted. Until a node is provisioned, uuid12 stays null and the
         * unicast stays 0.
         */
        private var lastAddedNodeUuid12: String? = null
        private var lastAddedNodeUnicast: Int = 0
        /**
         * 标志位：新增设备配网完成后置 true，表示需重新连接代理
         */
        private var pendingProxyReconnectAfterProvisioning: Boolean = false

        /** 待重置 Proxy Filter 标志，resetProxyFilterAfterTelink 执行时清除 */
        @Volatile
        var pendingResetProxyFilterAfterTelink: Boolean = false


}
