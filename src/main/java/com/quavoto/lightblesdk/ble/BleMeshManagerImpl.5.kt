package com.quavoto.lightblesdk.ble

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus
import no.nordicsemi.android.mesh.transport.ConfigModelPublicationStatus
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionStatus
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus
import no.nordicsemi.android.mesh.transport.ConfigRelayStatus
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.GenericLevelStatus
import no.nordicsemi.android.mesh.transport.GenericOnOffStatus
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.MeshModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus
import no.nordicsemi.android.mesh.transport.SceneRegisterStatus
import no.nordicsemi.android.mesh.transport.SceneStatus
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus
import no.nordicsemi.android.mesh.utils.MeshParserUtils

import org.greenrobot.eventbus.EventBus

/**
 * Process-wide singleton that receives provisioning, mesh status and manager callbacks, so the
 * fields below are one shared state for whichever node is currently being added or addressed.
 */
object BleMeshManagerImpl : MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks, BleMeshManagerCallbacks {
    private var awaitingCompositionStatus = false
    private var bindCount = 0
    private var isAddDevice = false
    /**
     * Set from the second parameter byte of each vendor status. Other messages leave it at its
     * last value, so it still affects their duplicate check.
     */
    private var isSpecial = false
    private var mConnectedProxyAddress = 0
    private var mIsAppKeyAddCompleted = false
    private var mIsCompositionDataReceived = false
    /**
     * Replaced whenever a proxy filter status arrives from a known node.
     */
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    private var mSelectedElement: Element? = null
    private var mSelectedModel: MeshModel? = null
    private var mSetupProvisionedNode = false
    private var previousTime: Long = 0

    private var mMeshNetwork: MeshNetwork? = null

    private var mBleMeshManager: BleMeshManager? = null
    private var currentConnectDevice: ExtendedBluetoothDevice? = null

    private var needReconnect = true

