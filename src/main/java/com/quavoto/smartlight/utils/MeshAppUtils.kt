/*
 * Maps mesh node uuids to device types, display names, icons, product types and capability checks,
 * and builds the vendor and config mesh messages sent to those nodes. Most lookups start from a
 * uuid. getType reads its first four characters, and many callers then read the two-character
 * variant code at positions 18 and 19 of the dash-free, upper-cased form. The group and node
 * helpers read the shared network held by BleMeshManagerImpl.mMeshManagerApi, skip the selected
 * provisioner's own node, and match nodes to groups through the subscription list of the vendor
 * model on each node's primary element. sendData chooses between a gateway HTTP request and a
 * Bluetooth mesh PDU for one command. Every message builder uses application key index 0 and the
 * model from MeshConstant.meshModel.
 */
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
import android.content.Context
import com.quavoto.smartlight.R
import com.quavoto.smartlight.constant.DeviceType
import no.nordicsemi.android.mesh.MeshManagerApi
import android.graphics.Color
import com.google.gson.Gson
import com.quavoto.smartlight.base.api.model.MeshData
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.*
import com.quavoto.lightblesdk.Constant.ProductType
import java.util.Locale
import android.os.ParcelUuid
import com.quavoto.lightblesdk.ble.MeshScanRecord
import com.quavoto.lightblesdk.ble.nocamera.UUIDInfo
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.support.v18.scanner.ScanResult
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.ToastMaker
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.bean.EventAppBean
import org.greenrobot.eventbus.EventBus

object MeshAppUtils {

    /**
     * Log tag used by most saveAPPLog calls in this object. A few calls pass their own tag
     * instead, so not every log line from here carries it.
     */
    internal val TAG: String = MeshAppUtils::class.java.simpleName

