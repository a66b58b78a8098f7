package com.quavoto.smartlight.utils

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.home.ModifyMeshManager
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.VendorModelMessageUnacked

object MeshAppUtils {

    private val TAG = "MeshAppUtils"

    const val AIR_CONDITION = "DD44"
    const val SIDE_RADAR_SENSOR_FLAG = "DD39"
    const val TOP_RADAR_SENSOR_FLAG = "DD38"
    const val SMART_SOCKET_FLAG = "DD3D"
    const val SMART_CURTAIN_FLAG = "DD43"
    private const val QIE_XIANG_FLAG = "DD01"
    private const val RGB_CONTROLL_FLAG = "DD02"
    private const val RGB_CONTROLL_NFC_FLAG = "DD42"
    private const val DESK_LAMP_WIRELESS_FLAG = "DDB0"
    private const val LINE_LAMP_WIRELESS_FLAG = "DDB1"
    private const val HOT_MAP_WIRELESS_FLAG = "DDxx"
    private const val HOT_MAP_WIRED_FLAG = "DD73"
    private const val PASSENGER_FLOW_WIRED_FLAG = "DD71"
    private const val MATTRESS_WIRED_FLAG = "DD72"
    private const val GATEWAY_FLAG = "DDF1"
    private const val RELAY_FLAG = "DDF0"
    private const val DAIL_FLAG = "DD03"
    private const val MONOCHROME_FLAG = "DD06"
    private const val TWO_TONE_FLAG = "DD07"
    private const val BULUCE_FLAG = "DD10"
    private const val LXX_FLAG = "DD16"
    private const val CI_XI_XIDENG_FLAG = "DD26"
    private const val YUN_SHU_XIDENG_FLAG = "DD25"
    private const val RK_ALL_IN_ONE_FLAG = "DD59"
    private const val EMBED_ALL_IN_ONE_FLAG = "DD60"
    private const val RK_ALL_IN_ONE_SECOND_FLAG = "DD61"
    private const val EMBED_ALL_IN_ONE_SECOND_FLAG = "DD62"
    private const val RK_ALL_IN_ONE_SECOND_PLUS_FLAG = "DD63"
    private const val EMBED_ALL_IN_ONE_SECOND_PLUS_FLAG = "DD64"
    private const val C15_18WWCW_FLAG = "DD14"

    private const val ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA_FLAG = "DD0C"
    private const val ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA_FLAG = "DD0B"

    private const val ZMJ_DEVICE_KANO_NO_CAMERA_FLAG = "DD21"
    private const val ZMJ_DEVICE_KANO_1_CAMERA_FLAG = "DDA2"
    private const val ZMJ_DEVICE_KANO_2_CAMERA_FLAG = "DDA3"

    private const val ZMJ_DEVICE_KANO_UNI_NO_CAMERA_FLAG = "DD22"
    private const val ZMJ_DEVICE_KANO_UNI_1_CAMERA_FLAG = "DDA5"
    private const val ZMJ_DEVICE_KANO_UNI_2_CAMERA_FLAG = "DDA6"

    private const val ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_FLAG = "DD23"
    private const val ZMJ_DEVICE_BIAN_SE_LONG_DENG_FLAG = "DD13"

    private const val ZMJ_DEVICE_JIA_JING_DENG_FLAG = "DD24"
    private const val ZMJ_DEVICE_C5_UNI_LIGHT_FLAG = "DD12"
    private const val ZMJ_DEVICE_LUNA_WW_NO_CAMERA_FLAG = "DD0F"
    private const val ZMJ_DEVICE_SHELF_LIGHT_FLAG = "DD11"
    private const val ZMJ_DEVICE_WU_JING_DENG_FLAG = "DD17"
    private const val ZMJ_DEVICE_SHELF_LIGHT_NEW_FLAG = "DD15"

    private const val ZMJ_DEVICE_META_UNI_NO_CAMERA_FLAG = "DD0A"
    private const val ZMJ_DEVICE_META_UNI_1_CAMERA_FLAG = "DDD7"
    private const val ZMJ_DEVICE_META_UNI_2_CAMERA_FLAG = "DDD8"

    private const val ZMJ_DEVICE_META1_NO_CAMERA_FLAG = "DD00"
    private const val ZMJ_DEVICE_META1_1_CAMERA_FLAG = "DDDD"