    /**
     * 消息回调的Manager
     */
    private var meshProvisioningCallBack: MutableList<MeshProvisioningCallBack> = mutableListOf()
    /**
     * Delayed steps of the add flow (AppKey add, post-bind scan) run here. OTA timeouts use their
     * own handler, so clearing one never drops the other's tasks.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Bound one at a time, in this order, each after the previous ConfigModelAppStatus succeeds.
     * The first five are 0x1400, 0x1402, 0x1401, 0x1403 and 0x1404 in hex.
     */
    private var bindModelIds = intArrayOf(5120, 5122, 5121, 5123, 5124, MeshConstant.meshModel.modelId)
    private val otaTimeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Only logs. Cancelling always goes through removeCallbacksAndMessages(null), which drops
     * every pending task on otaTimeOutHandler, so it does not depend on this Runnable's identity.
     */
    private val timeOutRunnable: () -> Unit = {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "OTA升级超时")
    }
    private var parameters = ""

    // 上一条消息，用于过滤重复消息
    private var temSrc = -1
    private var temOpCode = ""
    private var temContent = ""
    private val minTime: Long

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
        val opcode = Arrays.intToHexString(meshMessage.opCode)
        val content = MeshParserUtils.bytesToHex(meshMessage.message.parameters, true)
        val nowTime = System.currentTimeMillis()
        if (meshMessage is VendorModelMessageStatus) {
            // Requires vendor status parameters of at least two bytes. This read sits outside the
            // later try block, so a shorter payload throws out of the callback.
            when (MeshParserUtils.unsignedByteToInt(meshMessage.parameters[1])) {
                // Vendor messages whose second byte is one of these are never treated as
                // duplicates, even when repeated within minTime.
                0x12, 0x24, 0x27, 0x28, 0x29, 0x2A, 0x80 -> {
                    isSpecial = true
                }

                else -> {
                    isSpecial = false
                }
            }
        }
        // A message counts as a duplicate only when src, opcode and hex content all match the last
        // forwarded one and it arrives less than minTime ms after it. Dropped duplicates return
        // before previousTime is updated, so the window is measured from the last forwarded
        // message.
        if (nowTime - previousTime < minTime && src == temSrc && opcode.equals(temOpCode) && content.equals(
                temContent
            ) && !isSpecial
        ) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "消息重复过滤 ")
            return
        }
        if (src != temSrc) temSrc = src
        if (!opcode.equals(temOpCode)) temOpCode = opcode
        if (!content.equals(temContent)) temContent = content
        // Reached only by forwarded messages, so the saved src/opcode/content always describe the
        // last message that was handled.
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
        val node = mMeshNetwork?.getNode(src)
        // A sender missing from the network still gets its reset status reported, because a node
        // being reset may no longer be listed. Every other message from an unknown source is
        // dropped.
        if (node == null) {
            if (meshMessage.opCode == 0x804A) {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_NODE_RESET_STATUS")
                EventBus.getDefault().post(EventBusSdkBean.ResetNodeSuccess())
            }
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "node 为空")
            return
        }
        if (meshMessage.opCode == 0x03) {
            mProvisionedMeshNode = node
            setSelectedMeshNode(node)
            // This cast holds only as long as opcode 0x03 is always delivered as
            // ProxyConfigFilterStatus.
            mConnectedProxyAddress = (meshMessage as ProxyConfigFilterStatus).src
            return
        } else if (meshMessage.opCode == 0x02) {
            // During an add that is waiting for composition data, the setup flag is restored so
            // that this composition status still leads on to the AppKey step.
            if (!mSetupProvisionedNode && isAddDevice && awaitingCompositionStatus) {
                mSetupProvisionedNode = true
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "添加流程等待composition，补回 mSetupProvisionedNode 后继续发AppKey")
            }
            if (mSetupProvisionedNode) {
                mIsCompositionDataReceived = true
                if (isAddDevice && awaitingCompositionStatus) {
                    cancelAwaitingComposition("compositionStatus")
                }
                mConnectedProxyAddress = node.unicastAddress
                // Needs at least one AppKey in the network. The first key is tied to net key index
                // 0 before the delayed step runs 1500 ms later.
                val providerNode = mMeshNetwork!!.appKeys[0]
                providerNode.setBoundNetKeyIndex(0) // 设置绑定的网络密钥索引为0
                mHandler.postDelayed(DelayedActionRunnable2(0, node), 1500)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_COMPOSITION_DATA_STATUS，发送addAppKey")
            } else {
                updateNode(node)
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_COMPOSITION_DATA_STATUS，updateNode")
            }
        } else if (meshMessage.opCode == 0x8003) {
            val status = meshMessage as ConfigAppKeyStatus
            // The setup flag is cleared whether or not the AppKey add succeeded.
            if (mSetupProvisionedNode) {
                mSetupProvisionedNode = false
                //The provisioned node has been added successfully
                if (status.isSuccessful) {
                    mIsAppKeyAddCompleted = true
                }
            } else {
                updateNode(node)
            }
            // The lines below run for any AppKey status: the connect target is cleared, callbacks
            // report success, and model binding restarts from the first id.
            currentConnectDevice = null
            needReconnect = true
            meshProvisioningCallBack?.forEach {
                it.onProvisioningSuccess(node)
            }
            // 绑定appkey
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "发送 modelAppKey")
            // Example: with six ids, bindCount steps through 0..5, and the chain ends on the sixth
            // successful ConfigModelAppStatus, when bindCount reaches 6.
            bindCount = 0
            bindModelAppKey(node, bindModelIds[bindCount])
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到CONFIG_APPKEY_STATUS")
        } else if (meshMessage.opCode == 0x803E) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_MODEL_APP_STATUS")
            val updated: Boolean = updateNode(node)
            if (updated) {
                val status = meshMessage as ConfigModelAppStatus
                Log.e("绑定APPKey", Gson().toJson(status))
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
                            // Runs only after every id in bindModelIds has bound successfully.
                            mHandler.postDelayed(ScanTimeoutRunnable(1), 1500)
                        }
                    }
                } else {
                    // A failed bind stops the chain, and the remaining ids are not attempted.
                    meshProvisioningCallBack?.forEach {
                        it.bindAppKeyFail()
                    }
                }
            }
        } else if (meshMessage.opCode == 0x8019) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_MODEL_PUBLICATION_STATUS")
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
            // Posted with true whether or not updateNode succeeded. Only the log tells the two
            // cases apart.
            EventBus.getDefault().post(EventBusSdkBean.OperateNodeToGroupResult(true))
        } else if (meshMessage.opCode == 0x804A) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_NODE_RESET_STATUS")
            // Set before loadNodes reloads the node list after a reset.
            mBleMeshManager!!.setClearCacheRequired()
            val status = meshMessage as ConfigNodeResetStatus
            EventBus.getDefault().post(EventBusSdkBean.ResetNodeSuccess())
            (loadNodes())
        } else if (meshMessage.opCode == 0x8028) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_RELAY_STATUS")
            if (updateNode(node)) {
                val status = meshMessage as ConfigRelayStatus
            }
        } else if (meshMessage.opCode == 0x06) {
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "CONFIG_HEARTBEAT_PUBLICATION_STATUS")
            if (updateNode(node)) {
                // Uses the message source as the element key and takes the model stored under key
                // 0. Throws if that element is absent.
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
                        (element as Element?)!!.meshModels[0x1000]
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
            
            if (updateNode(node)) {
                try {
                    // This local hides the parameters field, which stays unchanged.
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
                                    // When the declared length overruns the payload, one byte is
                                    // kept back for updateUriLength. Example: size 6, offset 3,
                                    // declared 5 gives 3 + 5 > 6, so 6 - 3 - 1 = 2 bytes are
                                    // taken.
                                    actualFirmwareIdLength = parameters.size - offset - 1  // 减1是因为还有 updateUriLength
                                }
                                // Example: 01 00 03 AA BB CC 00 gives listCount 1, firstIndex 0,
                                // firmwareId AA BB CC, offset 6, and updateUriLength 0.
                                if (actualFirmwareIdLength > 0 && offset + actualFirmwareIdLength <= parameters.size) {
                                    val firmwareId = ByteArray(actualFirmwareIdLength)
                                    System.arraycopy(parameters, offset, firmwareId, 0, actualFirmwareIdLength)
                                    offset += actualFirmwareIdLength
                                    
                                    // 读取 updateUriLength（如果存在）
                                    if (offset < parameters.size) {
                                        // Read only to step past it. The value is not used.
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
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到自定义消息，opCode=${Arrays.intToHexString(meshMessage.opCode)},param=${MeshParserUtils.bytesToHex(meshMessage.parameters,true)}")
            try {
                when ((meshMessage as VendorModelMessageStatus).opCode) {
                    0x1B, 0x1D -> {
                        val parameters: ByteArray = (meshMessage as VendorModelMessageStatus).parameters
                        // 0x1D and 0x1B share processData and differ only in this flag.
                        processData(meshMessage.opCode == 0x1D, parameters)
                    }

                    0x0D -> {
                        val parameters =
                            (meshMessage as VendorModelMessageStatus).parameters
                        // A zero second byte only adds a version log line. OTAStart is posted
                        // either way.
                        if (parameters[1].toInt() == 0) {
                            CHLogUtils.saveAPPLog(
                                "BleMeshManagerImpl",
                                "收到OTA消息version=" + MeshParserUtils.unsignedByteToInt(parameters[2]).toString() + "." + Arrays.byteToIntHigh(
                                    parameters[3]
                                ) + "." + Arrays.byteToIntLow(parameters[3]) + ",需要发送OTA 开始命令"
                            )
                        }
                        // Any pending OTA timeout is cancelled when the device answers.
                        otaTimeOutHandler.removeCallbacksAndMessages(null)
                        EventBus.getDefault().post(EventBusSdkBean.OTAStart(src))
                    }

                    0x0F -> {
                        otaTimeOutHandler.removeCallbacksAndMessages(null)
                        val parameters = (meshMessage as VendorModelMessageStatus).parameters
                        var resultString = MeshParserUtils.bytesToHex(parameters, false)

                        // A payload whose full hex form equals this literal means completion.
                        // Anything else is read with byte 0 as a status code.
                        if (resultString == "24723639") {
                            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到OTA消息,OTA升级完成")
                            EventBus.getDefault().post(EventBusSdkBean.OTAComplete(src))
                        } else {
                            // Despite the name, this byte is a status code. A real percentage
                            // arrives only in byte 1 under status 0x00.
                            val progress = MeshParserUtils.unsignedByteToInt(parameters[0])

                            when (progress) {
                                0x00 -> {
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    CHLogUtils.saveAPPLog("BleMeshManagerImpl", "收到OTA消息,OTA开始升级，进度：${MeshParserUtils.unsignedByteToInt(parameters[1])}")
                                    // Byte 1 equal to zero reports the prepare state. Any other
                                    // value is passed on as progress with status 0.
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

                                0xFA -> {
                                    otaTimeOutHandler.removeCallbacksAndMessages(null)
                                    // Re-armed after the clear above, so only the latest status's
                                    // timeout is pending: 40 s here and for 0xFB, 100 s for 0xFC.
                                    // Other codes leave none armed.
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
}