    /**
     * Each flag is the four-character uuid prefix of one product line. getType matches the same
     * prefixes as its own string literals, so a prefix change must be made there as well as here.
     * Only the first five flags are public; the rest are private to this object.
     */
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
        // Sends a set command through the gateway HTTP API instead of Bluetooth. The command bytes
        // are hex-encoded: the first byte's two hex digits become dpCode and the remaining digits
        // become cfgInfo, so the bytes 0x01 0x02 give dpCode "01" and cfgInfo "02". The caller
        // must pass at least one byte, because substring(0, 2) needs two hex digits to exist.
        val cfg = Arrays.bytesToHexString(cfgInfo)
        val dpCode = cfg!!.substring(0, 2)
        val cfgInfoStr = cfg.substring(0 + 2)
        val data = HashMap<String, Any>()
        // meshId falls back to -1 when ModifyMeshManager has no selected mesh, so the request is
        // still sent rather than skipped.
        data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        // The target depends on the page. NORMAL addresses one node by unicast address with
        // groupControl 0, GROUP addresses a group by its address with groupControl 1, and ALL_SET
        // sends to groupId 0 with groupControl 1. Any other PageSource adds neither an address nor
        // groupControl. A null address in NORMAL or GROUP leaves the address key out while
        // groupControl is still set.
        when (pageSource) {
            PageSource.NORMAL -> {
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
        // A fixed operation string marks this request as a set. The query method uses a different
        // fixed string, and the actual command content travels only in dpCode and cfgInfo.
        data["opCode"] = "DAFF00"
        data["dpCode"] = dpCode
        data["cfgInfo"] = cfgInfoStr

        // The callback runs only when the request succeeds. Errors are dropped without logging.
        // The Disposable returned by subscribe is not kept, which the CheckResult suppression
        // covers, so the request cannot be cancelled from here.
        SmartHttp.appGatewayRemoteControlDevice(data)
            .subscribe(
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
        // Sends a query command through the gateway HTTP API. Only the first byte of cfgInfo is
        // used, as dpCode, and a non-empty dpValue is appended to it: a first byte 0x05 with
        // dpValue "AB" gives dpCode "05AB". sendData passes its mac argument as dpValue and true
        // for isGatewayAppUtils. The whole body sits in a try block, so failures while building
        // the request are logged instead of thrown.
        try {

            val cfg = Arrays.bytesToHexString(cfgInfo)
            CHLogUtils.saveAPPLog(TAG, "content $cfg")
            val dpCode = cfg!!.substring(0, 2)

            val data = HashMap<String, Any>()
            //添加mesh id
            data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            // Unlike the set path there is no PageSource here. A query targets a single unicast
            // address or, when address is null, carries no address at all.
            address?.let { data["unicastAddress"] = it }
            data["opCode"] = "DCFF00"
            if (dpValue.isNullOrEmpty()) {
                data["dpCode"] = dpCode
            } else {
                data["dpCode"] = dpCode + dpValue
            }
            // The response body is ignored. The callback runs only when isGatewayAppUtils is true,
            // so a caller passing false gets no signal of success.
            SmartHttp.appGatewayRemoteQueryDevice(data).bindToastOwner(owner).subscribe(
                {
                    if (isGatewayAppUtils) {
                        callback()
                    }
                },
                {
                    // only report while the owner is in the foreground
                    if (canShowToast(owner)) {
                        // An error is logged only while canShowToast holds. With a paused owner
                        // the failure leaves no log line, and with no owner it is always logged.
                        CHLogUtils.saveAPPLog(TAG, "$it")
                    }
                }
            )
        } catch (e: Exception) {
            // Catches failures that happen before subscribe, such as a null hex string or a
            // too-short array. Failures of the request itself arrive in the error handler above
            // instead.
            CHLogUtils.saveAPPLog(TAG, "错误 $e")
        }
    }

    /**
     * Wraps OTA bytes in an unacknowledged vendor message with opcode 206, the builder sendData
     * picks for commandMode 206. Like its two siblings it uses application key index 0 and throws
     * through !! when the mesh manager or its network is not loaded.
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
     * Same builder with opcode 211, which sendData selects for commandMode 211. The payload bytes
     * are passed through without any check.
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
     * Same builder with opcode 204, which sendData selects for commandMode 204. The three OTA
     * builders differ only in opcode, so a new OTA step needs both a new builder and a new branch
     * in sendData.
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
    internal fun canShowToast(owner: LifecycleOwner?): Boolean {
        // Returns true for a null owner, so callers without a lifecycle always report. Otherwise
        // only RESUMED counts: it is the highest lifecycle state, so isAtLeast(RESUMED) is false
        // for STARTED, CREATED, INITIALIZED and DESTROYED.
        return owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
    }

        /**
         * Lazily set to this object on first read, so get() and MeshAppUtils name the same single
         * instance, and the !! in get() always sees a non-null value.
         */
        private var instance: MeshAppUtils? = null
            get() {
                if (field === null) {
                    field = MeshAppUtils
                }
                return field
            }
        @Synchronized

        fun get(): MeshAppUtils {
            return instance!!
        }

    /**
     * 获取带空格设备名称
     */
    fun getSpaceDeviceName(deviceName: String?): String {
        // Inserts a space every three positions, starting before the first character, then deletes
        // that leading space. Trace for "AABBCC": insert at 0 gives " AABBCC", at 3 gives " AA
        // BBCC", at 6 gives " AA BB CC", and index 9 stops the loop; deleting the first character
        // returns "AA BB CC". An empty name stays empty because delete clamps its end to the
        // length.
        val stringBuilder = StringBuilder(deviceName)
        var index = 0
        while (index < stringBuilder.length) {
            stringBuilder.insert(index, " ")  //在index位置插入空格
            index += 3
        }

        stringBuilder.delete(0, 1)
        return stringBuilder.toString()
    }

    /**
     * Removes the colons and drops the first six characters that remain. For "AA:BB:CC:DD:EE:FF"
     * the colon-free form is "AABBCCDDEEFF" and the result is "DDEEFF". Input with fewer than six
     * characters after colon removal makes substring throw.
     */
    fun getOtaNewName(deviceName: String): String {
        return deviceName.replace(":", "").substring(6)
    }

    /**
     * 根据设备MAC地址生成17位MAC地址
     */
    fun getScanRspMacAll(mac: String): String {
        // Seventeen characters is the length of a colon-separated MAC such as AA:BB:CC:DD:EE:FF.
        // Longer input is cut to that length and shorter input is returned unchanged.
        return if (mac.length >= 17) {
            mac.substring(0, 17)
        } else {
            mac
        }
    }

    /**
     * 获取MeshMessage
     */
    fun getData(opcode: Int, unicastAddress: Int, groupAddress: Int): MeshMessage? {
        // Only opcode 218 builds a message, with the fixed single-byte payload 0x09 passed to
        // setMeshMessage. unicastAddress and groupAddress are not used: a vendor message carries
        // no destination, which is given later when the PDU is created with createMeshPdu.
        return when (opcode) {
            218 -> setMeshMessage(byteArrayOf(0x09))
            else -> null
        }
    }

    /**
     * 终端设备通用控制指令,一般模组发回，见协议Key_Code
     */
    fun setData(opcode: Int, dat: ByteArray): MeshMessage? {
        // Opcodes 218 and 221 both produce the same 0xDA message, so the opcode only decides
        // whether a message is built at all. Any other opcode yields null, which the caller has to
        // handle.
        return when (opcode) {    //终端设备通用控制指令
            218 -> setMeshMessage(dat)
            221 -> setMeshMessage(dat)
            else -> null
        }
    }

    /**
     * 终端设备通用控制指令,一般模组发回，见协议Key_Code
     */
    fun queryData(opcode: Int, dat: ByteArray): MeshMessage? {
        // Only 220 is accepted, matching the 0xDC opcode, which is 220 in decimal, that
        // queryMeshMessage writes. Any other opcode yields null.
        return when (opcode) {    //终端设备通用控制指令
            220 -> queryMeshMessage(dat)
            else -> null
        }
    }

    /**
     * 通讯规范32.DevBindInfo里面的Entry format * max 8
     */
    fun queryDeviceBindInfo(): MeshMessage? {
        // The payload is a fixed byte table sent unchanged with vendor opcode 220, the same opcode
        // queryMeshMessage uses. Despite the nullable return type this method never returns null;
        // it throws instead when the network is missing.
        val byteArray = byteArrayOf(
            0x0D, 0x07, 0x07, 0x07, 0x04, 0x01,
            0x2C, 0x01, 0x2C, 0x02, 0x2C, 0x03, 0x2C, 0x04, 0x96.toByte(),
            0x00, 0x6E, 0x01, 0x08, 0x5A, 0x00, 0x0A, 0x01
        )
        // This uses BleMeshManagerImpl's MeshManagerApi. The `!!` on meshNetwork throws if that
        // instance has no network loaded.
        val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi!!
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        return VendorModelMessageUnacked(appKey, meshModel.modelId, meshModel.companyIdentifier, 220, byteArray)
    }

    /**
     * Collapses raw uuid types into the naming groups that processSpecialName switches on. Types
     * without a group pass through unchanged: a DD11 uuid becomes SHELF_LIGHT_ONE, while a DD16
     * uuid keeps its LXX type and so gets no special name.
     */
    private fun getNameType(deviceName: String): ZmjDeviceType {
        val type = getDeviceType(deviceName)
        return when (type) {
            ZmjDeviceType.C15_18WWCW -> ZmjDeviceType.DUAL_CHANNEL_DRIVER
            ZmjDeviceType.C15_20WW -> ZmjDeviceType.SINGLE_CHANNEL_DRIVER
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA -> ZmjDeviceType.UNI_SPOT_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA -> ZmjDeviceType.FEILONG_SPOT_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT -> ZmjDeviceType.SHELF_LIGHT_ONE
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> ZmjDeviceType.SHELF_LIGHT_TWO
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA -> ZmjDeviceType.CHAMELEON_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA -> ZmjDeviceType.ONE_CAMERA_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA -> ZmjDeviceType.TWO_CAMERA_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA -> ZmjDeviceType.NO_CAMERA_LIGHT
            else -> type
        }
    }

    /**
     * 根据设备类型及名称第18、19位的型号码拼出特殊设备名称
     */
    private fun processSpecialName(deviceName: String, context: Context): String {
        // Builds a display name from the naming group and the variant code at positions 18 and 19.
        // The uuid must be dash-free and at least 20 characters long, as getDeviceName provides,
        // or substring throws. A branch without an else appends nothing for an unknown code, so
        // the result can be empty. Example: a DD14 uuid with code 05 is C15_18WWCW in getType,
        // becomes DUAL_CHANNEL_DRIVER here and gets the C20 driver label.
        val builder = StringBuilder()
        when (getNameType(deviceName)) {
            // Driver labels are fixed strings in code rather than entries read through Context, so
            // they come out the same whatever the device language.
            ZmjDeviceType.DUAL_CHANNEL_DRIVER -> {
                when (deviceName.substring(18, 20)) {
                    "00" -> builder.append("C15 12W\u53cc\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "01" -> builder.append("C16 24W\u53cc\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "02" -> builder.append("C17 40W\u53cc\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "03" -> builder.append("C18 60W\u53cc\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "60" -> builder.append("\u94c2\u5883Uni 9W\u5929\u82b1\u5c04\u706fD75")
                    "61" -> builder.append("\u94c2\u5883Uni 9W\u5929\u82b1\u5c04\u706f55x55")
                    "62" -> builder.append("\u94c2\u5883Uni 2x9W\u5929\u82b1\u5c04\u706f55x105")
                    "63" -> builder.append("\u94c2\u5883Uni 9W\u76f4\u7167\u5929\u82b1\u5c04\u706fD55")
                    "64" -> builder.append("\u94c2\u5883Uni 12W\u5929\u82b1\u5c04\u706fD75")
                    "65" -> builder.append("\u94c2\u5883Uni 12W\u7a84\u8fb9\u5929\u82b1\u5c04\u706f75x75")
                    "66" -> builder.append("\u94c2\u5883Uni 2x12W\u7a84\u8fb9\u5929\u82b1\u5c04\u706f75x150")
                    "67" -> builder.append("\u94c2\u5883Uni 9W\u5c0f\u5b54\u51fa\u5149\u5929\u82b1\u5c04\u706fD75")
                    "68" -> builder.append("\u94c2\u5883Uni 12W\u76f4\u7167\u5929\u82b1\u5c04\u706fD75")
                    "69" -> builder.append("\u94c2\u5883Uni 12W\u7f8e\u989c\u5929\u82b1\u5c04\u706fD75")
                    "C3" -> builder.append("G3 35W\u53cc\u8def\u6052\u6d41\u8f68\u9053\u5934\u84dd\u7259\u9a71\u52a8")
                    "C1" -> builder.append("G3 20W\u53cc\u8def\u6052\u6d41\u8f68\u9053\u5934\u84dd\u7259\u9a71\u52a8")
                    "10" -> builder.append("C15 14W\u5171\u6b63\u6781\u53cc\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "0D" -> builder.append("C11 12W TW BLE LED CC DRIVER")
                    "0B" -> builder.append("C5 40W BLE LED 2CC DRIVER")
                    "05" -> builder.append("C20 60W BLE LED 2CC DRIVER")
                }
            }
            // Unknown codes fall back to a generic resource here, unlike the driver branches,
            // which append nothing for a code they do not list.
            ZmjDeviceType.UNI_SPOT_LIGHT -> {
                when (deviceName.substring(18, 20)) {
                    "01" -> builder.append(context.getString(R.string.lulu_uni_12w))
                    "02" -> builder.append(context.getString(R.string.lulu_uni_7w))
                    "03" -> builder.append(context.getString(R.string.bianselong_uni_d7_03))
                    "04" -> builder.append(context.getString(R.string.bianselong_uni_d7_04))
                    "05" -> builder.append(context.getString(R.string.bianselong_uni_d7_05))
                    "06" -> builder.append(context.getString(R.string.bianselong_uni_d7_06))
                    else -> builder.append(context.getString(R.string.meta_uni_1))
                }
            }
            // Only codes 00 to 02 are named. Any other code leaves the builder empty, and
            // getDeviceName then returns an empty name for the device.
            ZmjDeviceType.FEILONG_SPOT_LIGHT -> {
                when (deviceName.substring(18, 20)) {
                    "00" -> builder.append(context.getString(R.string.feilong_uni_15w_tianhua_shedeng))
                    "01" -> builder.append(context.getString(R.string.feilong_uni_20w_tianhua_shedeng))
                    "02" -> builder.append(context.getString(R.string.feilong_uni_30w_tianhua_shedeng))
                }
            }
            // Both shelf generations share one table: codes 00 and 02 give one label, 01 a second
            // and 03 and 04 a third. Other codes append nothing.
            ZmjDeviceType.SHELF_LIGHT_ONE, ZmjDeviceType.SHELF_LIGHT_TWO -> {
                when (deviceName.substring(18, 20)) {
                    "00", "02" -> builder.append("\u8d27\u67b6\u706f\u5355\u504f")
                    "01" -> builder.append("\u8d27\u67b6\u706f\u53cc\u504f")
                    "03", "04" -> builder.append("\u8d27\u67b6\u706f\u53cc\u504f\u6cdb\u5149")
                }
            }
            // getType sends codes C0, C2, 06 to 09, 0A, 0C, 0E and 0F to C15_20WW, and every one
            // of those has a label in this table.
            ZmjDeviceType.SINGLE_CHANNEL_DRIVER -> {
                when (deviceName.substring(18, 20)) {
                    "06" -> builder.append("C15 12W\u5355\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "07" -> builder.append("C16 24W\u5355\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "08" -> builder.append("C17 40W\u5355\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "09" -> builder.append("C18 60W\u5355\u8def\u6052\u6d41\u84dd\u7259\u9a71\u52a8")
                    "0F" -> builder.append("C5 40W BLE LED CC DRIVER")
                    "0E" -> builder.append("C11 12W BLE LED CC DRIVER")
                    "C2" -> builder.append("G3 35W\u5355\u8def\u6052\u6d41\u8f68\u9053\u5934\u84dd\u7259\u9a71\u52a8")
                    "C0" -> builder.append("G3 20W\u5355\u8def\u6052\u6d41\u8f68\u9053\u5934\u84dd\u7259\u9a71\u52a8")
                    "0C" -> builder.append("C4 24W BLE LED CC DRIVER")
                    "0A" -> builder.append("C20 60W BLE LED CC DRIVER")
                }
            }
            // Only codes 01 and 02 add a name. This group comes from DD13 uuids through
            // getNameType, so any other DD13 code yields an empty name.
            ZmjDeviceType.CHAMELEON_LIGHT -> {
                val code = deviceName.substring(18, 20)
                if (code == "01") {
                    builder.append(context.getString(R.string.bianselong_13_01))
                } else if (code == "02") {
                    builder.append(context.getString(R.string.bianselong_13_02))
                }
            }
            else -> {}
        }
        // The second block depends on the app build as reported by the DeviceType entries: the
        // SEVEN and EIGHT builds pick fixed English names and ignore the variant code, and only
        // the last branch reads it. Its three groups come only from the META2 camera types, which
        // the first block never matches, so at most one of the two blocks appends.
        if ("App" == DeviceType.SEVEN.type) {
            when (getNameType(deviceName)) {
                // In the SEVEN build a two-camera light matches no branch, so its name comes out
                // empty.
                ZmjDeviceType.ONE_CAMERA_LIGHT -> builder.append("Vision Track L Pro")
                ZmjDeviceType.NO_CAMERA_LIGHT -> builder.append("Vision Track L")
                else -> {}
            }
        } else if ("App" == DeviceType.EIGHT.type) {
            when (getNameType(deviceName)) {
                // In the EIGHT build a no-camera light matches no branch, so its name comes out
                // empty.
                ZmjDeviceType.TWO_CAMERA_LIGHT -> builder.append("AIMIA-SC")
                ZmjDeviceType.ONE_CAMERA_LIGHT -> builder.append("AIMIA-S")
                else -> {}
            }
        } else {
            when (getNameType(deviceName)) {
                ZmjDeviceType.TWO_CAMERA_LIGHT -> {
                    // Codes without an entry fall back to the generic two-camera name, so outside
                    // the SEVEN and EIGHT builds this branch always appends.
                    when (deviceName.substring(18, 20)) {
                        "01" -> builder.append(context.getString(R.string.light_two_camera_shedeng))
                        "02" -> builder.append(context.getString(R.string.light_two_camera_tianhua_shedeng))
                        "03" -> builder.append(context.getString(R.string.light_two_camera_shedeng_15w))
                        "04" -> builder.append(context.getString(R.string.light_two_camera_tianhua_shedeng_15w))
                        "05" -> builder.append(context.getString(R.string.light_two_camera_tianhua_shedeng_15w_05))
                        "06" -> builder.append(context.getString(R.string.light_two_camera_tianhua_shedeng_15w_06))
                        else -> builder.append(context.getString(R.string.light_two_camera_name))
                    }
                }
                // Same pattern for one-camera lights: codes 01 to 08 have their own resource, and
                // anything else uses the generic one-camera name.
                ZmjDeviceType.ONE_CAMERA_LIGHT -> {
                    when (deviceName.substring(18, 20)) {
                        "01" -> builder.append(context.getString(R.string.light_one_camera_beiduofen_12w_tianhua))
                        "02" -> builder.append(context.getString(R.string.light_one_camera_beiduofen_7w_tianhua))
                        "03" -> builder.append(context.getString(R.string.light_one_camera_bianselong_shedeng))
                        "04" -> builder.append(context.getString(R.string.light_one_camera_bianselong_diaozhuang_shedeng))
                        "05" -> builder.append(context.getString(R.string.light_one_camera_bianselong_tianhua_shedeng))
                        "06" -> builder.append(context.getString(R.string.light_one_camera_bianselong_shedeng_15w))
                        "07" -> builder.append(context.getString(R.string.light_one_camera_bianselong_diaozhuang_shedeng_15w))
                        "08" -> builder.append(context.getString(R.string.light_one_camera_bianselong_tianhua_shedeng_15w))
                        else -> builder.append(context.getString(R.string.light_one_camera_name_00))
                    }
                }
                // Same pattern for no-camera lights, with codes 01 to 08 named and a generic
                // fallback for the rest.
                ZmjDeviceType.NO_CAMERA_LIGHT -> {
                    when (deviceName.substring(18, 20)) {
                        "01" -> builder.append(context.getString(R.string.light_no_camera_she_deng))
                        "02" -> builder.append(context.getString(R.string.light_no_camera_diao_zhuang_she_deng))
                        "03" -> builder.append(context.getString(R.string.light_no_camera_diao_qie_guang_deng))
                        "04" -> builder.append(context.getString(R.string.light_no_camera_diao_tian_hua_she_deng))
                        "05" -> builder.append(context.getString(R.string.light_no_camera_she_deng_20w))
                        "06" -> builder.append(context.getString(R.string.light_no_camera_diao_zhuang_she_deng_20w))
                        "07" -> builder.append(context.getString(R.string.light_no_camera_diao_qie_guang_deng_20w))
                        "08" -> builder.append(context.getString(R.string.light_no_camera_diao_tian_hua_she_deng_20w))
                        else -> builder.append(context.getString(R.string.light_no_camera_name))
                    }
                }
                else -> {}
            }
        }
        // Empty when neither block matched, and getDeviceName passes that empty string straight
        // through as the device name.
        return builder.toString()
    }

    /**
     * Builds an unacknowledged vendor query with opcode 0xDC, which is 220, using application key
     * index 0 of the shared network. The !! calls throw when the mesh manager or its network is
     * not loaded yet, so callers must wait until the network is loaded.
     */
    private fun queryMeshMessage(bytes: ByteArray): MeshMessage {
        val mMeshManagerApi: MeshManagerApi = BleMeshManagerImpl.mMeshManagerApi!!
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        val modelId = meshModel.modelId
        val companyIdentifier = meshModel.companyIdentifier
        return VendorModelMessageUnacked(appKey, modelId, companyIdentifier, 0xDC, bytes)
    }

    /**
     * Same as queryMeshMessage but with opcode 0xDA, which is 218, the set command. sendData,
     * getData and setData all reach this builder for their set messages.
     */
    private fun setMeshMessage(bytes: ByteArray): MeshMessage {
        val mMeshManagerApi: MeshManagerApi = BleMeshManagerImpl.mMeshManagerApi!!
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        val modelId = meshModel.modelId
        val companyIdentifier = meshModel.companyIdentifier
        return VendorModelMessageUnacked(appKey, modelId, companyIdentifier, 0xDA, bytes)
    }

    /**
     * 合并原始 node 与设备端上报的 loadType。
     * 标品节点（loadType==0）：请求侧已带回的 loadType 优先；若无则与本地 mesh 网络中的节点对齐。
     */
    fun buildMeshNodeJsonForUpload(node: MeshData.Node, reportedLoadType: Int?): String {
        // Serializes every field Gson can see on node, then adjusts only loadType. With
        // node.loadType 0 and reported 3 the JSON carries 3. With reported null or 0 and a local
        // network node of the same UUID at 2 it carries 2. With neither, the key is removed, so no
        // zero is uploaded. A non-zero node.loadType is kept and reportedLoadType is ignored.
        val jo = Gson().toJsonTree(node).asJsonObject
        if (node.loadType == 0) {
            val resolved = reportedLoadType?.takeIf { it > 0 }
                ?: BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
                    ?.getNode(node.UUID)?.loadType?.takeIf { it > 0 }
            if (resolved != null) {
                jo.addProperty("loadType", resolved)
                CHLogUtils.saveAPPLog(TAG, "meshNode提交补全 loadType=$resolved uuid=${node.UUID}")
            } else {
                jo.remove("loadType")
                CHLogUtils.saveAPPLog(TAG, "meshNode提交省略 loadType uuid=${node.UUID}")
            }
        }
        return jo.toString()
    }

    /**
     * 根据 设备的单播地址 获取设备里面的 组类型
     */
    fun findGroupInfo(node: ProvisionedMeshNode?):Group?{
        // Reads the subscriptions of the vendor model on the node's primary element, whose key in
        // elements is the node's own unicast address. Only the first subscribed address is
        // checked, so a node in several groups is reported under whichever address comes first in
        // that list. A null node, element or model leaves subscribedAddress null, and the
        // comparison falls to -1.
        val subscribedAddress = node?.elements?.get(node?.unicastAddress)?.meshModels?.get(MeshConstant.meshModel.modelId)?.subscribedAddresses
        // 第一个订阅地址与组地址相同的组；无订阅地址时以 -1 比较
        return BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups?.firstOrNull { group ->
            val address = group.address
            val key = if (subscribedAddress?.isNotEmpty() == true) {
                subscribedAddress[0]
            } else {
                -1
            }
            address == key
        }
    }



    /**
     * Returns every group whose address appears in the node's vendor-model subscriptions, in the
     * network's group order rather than subscription order. An address listed twice adds its group
     * twice. A missing network, node, element or model gives an empty list, never null.
     */
    fun findGroupList(node: ProvisionedMeshNode?):MutableList<Group>{
        val groups = ArrayList<Group>()
        val subscribedAddresses: MutableList<Int>? =
            node?.elements?.get(node?.unicastAddress)?.meshModels?.get(MeshConstant.meshModel.modelId)?.subscribedAddresses
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups?.forEach { group ->
          subscribedAddresses?.forEach {
              if (it==group.address){
                  groups.add(group)
              }
          }
        }
        return groups
    }


    /**
     * 生成色轮的 HSB 字符串（每段 4 位十六进制）
     */
    fun generateColorWheel(color:Int):String{
        // Hue is truncated to whole degrees, 0 to 359, and saturation and brightness are scaled to
        // 0 to 1000, each written as four lower-case hex digits. Opaque red has hsv (0, 1, 1),
        // giving 0000, 03e8 and 03e8, returned as 000003e803e8. The RGB value is computed only for
        // the log line.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val sb  = StringBuilder()
        sb.append(String.format("%04x", hsv[0].toInt()))
        sb.append(String.format("%04x", (hsv[1] * 1000).toInt()))
        sb.append(String.format("%04x", (hsv[2] * 1000).toInt()))
        val rgb = getColorRGB(color)
        val msg ="color=${CHLogUtils.int2hex(rgb)},hsb=${sb.toString()}"
        CHLogUtils.saveAPPLog(TAG,msg)
        return sb.toString()
    }

    // 返回值格式为 HHHHSSSS
    fun generateMeta2ColorHS(color:Int):String{
        // Same encoding as generateColorWheel without the brightness part. Opaque green has hue
        // 120 and saturation 1, giving 0078 and 03e8, so the result is 007803e8. Colours that
        // differ only in brightness give the same string.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val h = hsv[0].toInt()
        val s = (hsv[1] * 1000).toInt()
        val resultH = String.format("%04x", h)
        val resultS = String.format("%04x", s)
        val result = resultH+resultS
        val msg ="color=${CHLogUtils.int2hex(getColorRGB(color))},hs=${result}"
        CHLogUtils.saveAPPLog(TAG,msg)
        return result
    }



    /**
     * 生成灯光颜色的十六进制字符串（6 个字节）
     */
    fun generateMethodLight(r:Int,g:Int,b:Int,c:Int,w:Int,a:Int,w1:Int):String{
        // Packs w1 into the byte that also carries r: the high nibble of w1 is shifted right by 2,
        // the low nibble left by 4, and the combined value is added to r. For w1 0x12, mixHigh is
        // 0x10 shr 2 = 0x04, mixLow is 0x2 shl 4 = 0x20, mix is 0x24, and with r 0x01 the third
        // field is 25. Fields come out in the order b, g, mix+r, c, w, a, each as at least two
        // lower-case hex digits.
        val mixHigh = (w1 and 0xf0).shr(2)
        val mixLow = (w1 and 0xf).shl(4)
        val mix  = mixHigh or mixLow
    return String.format("%02x", b)+String.format("%02x", g)+String.format("%02x", mix+r)+String.format("%02x", c)+String.format("%02x", w)+String.format("%02x", a)
    }


    /**
     * Alpha is dropped. Within this object the result is used only by the two colour encoders,
     * which pass it to CHLogUtils.int2hex for their log lines.
     */
    fun getColorRGB(color:Int):IntArray{
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return intArrayOf(red,green,blue)
    }

    /**
     * Compares the given address with group addresses, not node addresses, and returns the first
     * group that matches. A null address, a missing network or no match gives null.
     */
    fun getDeviceGroup(unicastAddress:Int?):Group?{
        val groupList = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?. groups?.filter {
            it.address == unicastAddress
        }
        return if (groupList?.isNotEmpty() == true){
            groupList[0]
        }else{
            null
        }
    }


    /**
     *
     * 获取全部poduct信息
     * */
    fun getAllDeviceType():MutableList<ZmjDeviceType>{
        // Returns one type per node in network order, skipping the node whose uuid equals the
        // selected provisioner's uuid exactly; the group helpers below compare ignoring case
        // instead. An exception in the loop is logged and the types gathered up to that point are
        // returned.
        val deviceTypes = mutableListOf<ZmjDeviceType>()
        val network: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        if (network != null) {
            try {
                for (node in network.nodes) {
                    if (node.uuid != network.selectedProvisioner.provisionerUuid) {
                        val msg = "本地设备 uuid "+node.uuid
                        CHLogUtils.saveAPPLog(TAG,msg)
                        deviceTypes.add(getDeviceType(node))
                    }
                }
            }catch (e:Exception){
                val msg ="查询设备失败："+e.message
                CHLogUtils.saveAPPLog(TAG,msg)
            }
        }
        return deviceTypes
    }


    /**
     * 获取全部poduct信息
     * */
    fun getAllDeviceNode():MutableList<ProvisionedMeshNode>{
        // Same walk as getAllDeviceType but returns the node objects, so the two lists line up
        // index for index as long as the network does not change between the two calls.
        val nodes = mutableListOf<ProvisionedMeshNode>()
        val network: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        if (network != null) {
            try {
                for (node in network.nodes) {
                    if (node.uuid != network.selectedProvisioner.provisionerUuid) {
                        val msg = "本地设备 uuid "+node.uuid
                        CHLogUtils.saveAPPLog(TAG,msg)
                        nodes.add(node)
                    }
                }
            }catch (e:Exception){
                val msg ="查询设备失败："+e.message
                CHLogUtils.saveAPPLog(TAG,msg)
            }
        }
        return nodes
    }


    /**
     * 根据设备编号获得对应的设备图标
     */
    fun getDeviceIcon(deviceCode: String?): Int {
        // Normalizes the code the same way getDeviceName does, dropping dashes and upper-casing,
        // so dashed and plain uuids give the same icon. A null code yields ZMJ_DEVICE_NO and the
        // fallback icon. Branches that read the variant code need at least 20 characters after
        // normalization.
        val deviceCodeF = deviceCode?.replace("-", "")?.uppercase()
        var result = ZmjDeviceType.ZMJ_DEVICE_NO
        if (null != deviceCodeF) {
            result = getType(deviceCodeF)
        }
        return when (result) {
            ZmjDeviceType.QIE_XIANG ->R.drawable.dail_image

            ZmjDeviceType.RGB_CONTROLL -> R.drawable.ic_rgb_controller_dd02

            ZmjDeviceType.RGB_CONTROLL_NFC -> R.drawable.ic_rgb_controll_nfc

            ZmjDeviceType.BULUCE -> R.drawable.rgb_controll_image

            ZmjDeviceType.DAIL -> R.drawable.dail_image

            // 单双头
            ZmjDeviceType.MONOCHROME,
            ZmjDeviceType.TWO_TONE -> R.drawable.icon_0_10v_image

            ZmjDeviceType.C15_20WW,
            ZmjDeviceType.C15_18WWCW -> {
                // Both driver types share one table keyed by variant code. A DD14 uuid with code
                // 09 is C15_20WW in getType and gets ic_c18; code 10 is C15_18WWCW and gets
                // ic_c15. Codes not listed also fall to ic_c18.
                when (deviceCodeF?.substring(18, 20)) {
                    "C0", "C1", "C2", "C3" -> R.drawable.ic_g3
                    "69" -> R.drawable.ic_c69
                    "67" -> R.drawable.ic_c67
                    "05", "0A" -> R.drawable.ic_c20
                    "64" -> R.drawable.ic_c64
                    "63", "68" -> R.drawable.ic_c63
                    "62", "66" -> R.drawable.ic_c62
                    "61", "65" -> R.drawable.ic_c61
                    "60" -> R.drawable.ic_c60
                    "0D", "0E" -> R.drawable.ic_c11
                    "0B", "0F" -> R.drawable.ic_c5
                    "09" -> R.drawable.ic_c18
                    "08", "02" -> R.drawable.ic_c17
                    "07", "01" -> R.drawable.ic_c16
                    "0C" -> R.drawable.ic_c4
                    "06", "00", "10" -> R.drawable.ic_c15
                    else -> R.drawable.ic_c18
                }
            }

            // 线上灯盘
            ZmjDeviceType.LXX1CHANNEL,
            ZmjDeviceType.LXX1TW1CHANNEL ->  {
                // Only code 09 gets the 40W pendant icon; every other code of these two LXX types
                // gets the large external icon.
                if (deviceCodeF?.substring(18, 20) == "09") {
                    R.drawable.ic_xianjing_diaodeng_40w
                } else {
                    R.drawable.ic_ble_waigua_big
                }
            }

            ZmjDeviceType.LXX1TW2CHANNEL -> {
                if (deviceCodeF?.substring(18, 20) == "08") {
                    R.drawable.ic_xianjing_diaodeng_50w
                } else {
                    R.drawable.ic_xianjing_diaodeng_50w
                }
            }

            ZmjDeviceType.YUN_SHU_XIDING -> R.drawable.ic_device

            // 场景按钮图片显示
            ZmjDeviceType.SCENE_PANEL_1 -> R.drawable.icon_scene_panel_one

            ZmjDeviceType.SCENE_PANEL_2 -> R.drawable.icon_scene_panel_two

            ZmjDeviceType.SCENE_PANEL_3 -> R.drawable.icon_scene_panel_three

            ZmjDeviceType.SCENE_PANEL -> R.drawable.ic_scene_panel

            // Codes follow the panel sizes getDeviceName names, 01 to 04, 06 and 08. Any other
            // code uses the generic scene panel icon.
            ZmjDeviceType.LINGHUO_PANEL -> {
                when(deviceCodeF?.substring(18, 20)){
                    "01" -> R.drawable.ic_panel_1
                    "02" -> R.drawable.ic_panel_2
                    "03" -> R.drawable.ic_panel_3
                    "04" -> R.drawable.ic_panel_4
                    "06" -> R.drawable.ic_panel_6
                    "08" -> R.drawable.ic_panel_8
                    else -> R.drawable.ic_scene_panel
                }
            }

            ZmjDeviceType.XUAN_NIU_PANEL -> {
                if (deviceCodeF?.substring(18, 20) == "60") {
                    R.drawable.ic_xuan_niu
                } else {
                    R.drawable.ic_xuan_niu
                }
            }

            ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                if (deviceCodeF?.substring(18, 20) == "61") {
                    R.drawable.ic_xuan_niu_base
                } else {
                    R.drawable.ic_xuan_niu_base
                }
            }

            ZmjDeviceType.REMOTE_CONTROL -> R.drawable.ic_remote_control


            ZmjDeviceType.SINGLE_FIRE_1 -> R.drawable.icon_single_fire_one

            ZmjDeviceType.SINGLE_FIRE_2 -> R.drawable.icon_single_fire_two

            ZmjDeviceType.SINGLE_FIRE_3 -> R.drawable.icon_single_fire_three

            // All six mattress, passenger-flow and hot-map types share one icon, wired and
            // wireless alike.
            ZmjDeviceType.MATTRESS_WIRED,
            ZmjDeviceType.MATTRESS_WIRELESS,
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS,
            ZmjDeviceType.PASSENGER_FLOW_WIRED,
            ZmjDeviceType.HOT_MAP_WIRELESS,
            ZmjDeviceType.HOT_MAP_WIRED -> R.drawable.icon_mattress

            ZmjDeviceType.RK_ALL_IN_ONE -> R.drawable.icon_rk_all_in_one

            ZmjDeviceType.RK_ALL_IN_ONE_SECOND -> R.drawable.icon_rk_all_in_one_second

            ZmjDeviceType.RK_RECOGNISE_PLUS,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> R.drawable.icon_recognise_plus

            ZmjDeviceType.RK_PASSENGER_HOT_PLUS -> R.drawable.icon_passenger_hot

            ZmjDeviceType.EMBED_ALL_IN_ONE -> {
                when(deviceCodeF?.substring(18, 20)){
                    "01" -> R.drawable.ic_embed_scene_01
                    else -> R.drawable.icon_embed_scene
                }
            }

            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> R.drawable.icon_embed_all_in_one_second

            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS -> R.drawable.ic_embled_recongnise_plus

            ZmjDeviceType.DESK_LAMP_WIRELESS -> R.drawable.desk_lamp_wireless

            ZmjDeviceType.LINE_LAMP_WIRELESS -> R.drawable.icon_line_lamp

            ZmjDeviceType.TOP_RADAR_SENSOR,
            ZmjDeviceType.SIDE_RADAR_SENSOR -> R.drawable.ic_daylight_radar

            ZmjDeviceType.RELAY,
            ZmjDeviceType.GATEWAY -> R.drawable.icon_relay


            // 移动通知灯
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA -> {
                // Code 02 shows the same lulu drawing that the META2 one-camera branch uses for
                // its code 02, and codes 03 to 06 reuse the 30W camera drawings.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_lulu_01
                    "03" , "05" ->  R.drawable.ic_30w_bianselong_one_camera_shedeng
                    "02" ->  R.drawable.lulu
                    "04" , "06" ->  R.drawable.ic_30w_bianselong_one_camera_diaozhuang_shedeng
                    else ->  R.drawable.ic_device
                }
            }

            // 祖龙二代双头通知灯
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA -> {
                // Codes 01 and 02 use the track icon; any other code falls back to the generic
                // device icon.
                if (deviceCodeF?.substring(18, 20) == "01" || deviceCodeF?.substring(
                        18,
                        20
                    ) == "02" ) {
                   R.drawable.ic_meta2_2_camera_guidao
                } else {
                   R.drawable.ic_device
                }

            }
            // Codes come in pairs, 01 with 04, 02 with 05 and 03 with 06, each pair sharing one
            // drawing.
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "04" ->  R.drawable.ic_30s_bianselong_shedeng
                    "02", "05" ->  R.drawable.ic_30w_bianselong_diaozhuang_shedeng
                    "03", "06" ->  R.drawable.ic_bianselong_qie_guang_deng
                    else ->  R.drawable.ic_device
                }
            }

            // c5 uni
            ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT -> R.drawable.ic_c5_uni

            // 南方北多芬灯
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA -> {
                // Codes 05 and 07 share one drawing and 04 and 06 another, while unlisted codes
                // show the plain luna drawing.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_beiduofen_12w_0146
                    "03" ->  R.drawable.ic_beiduofen_6w_0144
                    "05", "07" ->  R.drawable.ic_beiduofen_0f_05
                    "04", "06" ->  R.drawable.ic_beiduofen_0f_04
                    else -> R.drawable.luna
                }
            }


            // 视界灯
            ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA ->  R.drawable.aura

            ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA ->R.drawable.aura_one_camera

            // 飞龙uni
            ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA ->  R.drawable.ic_feilong_uni_15w_she_deng

            // 周思1 a5
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA -> {
                // Codes 01 and 03 share one drawing and 02 and 04 another; the same pairing is
                // used by the two Kano Uni branches below.
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "03" ->  R.drawable.zhousi_a5_01
                    "02", "04" ->  R.drawable.zhousi_a5_02
                    else -> R.drawable.kano_uni_1
                }
            }

            // 周思2 a6
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "03" ->  R.drawable.zhousi_a6_01
                    "02", "04" ->  R.drawable.zhousi_a6_02
                    else -> R.drawable.kano_uni_2
                }
            }

            // 周思0
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "03" ->  R.drawable.zhousi_22_01
                    "02", "04" ->  R.drawable.zhousi_22_02
                    else -> R.drawable.kano_uni_no
                }
            }

            // 引擎舱p2
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_halo_uni_black
                    else ->  R.drawable.ic_zunlong_uni_dd1a_00
                }
            }
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "00" ->  R.drawable.ic_zunlong_dda4_00
                    else ->  R.drawable.ic_halo_camera
                }
            }

            // 引擎舱P1
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA -> R.drawable.ic_diao_xian_lamp

            // 变色象
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA -> R.drawable.ic_elephant_light_ddaa
            // 变色象
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_NO_CAMERA -> R.drawable.ic_elephant_light_black

            // 雾景灯
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE -> {
                // Codes are grouped by fixture: 03 and 04, then 61 to 66, then 67 to 6A. getType
                // sends 00, 01, 03, 04 and 61 to 6A to these two types, so 00 and 01 reach the
                // fallback icon.
                when (deviceCodeF?.substring(18, 20)) {
                    "03", "04" ->  R.drawable.ic_wujingdneg_03
                    "61","62","63","64","65","66" ->  R.drawable.ic_wuingdneg_61
                    "67","68","69","6A" -> R.drawable.ic_wujingdeng_67
                    else ->  R.drawable.ic_device
                }
            }

            // 飞龙 uni
            ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA -> R.drawable.ic_fei_long_uni


            // 加菱灯
            ZmjDeviceType.JIA_JING_DOUBLE,
            ZmjDeviceType.JIA_JING_SINGLE -> {
                // One table serves both the single and the dual-temperature types, grouped by
                // fixture shape rather than by type.
                when(deviceCodeF?.substring(18, 20)){
                    "01","02","03","04","05","06","07" -> R.drawable.ic_jia_jing_01
                    "09","0A","0B","0C","0D","12","13","14","15","16" -> R.drawable.ic_jia_jing_09
                    "0E","0F","17","18" -> R.drawable.ic_jia_jing_0e
                    "10","11","19","1A" ->  R.drawable.ic_jia_jing_10
                    else -> R.drawable.ic_device
                }
            }

            // ci xi
            ZmjDeviceType.CI_XI -> {
                // Codes 01 to 03 share one drawing and 04 to 0B each have their own; 0C, 0D and
                // unknown codes use the fallback.
                when(deviceCodeF?.substring(18, 20)){
                    "01","02","03" -> R.drawable.ic_cixi_01
                    "04" -> R.drawable.ic_cixi_04
                    "05" -> R.drawable.ic_cixi_05
                    "06" -> R.drawable.ic_cixi_06
                    "07" -> R.drawable.ic_cixi_07
                    "08" -> R.drawable.ic_cixi_08
                    "09" -> R.drawable.ic_cixi_09
                    "0A" -> R.drawable.ic_cixi_0a
                    "0B" -> R.drawable.ic_cixi_0b
                    else -> R.drawable.ic_device
                }
            }

            // 南方北多芬灯
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                // Same codes as the WWCW Luna branch above, except that 06 and 07 are not listed
                // here and fall back to the luna drawing.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_beiduofen_12w_0146
                    "03" ->  R.drawable.ic_beiduofen_6w_0144
                    "05" ->  R.drawable.ic_beiduofen_0f_05
                    "04" ->  R.drawable.ic_beiduofen_0f_04
                    else ->  R.drawable.luna
                }
            }

            // 货架灯
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                when (deviceCodeF?.replace("-", "")?.substring(18, 20)) {
                    "00", "02" -> R.drawable.ic_shelf_one
                    "01", "03", "04" -> R.drawable.ic_shelf_two
                    else -> R.drawable.ic_device
                }
            }

            // 引擎舱p2 无摄像头双色温
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW -> R.drawable.ic_zunlong_dd19

            // 变色龙 无摄像头 双色温
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW -> {
                // Codes 02 and 03 share a drawing, 01 has its own, and anything else uses the
                // generic icon.
                when (deviceCodeF?.substring(18, 20)) {
                    "02", "03" -> R.drawable.ic_bianselong_dd23_02
                    "01" -> R.drawable.ic_bian_se_long
                    else -> R.drawable.ic_device
                }
            }
            // 窗帘
            ZmjDeviceType.SMART_CURTAIN -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01" -> R.drawable.ic_smart_curtain_01
                    "02" -> R.drawable.ic_smart_curtain_02
                    else -> R.drawable.ic_device
                }
            }

            // 插座
            ZmjDeviceType.SMART_SOCKET -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01" -> R.drawable.ic_smart_socket_01
                    "02" -> R.drawable.ic_smart_socket_02
                    else -> R.drawable.ic_device
                }
            }

            ZmjDeviceType.HUAN_CAI_CONTROLLER -> R.drawable.ic_huancai_00

            // 空调伴侣
            ZmjDeviceType.AIR_CONDITION -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01" -> R.drawable.ic_air_conditon_01
                    "02" -> R.drawable.ic_air_conditon_02
                    else -> R.drawable.ic_device
                }
            }


            // Code 01 shares the 12W drawing with code 01 of the other two Luna types; anything
            // else shows the plain luna drawing.
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_beiduofen_12w_0146
                    else -> R.drawable.luna
                }
            }

            // Codes 01 and 02 share the one-camera icon; any other code uses the generic device
            // icon.
            ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA -> {
                if (deviceCodeF?.substring(
                        18,
                        20
                    ) == "01" || deviceCodeF?.substring(18, 20) == "02"
                ) {
                     R.drawable.ic_one_camera
                } else {
                    R.drawable.ic_device
                }
            }
            ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA -> {
                // In the EIGHT build every two-camera META2 shows the track icon whatever its
                // code; other builds choose by code.
                if ("App" == DeviceType.EIGHT.type){
                    R.drawable.ic_meta2_2_camera_guidao
                }else {
                    when (deviceCodeF?.substring(18, 20)) {
                        "01" , "03" ->  R.drawable.ic_meta2_2_camera_guidao
                        "05" , "06" ->  R.drawable.ic_meta2_2_camera_d1_05
                        "02" , "04" ->  R.drawable.ic_meta2_2_camera_xiding
                        else ->  R.drawable.ic_device
                    }
                }
            }
            ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA -> {
                // In the EIGHT build every one-camera META2 shows the 30W drawing whatever its
                // code; other builds choose by code.
                if ("App" == DeviceType.EIGHT.type) {
                    R.drawable.ic_30w_bianselong_one_camera_shedeng
                } else {
                    when (deviceCodeF?.substring(18, 20)) {
                        "01" ->  R.drawable.ic_beiduofen_tianhua_12w
                        "02" ->  R.drawable.lulu
                        "03" , "06" ->  R.drawable.ic_30w_bianselong_one_camera_shedeng
                        "04" , "07" ->  R.drawable.ic_30w_bianselong_one_camera_diaozhuang_shedeng
                        "05" , "08" ->  R.drawable.ic_30w_bianselong_one_camera_tianhua_shedeng
                        else ->  R.drawable.ic_device
                    }
                }
            }
            // Codes pair up four apart, 01 with 05 through 04 with 08, each pair sharing one
            // drawing.
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "04" , "08" ->  R.drawable.ic_30w_bianselong_tian_hua_she_deng
                    "03" , "07" ->  R.drawable.ic_bianselong_qie_guang_deng
                    "02" , "06" ->  R.drawable.ic_30w_bianselong_diaozhuang_shedeng
                    "01" , "05" ->  R.drawable.ic_30s_bianselong_shedeng
                    else ->  R.drawable.ic_device
                }
            }

            // Only codes 01, 03 and 04 have drawings; 02 and any other code use the generic icon.
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA_C10 -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "04" ->  R.drawable.ic_bian_se_long
                    "03" ->  R.drawable.ic_bianselong_15w_0083
                    "01" ->  R.drawable.ic_bianselong_6w_0083
                    else -> R.drawable.ic_device
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA -> R.drawable.ic_metag2_2camera

            ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA -> R.drawable.metag2_image

            ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA -> R.drawable.ic_metag2_no_camera

            ZmjDeviceType.ZMJ_DEVICE_LUKA_NO_CAMERA -> R.drawable.luka

            // The one-camera and two-camera Muses branches share the variant drawings for codes 01
            // to 06 and differ only in their fallback.
            ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA -> { // 单摄像头
                when (deviceCodeF?.substring(18, 20)) {
                    "03", "06" ->  R.drawable.ic_miusi_a0_03
                    "02", "05" ->  R.drawable.ic_miusi_a0_02
                    "01", "04" ->   R.drawable.ic_miusi_a0_01
                    else -> R.drawable.sara_1
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA -> { //双摄像头
                when (deviceCodeF?.substring(18, 20)) {
                    "03", "06" ->  R.drawable.ic_miusi_a0_03
                    "02", "05" ->  R.drawable.ic_miusi_a0_02
                    "01", "04" ->   R.drawable.ic_miusi_a0_01
                    else -> R.drawable.sara_2
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA -> R.drawable.ic_zhousi

            ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA -> R.drawable.ic_zhousi_two_camera

            ZmjDeviceType.ZMJ_DEVICE_KANO_NO_CAMERA -> R.drawable.ic_zhousi_no_camera

            ZmjDeviceType.ZMJ_DEVICE_MUSES_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "02", "03", "04", "05", "06" -> R.drawable.sara_no
                    else -> R.drawable.sara_no
                }
            }

            // Code 00 shares its drawing with the Halo Uni no-camera branch; any other code uses
            // the plain halo drawing.
            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA -> {
                when (deviceCodeF?.substring(18, 20)) {
                    "00" ->  R.drawable.ic_zunlong_uni_dd1a_00
                    else -> R.drawable.ic_halo
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA ->{
                when (deviceCodeF?.substring(18, 20)) {
                    "00" ->  R.drawable.ic_zunlong_dda4_00
                    else ->  R.drawable.ic_halo_camera
                }
            }

            // Both pendant types read the same table: code 01 gets the ceiling drawing and
            // anything else the track drawing.
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA ->{
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_bianselong_xiding_32w
                    else -> R.drawable.ic_bianselong_daogui_32w
                }
            }

            // Reached by DD13 uuids. Code 01 gets the chameleon drawing and every other code the
            // black elephant drawing.
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA ->{
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_bian_se_long
                    else -> R.drawable.ic_elephant_light_black
                }
            }

            else ->  R.drawable.ic_device
        }
    }

    /**
     * 设备名称，列出设备类型
     *
     * @param context   上下文
     * @param uuid      uuid
     * @return          名称
     */
    fun getDeviceName(context: Context, uuid: String): String {
        //移除UUID的分隔符 -
        val upperUuid = uuid.replace("-", "").uppercase()
        // Every branch that reads upperUuid.substring(18, 20) needs at least 20 characters once
        // dashes are removed. Types with no branch, such as ZMJ_DEVICE_NO from an unknown prefix,
        // return an empty string rather than a placeholder.
        val deviceType: ZmjDeviceType = getDeviceType(upperUuid)
        // Characters 18..20 of the UUID hold the model variant code
        return when (deviceType) {
            QIE_XIANG -> context.getString(R.string.control_qie_xiang_name)
            RGB_CONTROLL -> context.getString(R.string.control_rgb_name)
            // An unknown code reuses the L10 name, the same as code 01.
            RGB_CONTROLL_NFC -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.control_rgb_name_nfc_L10)
                    "02" -> context.getString(R.string.control_rgb_name_nfc_L11)
                    else -> context.getString(R.string.control_rgb_name_nfc_L10)
                }
            }

            BULUCE -> "步路思灯带"
            DAIL -> context.getString(R.string.control_dail_name)
            MONOCHROME, TWO_TONE -> context.getString(R.string.control_single_or_two_tone_name)
            // Both driver types are named by processSpecialName, which maps them to
            // DUAL_CHANNEL_DRIVER or SINGLE_CHANNEL_DRIVER first; a code missing from its table
            // yields an empty name.
            C15_18WWCW, C15_20WW -> {
                processSpecialName(upperUuid, context)
            }

            // getType sends codes 05, 06, 07 and 09 here; only 09 has a localized name, and the
            // others share a fixed English label.
            LXX1TW1CHANNEL -> {
                when (upperUuid.substring(18, 20)) {
                    "09" -> context.getString(R.string.xianjing_uni_diao_deng_40w)
                    else -> "LEDTW1Channel"
                }
            }

            // Code 08 is the only code getType sends here, and both arms return the same 50W name.
            LXX1TW2CHANNEL -> {
                when (upperUuid.substring(18, 20)) {
                    "08" -> context.getString(R.string.xianjing_uni_diao_deng_50w)
                    else -> context.getString(R.string.xianjing_uni_diao_deng_50w)
                }
            }

            LXX1CHANNEL -> "LED1Channel"

            YUN_SHU_XIDING -> "云舒吸顶灯"
            SCENE_PANEL_1 -> context.getString(R.string.scene_panel_1)
            SCENE_PANEL_2 -> context.getString(R.string.scene_panel_2)
            SCENE_PANEL_3 -> context.getString(R.string.scene_panel_3)
            // Code 00 has a localized name; every other code gets a fixed English label.
            SCENE_PANEL -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.caimeta_scene_switch)
                    else -> "Scene Switch Max"
                }
            }

            // Each sized code has its own fixed label, and the fallback label is used for any
            // other code.
            LINGHUO_PANEL -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> "光曜1位智能控制面板"
                    "02" -> "光曜2位智能控制面板"
                    "03" -> "光曜3位智能控制面板"
                    "04" -> "光曜4位智能控制面板"
                    "06" -> "光曜6位智能控制面板"
                    "08" -> "光曜8位智能控制面板"
                    else -> "零火面板"
                }
            }

            XUAN_NIU_PANEL -> {
                when (upperUuid.substring(18, 20)) {
                    "60" -> "光曜智能旋钮"
                    else -> "光曜智能旋钮"
                }
            }

            // Code 61 returns the same fixed label as LINGHUO code 04, and any other code gets the
            // LINGHUO fallback label.
            XUAN_NIU_BASE_PANEL -> {
                when (upperUuid.substring(18, 20)) {
                    "61" -> "光曜4位智能控制面板"
                    else -> "零火面板"
                }
            }

            REMOTE_CONTROL -> "情景遥控器"
            SINGLE_FIRE_1 -> context.getString(R.string.single_fire_1)
            SINGLE_FIRE_2 -> context.getString(R.string.single_fire_2)
            SINGLE_FIRE_3 -> context.getString(R.string.single_fire_3)
            MATTRESS_WIRELESS, MATTRESS_WIRED -> context.getString(R.string.mattress_scene_controller)
            PASSENGER_FLOW_WIRELESS, PASSENGER_FLOW_WIRED -> context.getString(R.string.passenger_flow_statistic)
            HOT_MAP_WIRELESS, HOT_MAP_WIRED -> context.getString(R.string.hot_map)
            RK_ALL_IN_ONE -> context.getString(R.string.space_intelligent_sensor)
            RK_ALL_IN_ONE_SECOND -> context.getString(R.string.rk_all_in_one_second)
            RK_RECOGNISE_PLUS -> context.getString(R.string.rk_recognise_plus)
            RK_PASSENGER_HOT_PLUS -> context.getString(R.string.rk_passenger_hot_plus)
            RK_ALL_IN_ONE_SECOND_PLUS -> "AI小智Plus"
            // Code 00 has a localized name, 01 a fixed label, and anything else a generic fixed
            // label.
            EMBED_ALL_IN_ONE -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.recessed_space_smart_sensor)
                    "01" -> "AI小智嵌装工程版G85005"
                    else -> "嵌入式传感器"
                }
            }

            EMBED_ALL_IN_ONE_SECOND -> context.getString(R.string.embed_all_in_one_second)
            EMBED_ALL_IN_ONE_SECOND_PLUS -> context.getString(R.string.embed_recognise_plus)
            DESK_LAMP_WIRELESS -> context.getString(R.string.table_lamp)
            LINE_LAMP_WIRELESS -> context.getString(R.string.rk_line_lamp)
            // Code 00 has its own resource; other codes share the name used for SIDE_RADAR_SENSOR.
            TOP_RADAR_SENSOR -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.radar_sensor_dd38)
                    else -> context.getString(R.string.radar_sensor)
                }
            }

            SIDE_RADAR_SENSOR -> context.getString(R.string.radar_sensor)
            // Codes 01 and 02 have their own names; any other code, including 00, gets the generic
            // one-camera name.
            ZMJ_DEVICE_META1_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.light_one_camera_name)
                    "02" -> context.getString(R.string.light_one_camera_name_35w)
                    else -> context.getString(R.string.light_one_camera_name_00)
                }
            }

            ZMJ_DEVICE_META1_NO_CAMERA -> context.getString(R.string.light_no_camera_name)
            // The three META2 types go through processSpecialName, whose result depends on the
            // DeviceType build checks as well as the variant code.
            ZMJ_DEVICE_META2_2_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_META2_1_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_META2_NO_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            // Only codes 01, 03 and 04 have names; anything else gets the generic no-camera name.
            ZMJ_DEVICE_META2_NO_CAMERA_C10 -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.light_no_camera_name_05_01)
                    "03" -> context.getString(R.string.light_no_camera_name_05_03)
                    "04" -> context.getString(R.string.light_no_camera_name_05_04)
                    else -> context.getString(R.string.light_no_camera_name)
                }
            }

            ZMJ_DEVICE_METAG2_2_CAMERA -> {
                context.getString(R.string.metag2_2s)
            }

            ZMJ_DEVICE_METAG2_1_CAMERA -> {
                // The ELEVEN build check comes first, so in that build every MetaG2 one-camera
                // device gets the same fixed name whatever its code. The Kano one-camera and
                // no-camera branches below follow the same pattern.
                when {
                    "App".equals(DeviceType.ELEVEN.type) -> "KamAI Demo"
                    upperUuid.substring(18, 20).equals("00") -> context.getString(R.string.metag2_1s)
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.metag2_1s_7w)
                    else -> "MetaG2-1S"
                }
            }

            ZMJ_DEVICE_METAG2_NO_CAMERA -> context.getString(R.string.metag2)
            // Codes 01 and 02 have localized names; anything else falls back to a fixed English
            // model name, as in the two Luka branches below.
            ZMJ_DEVICE_LUKA_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.feilong_ble_20w_tianhua_shedeng)
                    "02" -> context.getString(R.string.feilong_ble_30w_tianhua_shedeng)
                    else -> "Luka"
                }
            }

            ZMJ_DEVICE_LUKA_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.feilong_pro_15w_tianhua_shedeng)
                    "02" -> context.getString(R.string.feilong_pro_20w_tianhua_shedeng)
                    "03" -> context.getString(R.string.feilong_pro_30w_tianhua_shedeng)
                    else -> "Luka-1S"
                }
            }

            ZMJ_DEVICE_LUKA_UNI_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.feilong_uni_pro_15w_tianhua_shedeng)
                    "02" -> context.getString(R.string.feilong_uni_pro_20w_tianhua_shedeng)
                    "03" -> context.getString(R.string.feilong_uni_pro_30w_tianhua_shedeng)
                    else -> "LukaUni-1S"
                }
            }

            ZMJ_DEVICE_AURA_NO_CAMERA -> context.getString(R.string.aura_uni_pro_15w_no_camera)
            ZMJ_DEVICE_AURA_UNI_1_CAMERA -> context.getString(R.string.aura_uni_pro_15w)
            // Codes 01 to 04 have localized names; anything else falls back to a fixed model name.
            // The two following Kano Uni branches use the same layout.
            ZMJ_DEVICE_KANO_UNI_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.zhousi_a5_01)
                    "02" -> context.getString(R.string.zhousi_a5_02)
                    "03" -> context.getString(R.string.zhousi_a5_03)
                    "04" -> context.getString(R.string.zhousi_a5_04)
                    else -> "KanoUni-1S"
                }
            }

            ZMJ_DEVICE_KANO_UNI_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.zhousi_a6_01)
                    "02" -> context.getString(R.string.zhousi_a6_02)
                    "03" -> context.getString(R.string.zhousi_a6_03)
                    "04" -> context.getString(R.string.zhousi_a6_04)
                    else -> "KanoUni-2S"
                }
            }

            ZMJ_DEVICE_KANO_UNI_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.zhousi_22_01)
                    "02" -> context.getString(R.string.zhousi_22_02)
                    "03" -> context.getString(R.string.zhousi_22_03)
                    "04" -> context.getString(R.string.zhousi_22_04)
                    else -> "KanoUni"
                }
            }

            ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA -> "PendantUni"
            ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA -> "PendantUni-1S"
            // Codes 01 to 06 have localized names; any other code gets the generic Meta Uni
            // resource.
            ZMJ_DEVICE_META_UNI_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.bianselong_uni_0a_01)
                    "02" -> context.getString(R.string.bianselong_uni_0a_02)
                    "03" -> context.getString(R.string.bianselong_uni_0a_03)
                    "04" -> context.getString(R.string.bianselong_uni_0a_04)
                    "05" -> context.getString(R.string.bianselong_uni_0a_05)
                    "06" -> context.getString(R.string.bianselong_uni_0a_06)
                    else -> context.getString(R.string.meta_uni)
                }
            }

            ZMJ_DEVICE_C5_UNI_LIGHT -> "C5-Uni"
            ZMJ_DEVICE_META_UNI_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.bianselong_uni_d8_01)
                    "02" -> context.getString(R.string.bianselong_uni_d8_02)
                    else -> context.getString(R.string.meta_uni_2)
                }
            }

            // processSpecialName maps this type to UNI_SPOT_LIGHT, whose table has a fallback, so
            // this type always gets a label.
            ZMJ_DEVICE_META_UNI_1_CAMERA -> processSpecialName(upperUuid, context)
            // Codes 01 and 03 use resources, 04 to 07 fixed labels, and 02 or any other code the
            // LunaUni fallback.
            ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.beiduofen_uni_0c_01)
                    "03" -> context.getString(R.string.beiduofen_uni_0c_03)
                    "04" -> "贝多芬Uni 12W小孔出光射灯"
                    "05" -> "贝多芬Uni 15W小孔出光射灯"
                    "06" -> "Kory Uni 12W Recessed  Spotlight"
                    "07" -> "Kory Uni 15W Recessed  Spotlight"
                    else -> "LunaUni"
                }
            }

            // Codes 01 and 03 use resources, 04 and 05 fixed labels, and anything else the LunaW
            // fallback.
            ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.beiduofen_0f_01)
                    "03" -> context.getString(R.string.beiduofen_0f_03)
                    "04" -> "贝多芬E 12W小孔出光射灯"
                    "05" -> "贝多芬E 15W小孔出光射灯"
                    else -> "LunaW"
                }
            }

            // Code 01 has a fixed label, while 00 and any other code share one resource.
            ZMJ_DEVICE_HALO_META_UNI_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> "尊龙Uni 45W双传感器洗墙导轨灯(陶瓷专用)"
                    "00" -> context.getString(R.string.zunlong_uni_xiqiangdeng_45w)
                    else -> context.getString(R.string.zunlong_uni_xiqiangdeng_45w)
                }
            }

            ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zunlong_uni_xiqiangdeng_45w_no_camera)
                    "01" -> "尊龙Uni 45W洗墙导轨灯(陶瓷专用)"
                    else -> context.getString(R.string.zunlong_uni_xiqiangdeng_45w_no_camera)
                }
            }

            // processSpecialName names only codes 00 to 02 for this type; any other code gives an
            // empty name.
            ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_MUSES_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.miusi_a0_01)
                    "02" -> context.getString(R.string.miusi_a0_02)
                    "03" -> context.getString(R.string.miusi_a0_03)
                    "04" -> context.getString(R.string.miusi_a0_04)
                    "05" -> context.getString(R.string.miusi_a0_05)
                    "06" -> context.getString(R.string.miusi_a0_06)
                    else -> "Sara-1S"
                }
            }

            ZMJ_DEVICE_MUSES_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.miusi_a1_01)
                    "02" -> context.getString(R.string.miusi_a1_02)
                    "03" -> context.getString(R.string.miusi_a1_03)
                    "04" -> context.getString(R.string.miusi_a1_04)
                    "05" -> context.getString(R.string.miusi_a1_05)
                    "06" -> context.getString(R.string.miusi_a1_06)
                    else -> "Sara-2S"
                }
            }

            ZMJ_DEVICE_MUSES_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.miusi_20_01)
                    "02" -> context.getString(R.string.miusi_20_02)
                    "03" -> context.getString(R.string.miusi_20_03)
                    "04" -> context.getString(R.string.miusi_20_04)
                    "05" -> context.getString(R.string.miusi_20_05)
                    "06" -> context.getString(R.string.miusi_20_06)
                    else -> "Sara"
                }
            }

            ZMJ_DEVICE_KANO_1_CAMERA -> {
                // In the ELEVEN build every Kano one-camera device is named alike whatever its
                // code; otherwise codes 00 and 01 select a wattage.
                when {
                    "App".equals(DeviceType.ELEVEN.type) -> "KamAI Sensor"
                    upperUuid.substring(18, 20).equals("00") -> context.getString(R.string.zhousi_20w)
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.zhousi_35w)
                    else -> "Kano-1S"
                }
            }

            ZMJ_DEVICE_KANO_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zhousi_20w_two_camera)
                    "01" -> context.getString(R.string.zhousi_35w_two_camera)
                    else -> "Kano-2S"
                }
            }

            ZMJ_DEVICE_KANO_NO_CAMERA -> {
                // In the ELEVEN build every Kano no-camera device is named alike; otherwise codes
                // 00 and 01 select a wattage.
                when {
                    "App".equals(DeviceType.ELEVEN.type) -> "KamAI"
                    upperUuid.substring(18, 20).equals("00") -> context.getString(R.string.zhousi_20w_no_camera)
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.zhousi_35w_no_camera)
                    else -> "Kano"
                }
            }

            ZMJ_DEVICE_HALO_META2_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zunlong_xiqiangdeng_45w)
                    else -> "Halo-2S"
                }
            }

            ZMJ_DEVICE_HALO_META2_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zunlong_xiqiangdneg_45w_no_camera)
                    else -> "Halo"
                }
            }

            // Only code 00 has a name; anything else falls back to a fixed English label.
            ZMJ_DEVICE_ELEPHANT_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> "变色龙35W象鼻灯"
                    else -> "Trunk"
                }
            }

            ZMJ_DEVICE_ELEPHANT_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> "变色龙30W双传感器象鼻灯"
                    "01" -> "变色龙40W双传感器象鼻灯"
                    else -> "Trunk-2S"
                }
            }

            ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> "变色龙Uni 30W双传感器象鼻灯"
                    "01" -> "变色龙Uni 40W双传感器象鼻灯"
                    else -> "变色龙Uni 30W象鼻灯"
                }
            }

            ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> "变色龙Uni 45W象鼻灯"
                    else -> "变色龙Uni 30W象鼻灯"
                }
            }

            // getType routes codes 01, 04, 61 to 63, 67 and 68 here. Code 01 has no entry and gets
            // the generic label.
            ZMJ_DEVICE_WU_JING_DENG_SINGLE -> {
                when (upperUuid.substring(18, 20)) {
                    "61" -> "雾镜E 9W SMD嵌装筒灯"
                    "62" -> "雾镜E 18W SMD嵌装筒灯"
                    "63" -> "雾镜E 24W SMD嵌装筒灯"
                    "68" -> "雾镜E 12W COB天花射灯"
                    "67" -> "雾镜E 9W COB天花射灯"
                    "04" -> "雾镜E 9W SMD明装筒灯"
                    else -> "雾镜灯"
                }
            }

            // getType routes codes 00, 03, 64 to 66, 69 and 6A here. Code 00 has no entry and gets
            // the generic label.
            ZMJ_DEVICE_WU_JING_DENG_DOUBLE -> {
                when (upperUuid.substring(18, 20)) {
                    "64" -> "雾镜Uni 9W双色温SMD嵌装筒灯"
                    "65" -> "雾镜Uni 18W双色温SMD嵌装筒灯"
                    "66" -> "雾镜Uni 24W双色温SMD嵌装筒灯"
                    "6A" -> "雾镜Uni 12W COB天花射灯"
                    "69" -> "雾镜Uni 9W COB天花射灯"
                    "03" -> "雾镜Uni 9W双色温SMD明装筒灯"
                    else -> "雾镜灯"
                }
            }

            // One table serves both JIA_JING types. Code 08, which getType sends to
            // JIA_JING_DOUBLE, has no entry and gets the generic label.
            JIA_JING_DOUBLE, JIA_JING_SINGLE -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> "佳境E 10W COB嵌装筒灯"
                    "02" -> "佳境E 15W COB嵌装筒灯"
                    "03" -> "佳境E 30W COB嵌装筒灯"
                    "04" -> "佳境E 40W COB嵌装筒灯"
                    "05" -> "佳境Uni 10W双色温COB嵌装筒灯"
                    "06" -> "佳境Uni 15W双色温COB嵌装筒灯"
                    "07" -> "佳境Uni 30W双色温COB嵌装筒灯"
                    "09" -> "佳境E 9W COB天花射灯D55"
                    "0A" -> "佳境E 9W COB天花射灯D75"
                    "0B" -> "佳境E 12W COB天花射灯D75"
                    "0C" -> "佳境E 15W COB天花射灯D75"
                    "0D" -> "佳境E 24W COB天花射灯D95"
                    "0E" -> "佳境E 9W COB天花射灯55x55"
                    "0F" -> "佳境E 12W COB天花射灯75x75"
                    "10" -> "佳境E 2x9W COB天花射灯55x105"
                    "11" -> "佳境E 2x12W COB天花射灯55x150"
                    "12" -> "佳境Uni 9W双色温COB天花射灯D55"
                    "13" -> "佳境Uni 9W双色温COB天花射灯D75"
                    "14" -> "佳境Uni 12W双色温COB天花射灯D75"
                    "15" -> "佳境Uni 15W双色温COB天花射灯D75"
                    "16" -> "佳境Uni 24W双色温COB天花射灯D95"
                    "17" -> "佳境Uni 9W双色温COB天花射灯55x55"
                    "18" -> "佳境Uni 12W双色温COB天花射灯75x75"
                    "19" -> "佳境Uni 2x9W双色温COB天花射灯55x105"
                    "1A" -> "佳境Uni 2x12W双色温COB天花射灯55x150"
                    else -> "佳镜灯"
                }
            }

            // Codes 04 to 09 here are the CI_XI codes that getSpectialTemperatureMax caps at 5700
            // instead of 6500.
            CI_XI -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> "御龙Uni 8W磁吸导轨灯"
                    "02" -> "御龙Uni 12W磁吸导轨灯"
                    "03" -> "御龙Uni 18W磁吸导轨灯"
                    "04" -> "御龙Uni 6W磁吸格栅灯"
                    "05" -> "御龙Uni 12W磁吸格栅灯"
                    "06" -> "御龙Uni 18W磁吸格栅灯"
                    "07" -> "御龙Uni 6W折叠磁吸格栅灯"
                    "08" -> "御龙Uni 12W折叠磁吸格栅灯"
                    "09" -> "御龙Uni 18W折叠磁吸格栅灯"
                    "0A" -> "御龙Uni 12W磁吸泛光灯"
                    "0B" -> "御龙Uni 24W磁吸泛光灯"
                    "0C" -> "磁吸36W泛光灯"
                    "0D" -> "磁吸5w吊线灯"
                    else -> "磁吸灯"
                }
            }

            // processSpecialName names codes 00 to 04 for both shelf types; any other code gives
            // an empty name.
            ZMJ_DEVICE_SHELF_LIGHT, ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_HALO_NO_CAMERA_WW -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zunlong_xiqiangdeng_40w)
                    else -> "HaloW"
                }
            }

            ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW -> {
                when (upperUuid.substring(18, 20)) {
                    "02" -> context.getString(R.string.bianselong_23_02)
                    "03" -> context.getString(R.string.bianselong_23_03)
                    else -> "Lumi E BLE 20W Recessed  Spotlight"
                }
            }

            // Reached by DD13 uuids; processSpecialName names only codes 01 and 02, so any other
            // code gives an empty name.
            ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_PENDANT_META2_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.bianselong_diaoxian_daogui_deng_32w)
                    "01" -> context.getString(R.string.bianselong_diaoxian_xiding_deng_32w)
                    else -> "Pendant-1S"
                }
            }

            ZMJ_DEVICE_PENDANT_META_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.bianselong_diaoxian_ble_daogui_deng_32w)
                    "01" -> context.getString(R.string.bianselong_diaoxian_ble_xiding_deng_32w)
                    else -> "Pendant"
                }
            }

            HUAN_CAI_CONTROLLER -> context.getString(R.string.huancai_control)
            SMART_CURTAIN -> {
                // Codes 01 and 02 name two motor models; anything else gets the generic curtain
                // label.
                when {
                    upperUuid.substring(18, 20).equals("01") -> "智能开合窗帘迷你电机YM83E-15"
                    upperUuid.substring(18, 20).equals("02") -> "智能开合窗帘82电机YM82E-1"
                    else -> "智能窗帘"
                }
            }

            SMART_SOCKET -> {
                when {
                    upperUuid.substring(18, 20).equals("01") -> "光曜10A智能插座"
                    upperUuid.substring(18, 20).equals("02") -> "光曜16A智能插座"
                    else -> "智能插座"
                }
            }

            // Qualified because the bare name AIR_CONDITION inside this object resolves to the
            // string constant declared above, not to the imported enum entry.
            ZmjDeviceType.AIR_CONDITION -> {
                when {
                    upperUuid.substring(18, 20).equals("01") -> "智能空调伴侣94010"
                    upperUuid.substring(18, 20).equals("02") -> "16A空调伴侣94009"
                    else -> "空调伴侣"
                }
            }

            ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA -> {
                when {
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.beiduofen_0b_01)
                    else -> "Luna"
                }
            }
            RELAY -> context.getString(R.string.relay)
            GATEWAY -> context.getString(R.string.device_gate_way)
            else -> ""
        }
    }

    /**
     * Returns the type of the first non-provisioner node subscribed to the group, in network node
     * order, so a mixed group reports only one of its types. getModels is asked first; a zero
     * count, or any exception from it, returns ZMJ_DEVICE_NO without walking the nodes.
     */
    fun getDeviceType(group: Group?): ZmjDeviceType {
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        // The provisioner match ignores case here, unlike getAllDeviceType, so a
                        // uuid that differs only in letter case is still skipped.
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))){
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                // A null group never matches, so the walk ends with ZMJ_DEVICE_NO
                                // for it.
                                if (group != null && group1.address == group.address) {
                                    return getDeviceType(node)
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败："+ e.message)
                }

            }
        }
        return ZmjDeviceType.ZMJ_DEVICE_NO
    }

    /**
     * Collects every non-provisioner node subscribed to the group, in network order. A node whose
     * subscription list holds the group's address twice is added twice, because findGroupList
     * returns that group twice.
     */
    fun getGroupNode(group: Group?): MutableList<ProvisionedMeshNode> {
        val list: MutableList<ProvisionedMeshNode> = mutableListOf()
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    list.add(node)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "异常："+ e.message)
                }
            }
        }
        return list
    }

    /**
     * Same walk as getGroupNode, returning each member's type. The list has one entry per match,
     * so it repeats a type once for each node of that type.
     */
    fun getGroupType(group: Group?): MutableList<ZmjDeviceType> {
        val list: MutableList<ZmjDeviceType> = mutableListOf()
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    list.add(getDeviceType(node)!!)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "异常："+ e.message)
                }
            }
        }
        return list
    }

    /** The nodes of the group (same as getGroupNode). */
    val Group?.groupNode: MutableList<ProvisionedMeshNode>
        /**
         * Each getter gets an explicit JVM name because its default name, such as getGroupNode or
         * getDeviceType, would have the same JVM signature as the function it calls, and the two
         * would clash.
         */
        @JvmName("groupNodeOf") get() = getGroupNode(this)

    /** The product type of the group (same as getProductType). */
    val Group?.productType: ProductType?
        @JvmName("productTypeOf") get() = getProductType(this)

    /** The device type of the node (same as getDeviceType). */
    val ProvisionedMeshNode.deviceType: ZmjDeviceType
        @JvmName("deviceTypeOfNode") get() = getDeviceType(this)

    /** The product type of the node (same as getProductType). */
    val ProvisionedMeshNode.productType: ProductType
        @JvmName("productTypeOfNode") get() = getProductType(this)

    // The device-type predicates below, read as properties of the type.
    val ZmjDeviceType.isAllInOneFirstDevice: Boolean
        /**
         * A Boolean property named isX gets a JVM getter named isX, the same name and parameter as
         * the predicate function it calls, so each one is renamed. The isPanelDevice property
         * resolves to the ZmjDeviceType overload of that function.
         */
        @JvmName("allInOneFirstOf") get() = isAllInOneFirstDevice(this)
    val ZmjDeviceType.isAllInOneSecondDevice: Boolean
        @JvmName("allInOneSecondOf") get() = isAllInOneSecondDevice(this)
    val ZmjDeviceType.isAllInOneSecondPlusDevice: Boolean
        @JvmName("allInOneSecondPlusOf") get() = isAllInOneSecondPlusDevice(this)
    val ZmjDeviceType.isRadarSensor: Boolean
        @JvmName("radarSensorOf") get() = isRadarSensor(this)
    val ZmjDeviceType.isSmartSocket: Boolean
        @JvmName("smartSocketOf") get() = isSmartSocket(this)
    val ZmjDeviceType.isPanelDevice: Boolean
        @JvmName("panelDeviceOf") get() = isPanelDevice(this)
    val ZmjDeviceType.isRKDevice: Boolean
        @JvmName("rkDeviceOf") get() = isRKDevice(this)
    val ZmjDeviceType.isRelayDevice: Boolean
        @JvmName("relayDeviceOf") get() = isRelayDevice(this)
    val ZmjDeviceType.isGatewayDevice: Boolean
        @JvmName("gatewayDeviceOf") get() = isGatewayDevice(this)

    /**
     * Mirrors getDeviceType(group): the product type of the first subscribed non-provisioner node,
     * or NONE when the group is empty or null, or when the lookup throws.
     */
    fun getProductType(group: Group?): ProductType {
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    return getProductType(node)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败："+ e.message)
                }

            }
        }
        return ProductType.NONE
    }

    // 获取特殊型号的最大色温
    fun getSpectialTemperatureMax(uuid: String): Int {
        // Upper colour-temperature limit for a uuid: 6500 by default, 6000 for both Aura types,
        // and 5700 for C15_18WWCW codes 60 to 69 and CI_XI codes 04 to 09. A DD26 uuid with code
        // 05 returns 5700, while code 01 returns 6500. The variant code is read before the type is
        // known, so every uuid must have at least 20 characters after dashes are removed.
        val tempUUid: String = uuid.replace("-", "").uppercase()
        val variantCode: String = tempUUid.substring(18, 20)
        val deviceType = getType(tempUUid)
        if (deviceType == ZmjDeviceType.C15_18WWCW){
            when (variantCode) {
                "60", "61", "62", "63", "64", "65", "66", "67", "68", "69" ->{
                    return 5700
                }
            }
        } else if (deviceType == ZmjDeviceType.CI_XI){
            when (variantCode) {
                "04", "05", "06", "07", "08", "09" ->{
                    return 5700
                }
            }
        } else if (deviceType == ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA || deviceType == ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA){
            return 6000
        }
        return 6500
    }

    /**
     * Finds nodes whose uuid carries the given twelve characters at positions 4 to 15, ignoring
     * case, and types the first one. With several matches the others only show up in the logged
     * count. Blank input and no match both give ZMJ_DEVICE_NO.
     */
    fun getSubstringUUidDeviceType(substringUUid: String?): ZmjDeviceType {
        if (substringUUid.isNullOrBlank()){
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        val mProvisionedMeshNodes: List<ProvisionedMeshNode>? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.filter { substringUUid.equals(getTwelveMacByte(it.uuid), ignoreCase = true) }
        CHLogUtils.saveAPPLog(TAG, "匹配节点个数 ${mProvisionedMeshNodes?.size}")
        if (!mProvisionedMeshNodes.isNullOrEmpty()) {
            val deviceUUid = mProvisionedMeshNodes[0].uuid
            CHLogUtils.saveAPPLog(TAG, "deviceUUid ${deviceUUid.uppercase()}")
            return getType(deviceUUid.uppercase())
        }
        return ZmjDeviceType.ZMJ_DEVICE_NO
    }

    /**
     * Same match as getSubstringUUidDeviceType but returns the node itself. There is no blank
     * check; a null input matches nothing because the extracted key is never null.
     */
    fun getSubstringUUidProvisioner(substringUUid: String?): ProvisionedMeshNode?{
        val mProvisionedMeshNodes: List<ProvisionedMeshNode>? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.filter { substringUUid.equals(getTwelveMacByte(it.uuid), ignoreCase = true) }
        if (!mProvisionedMeshNodes.isNullOrEmpty()) {
            return mProvisionedMeshNodes[0]
        }
        CHLogUtils.saveAPPLog("mesh_debug", "节点不存在")
        return null
    }

    // 去掉'-'后取uuid的第4到16位（12位mac）并转大写，长度不足时返回空串
    fun getTwelveMacByte(uuid: String): String {
        val dashFreeUuid = uuid.replace("-", "")
        if (dashFreeUuid.length >= 16) {
            // For DD14AABBCCDDEEFF0000 the result is AABBCCDDEEFF.
            return dashFreeUuid.substring(4, 16).uppercase(Locale.ROOT)
        }
        return ""
    }

    /**
     * Keys on the uuid's first four characters, compared ignoring case. The listed prefixes all
     * differ, so branch order does not change the result. DD14, DD16, DD17, DD24, DD3C, DD63 and
     * DD64 also read the variant code at positions 18 and 19 of the dash-free uuid, and an
     * unlisted code there gives ZMJ_DEVICE_NO. Unknown prefixes give ZMJ_DEVICE_NO as well.
     */
    fun getType(deviceUUid: String): ZmjDeviceType {
        val uuid = deviceUUid.uppercase()
        if (uuid.startsWith("DDDD", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA
        } else if (uuid.startsWith("DD00", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA
        } else if (uuid.startsWith("DDD0", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA
        } else if (uuid.startsWith("DDA7", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA
        }else if (uuid.startsWith("DDA8", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA
        } else if (uuid.startsWith("DDD1", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA
        } else if (uuid.startsWith("DD04", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA
        } else if (uuid.startsWith("DD13", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA
        } else if (uuid.startsWith("DD1B", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_NO_CAMERA
        } else if (uuid.startsWith("DD1C", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD1D", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA
        }else if (uuid.startsWith("DD1E", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA
        }else if (uuid.startsWith("DD05", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA_C10
        } else if (uuid.startsWith("DDD3", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA
        } else if (uuid.startsWith("DDD2", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA
        } else if (uuid.startsWith("DDD4", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA
        } else if (uuid.startsWith("DDD7", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA
        } else if (uuid.startsWith("DDD8", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA
        } else if (uuid.startsWith("DD0A", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD1F", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD12", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT
        } else if (uuid.startsWith("DD0B", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA
        } else if (uuid.startsWith("DD0C", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA
        } else if (uuid.startsWith("DD0F", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
        } else if (uuid.startsWith("DD0D", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA
        } else if (uuid.startsWith("DD0E", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_NO_CAMERA
        } else if (uuid.startsWith("DDDA", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA
        } else if (uuid.startsWith("DDDE", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA
        } else if (uuid.startsWith("DDDF", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA
        } else if (uuid.startsWith("DDA0", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA
        } else if (uuid.startsWith("DDA1", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA
        } else if (uuid.startsWith("DDA2", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA
        } else if (uuid.startsWith("DDA3", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA
        } else if (uuid.startsWith("DD21", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_NO_CAMERA
        } else if (uuid.startsWith("DD18", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA
        } else if (uuid.startsWith("DD19", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW
        } else if (uuid.startsWith("DD23", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW
        } else if (uuid.startsWith("DD1A", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA
        } else if (uuid.startsWith("DDA4", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA
        } else if (uuid.startsWith("DDA9", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA
        } else if (uuid.startsWith("DDA5", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA
        } else if (uuid.startsWith("DDA6", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA
        } else if (uuid.startsWith("DD20", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_MUSES_NO_CAMERA
        } else if (uuid.startsWith("DD22", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA
        } else if (uuid.startsWith("DD11", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT
        } else if (uuid.startsWith("DD15", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW
        } else if (uuid.startsWith("DD01", true)) {
            return ZmjDeviceType.QIE_XIANG
        } else if (uuid.startsWith("DD02", true)) {
            return ZmjDeviceType.RGB_CONTROLL
        } else if (uuid.startsWith("DD42", true)) {
            return ZmjDeviceType.RGB_CONTROLL_NFC
        } else if (uuid.startsWith("DD10", true)) {
            return ZmjDeviceType.BULUCE
        } else if (uuid.startsWith("DD03", true)) {
            return ZmjDeviceType.DAIL
        } else if (uuid.startsWith("DD06", true)) {
            return ZmjDeviceType.MONOCHROME
        } else if (uuid.startsWith("DD07", true)) {
            return ZmjDeviceType.TWO_TONE
        } else if (uuid.startsWith("DD17", true)) {
            // Dashes are removed again here, so a dashed uuid still yields its code. Codes 00 and
            // 03 go to the dual type and 01 and 04 to the single type.
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "01","04","61","62","63","67","68"->ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE

                "00","03","6A","64","65","66","69"->ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE//双色
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        } else if (uuid.startsWith("DDAA", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA
        } else if (uuid.startsWith("DDAB", true)) {
            return ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA
        } else if (uuid.startsWith("DD14", true)) {
            val flag = uuid.replace("-", "").substring(18, 20)
            // DD14 with code 05 is C15_18WWCW and with code 0A is C15_20WW. This split decides
            // both the naming group and the product type, TWO_TONE versus
            // ZMJ_DEVICE_WALL_LIGHT_WW.
            return when(flag){
                "60","61","62","63","64","65","66","67","68","69","C1","C3","05","00","0D","01","03","10","0B","02"->ZmjDeviceType.C15_18WWCW
                "C0","C2","06","07","08","09","0A","0C","0E","0F"->ZmjDeviceType.C15_20WW
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD24", true)) {//嘉景单双色
            val flag = uuid.replace("-", "").substring(18, 20)
            return when(flag){
                "05", "06", "07", "08", "12", "13","14", "15", "16", "17", "18", "19", "1A"->ZmjDeviceType.JIA_JING_DOUBLE
                "01", "02", "03", "04", "09", "0A", "0B", "0C", "0D", "0E", "0F", "10", "11"->ZmjDeviceType.JIA_JING_SINGLE

                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD16", true)) {
            val flag = uuid.replace("-", "").substring(18, 20)
            // Code 08 is the only one mapped to LXX1TW2CHANNEL, which has its own product type,
            // TWO_TONE_TWO.
            return when(flag){
                "08"->ZmjDeviceType.LXX1TW2CHANNEL
                "05", "06", "07", "09"->ZmjDeviceType.LXX1TW1CHANNEL
                "01", "02", "03", "04"->ZmjDeviceType.LXX1CHANNEL
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD31", true)) {
            return ZmjDeviceType.SCENE_PANEL_1
        }else if (uuid.startsWith("DD32", true)) {
            return ZmjDeviceType.SCENE_PANEL_2
        }else if (uuid.startsWith("DD33", true)) {
            return ZmjDeviceType.SCENE_PANEL_3
        }else if (uuid.startsWith("DD3A", true)) {//灵活
            return ZmjDeviceType.SCENE_PANEL
        }else if (uuid.startsWith("DD3C", true)) {
            val flag = uuid.replace("-", "").substring(18, 20)
            // One prefix covers three panel types: code 60 is XUAN_NIU_PANEL, 61 is
            // XUAN_NIU_BASE_PANEL, and 01 to 04, 06 and 08 are LINGHUO_PANEL.
            return when(flag){
                "60"->ZmjDeviceType.XUAN_NIU_PANEL
                "01","02","03","04","06","08"->ZmjDeviceType.LINGHUO_PANEL
                "61" ->ZmjDeviceType.XUAN_NIU_BASE_PANEL
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD3B", true)) {
            return ZmjDeviceType.REMOTE_CONTROL
        }else if (uuid.startsWith("DD34", true)) {
            return ZmjDeviceType.SINGLE_FIRE_1
        }else if (uuid.startsWith("DD35", true)) {
            return ZmjDeviceType.SINGLE_FIRE_2
        }else if (uuid.startsWith("DD36", true)) {
            return ZmjDeviceType.SINGLE_FIRE_3
        }else if (uuid.startsWith("DD72", true)) {
            return ZmjDeviceType.MATTRESS_WIRED
        }else if (uuid.startsWith("DD71", true)) {
            return ZmjDeviceType.PASSENGER_FLOW_WIRED
        } else if (uuid.startsWith("DDF0", true)) {
            return ZmjDeviceType.RELAY
        } else if (uuid.startsWith("DDF1", true)) {
            return ZmjDeviceType.GATEWAY
        } else if (uuid.startsWith("DDxx", true)) {
            return ZmjDeviceType.HOT_MAP_WIRELESS
        } else if (uuid.startsWith("DD73", true)) {
            return ZmjDeviceType.HOT_MAP_WIRED
        } else if (uuid.startsWith("DD59", true)) {
            return ZmjDeviceType.RK_ALL_IN_ONE
        }else if (uuid.startsWith("DD60", true)) {
            return ZmjDeviceType.EMBED_ALL_IN_ONE
        }else if (uuid.startsWith("DD61", true)) {
            return ZmjDeviceType.RK_ALL_IN_ONE_SECOND
        }else if (uuid.startsWith("DD62", true)) {
            return ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND
        }else if (uuid.startsWith("DD63", true)) {
            val flag = uuid.replace("-", "").substring(18, 20)
            // Code 00 is RK_ALL_IN_ONE_SECOND_PLUS, and 01 and 02 select the two other plus types,
            // which getProductType(type) maps differently.
            return when(flag){
                "00"  -> ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS
                "01" -> ZmjDeviceType.RK_RECOGNISE_PLUS
                "02" -> ZmjDeviceType.RK_PASSENGER_HOT_PLUS
                else->ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DD64", true)) {
            val flag = uuid.replace("-", "").substring(18, 20)
            // Only code 00 is accepted for DD64; any other code gives ZMJ_DEVICE_NO.
            when(flag){
                "00"  -> return ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS
                else -> return ZmjDeviceType.ZMJ_DEVICE_NO
            }
        }else if (uuid.startsWith("DDB1", true)) {
            return ZmjDeviceType.LINE_LAMP_WIRELESS
        } else if (uuid.startsWith("DD38", true)) {
            return ZmjDeviceType.TOP_RADAR_SENSOR
        } else if (uuid.startsWith("DD39", true)) {
            return ZmjDeviceType.SIDE_RADAR_SENSOR
        } else if (uuid.startsWith("DDB0", true)) {
            return ZmjDeviceType.DESK_LAMP_WIRELESS
        } else if (uuid.startsWith("DD43", true)) {
            return ZmjDeviceType.SMART_CURTAIN
        } else if (uuid.startsWith("DD44", true)) {
            return ZmjDeviceType.AIR_CONDITION
        } else if (uuid.startsWith("DD3D", true)) {
            return ZmjDeviceType.SMART_SOCKET
        } else if (uuid.startsWith("DD25", true)) {
            return ZmjDeviceType.YUN_SHU_XIDING
        } else if (uuid.startsWith("DD26", true)) {
            return ZmjDeviceType.CI_XI
        } else if (uuid.startsWith("DD45", true)) {//换彩灯控器
            return ZmjDeviceType.HUAN_CAI_CONTROLLER
        } else {
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
    }


    /**
     * 判断是否是灯具设备
     */
    fun isLightDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Membership is listed by hand, so a new light type must be added here as well as in
        // getType. Controllers such as QIE_XIANG, panels, sensors, gateway, relay and
        // ZMJ_DEVICE_NO all return false.
        return when (zmjDeviceType) {
            ZmjDeviceType.C15_18WWCW,
            ZmjDeviceType.LXX1TW1CHANNEL,
            ZmjDeviceType.LXX1TW2CHANNEL,
            ZmjDeviceType.YUN_SHU_XIDING,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE,
            ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA,
            ZmjDeviceType.JIA_JING_DOUBLE,
            ZmjDeviceType.CI_XI,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW,
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE,
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW,
            ZmjDeviceType.LXX1CHANNEL,
            ZmjDeviceType.C15_20WW,
            ZmjDeviceType.JIA_JING_SINGLE,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA_C10,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否带摄像头
     */
    fun hasCamera(zmjDeviceType: ZmjDeviceType): Boolean {
        // Holds every enum entry whose name ends in 1_CAMERA or 2_CAMERA, 22 in all, and none of
        // the NO_CAMERA entries.
        return when (zmjDeviceType) {
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否走蓝牙升级
     */
    fun isBluetoothUpgradeMode(zmjDeviceType: ZmjDeviceType): Boolean {
        // The list covers types beyond the light list, so a type can upgrade over Bluetooth
        // without being a light.
        return when (zmjDeviceType) {
            // No type accepted by hasCamera is listed, so every camera light returns false here,
            // as do the sensor, gateway and relay types.
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA_C10,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA,
            ZmjDeviceType.QIE_XIANG,
            ZmjDeviceType.RGB_CONTROLL,
            ZmjDeviceType.RGB_CONTROLL_NFC,
            ZmjDeviceType.BULUCE,
            ZmjDeviceType.DAIL,
            ZmjDeviceType.MONOCHROME,
            ZmjDeviceType.TWO_TONE,
            ZmjDeviceType.C15_18WWCW,
            ZmjDeviceType.LXX1TW1CHANNEL,
            ZmjDeviceType.LXX1TW2CHANNEL,
            ZmjDeviceType.YUN_SHU_XIDING,
            ZmjDeviceType.SCENE_PANEL_1,
            ZmjDeviceType.SCENE_PANEL_2,
            ZmjDeviceType.SCENE_PANEL_3,
            ZmjDeviceType.SCENE_PANEL,
            ZmjDeviceType.LINGHUO_PANEL,
            ZmjDeviceType.XUAN_NIU_PANEL,
            ZmjDeviceType.XUAN_NIU_BASE_PANEL,
            ZmjDeviceType.REMOTE_CONTROL,
            ZmjDeviceType.SINGLE_FIRE_1,
            ZmjDeviceType.SINGLE_FIRE_2,
            ZmjDeviceType.SINGLE_FIRE_3,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE,
            ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA,
            ZmjDeviceType.JIA_JING_DOUBLE,
            ZmjDeviceType.CI_XI,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW,
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE,
            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW,
            ZmjDeviceType.LXX1CHANNEL,
            ZmjDeviceType.C15_20WW,
            ZmjDeviceType.JIA_JING_SINGLE,
            ZmjDeviceType.SMART_CURTAIN,
            ZmjDeviceType.SMART_SOCKET,
            ZmjDeviceType.HUAN_CAI_CONTROLLER,
            ZmjDeviceType.AIR_CONDITION,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_MUSES_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是空调
     */
    fun isAirCondition(zmjDeviceType: ZmjDeviceType): Boolean {
        return zmjDeviceType == ZmjDeviceType.AIR_CONDITION
    }

    /**
     * 遥控器
     */
    fun isRemoteControl(productType: ProductType): Boolean {
        // Overloaded further down for ZmjDeviceType; Kotlin picks the overload from the argument's
        // type.
        return when (productType) {
            ProductType.REMOTE_CONTROL -> true
            else -> false
        }
    }

    /**
     * 面板的
     */
    fun isPanelDevice(productType: ProductType): Boolean {
        // Covers the same ten panel kinds as isPanelDevice(ZmjDeviceType) further down, expressed
        // as product types.
        return when (productType) {
            ProductType.SCENE_PANEL_1,
            ProductType.SCENE_PANEL_2,
            ProductType.SCENE_PANEL_3,
            ProductType.SINGLE_FIRE_1,
            ProductType.SINGLE_FIRE_2,
            ProductType.SINGLE_FIRE_3,
            ProductType.SCENE_PANEL,
            ProductType.LING_HUO_PANEL,
            ProductType.XUAN_NIU,
            ProductType.XUAN_NIU_BASE
            -> true
            else -> false
        }
    }

    /**
     * 智能面板
     */
    fun isScenePanelDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Narrower than isPanelDevice: the single-fire, LINGHUO and XUAN_NIU panels return false
        // here.
        return when (zmjDeviceType) {
            ZmjDeviceType.SCENE_PANEL_1, //智能面板1路
            ZmjDeviceType.SCENE_PANEL_2, //智能面板2路
            ZmjDeviceType.SCENE_PANEL_3, //智能面板3路
            ZmjDeviceType.SCENE_PANEL, //智能调光面板
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是双温的
     */
    fun isDualTemperatureDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Every type here is also in the light list.
        return when (zmjDeviceType) {
            // Holds the types getProductType maps to DUAL_TEMPERATURE plus
            // ZMJ_DEVICE_PENDANT_META_NO_CAMERA, which getProductType maps to LAMP.
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE,
            ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA,
            ZmjDeviceType.JIA_JING_DOUBLE,
            ZmjDeviceType.CI_XI,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是那个没有摄像头的luna
     */
    fun isLunaWWNoCamera(zmjDeviceType: ZmjDeviceType): Boolean {
        // Only the WW Luna counts here; isLunaDevice below also accepts the WWCW and WRGB types.
        return ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA == zmjDeviceType
    }

    /**
     * 判断是否是luna
     */
    fun isLunaDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // The three Luna types from the DD0B, DD0C and DD0F prefixes.
        return when (zmjDeviceType) {
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是luka
     */
    fun isLukaDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是手持设备
     */
    fun isHandheldDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            // Exactly the three METAG2 entries, whatever their camera count.
            ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是meta1
     */
    fun isMeta1Device(zmjDeviceType: ZmjDeviceType): Boolean {
        return zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA ||
                zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA
    }

    /**
     * 判断是否是一个摄像头的meta1
     */
    fun isMeta1OneCamera(zmjDeviceType: ZmjDeviceType): Boolean {
        return zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA
    }

    /**
     * 判断下Meta1的一个摄像头是不是低版本(小于0.6.7)
     */
    fun isMeta1OneCameraLowVersion(firmwareVersion: String): Boolean {
        // The type comes from BleMeshManagerImpl.mProvisionedMeshNode, not from an argument, so
        // the answer is about that shared node. With no node, or a node of any other type, the
        // result is false whatever the version.
        var isLow: Boolean = false
        var mProvisionedMeshNode = BleMeshManagerImpl.mProvisionedMeshNode
        val deviceType: ZmjDeviceType = getDeviceType(mProvisionedMeshNode)
        if (ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA == deviceType) {
            // Versions are compared part by part as numbers, so "0.6.5" is below "0.6.7" and counts
            // as low, while "0.6.10" does not. Only the leading digits of each part are used.
            if (compareVersion("0.6.7", firmwareVersion) > 0) {
                isLow = true
            }
        }
        return isLow
    }

    /** Compares dot-separated versions part by part as numbers; a missing part counts as 0. */
    fun compareVersion(a: String, b: String): Int {
        // Comparing 1.10 with 1.9 compares 10 with 9 and returns a positive number. Comparing 1.2
        // with 1.2.0 returns 0 because the missing part counts as 0. A part such as v2 has no
        // leading digits and reads as 0.
        val pa = a.split(".").map { s -> s.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        val pb = b.split(".").map { s -> s.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * 判断是否是 Rk 的设备
     */
    fun isRKDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Every entry with enum value 0x00 counts here except the two SCENE_RECOGNITION types and
        // ZMJ_DEVICE_NO.
        return when (zmjDeviceType) {
            ZmjDeviceType.MATTRESS_WIRELESS,//无线床垫
            ZmjDeviceType.MATTRESS_WIRED,//有线床垫
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS,//无线客流
            ZmjDeviceType.PASSENGER_FLOW_WIRED,//有线客流
            ZmjDeviceType.HOT_MAP_WIRELESS,//无线热力
            ZmjDeviceType.HOT_MAP_WIRED,//有线热力
            ZmjDeviceType.RK_ALL_IN_ONE,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            ZmjDeviceType.RK_RECOGNISE_PLUS,
            ZmjDeviceType.RK_PASSENGER_HOT_PLUS,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS,
            ZmjDeviceType.EMBED_ALL_IN_ONE,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS,
            ZmjDeviceType.DESK_LAMP_WIRELESS,//无线护士台
            ZmjDeviceType.LINE_LAMP_WIRELESS,//无线走廊灯
            ZmjDeviceType.TOP_RADAR_SENSOR, //上探雷达
            ZmjDeviceType.SIDE_RADAR_SENSOR, //侧探雷达
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 All in one的设备
     */
    fun isAllInOneDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // isRKAllInOneDevice and isEmbedAllInOneDevice split this list in two, five RK types and
        // three embedded ones, with no overlap.
        return when (zmjDeviceType) {
            // All RK and embedded all-in-one types, first and second generation including plus.
            ZmjDeviceType.RK_ALL_IN_ONE,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            ZmjDeviceType.RK_RECOGNISE_PLUS,
            ZmjDeviceType.RK_PASSENGER_HOT_PLUS,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS,
            ZmjDeviceType.EMBED_ALL_IN_ONE,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS,
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 第一代All in one的设备
     */
    fun isAllInOneFirstDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.RK_ALL_IN_ONE,
            ZmjDeviceType.EMBED_ALL_IN_ONE,
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 第二代All in one的设备
     */
    fun isAllInOneSecondDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            // Excludes the plus types, which isAllInOneSecondPlusDevice covers;
            // isGroupHasSecondDevice asks both.
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND,
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是RK 的All in one的设备
     */
    fun isRKAllInOneDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.RK_ALL_IN_ONE,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
            ZmjDeviceType.RK_RECOGNISE_PLUS,
            ZmjDeviceType.RK_PASSENGER_HOT_PLUS,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS,
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是嵌入式 All in one的设备
     */
    fun isEmbedAllInOneDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.EMBED_ALL_IN_ONE,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND,
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS,
            -> true
            else -> {
                false
            }
        }
    }


    /**
     * 判断是否是客流
     */
    fun isPassengerFlowDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS,//无线客流
            ZmjDeviceType.PASSENGER_FLOW_WIRED,//有线客流
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 床垫
     */
    fun isMattressDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.MATTRESS_WIRELESS,//无线床垫
            ZmjDeviceType.MATTRESS_WIRED,//有线床垫
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 热力
     */
    fun isHotMapDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.HOT_MAP_WIRELESS,//无线热力
            ZmjDeviceType.HOT_MAP_WIRED,//有线热力
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 无线护士台
     */
    fun isDeskLampDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.DESK_LAMP_WIRELESS,//无线护士台
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 无线走廊灯
     */
    fun isLineLampDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.LINE_LAMP_WIRELESS,//无线走廊灯
            -> true
            else -> {
                false
            }
        }
    }


    /**
     * 判断是否是 网关
     */
    fun isGatewayDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.GATEWAY,//网关
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 继电器
     */
    fun isRelayDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.RELAY,//继电器
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是 控制器
     */
    fun isControllerDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.QIE_XIANG,//切相调光
            ZmjDeviceType.RGB_CONTROLL,//RGB控制器
            ZmjDeviceType.RGB_CONTROLL_NFC,
            ZmjDeviceType.BULUCE,//布鲁斯调光
            ZmjDeviceType.DAIL,
            ZmjDeviceType.MONOCHROME,//单色温
            ZmjDeviceType.TWO_TONE,//双色温
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断是否是幻彩控制器
     */
    fun isHuanCaiController(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.HUAN_CAI_CONTROLLER -> true
            else -> false
        }
    }

    /**
     * 判断是否是灵火面板
     */
    fun isLingHuoPanelDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.LINGHUO_PANEL,
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 是否是雷达
     */
    fun isRadarSensor(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.TOP_RADAR_SENSOR, //上探雷达
            ZmjDeviceType.SIDE_RADAR_SENSOR, //侧探雷达
            -> true
            else -> {
                false
            }
        }
    }

    /**
     * 判断分组下是否包含第二代all in one
     */
    fun isGroupHasSecondDevice(group: Group?): Boolean {
        // True as soon as one member is a second-generation or plus all-in-one; an empty, null or
        // unreadable group gives false.
        val deviceList = getGroupNode(group)
        if (deviceList.isEmpty()) {
            return false
        }

        if (deviceList.isEmpty()) {
            return false
        }

        for (i in deviceList.indices) {
            val device = deviceList[i]
            val deviceType = getDeviceType(device)
            if (isAllInOneSecondDevice(deviceType) || isAllInOneSecondPlusDevice(deviceType)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断分组下的所有设备是否都属于给定的类型
     */
    fun isGroupSameDevice(group: Group?, vararg zmjDeviceType: ZmjDeviceType): Boolean {
        // True only when the group has at least one member and every member's type is among those
        // given, so a group holding a CI_XI and a C15_20WW gives false when only CI_XI is passed.
        // Passing no types gives false.
        val deviceList = getGroupNode(group)
        if (deviceList.isEmpty() || zmjDeviceType.isEmpty()) {
            return false
        }
        val set: MutableSet<ZmjDeviceType?> = HashSet()
        for (elem in zmjDeviceType) {
            set.add(elem)
        }
        if (deviceList.isEmpty()) {
            return true
        }
        for (i in deviceList.indices) {
            val device = deviceList[i]
            val deviceTypeReal = getDeviceType(device)
            if (!set.contains(deviceTypeReal)) {
                return false
            }
        }
        return true
    }

    /**
     * 是否是 第二代plus All in One 设备
     */
    fun isAllInOneSecondPlusDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS,
            ZmjDeviceType.RK_RECOGNISE_PLUS,
            ZmjDeviceType.RK_PASSENGER_HOT_PLUS,
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS,
            -> true
            else -> {
                false
            }
        }
    }

    /**
    获取蓝牙广播的uuid
     */
    fun getUUID(result: ScanResult, isHasName: Boolean): String {
        // isHasName selects the provisioning service's data, otherwise the proxy service's. The
        // chosen service data must be present and hold at least 16 bytes, or arraycopy throws.
        val mScanRecord = MeshScanRecord.parseFromBytes(result.scanRecord?.bytes)
        var bytes: ByteArray?
        if (isHasName) {
            bytes = mScanRecord.getServiceData(ParcelUuid.fromString(UUIDInfo.SERVICE_PROVISION.toString()))
        } else {
            bytes = mScanRecord.getServiceData(ParcelUuid.fromString(UUIDInfo.SERVICE_PROXY.toString()))
        }
        val uuidBytes = ByteArray(16)
        System.arraycopy(bytes, 0, uuidBytes, 0, uuidBytes.size)
        // The returned hex is built from the first 16 bytes of the service data.
        return Arrays.bytesToHexString(uuidBytes)
    }

    /**
     * 批量删除 分组
     */
    fun groupBatchDeleteDevice(provisionedMeshNode: ProvisionedMeshNode, group: Group): MeshMessage {
        // Only builds the config message that removes the group address from the vendor model's
        // subscriptions on the node's primary element; sending it is left to the caller. The !!
        // operators throw when that element or model is missing.
        val mainElement = provisionedMeshNode.elements.get(provisionedMeshNode.unicastAddress)
        val mainModel = mainElement?.meshModels?.get(MeshConstant.meshModel.modelId)
        return ConfigModelSubscriptionDelete(mainElement!!.elementAddress, group.address, mainModel!!.modelId)
    }
    /**
     * Both shelf generations count, matching how getProductType folds them into one product type.
     */
    fun isShelfLight(zmjDeviceType: ZmjDeviceType): Boolean =
        zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT || zmjDeviceType == ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW


    fun isSmartSocket(zmjDeviceType: ZmjDeviceType): Boolean = zmjDeviceType == ZmjDeviceType.SMART_SOCKET

    fun isXuanNiuPanelDevice(zmjDeviceType: ZmjDeviceType): Boolean = zmjDeviceType == ZmjDeviceType.XUAN_NIU_PANEL
    fun isXuanNiuBasePanelDevice(zmjDeviceType: ZmjDeviceType): Boolean =
        zmjDeviceType == ZmjDeviceType.XUAN_NIU_BASE_PANEL

    @SuppressLint("MissingPermission")
    fun sendData(
        connectionId: Int?,
        type: PageSource,
        queryResult: MeshCommand.QueryResult,
        callback: () -> Unit,
        isRemote: Boolean? = false,
        mac: String? = null,
        lifecycleOwner: LifecycleOwner? = null,
        showError: Boolean? = true
    ) {
        // Sends one command either through the gateway HTTP API or as a mesh PDU over the current
        // Bluetooth connection. The message is built first from commandMode (218 set, 220 query,
        // 211, 204 and 206 OTA), even when the gateway route is taken, and the builders throw if
        // the network is not loaded. connectionId is the destination in both routes. callback runs
        // only after a successful hand-off or gateway reply.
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
        // Reads the first command byte, so an empty cmd throws here before either route is chosen.
        CHLogUtils.saveAPPLog(
            TAG,
            "dpId=${queryResult.cmd[0]}"
        )
        // dpId 为 25 的指令不走网关
        if (BleMeshManagerImpl.gatewayOnline and (isRemote == true) && queryResult.cmd[0] != 25.toByte()) {
            // Only set (218) and query (220) commands have gateway forms. An OTA commandMode
            // taking this route sends nothing and never calls back, because the return below runs
            // in every case.
            if (queryResult.commandMode == 218) {
                CHLogUtils.saveAPPLog(TAG, "设置 ")
                appGatewayRemoteControlDevice(connectionId, type, queryResult.cmd, callback)
            } else if (queryResult.commandMode == 220) {
                CHLogUtils.saveAPPLog(TAG, "查询" + queryResult.cmd + " ")
                // mac is passed as dpValue, so a non-empty mac is appended to the query's dpCode.
                appGatewayRemoteQueryDevice(
                    connectionId,
                    true,
                    queryResult.cmd,
                    callback,
                    mac,
                    lifecycleOwner
                )
            }
            // Returns whether or not a request was made, so the Bluetooth checks below are never
            // reached for a gateway-routed command.
            return
        } else {
            // Both Bluetooth checks are skipped when showError is false, so a silent caller still
            // tries to send while disconnected and relies on the null checks and the catch below.
            if (!BleHelper.isBleOpen(SmartLightApplication.getInstance()) && showError == true) {
                ToastMaker.showMessage(R.string.please_open_ble)
                return
            }
            if (!BleMeshManagerImpl.mIsConnected && showError == true) {
                CHLogUtils.saveAPPLog(TAG, "发指令时候发现蓝牙没连接......")
                ToastMaker.showMessage(R.string.ble_not_connect)
                return
            }
            // The reversed address is only logged and does not feed the message. For
            // AA:BB:CC:DD:EE:FF the logged value is FFEEDDCCBBAA.
            val device = BleMeshManagerImpl.connectDevice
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
                // A null connectionId or an unsupported commandMode skips both the send and the
                // callback without any log of why.
                if (connectionId != null && meshMessage != null) {
                    BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                        connectionId,
                        meshMessage
                    )
                    // The callback follows the hand-off of the PDU to the mesh manager; the
                    // message is unacknowledged, so no device reply is awaited.
                    callback.invoke()
                }
            } catch (e: Exception) {
                // A sequence-number failure from the mesh library is recognised by its message
                // text and answered by posting RefreshSingleMesh on EventBus. Every failure,
                // including that one, is also logged.
                if (e.message?.contains("incrementSequenceNumber()") == true) {
                    CHLogUtils.saveAPPLog(TAG, "发送消息时候序列号有问题了.....")
                    EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
                }
                CHLogUtils.saveAPPLog(TAG, "发送 ${e.message}")
            }
        }
    }

    /** The same send over Bluetooth or the gateway, with the callback last so it can trail the call. */
    fun sendData(
        connectionId: Int?,
        type: PageSource,
        queryResult: MeshCommand.QueryResult,
        callback: () -> Unit
    ) {
        // isRemote is false, so this form always takes the Bluetooth route. mac and lifecycleOwner
        // stay null, and showError stays true, so Bluetooth and connection problems are shown as
        // toasts.
        sendData(connectionId, type, queryResult, callback, false)
    }

    fun getDeviceType(node: ProvisionedMeshNode?): ZmjDeviceType {
        // A null node gives ZMJ_DEVICE_NO; otherwise the upper-cased uuid goes to getType.
        if (null == node) return ZmjDeviceType.ZMJ_DEVICE_NO
        return getType(node.uuid.uppercase(Locale.getDefault()))
    }

    @SuppressLint("MissingPermission")
    fun getProductType(node: ProvisionedMeshNode): ProductType {
        // Uses runtime fields of the node where the uuid alone is not enough: loadType for RGB
        // controllers and allInOneType for all-in-one sensors. Any type without a branch,
        // including the META2 cameras, gateway, relay and ZMJ_DEVICE_NO, becomes LAMP.
        return when (getDeviceType(node)) {
            ZmjDeviceType.QIE_XIANG -> {
                ProductType.QIE_XIANG
            }

            ZmjDeviceType.RGB_CONTROLL_NFC, ZmjDeviceType.RGB_CONTROLL -> {
                CHLogUtils.saveAPPLog(TAG, "loadType ${node.loadType}")
                // loadType 1 to 5 each select a load variant, and any other value, including 0,
                // gives RGB_CONTROLL_LOADTYPE_NO. BULUCE skips this check and is always treated as
                // load type 2.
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
            ZmjDeviceType.RK_ALL_IN_ONE, ZmjDeviceType.RK_ALL_IN_ONE_SECOND, ZmjDeviceType.RK_RECOGNISE_PLUS, ZmjDeviceType.RK_PASSENGER_HOT_PLUS, ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> {
                CHLogUtils.saveAPPLog(TAG, "allInOneType ${node.allInOneType}")
                // RK types fall back to RK_NO for an unknown allInOneType, whereas the embedded
                // branch below falls back to RK_SCENE_RECOGNITION.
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
            // Same allInOneType table as the RK branch, except that an unknown value gives
            // RK_SCENE_RECOGNITION.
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
            // This list also appears in the MeshData.Node and ZmjDeviceType overloads below, so a
            // new dual-temperature type has to be added in all three.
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

    /**
     * ZmjDeviceType counterpart of isRemoteControl(ProductType); getProductType maps
     * REMOTE_CONTROL to REMOTE_CONTROL, so both agree for the same node.
     */
    fun isRemoteControl(zmjDeviceType: ZmjDeviceType) = when (zmjDeviceType) {
        ZmjDeviceType.REMOTE_CONTROL -> {
            true
        }
        else -> false
    }

    /**
     * The ten panel types, mirroring isPanelDevice(ProductType); the isPanelDevice extension
     * property above calls this overload.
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

    /**
     * True for both types that getType splits DD17 uuids into.
     */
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
     * Every two-camera type, the 2_CAMERA half of hasCamera's list, ten entries in all.
     */
    fun isTwoDevice(zmjDeviceType: ZmjDeviceType) = when (zmjDeviceType) {
        ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA -> {
            true
        }
        else -> false
    }

    fun isSmartCurtain(zmjDeviceType: ZmjDeviceType) =
        zmjDeviceType == ZmjDeviceType.SMART_CURTAIN

    /**
     * Types a server-side node record by its UUID field, the same way as a provisioned node; a
     * null node gives ZMJ_DEVICE_NO.
     */
    fun getDeviceType(node: MeshData.Node?): ZmjDeviceType {
        if (node == null) {
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        return getType(node.UUID.uppercase(Locale.getDefault()))

    }


    /**
     * Null or blank input gives ZMJ_DEVICE_NO before getType is reached. Dashes are left in place
     * for getType, which removes them only where it reads a variant code.
     */
    fun getDeviceType(deviceUUId: String?): ZmjDeviceType{
        if (deviceUUId.isNullOrBlank()) {
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        return getType(deviceUUId)
    }

    fun getProductType(node: MeshData.Node): ProductType {
        // Same mapping as the ProvisionedMeshNode overload, reading loadType and allInOneType from
        // the server record instead of the local node.
        return when (getDeviceType(node)) {
            ZmjDeviceType.BULUCE -> ProductType.RGB_CONTROLL_LOADTYPE_2
            ZmjDeviceType.LXX1TW1CHANNEL -> ProductType.TWO_TONE
            ZmjDeviceType.DAIL -> ProductType.DAIL
            ZmjDeviceType.MONOCHROME -> ProductType.MONOCHROME
            ZmjDeviceType.TWO_TONE, ZmjDeviceType.C15_18WWCW -> ProductType.TWO_TONE
            ZmjDeviceType.LXX1TW2CHANNEL -> ProductType.TWO_TONE_TWO
            ZmjDeviceType.YUN_SHU_XIDING -> ProductType.TWO_TONE_TWO_YUN_SHU
            ZmjDeviceType.QIE_XIANG -> ProductType.QIE_XIANG
            ZmjDeviceType.RGB_CONTROLL, ZmjDeviceType.RGB_CONTROLL_NFC -> {
                CHLogUtils.saveAPPLog(TAG, "loadType ${node.loadType}")
                when (node.loadType) {
                    1 -> ProductType.RGB_CONTROLL_LOADTYPE_1
                    2 -> ProductType.RGB_CONTROLL_LOADTYPE_2
                    3 -> ProductType.RGB_CONTROLL_LOADTYPE_3
                    4 -> ProductType.RGB_CONTROLL_LOADTYPE_4
                    5 -> ProductType.RGB_CONTROLL_LOADTYPE_5
                    else -> ProductType.RGB_CONTROLL_LOADTYPE_NO
                }
            }
            ZmjDeviceType.SCENE_PANEL_1 -> ProductType.SCENE_PANEL_1
            ZmjDeviceType.SCENE_PANEL_2 -> ProductType.SCENE_PANEL_2
            ZmjDeviceType.SCENE_PANEL_3 -> ProductType.SCENE_PANEL_3
            ZmjDeviceType.SCENE_PANEL -> ProductType.SCENE_PANEL
            ZmjDeviceType.LINGHUO_PANEL -> ProductType.LING_HUO_PANEL
            ZmjDeviceType.XUAN_NIU_PANEL -> ProductType.XUAN_NIU
            ZmjDeviceType.XUAN_NIU_BASE_PANEL -> ProductType.XUAN_NIU_BASE
            ZmjDeviceType.REMOTE_CONTROL -> ProductType.REMOTE_CONTROL
            ZmjDeviceType.SINGLE_FIRE_1 -> ProductType.SINGLE_FIRE_1
            ZmjDeviceType.SINGLE_FIRE_2 -> ProductType.SINGLE_FIRE_2
            ZmjDeviceType.SINGLE_FIRE_3 -> ProductType.SINGLE_FIRE_3
            ZmjDeviceType.MATTRESS_WIRELESS -> ProductType.MATTRESS_WIRELESS
            ZmjDeviceType.MATTRESS_WIRED -> ProductType.MATTRESS_WIRED
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS -> ProductType.PASSENGER_FLOW_WIRELESS
            ZmjDeviceType.PASSENGER_FLOW_WIRED -> ProductType.PASSENGER_FLOW_WIRED
            ZmjDeviceType.HOT_MAP_WIRELESS -> ProductType.HOT_MAP_WIRELESS
            ZmjDeviceType.HOT_MAP_WIRED -> ProductType.HOT_MAP_WIRED
            ZmjDeviceType.RK_ALL_IN_ONE, ZmjDeviceType.RK_ALL_IN_ONE_SECOND, ZmjDeviceType.RK_RECOGNISE_PLUS, ZmjDeviceType.RK_PASSENGER_HOT_PLUS, ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> {
                CHLogUtils.saveAPPLog(TAG, "allInOneType ${node.allInOneType}")
                when (node.allInOneType) {
                    1 -> ProductType.RK_SCENE_RECOGNITION
                    2 -> ProductType.RK_CUSTOM_COUNT
                    3 -> ProductType.RK_MATTRESS
                    4 -> ProductType.RK_HEATMAP
                    else -> ProductType.RK_NO
                }
            }
            ZmjDeviceType.EMBED_ALL_IN_ONE, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND, ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS -> {
                CHLogUtils.saveAPPLog(TAG, "allInOneType ${node.allInOneType}")
                when (node.allInOneType) {
                    1 -> ProductType.RK_SCENE_RECOGNITION
                    2 -> ProductType.RK_CUSTOM_COUNT
                    3 -> ProductType.RK_MATTRESS
                    4 -> ProductType.RK_HEATMAP
                    else -> ProductType.RK_SCENE_RECOGNITION
                }
            }
            ZmjDeviceType.DESK_LAMP_WIRELESS -> ProductType.DESK_LAMP_WIRELESS
            ZmjDeviceType.LINE_LAMP_WIRELESS -> ProductType.LINE_LAMP_WIRELESS
            ZmjDeviceType.TOP_RADAR_SENSOR -> ProductType.TOP_RADAR_SENSOR
            ZmjDeviceType.SIDE_RADAR_SENSOR -> ProductType.SIDE_RADAR_SENSOR
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT, ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE, ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA, ZmjDeviceType.JIA_JING_DOUBLE, ZmjDeviceType.CI_XI -> ProductType.DUAL_TEMPERATURE
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> ProductType.ZMJ_DEVICE_SHELF_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, ZmjDeviceType.LXX1CHANNEL, ZmjDeviceType.C15_20WW, ZmjDeviceType.JIA_JING_SINGLE -> ProductType.ZMJ_DEVICE_WALL_LIGHT_WW
            ZmjDeviceType.SMART_CURTAIN -> ProductType.SMART_CURTAIN
            ZmjDeviceType.SMART_SOCKET -> ProductType.SMART_SOCKET
            ZmjDeviceType.HUAN_CAI_CONTROLLER -> ProductType.HUAN_CAI
           ZmjDeviceType.AIR_CONDITION -> ProductType.AIR_CONDITION
            else -> ProductType.LAMP
        }
    }

    fun getProductType(type: ZmjDeviceType): ProductType {
        // With no node there is no loadType or allInOneType, so RGB controllers give
        // RGB_CONTROLL_LOADTYPE_NO and all-in-one types give RK_NO, except RK_RECOGNISE_PLUS,
        // which is fixed to RK_SCENE_RECOGNITION.
        return when (type) {
            ZmjDeviceType.BULUCE -> ProductType.RGB_CONTROLL_LOADTYPE_2
            ZmjDeviceType.DAIL -> ProductType.DAIL
            ZmjDeviceType.MONOCHROME -> ProductType.MONOCHROME
            ZmjDeviceType.TWO_TONE, ZmjDeviceType.C15_18WWCW -> ProductType.TWO_TONE
            ZmjDeviceType.LXX1TW1CHANNEL -> ProductType.TWO_TONE
            ZmjDeviceType.LXX1TW2CHANNEL -> ProductType.TWO_TONE_TWO
            ZmjDeviceType.YUN_SHU_XIDING -> ProductType.TWO_TONE_TWO_YUN_SHU
            ZmjDeviceType.QIE_XIANG -> ProductType.QIE_XIANG
            ZmjDeviceType.RGB_CONTROLL, ZmjDeviceType.RGB_CONTROLL_NFC -> {
                ProductType.RGB_CONTROLL_LOADTYPE_NO
            }
            ZmjDeviceType.SCENE_PANEL_1 -> ProductType.SCENE_PANEL_1
            ZmjDeviceType.SCENE_PANEL_2 -> ProductType.SCENE_PANEL_2
            ZmjDeviceType.SCENE_PANEL_3 -> ProductType.SCENE_PANEL_3
            ZmjDeviceType.SCENE_PANEL -> ProductType.SCENE_PANEL
            ZmjDeviceType.LINGHUO_PANEL -> ProductType.LING_HUO_PANEL
            ZmjDeviceType.XUAN_NIU_PANEL -> ProductType.XUAN_NIU
            ZmjDeviceType.XUAN_NIU_BASE_PANEL -> ProductType.XUAN_NIU_BASE
            ZmjDeviceType.REMOTE_CONTROL -> ProductType.REMOTE_CONTROL
            ZmjDeviceType.SINGLE_FIRE_1 -> ProductType.SINGLE_FIRE_1
            ZmjDeviceType.SINGLE_FIRE_2 -> ProductType.SINGLE_FIRE_2
            ZmjDeviceType.SINGLE_FIRE_3 -> ProductType.SINGLE_FIRE_3
            ZmjDeviceType.MATTRESS_WIRELESS -> ProductType.MATTRESS_WIRELESS
            ZmjDeviceType.MATTRESS_WIRED -> ProductType.MATTRESS_WIRED
            ZmjDeviceType.PASSENGER_FLOW_WIRELESS -> ProductType.PASSENGER_FLOW_WIRELESS
            ZmjDeviceType.PASSENGER_FLOW_WIRED -> ProductType.PASSENGER_FLOW_WIRED
            ZmjDeviceType.HOT_MAP_WIRELESS -> ProductType.HOT_MAP_WIRELESS
            ZmjDeviceType.HOT_MAP_WIRED -> ProductType.HOT_MAP_WIRED
            ZmjDeviceType.RK_ALL_IN_ONE -> ProductType.RK_NO
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND -> ProductType.RK_NO
            ZmjDeviceType.RK_RECOGNISE_PLUS ->ProductType.RK_SCENE_RECOGNITION
            ZmjDeviceType.RK_PASSENGER_HOT_PLUS -> ProductType.RK_NO
            ZmjDeviceType.RK_ALL_IN_ONE_SECOND_PLUS -> ProductType.RK_NO
            ZmjDeviceType.EMBED_ALL_IN_ONE -> ProductType.RK_NO
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> ProductType.RK_NO
            ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND_PLUS -> ProductType.RK_NO
            ZmjDeviceType.DESK_LAMP_WIRELESS -> ProductType.DESK_LAMP_WIRELESS
            ZmjDeviceType.LINE_LAMP_WIRELESS -> ProductType.LINE_LAMP_WIRELESS
            ZmjDeviceType.TOP_RADAR_SENSOR -> ProductType.TOP_RADAR_SENSOR
            ZmjDeviceType.SIDE_RADAR_SENSOR -> ProductType.SIDE_RADAR_SENSOR
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT, ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE, ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA, ZmjDeviceType.JIA_JING_DOUBLE, ZmjDeviceType.CI_XI -> ProductType.DUAL_TEMPERATURE
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> ProductType.ZMJ_DEVICE_SHELF_LIGHT
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, ZmjDeviceType.LXX1CHANNEL, ZmjDeviceType.C15_20WW, ZmjDeviceType.JIA_JING_SINGLE -> ProductType.ZMJ_DEVICE_WALL_LIGHT_WW
            ZmjDeviceType.SMART_CURTAIN -> ProductType.SMART_CURTAIN
            ZmjDeviceType.SMART_SOCKET -> ProductType.SMART_SOCKET
            ZmjDeviceType.HUAN_CAI_CONTROLLER -> ProductType.HUAN_CAI
            ZmjDeviceType.AIR_CONDITION -> ProductType.AIR_CONDITION
            else -> ProductType.LAMP
        }
    }


        /**
         * Declared as plain properties of the object, not const, so Java code reads them through
         * generated getters on the object's instance.
         */
        val vendor_client_model: Int = 0x00030002
        val vendor_server2_model: Int = 0x00030001
        private val REFRESH_STATUS = byteArrayOf(0x20, 0x00, 0x0a)

        /**
         * 小程序不添加 Hidden 字段
         */
        private val WeChatMiniApp_HIDDEN = 0xef

    // Numeric type code of each device model.
    //网关 0x08
    //情景面板 0x09
    //单火线 0x0a
    enum class ZmjDeviceType(val value: Int) {
        //室外系列
        ZMJ_DEVICE_META1_1_CAMERA(0x01),
        /**
         * value is not unique across this enum: QIE_XIANG, RGB_CONTROLL, DAIL, MONOCHROME and
         * TWO_TONE share 0x03, and the sensor types share 0x00 with ZMJ_DEVICE_NO. A value
         * therefore cannot be turned back into one entry; types are found from uuid prefixes in
         * getType.
         */
        ZMJ_DEVICE_META1_NO_CAMERA(0x02),
        ZMJ_DEVICE_META2_1_CAMERA(0x04),
        ZMJ_DEVICE_META2_2_CAMERA(0x06),
        ZMJ_DEVICE_META2_NO_CAMERA(0x05),
        ZMJ_DEVICE_META2_NO_CAMERA_C10(0x07),
        ZMJ_DEVICE_METAG2_1_CAMERA(0x0d),
        ZMJ_DEVICE_METAG2_2_CAMERA(0x0e),
        ZMJ_DEVICE_METAG2_NO_CAMERA(0x0c),
        ZMJ_DEVICE_META_UNI_1_CAMERA(0x11),
        ZMJ_DEVICE_META_UNI_2_CAMERA(0x12),
        ZMJ_DEVICE_META_UNI_NO_CAMERA(0x10),

        //室内系列
        ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA(0x13),
        ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA(0x14),
        ZMJ_DEVICE_LUNA_WW_NO_CAMERA(0x23),
        ZMJ_DEVICE_AURA_NO_CAMERA(0x15),
        ZMJ_DEVICE_LUKA_NO_CAMERA(0x16),
        ZMJ_DEVICE_AURA_UNI_1_CAMERA(0x17),
        ZMJ_DEVICE_LUKA_1_CAMERA(0x18),
        ZMJ_DEVICE_LUKA_UNI_1_CAMERA(0x19),
        ZMJ_DEVICE_MUSES_1_CAMERA(0x1a),
        ZMJ_DEVICE_MUSES_2_CAMERA(0x1b),
        ZMJ_DEVICE_KANO_1_CAMERA(0x1d),
        ZMJ_DEVICE_KANO_2_CAMERA(0x1e),
        ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA(0x30),
        /**
         * Shares 0x30 with ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA; getType tells them apart by prefix,
         * DD19 for this one and DD1A for the other.
         */
        ZMJ_DEVICE_HALO_NO_CAMERA_WW(0x30),
        ZMJ_DEVICE_HALO_META2_NO_CAMERA(0x31),
        ZMJ_DEVICE_HALO_META_UNI_2_CAMERA(0x32),
        ZMJ_DEVICE_HALO_META2_2_CAMERA(0x33),
        ZMJ_DEVICE_WU_JING_DENG_SINGLE(0x35),
        /**
         * Shares 0x35 with the single variant; getType splits the two by the variant code of DD17
         * uuids.
         */
        ZMJ_DEVICE_WU_JING_DENG_DOUBLE(0x35),
        ZMJ_DEVICE_ELEPHANT_2_CAMERA(0x36),
        ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA(0x37),
        ZMJ_DEVICE_ELEPHANT_NO_CAMERA(0x38),
        ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA(0x39),
        ZMJ_DEVICE_KANO_UNI_1_CAMERA(0x21),
        ZMJ_DEVICE_KANO_UNI_2_CAMERA(0x22),
        ZMJ_DEVICE_MUSES_NO_CAMERA(0x24),
        ZMJ_DEVICE_KANO_NO_CAMERA(0x25),
        ZMJ_DEVICE_KANO_UNI_NO_CAMERA(0x26),
        ZMJ_DEVICE_SHELF_LIGHT(0x27),
        ZMJ_DEVICE_SHELF_LIGHT_NEW(0x2c),
        ZMJ_DEVICE_C5_UNI_LIGHT(0x28),
        ZMJ_DEVICE_PENDANT_META2_1_CAMERA(0x2e),
        ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA(0x2f),
        ZMJ_DEVICE_PENDANT_META_NO_CAMERA(0x3a),
        ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA(0x3b),
        ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA(0x3c),
        ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA(0x3d),

        //camera light 带pir的相机灯
        QIE_XIANG(0x03),

        //RGB 控制器
        RGB_CONTROLL(0x03),
        RGB_CONTROLL_NFC(0x34),

        //不拉白灯
        BULUCE(0x1c),

        //四合一
        DAIL(0x03),
        MONOCHROME(0x03),
        TWO_TONE(0x03),

        /**
         * Five entries share 0x2a; getType separates them by the DD14, DD23 or DD24 prefix and,
         * within DD14 and DD24, by variant code.
         */
        C15_18WWCW(0x2a),
        C15_20WW(0x2a),
        JIA_JING_DOUBLE(0x2a),
        JIA_JING_SINGLE(0x2a),
        ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW(0x2a),

        /**
         * The three LXX entries share 0x2b and all come from DD16 uuids, split by variant code.
         */
        LXX1CHANNEL(0x2b),
        LXX1TW1CHANNEL(0x2b),
        LXX1TW2CHANNEL(0x2b),

        //逻辑控制
        RELAY(0x08),
        /**
         * RELAY and GATEWAY share 0x08, and the three numbered scene panels below share 0x09.
         */
        GATEWAY(0x08),
        SCENE_PANEL_1(0x09),
        SCENE_PANEL_2(0x09),
        SCENE_PANEL_3(0x09),
        SCENE_PANEL(0x2d),
        LINGHUO_PANEL(0x40),
        XUAN_NIU_PANEL(0x44),
        XUAN_NIU_BASE_PANEL(0x45),
        REMOTE_CONTROL(0x29),
        /**
         * The three single-fire panels share 0x0a and are told apart by the DD34, DD35 and DD36
         * prefixes.
         */
        SINGLE_FIRE_1(0x0a),
        SINGLE_FIRE_2(0x0a),
        SINGLE_FIRE_3(0x0a),

        //传感器
        SCENE_RECOGNITION_WIRELESS(0x00),
        SCENE_RECOGNITION_WIRED(0x00),
        MATTRESS_WIRELESS(0x00),
        MATTRESS_WIRED(0x00),
        PASSENGER_FLOW_WIRELESS(0x00),
        PASSENGER_FLOW_WIRED(0x00),
        ZMJ_DEVICE_NO(0x00),
        HOT_MAP_WIRELESS(0x00),
        HOT_MAP_WIRED(0x00),
        RK_ALL_IN_ONE(0x00),
        EMBED_ALL_IN_ONE(0x00),
        RK_ALL_IN_ONE_SECOND(0x00),
        EMBED_ALL_IN_ONE_SECOND(0x00),
        RK_RECOGNISE_PLUS(0x00),
        RK_PASSENGER_HOT_PLUS(0x00),
        EMBED_ALL_IN_ONE_SECOND_PLUS(0x00),
        RK_ALL_IN_ONE_SECOND_PLUS(0x00),
        DESK_LAMP_WIRELESS(0x00),
        LINE_LAMP_WIRELESS(0x00),

        //雷达传感器
        TOP_RADAR_SENSOR(0x00),
        SIDE_RADAR_SENSOR(0x00),

        /**
         * From SMART_CURTAIN down to HUAN_CAI_CONTROLLER each entry has a value that no other
         * entry uses.
         */
        SMART_CURTAIN(0x3e),
        AIR_CONDITION(0x3f),
        SMART_SOCKET(0x41),
        YUN_SHU_XIDING(0x42),
        CI_XI(0x43),
        HUAN_CAI_CONTROLLER(0x46),

        // Named by processSpecialName; no uuid prefix maps to them, so they carry no type code.
        DUAL_CHANNEL_DRIVER(-1),
        SINGLE_CHANNEL_DRIVER(-1),
        UNI_SPOT_LIGHT(-1),
        FEILONG_SPOT_LIGHT(-1),
        SHELF_LIGHT_ONE(-1),
        SHELF_LIGHT_TWO(-1),
        CHAMELEON_LIGHT(-1),
        ONE_CAMERA_LIGHT(-1),
        TWO_CAMERA_LIGHT(-1),
        NO_CAMERA_LIGHT(-1),

    }
}