    private const val ZMJ_DEVICE_FEI_LONG_DENG_FLAG = "DD1F"
    private const val ZMJ_DEVICE_META2_NO_CAMERA_C10_FLAG = "DD05"

    private const val ZMJ_DEVICE_HALO_META2_NO_CAMERA_FLAG = "DD18"
    private const val ZMJ_DEVICE_PENDANT_META2_NO_CAMERA_FLAG = "DD1D"
    private const val ZMJ_DEVICE_HALO_META2_2_CAMERA_FLAG = "DDA9"

    private const val ZMJ_DEVICE_AURA_NO_CAMERA_FLAG = "DD0D"
    private const val ZMJ_DEVICE_AURA_UNI_1_CAMERA_FLAG = "DDDA"
    private const val ZMJ_DEVICE_HALO_NO_CAMERA_FLAG = "DD19"
    private const val ZMJ_DEVICE_META2_NO_CAMERA_FLAG = "DD04"

    private const val ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA_FLAG = "DD1A"
    private const val ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA_FLAG = "DD1E"
    private const val ZMJ_DEVICE_HALO_META_UNI_2_CAMERA_FLAG = "DDA4"
    private const val ZMJ_DEVICE_PENDANT_META2_1_CAMERA_FLAG = "DDA7"
    private const val ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA_FLAG = "DDA8"

    private const val ZMJ_DEVICE_MUSES_NO_CAMERA_FLAG = "DD20"
    private const val ZMJ_DEVICE_MUSES_1_CAMERA_FLAG = "DDA0"
    private const val ZMJ_DEVICE_MUSES_2_CAMERA_FLAG = "DDA1"

    private const val ZMJ_DEVICE_META2_2_CAMERA_FLAG = "DDD1"
    private const val ZMJ_DEVICE_META2_1_CAMERA_FLAG = "DDD0"
    private const val ZMJ_DEVICE_LUKA_NO_CAMERA_FLAG = "DD0E"
    private const val ZMJ_DEVICE_LUKA_UNI_1_CAMERA_FLAG = "DDDF"
    private const val ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA_FLAG = "DD1C"
    private const val ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA_FLAG = "DDAB"
    private const val ZMJ_DEVICE_ELEPHANT_NO_CAMERA_FLAG = "DD1B"
    private const val ZMJ_DEVICE_ELEPHANT_2_CAMERA_FLAG = "DDAA"
    private const val ZMJ_DEVICE_LUKA_1_CAMERA_FLAG = "DDDE"
    private const val ZMJ_DEVICE_METAG2_NO_CAMERA_FLAG = "DDD4"
    private const val ZMJ_DEVICE_METAG2_2_CAMERA_FLAG = "DDD2"
    private const val ZMJ_DEVICE_METAG2_1_CAMERA_FLAG = "DDD3"

    private const val REMOTE_CONTROL_FLAG = "DD3B"
    private const val HUAN_CAI_CONTROLLER_FLAG = "DD45"
    private const val LINGHUO_PANEL_FLAG = "DD3C"
    private const val SCENE_PANEL_FLAG = "DD3A"
    private const val SCENE_PANEL_1_FLAG = "DD31"
    private const val SCENE_PANEL_2_FLAG = "DD32"
    private const val SCENE_PANEL_3_FLAG = "DD33"
    private const val SINGLE_FIRE_1_FLAG = "DD34"
    private const val SINGLE_FIRE_2_FLAG = "DD35"
    private const val SINGLE_FIRE_3_FLAG = "DD36"

