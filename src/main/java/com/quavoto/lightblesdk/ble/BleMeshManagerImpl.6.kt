package com.quavoto.lightblesdk.ble

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState.States
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods

private const val TAG = "BleMeshManagerImpl"

/**
 * Single instance that receives every provisioning, status and manager callback from the mesh
 * library and relays them to the registered listener lists.
 */
object BleMeshManagerImpl: MeshProvisioningStatusCallbacks,
    MeshStatusCallbacks, MeshManagerCallbacks, BleMeshManagerCallbacks {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    var mMeshManagerApi: MeshManagerApi? = null
    var unicast = 0x00
    var currentConnectDevice: ExtendedBluetoothDevice ?=null
    private var mMeshNetwork: MeshNetwork? = null
    private var mBleMeshManager: BleMeshManager? = null
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    private var mUnprovisionedMeshNode: UnprovisionedMeshNode? = null
    private var mIsProvisioningComplete = false
    var meshConnectCallBack: MutableList<MeshConnectCallBack> = ArrayList()
    var meshProvisioningCallBack: MutableList<MeshProvisioningCallBack> = ArrayList()

    /**
     * PDUs built by MeshManagerApi are only sent through the BLE manager; while mBleMeshManager is
     * null they are dropped.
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

    override fun onNetworkImported(network: MeshNetwork?) {
        loadNetwork(network!!)
        CHLogUtils.saveAPPLog(TAG,"onNetworkImported")
        // Observers are registered 1000 ms after the import on the main looper, not immediately
        // inside the callback.
        mHandler.postDelayed({
            OtaMeshAPIData.registerMeshNetworksChangedObservers()
        }, 1000)

    }

    override fun onNetworkLoadFailed(error: String?) {
        CHLogUtils.saveAPPLog(TAG,
            "onNetworkLoadFailed,error:" + error
        )
    }

    override fun onNetworkLoaded(network: MeshNetwork?) {
        loadNetwork(network!!)
    }

    override fun onNetworkUpdated(network: MeshNetwork?) {

        if (network!=null) {
            loadNetwork(network)
            // Sequence numbers are reloaded after loadNetwork, so they come from the updated
            // network.
            network.loadSequenceNumbers()
            CHLogUtils.saveAPPLog("rovan","网络更新")
        }
    }


    override fun onProvisioningCompleted(
        provisionedNode: ProvisionedMeshNode?,
        states: ProvisioningState.States?,
        data: ByteArray?
    ) {
        CHLogUtils.saveAPPLog(TAG,"配网完成")
        mProvisionedMeshNode = provisionedNode
        mUnprovisionedMeshNode = null
        // Only PROVISIONING_COMPLETE runs the internal completion step, but the listeners are
        // notified for every state.
        if (states === States.PROVISIONING_COMPLETE) {
            onProvisioningCompleted(provisionedNode!!)
        }
        meshProvisioningCallBack?.forEach {
            it.onProvisioningCompleted(provisionedNode,states, data)
        }
    }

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

        // On every state change where capabilities exist and a network is loaded, the current
        // unicast value is assigned. An IllegalArgumentException is reported to listeners as
        // assignUnicastAddressFail instead of being thrown.
        val capabilities = unprovisionedNode?.provisioningCapabilities
        val network = mMeshManagerApi?.meshNetwork
        if (network != null && capabilities != null) try {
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

        // Provisioning starts automatically only when the device offers exactly one OOB method and
        // it is NO_OOB_AUTHENTICATION. In any other case no call here starts it.
        if ("PROVISIONING_CAPABILITIES".equals(states?.name) && unprovisionedNode != null && unprovisionedNode.provisioningCapabilities.availableOOBTypes.size==1 && unprovisionedNode.provisioningCapabilities.availableOOBTypes[0] == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) {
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
        // onDeviceConnected runs once for each registered connect callback, and not at all when
        // the list is empty.
        meshConnectCallBack.forEach {
            onDeviceConnected(device)
        }
    }

    override fun onTransactionFailed(dst: Int, hasIncompleteTimerExpired: Boolean) {
        CHLogUtils.saveAPPLog(TAG,"onTransactionFailed")
    }

    override fun onUnknownPduReceived(src: Int, accessPayload: ByteArray?) {
        CHLogUtils.saveAPPLog(TAG,"onUnknownPduReceived src=0x${String.format("%04X", src)}, payload=${if (accessPayload != null) Arrays.bytesToHexString(accessPayload) else "null"}")

        // 检查是否是 FirmwareUpdateInfoStatus 响应
        if (accessPayload != null && accessPayload.size >= 3) {
            // 第一个字节（AID）
            val aid = accessPayload[0]
            // The payload must hold at least 3 bytes: the AID plus two opcode bytes. Shorter
            // payloads go to the plain node update at the end.
            CHLogUtils.saveAPPLog(TAG, "onUnknownPduReceived: AID=0x${String.format("%02X", aid.toInt() and 0xFF)}, payload size=${accessPayload.size}")
            
            // opcode 取第二、第三个字节
            val opcodeByte1 = accessPayload[1].toInt() and 0xFF
            val opcodeByte2 = if (accessPayload.size >= 3) accessPayload[2].toInt() and 0xFF else 0
            CHLogUtils.saveAPPLog(TAG, "onUnknownPduReceived: opcode bytes=0x${String.format("%02X", opcodeByte1)} 0x${String.format("%02X", opcodeByte2)}, opcode=0x${String.format("%04X", (opcodeByte1 shl 8) or opcodeByte2)}")
            
            // The opcode is read big-endian, so bytes 01 90 give 0x0190. The check below also
            // accepts the swapped order 0x0901.
            val opcode = (opcodeByte1 shl 8) or opcodeByte2 // 组合成完整的 opcode
            
            // 按 FirmwareUpdateInfoStatus 处理的 opcode
            if (opcode == 0x0190 || opcode == 0x0901) {
                CHLogUtils.saveAPPLog(TAG, "检测到 FirmwareUpdateInfoStatus 响应，src=0x${String.format("%04X", src)}")
                if (accessPayload.size > 3) {
                    // The params are everything after the AID and opcode, so a 10-byte payload
                    // gives 7 params.
                    val params = accessPayload.copyOfRange(3, accessPayload.size)
                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus 参数: ${Arrays.bytesToHexString(params)}")
                    
                    var firmwareId: ByteArray? = null
                    
                    if (params.size >= 2) {
                        // listCount and firstIndex are only logged, and they do not affect
                        // extraction.
                        val listCount = params[0].toInt() and 0xFF
                        val firstIndex = params[1].toInt() and 0xFF
                        CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: listCount=$listCount, firstIndex=$firstIndex, params.size=${params.size}")
                        
                        if (params.size > 2) {
                            // The length byte sits at params[2], and the firmware id starts at
                            // params[3].
                            val firmwareIdLength = params[2].toInt() and 0xFF
                            CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength, remaining params=${params.size - 3}, total params=${params.size}")
                            
                            if (firmwareIdLength > 0) {
                                // 检查是否有足够的数据
                                var actualFirmwareIdLength = firmwareIdLength
                                
                                // 如果 firmwareIdLength 超出范围，尝试使用可用的数据
                                if (firmwareIdLength > params.size - 3 - 1) {
                                    // An oversized length is clamped so that one trailing byte is
                                    // left for uriLen. For example, with 8 params and a declared
                                    // length of 10, the limit is 8-3-1=4, so 4 id bytes are taken
                                    // and params[7] is the uriLen. With only 1 byte after the
                                    // length byte, that single byte becomes the id.
                                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: firmwareIdLength=$firmwareIdLength 超出范围，剩余字节=${params.size - 3}，使用可用数据")
                                    if (params.size - 3 > 1) {
                                        actualFirmwareIdLength = params.size - 3 - 1 // 保留一个字节给 uriLen
                                    } else {
                                        actualFirmwareIdLength = params.size - 3
                                    }
                                }
                                
                                CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: actualFirmwareIdLength=$actualFirmwareIdLength, index=3, params.size=${params.size}")
                                
                                // This guard keeps copyOfRange inside params after the clamping.
                                if (actualFirmwareIdLength > 0 && 3 + actualFirmwareIdLength <= params.size) {
                                    // 正确提取 firmwareId：从索引 3 到 3+actualFirmwareIdLength (不包括结束索引)
                                    val firmwareIdBytes = params.copyOfRange(3, 3 + actualFirmwareIdLength)
                                    firmwareId = firmwareIdBytes
                                    val firmwareIdHex = Arrays.bytesToHexString(firmwareIdBytes)
                                    CHLogUtils.saveAPPLog(TAG, "FirmwareUpdateInfoStatus: 提取 firmwareId=$firmwareIdHex, hex=${Arrays.bytesToHexString(firmwareIdBytes)}")
                                    
                                    // 打印 URI 长度（如果存在）
                                    val uriLenIndex = 3 + actualFirmwareIdLength
                                    // The uriLen is only logged, and any URI bytes that follow are
                                    // not read.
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
                    
                    // The event is posted only when an id was extracted. Every other path falls
                    // back to refreshing the source node.
                    if (firmwareId != null) {
                        // 发送 EventBus 事件
                        val event = EventBusSdkBean.FirmwareUpdateInfoStatus(src, firmwareId)
                        // Subscribers on the default EventBus receive the source address together
                        // with the raw id bytes.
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
}
