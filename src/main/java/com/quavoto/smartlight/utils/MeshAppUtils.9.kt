package com.quavoto.smartlight.utils

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.ToastMaker
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.bean.EventAppBean
import java.util.Locale
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus

object MeshAppUtils {
    internal val TAG: String = MeshAppUtils::class.java.simpleName
    /**
     * Both the old and the new shelf light types count.
     */
    fun isShelfLight(zmjDeviceType: ZmjDeviceType): Boolean =
        zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT || zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW


    fun isSmartSocket(zmjDeviceType: ZmjDeviceType): Boolean = zmjDeviceType == ZmjDeviceType.SMART_SOCKET

    fun isXuanNiuPanelDevice(zmjDeviceType: ZmjDeviceType): Boolean = zmjDeviceType == ZmjDeviceType.XUAN_NIU_PANEL
    fun isXuanNiuBasePanelDevice(zmjDeviceType: ZmjDeviceType): Boolean =
        zmjDeviceType == ZmjDeviceType.XUAN_NIU_BASE_PANEL

    /**
     * Builds a mesh message from queryResult and sends it either through the gateway or over the
     * Bluetooth mesh link. queryResult.cmd must be non-empty, because its first byte is always
     * read as the dpId. The permission lint check is suppressed, so callers must already hold the
     * Bluetooth permissions.
     */
    @SuppressLint("MissingPermission")
    fun sendData(
        connectionId: Int?,
        type: PageSource,
        queryResult: MeshCommand.QueryResult,
        callback: () -> Unit,
        isRemote: Boolean? = false,
        mac: String?,
        lifecycleOwner: LifecycleOwner?,
        showError: Boolean? = true
    ) {
        // Command modes: 220 is query, 218 is set, and 211, 204 and 206 are OTA single, group and
        // start. Any other mode yields null, and then nothing is sent over Bluetooth. The message
        // built here is only used on the Bluetooth path.
        val meshMessage: MeshMessage? = when (queryResult.commandMode) {
            220 -> {
                CHLogUtils.saveAPPLog(TAG, "查询 ")
                queryMeshMessage(queryResult.cmd)
            }
            218 -> {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "设置 ${Arrays.bytesToHexString(queryResult.cmd)}"
                )
                setMeshMessage(queryResult.cmd)
            }
            211 -> {
                otaSingleMeshMessage(queryResult.cmd)
            }
            204 -> {
                otaGroupMeshMessage(queryResult.cmd)
            }
            206 -> {
                otaStartMeshMessage(queryResult.cmd)
            }
            else -> {
                null
            }
        }
        CHLogUtils.saveAPPLog(
            TAG,
            "dpId=${queryResult.cmd[0]}"
        )
        // dpId 为 25 的指令不走网关
        if (BleMeshManagerImpl.gatewayOnline and (isRemote == true) && queryResult.cmd[0] != 25.toByte()) {
            // Only set (218) and query (220) commands go through the gateway. Any other mode
            // returns here without sending anything and without running callback.
            if (queryResult.commandMode == 218) {
                CHLogUtils.saveAPPLog(TAG, "设置 ")
                appGatewayRemoteControlDevice(connectionId, type, queryResult.cmd, callback)
            } else if (queryResult.commandMode == 220) {
                CHLogUtils.saveAPPLog(TAG, "查询" + queryResult.cmd + " ")
                appGatewayRemoteQueryDevice(
                    connectionId,
                    true,
                    queryResult.cmd,
                    callback,
                    mac,
                    lifecycleOwner
                )
            }
            return
        } else {
            // These guards stop the send only when showError is true. With false or null the send
            // is still attempted, and any failure ends in the catch below.
            if (!BleHelper.isBleOpen(SmartLightApplication.getInstance()) && showError == true) {
                ToastMaker.showMessage(R.string.please_open_ble)
                return
            }
            if (!BleMeshManagerImpl.mIsConnected && showError == true) {
                CHLogUtils.saveAPPLog(TAG, "发指令时候发现蓝牙没连接......")
                ToastMaker.showMessage(R.string.ble_not_connect)
                return
            }
            val device = BleMeshManagerImpl.getConnectDevice()
            val sb = StringBuilder()
            // MAC 地址按字节倒序
            device?.address?.replace(":", "")?.let {
                if (it.length >= 6) {
                    sb.append(it.subSequence(10, 12))
                    sb.append(it.subSequence(8, 10))
                    sb.append(it.subSequence(6, 8))
                    sb.append(it.subSequence(4, 6))
                    sb.append(it.subSequence(2, 4))
                    sb.append(it.subSequence(0, 2))
                }
            }
            CHLogUtils.saveAPPLog("Devicesfragment测试", sb.toString())

            CHLogUtils.saveAPPLog(TAG, "走蓝牙${Gson().toJson(meshMessage)}")
            try {
                // Sends only when both connectionId and a message exist. callback runs only after
                // createMeshPdu returns without throwing.
                if (connectionId != null && meshMessage != null) {
                    BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                        connectionId,
                        meshMessage
                    )
                    callback.invoke()
                }
            } catch (e: Exception) {
                // A sequence-number failure also posts a RefreshSingleMesh event. Every exception
                // is logged and swallowed, so callers never see it.
                if (e.message?.contains("incrementSequenceNumber()") == true) {
                    CHLogUtils.saveAPPLog(TAG, "发送消息时候序列号有问题了.....")
                    EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                }
                CHLogUtils.saveAPPLog(TAG, "发送 ${e.message}")
            }
        }
    }

    /**
     * A null node maps to ZMJ_DEVICE_NO. Otherwise the uuid is uppercased with the default locale
     * before the type lookup.
     */
    fun getDeviceType(node: ProvisionedMeshNode?): ZmjDeviceType {
        if (null == node) return ZmjDeviceType.ZMJ_DEVICE_NO
        return getType(node.uuid.uppercase(Locale.getDefault()))
    }

    /**
     * Several device types share one product type. Any device type not listed falls back to LAMP.
     */
    @SuppressLint("MissingPermission")
    fun getProductType(node: ProvisionedMeshNode): ProductType {
        return when (getDeviceType(node)) {
            ZmjDeviceType.QIE_XIANG -> {
                ProductType.QIE_XIANG
            }

            // Both RGB controller variants are split by node.loadType 1 to 5. Any other value
            // gives RGB_CONTROLL_LOADTYPE_NO.
            ZmjDeviceType.RGB_CONTROLL_NFC, ZmjDeviceType.RGB_CONTROLL -> {
                CHLogUtils.saveAPPLog(TAG, "loadType ${node.loadType}")
                when (node.loadType) {
                    1 -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_1
                    }
                    2 -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_2
                    }
                    3 -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_3
                    }
                    4 -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_4
                    }
                    5 -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_5
                    }
                    else -> {
                        ProductType.RGB_CONTROLL_LOADTYPE_NO
                    }
                }
            }
            // BULUCE ignores loadType and always maps to RGB_CONTROLL_LOADTYPE_2.
            ZmjDeviceType.BULUCE -> {
                ProductType.RGB_CONTROLL_LOADTYPE_2
            }

            ZmjDeviceType.MONOCHROME -> {
                ProductType.MONOCHROME
            }

            ZmjDeviceType.DAIL -> {
                ProductType.DAIL
            }

            ZmjDeviceType.LXX1TW1CHANNEL, ZmjDeviceType.TWO_TONE, ZmjDeviceType.C15_18WWCW -> {
                ProductType.TWO_TONE
            }

            ZmjDeviceType.LXX1TW2CHANNEL -> {
                ProductType.TWO_TONE_TWO
            }

            ZmjDeviceType.YUN_SHU_XIDING -> {
                ProductType.TWO_TONE_TWO_YUN_SHU
            }

            ZmjDeviceType.SCENE_PANEL_1 -> {
                ProductType.SCENE_PANEL_1
            }

            ZmjDeviceType.SCENE_PANEL_2 -> {
                ProductType.SCENE_PANEL_2
            }

            ZmjDeviceType.SCENE_PANEL_3 -> {
                ProductType.SCENE_PANEL_3
            }

            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                ProductType.ZMJ_DEVICE_SHELF_LIGHT
            }

            // The SINGLE variant maps to ZMJ_DEVICE_WALL_LIGHT_WW, while
            // ZMJ_DEVICE_WU_JING_DENG_DOUBLE maps to DUAL_TEMPERATURE below.
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE -> {
                ProductType.ZMJ_DEVICE_WALL_LIGHT_WW
            }

            ZmjDeviceType.SCENE_PANEL -> {
                ProductType.SCENE_PANEL
            }

            ZmjDeviceType.LINGHUO_PANEL -> {
                ProductType.LING_HUO_PANEL
            }

            ZmjDeviceType.XUAN_NIU_PANEL -> {
                ProductType.XUAN_NIU
            }

            ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                ProductType.XUAN_NIU_BASE
            }

            ZmjDeviceType.REMOTE_CONTROL -> {
                ProductType.REMOTE_CONTROL
            }
            ZmjDeviceType.SINGLE_FIRE_1 -> {
                ProductType.SINGLE_FIRE_1
            }
            ZmjDeviceType.SINGLE_FIRE_2 -> {
                ProductType.SINGLE_FIRE_2
            }
            ZmjDeviceType.SINGLE_FIRE_3 -> {
                ProductType.SINGLE_FIRE_3
            }
            ZmjDeviceType.MATTRESS_WIRELESS -> {
                ProductType.MATTRESS_WIRELESS
            }
            ZmjDeviceType.MATTRESS_WIRED -> {
                ProductType.MATTRESS_WIRED
            }
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS -> {
                ProductType.PASSENGER_FLOW_WIRELESS
            }
            ZmjDeviceType.PASSENGER_FLOW_WIRED -> {
                ProductType.PASSENGER_FLOW_WIRED
            }
            ZmjDeviceType.HOT_MAP_WIRELESS -> {
                ProductType.HOT_MAP_WIRELESS
            }
            ZmjDeviceType.HOT_MAP_WIRED -> {
                ProductType.HOT_MAP_WIRED
            }
            // For this group an unknown allInOneType gives RK_NO.
            ZmjDeviceType.RK_ALL_IN_ONE, ZmjDeviceType.RK_ALL_IN_ONE_SECOND, ZmjDeviceType.RK_RECOGNISE_PLUS, ZmjDeviceType.RK_PASSENGER_HOT_PLUS, ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> {
                CHLogUtils.saveAPPLog(TAG, "allInOneType ${node.allInOneType}")
                when (node.allInOneType) {
                    1 -> {
                        ProductType.RK_SCENE_RECOGNITION
                    }
                    2 -> {
                        ProductType.RK_CUSTOM_COUNT
                    }
                    3 -> {
                        ProductType.RK_MATTRESS
                    }
                    4 -> {
                        ProductType.RK_HEATMAP
                    }
                    else -> {
                        ProductType.RK_NO
                    }
                }
            }
            // This uses the same allInOneType mapping as the group above, but unknown values fall
            // back to RK_SCENE_RECOGNITION instead of RK_NO.
            ZmjDeviceType.EMBED_ALL_IN_ONE, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS -> {
                CHLogUtils.saveAPPLog(TAG, "allInOneType ${node.allInOneType}")
                when (node.allInOneType) {
                    1 -> {
                        ProductType.RK_SCENE_RECOGNITION
                    }
                    2 -> {
                        ProductType.RK_CUSTOM_COUNT
                    }
                    3 -> {
                        ProductType.RK_MATTRESS
                    }
                    4 -> {
                        ProductType.RK_HEATMAP
                    }
                    else -> {
                        ProductType.RK_SCENE_RECOGNITION
                    }
                }
            }
            ZmjDeviceType.TOP_RADAR_SENSOR -> {
                ProductType.TOP_RADAR_SENSOR
            }
            ZmjDeviceType.SIDE_RADAR_SENSOR -> {
                ProductType.SIDE_RADAR_SENSOR
            }
            ZmjDeviceType.DESK_LAMP_WIRELESS -> {
                ProductType.DESK_LAMP_WIRELESS
            }
            ZmjDeviceType.LINE_LAMP_WIRELESS -> {
                ProductType.LINE_LAMP_WIRELESS
            }
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
            }
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT, ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE, ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA, ZmjDeviceType.CI_XI, ZmjDeviceType.JIA_JING_DOUBLE -> {
                ProductType.DUAL_TEMPERATURE
            }
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, ZmjDeviceType.C15_20WW, ZmjDeviceType.LXX1CHANNEL, ZmjDeviceType.JIA_JING_SINGLE -> {
                ProductType.ZMJ_DEVICE_WALL_LIGHT_WW
            }
            ZmjDeviceType.SMART_CURTAIN -> {
                ProductType.SMART_CURTAIN
            }
            ZmjDeviceType.SMART_SOCKET -> {
                ProductType.SMART_SOCKET
            }
            ZmjDeviceType.HUAN_CAI_CONTROLLER -> {
                ProductType.HUAN_CAI
            }
            ZmjDeviceType.AIR_CONDITION -> {
                ProductType.AIR_CONDITION
            }
            else -> {
                ProductType.LAMP
            }
        }
    }

    fun isRemoteControl(zmjDeviceType: ZmjDeviceType) = when (zmjDeviceType) {
        ZmjDeviceType.REMOTE_CONTROL -> {
            true
        }
        else -> false
    }

    /**
     * Single-fire panels count as panels here too. isSingleFirePanelDevice picks out just those
     * three.
     */
    fun isPanelDevice(zmjDeviceType: ZmjDeviceType) =
        when (zmjDeviceType) {
            ZmjDeviceType.LINGHUO_PANEL, ZmjDeviceType.XUAN_NIU_BASE_PANEL, ZmjDeviceType.XUAN_NIU_PANEL, ZmjDeviceType.SCENE_PANEL, ZmjDeviceType.SCENE_PANEL_1, ZmjDeviceType.SCENE_PANEL_2, ZmjDeviceType.SCENE_PANEL_3, ZmjDeviceType.SINGLE_FIRE_1, ZmjDeviceType.SINGLE_FIRE_2, ZmjDeviceType.SINGLE_FIRE_3 -> {
                true
            }
            else -> false
        }

    fun isSceneRecognitionDevice(zmjDeviceType: ZmjDeviceType) =
        when (zmjDeviceType) {
            ZmjDeviceType.SCENE_RECOGNITION_WIRELESS
            , ZmjDeviceType.SCENE_RECOGNITION_WIRED -> {
                true
            }
            else -> {
                false
            }
        }

    fun isSingleFirePanelDevice(zmjDeviceType: ZmjDeviceType) =
        when (zmjDeviceType) {
            ZmjDeviceType.SINGLE_FIRE_1
            , ZmjDeviceType.SINGLE_FIRE_2, ZmjDeviceType.SINGLE_FIRE_3 -> {
                true
            }
            else -> {
                false
            }
        }

    fun isWu_Jing_Deng(zmjDeviceType: ZmjDeviceType) =
        when (zmjDeviceType) {
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE -> {
                true
            }
            else -> {
                false
            }
        }

    /**
     * Several of these types, such as ZMJ_DEVICE_MUSES_2_CAMERA, are not listed in getProductType
     * and so map to LAMP there.
     */
    fun isTwoDevice(zmjDeviceType: ZmjDeviceType) = when (zmjDeviceType) {
        ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA -> {
            true
        }
        else -> false
    }

    fun isSmartCurtain(zmjDeviceType: ZmjDeviceType) =
        zmjDeviceType == ZmjDeviceType.SMART_CURTAIN

    const val AIR_CONDITION = "DD44"
}