    //灯控更新
    @SuppressLint("CheckResult")
    private fun appGatewayRemoteControlDevice(
        address: Int? = null,
        pageSource: PageSource,
        cfgInfo: ByteArray,
        callback: () -> Unit,
    ) {
        val cfg = Arrays.bytesToHexString(cfgInfo)
        // The hex string is split after its first two characters, i.e. the first byte. For bytes
        // 0x0A 0x01 0x02 the dpCode is the first byte's two hex digits and cfgInfo is the
        // remaining four. A null hex string or one shorter than two characters throws here, and
        // nothing in this method catches it.
        val dpCode = cfg!!.substring(0, 2)
        val cfgInfoStr = cfg.substring(0 + 2)
        val data = HashMap<String, Any?>()
        // -1 is sent when no mesh is selected, so the request still goes out.
        data["meshId"] = ModifyMeshManager.getSelectMesh()?.id ?: -1
        // NORMAL targets one node by unicast address with groupControl 0. GROUP and ALL_SET set
        // groupControl 1, and ALL_SET always uses groupId 0. Any other page source sends neither
        // an address nor groupControl.
        when (pageSource) {
            PageSource.NORMAL -> {
                // A null address leaves the key out of the request instead of sending null.
                address?.let { data["unicastAddress"] = it }
                data["groupControl"] = 0
            }
            PageSource.GROUP -> {
                address?.let { data["groupId"] = it }
                data["groupControl"] = 1
            }
            PageSource.ALL_SET -> {
                data["groupId"] = 0
                data["groupControl"] = 1
            }
            else -> {}
        }
        data["opCode"] = "DAFF00"
        data["dpCode"] = dpCode
        data["cfgInfo"] = cfgInfoStr

        // The callback runs only on success; errors are dropped without logging.
        SmartHttp.appGatewayRemoteControlDevice(data)
            .b(
                { callback() },
                { }
            )
    }
    //灯控请求
    @SuppressLint("CheckResult")
    private fun appGatewayRemoteQueryDevice(
        address: Int?,
        isGatewayAppUtils: Boolean,
        cfgInfo: ByteArray,
        callback: () -> Unit,
        dpValue: String? = "",
        owner: LifecycleOwner? = null,
    ) {
        // Catches the !! and substring failures below, so a malformed cfgInfo is only logged and
        // no request is made.
        try {

            val cfg = Arrays.bytesToHexString(cfgInfo)
            CHLogUtils.saveAPPLog(TAG, "content $cfg")
            // Only the first byte is used; the rest of cfgInfo is logged but never sent.
            val dpCode = cfg!!.substring(0, 2)

            val data = HashMap<String, Any?>()
            //添加mesh id
            data["meshId"] = ModifyMeshManager.getSelectMesh()?.id ?: -1
            address?.let { data["unicastAddress"] = it }
            data["opCode"] = "DCFF00"
            // A null or empty dpValue sends the first byte alone. Otherwise dpValue is appended as
            // text, e.g. dpCode "0A" with dpValue "01" gives "0A01".
            if (dpValue.isNullOrEmpty()) {
                data["dpCode"] = dpCode
            } else {
                data["dpCode"] = dpCode + dpValue
            }
            SmartHttp.appGatewayRemoteQueryDevice(data).bindToastOwner(owner).b(
                {
                    // On success the callback runs only for the gateway path; other callers get no
                    // notification.
                    if (isGatewayAppUtils) {
                        callback()
                    }
                },
                {
                    // only report while the owner is in the foreground
                    if (canShowToast(owner)) {
                        CHLogUtils.saveAPPLog(TAG, "$it")
                    }
                }
            )
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "错误 $e")
        }
    }

    /**
     * Unacknowledged vendor message using the app key at index 0 of the current mesh network.
     * Throws if the mesh manager or its network is not initialised.
     */
    private fun otaStartMeshMessage(cfgInfo: ByteArray): MeshMessage {
        return VendorModelMessageUnacked(
            BleMeshManagerImpl.mMeshManagerApi!!.meshNetwork!!.getAppKey(0),
            MeshConstant.meshModel.modelId,
            MeshConstant.meshModel.companyIdentifier,
            206,
            cfgInfo
        )
    }

    /**
     * Same as otaStartMeshMessage except for the opcode 211.
     */
    private fun otaSingleMeshMessage(cfgInfo: ByteArray): MeshMessage {
        return VendorModelMessageUnacked(
            BleMeshManagerImpl.mMeshManagerApi!!.meshNetwork!!.getAppKey(0),
            MeshConstant.meshModel.modelId,
            MeshConstant.meshModel.companyIdentifier,
            211,
            cfgInfo
        )
    }

    /**
     * Same as otaStartMeshMessage except for the opcode 204.
     */
    private fun otaGroupMeshMessage(cfgInfo: ByteArray): MeshMessage {
        return VendorModelMessageUnacked(
            BleMeshManagerImpl.mMeshManagerApi!!.meshNetwork!!.getAppKey(0),
            MeshConstant.meshModel.modelId,
            MeshConstant.meshModel.companyIdentifier,
            204,
            cfgInfo
        )
    }

    //是否显示
    private fun canShowToast(o: LifecycleOwner?): Boolean {
        // A null owner counts as visible, so callers that pass no owner always get errors logged.
        return o?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
    }

}
