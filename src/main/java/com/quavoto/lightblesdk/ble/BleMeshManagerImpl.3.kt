package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.SPUtils
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import java.util.UUID
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

object BleMeshManagerImpl : MeshProvisioningStatusCallbacks,
    MeshStatusCallbacks, MeshManagerCallbacks, BleMeshManagerCallbacks {
    var mBleMeshManager: BleMeshManager? = null
        private set

    var mIsConnectedToProxy: Boolean = false
        private set

    var mUnprovisionedMeshNode: UnprovisionedMeshNode? = null
        private set

    var mProvisionedMeshNode: ProvisionedMeshNode? = null
        @Synchronized
        private set

    var mIsProvisioningComplete: Boolean = false
        private set

    var mIsCompositionDataReceived: Boolean = false
        private set

    var mIsDefaultTtlReceived: Boolean = false
        private set

    private var mIsAppKeyAddCompleted: Boolean = false

    private var mIsNetworkRetransmitSetCompleted: Boolean = false

    var mProvisionedNodes: MutableList<ProvisionedMeshNode> = mutableListOf()
        @Synchronized
        private set

    var unicast: Int = 0
        private set

    var lastTime: Long = 0
        private set

    var previousTime: Long = 0
        private set

    // assigned together with the other static initialisation of this object
    val minTime: Long

    var connectDevice: BluetoothDevice? = null
        private set

    var meshUUID: String? = null
        private set

    var existNode: Boolean = false
        private set

    var gatewayOnline: Boolean = false
        private set

    var meshConnectCallBack: MutableList<MeshConnectCallBack> = mutableListOf()
        @Synchronized
        private set

    var meshProvisioningCallBack: MutableList<MeshProvisioningCallBack> = mutableListOf()
        @Synchronized
        private set


    var meshBleNetworkCallback :MeshBleNetworkCallback ?= null
        private set

    var mIsConnected: Boolean = false
        private set

    var bindCount: Int = 0
        private set
    var mSelectedModel: MeshModel? = null
        private set
    var mSelectedElement: Element? = null
        private set
    var mSelectedGroup: Group? = null
        private set
    var bindModelIds: IntArray = intArrayOf(
        0x1400,0x1402, 0x1401, 0x1403,0x1404,
        MeshConstant.meshModel.modelId
    )
        private set
    var mMeshManagerApi: MeshManagerApi?  = null
        private set
    var mOnDeviceReady:Boolean = false
        private set

    private var mContext: Context? = null

    private var currentConnectDevice: ExtendedBluetoothDevice? =null;
    var temContent: String = ""
        private set
    var temOpCode: String = ""
        private set
    var temSrc: Int = -1
        private set
    var parameters: String = ""
        private set

    var needReconnect: Boolean = true
        private set

    @Volatile
    var autoConnectEnabled: Boolean = true
        private set

    @Volatile
    var lockedDirectConnectUnique12: String? = null
        private set

    @Volatile
    var pendingResetProxyFilterAfterTelink: Boolean = false
        private set

    @Volatile
    private var meshLoadStarted: Boolean = false

    private var awaitingCompositionStatus: Boolean = false
    private var compositionRetryCount: Int = 0

    private var gatt133RetryAddress: String? = null
    private var gatt133RetryCount: Int = 0
    private var handlingGatt133Address: String? = null
    private var isHandlingGatt133: Boolean = false

    /**
     * All three handlers post to the main looper and are cleared independently.
     */
    private val reconnectHandler = Handler(Looper.getMainLooper())
    private val addFlowCompositionHandler = Handler(Looper.getMainLooper())
    private val gatt133RetryHandler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    fun bindModelAppKey(node: ProvisionedMeshNode?, selectedModelId: Int) {
        node?.let {
            try {
                // Elements are looked up by the node's own unicast address, so only that element's
                // models are tried.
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
                    // The bound key index is set on the model as soon as the PDU is queued, before
                    // any status comes back.
                    model.boundAppKeyIndex = 0
                    meshProvisioningCallBack.forEach {
                        it.bindAppKey()
                    }
                    CHLogUtils.saveAPPLog("BleMeshManagerImpl","绑定APPKey"+model.modelId)
                } ?: run {
                    // model not present on this element: try the next model id
                    bindCount++;
                    // bindCount is not reset here, so one call starting at 0 walks the six ids in
                    // bindModelIds and makes at most five further attempts.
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

    fun clearDirectConnectLock() {
        // The log entry is written only when a lock was actually held.
        if (lockedDirectConnectUnique12 != null) {
            CHLogUtils.saveAPPLog("davi", "clearDirectConnectLock was=$lockedDirectConnectUnique12")
        }
        lockedDirectConnectUnique12 = null
    }

    /**
     * Strips dashes and returns the 12 characters after the first 4, uppercased; with fewer than
     * 16 characters left it returns "". Example: "0011-2233-4455-6677-8899" gives
     * "0011223344556677", then "223344556677".
     */
    fun getTwelveMacByte(uuid: String): String {
        val s = uuid.replace("-", "")
        if (s.length >= 4 + 12) {
            return s.substring(4, 4 + 12).uppercase()
        }
        return ""
    }

    fun clearMeshNetWork(): Unit {
        // State is cleared and the link dropped before the stored network is wiped; the !! calls
        // throw if initBleMashManager was never called.
        clearConnectedState("clearMeshNetWork")
        disconnect()
        mMeshManagerApi!!.clearMeshNetWork()
    }

    fun composistionData(node: ProvisionedMeshNode?) {
        node?.let {
            var targetNode: ProvisionedMeshNode = it
            // After provisioning in the add-device flow, the request goes to the last added node
            // rather than the node passed in.
            if (isAddDevice && mIsProvisioningComplete) {
                resolveLastAddedNode()?.let { lastNode -> targetNode = lastNode }
            }
            if (isAddDevice && mIsProvisioningComplete) {
                // The retry count restarts only when a new wait begins, so repeated calls during
                // one wait keep their count.
                if (!awaitingCompositionStatus) {
                    awaitingCompositionStatus = true
                    compositionRetryCount = 0
                }
                // Only one timeout is pending at a time; each call pushes it 6000 ms past the
                // latest request.
                addFlowCompositionHandler.removeCallbacksAndMessages(null)
                addFlowCompositionHandler.postDelayed(BleMeshManagerTask(0), 6000L)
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

    fun connect(device: ExtendedBluetoothDevice) {
        // Per-connection progress flags start false on every attempt.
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
        // In the add-device flow, auto-reconnect is switched off and scanning stopped; a failure
        // to stop scanning is ignored.
        if (isAddDevice) {
            needReconnect = false
            reconnectHandler.removeCallbacksAndMessages(null)
            try {
                ScanManager.stopScan(0)
            } catch (e: Exception) {
            }
        }
        // Pending GATT 133 retries are dropped before a new attempt, so they cannot race this
        // connection.
        gatt133RetryHandler.removeCallbacksAndMessages(null)
        // The connect request is retried up to 3 times, 200 ms apart.
        mBleMeshManager!!.connect(device.device).retry(3, 200).enqueue()
    }

    fun disconnect() {
        CHLogUtils.saveAPPLog("davi", "蓝牙断开")
        // Reconnect loops, GATT 133 handling and pending disconnect callbacks exist only in the
        // add-device flow.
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


    var isAddDevice: Boolean = false
        private set
    fun identifyNode(device: ExtendedBluetoothDevice)
    {
        // While a device is being connected, identify requests for any other address are ignored.
        if (currentConnectDevice != null && device.address !=  currentConnectDevice?.address){
            return;
        }
        Utils.getServiceData(
            device.scanResult,
            BleMeshManager.MESH_PROVISIONING_UUID
        )?.let { data ->
            val uuid: UUID = mMeshManagerApi!!.getDeviceUuid(data)
            //remove node
            val tNode = mMeshManagerApi!!.meshNetwork?.nodes?.filter { node ->
                if (node.uuid.contains(uuid.toString())){
                    true
                }else{
                    false
                }
            }?.toList()

            tNode?.let {
                if (it.isNotEmpty()) {
                    CHLogUtils.saveAPPLog(
                        "BleMeshManagerImpl",
                        "本地已存在重置的当前节点,uuid=$uuid"
                    )
                    tNode.forEach { node ->
                        if (null != mMeshManagerApi!!.getMeshNetwork()) {
                            mMeshManagerApi!!.getMeshNetwork()!!.deleteNode(node)
                        }
                    }
                }
            }

            mMeshManagerApi!!.identifyNode(uuid, 5) //默认闪烁5秒
        }
    }

    fun initBleMashManager(context: Context) {
        mContext = context
        // The API and BLE manager are created once; callbacks are registered again on every call.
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
        // mMeshManagerApi is always set by this point, so the !! cannot throw here.
        ScanManager.initScanBleManage(context, mMeshManagerApi!!)
        mBleMeshManager?.setGattCallbacks(this)
        ScanManager.setScanCallbackListener(BleMeshScanCallbackListener())
    }

    override fun getMtu(): Int {
        // Returns -1 when no BLE manager exists yet.
        return mBleMeshManager?.getMaximumPacketSize() ?: -1
    }

}
