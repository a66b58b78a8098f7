package com.quavoto.smartlight.utils

import android.content.Context
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.constant.DeviceType
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.VendorModelMessageUnacked

class MeshAppUtils private constructor() {
    companion object {
        /**
         * The getter creates the instance on first read. Reads only happen inside the synchronized
         * get(), so creation happens under the companion's lock and the `!!` there never fails.
         */
        private var instance: MeshAppUtils? = null
            get() {
                if (field === null) {
                    field = MeshAppUtils()
                }
                return field
            }

        @Synchronized
        fun get(): MeshAppUtils {
            return instance!!
        }
    }

    /**
     * 获取带空格设备名称
     */
    fun getSpaceDeviceName(deviceName: String?): String {
        // Worked example: "ABCDEF" becomes " ABCDEF", then " AB CDEF", then " AB CD EF". Deleting
        // the leading space gives "AB CD EF". Each pass adds one character, so stepping by 3 lands
        // just before the next pair. An empty name skips the loop, and delete(0, 1) clamps to
        // length 0, so it returns "".
        val stringBuilder = StringBuilder(deviceName)
        var index = 0
        while (index < stringBuilder.length) {
            stringBuilder.insert(index, " ")  //在index位置插入空格
            index += 3
        }

        stringBuilder.delete(0, 1)
        return stringBuilder.toString()
    }

    fun getOtaNewName(deviceName: String): String {
        // Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", which gives "DDEEFF", the last
        // three bytes. Fewer than 6 characters left after removing colons throws.
        return deviceName.replace(":", "").substring(6)
    }

    /**
     * 根据设备MAC地址生成17位MAC地址
     */
    fun getScanRspMacAll(mac: String): String {
        // 17 is the length of a colon-separated MAC such as "AA:BB:CC:DD:EE:FF". Any trailing text
        // is dropped, and shorter input is returned unchanged.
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
        // 218 is 0xDA, the opcode setMeshMessage always sends. The payload is fixed regardless of
        // the addresses passed.
        return when (opcode) {
            218 -> setMeshMessage(byteArrayOf(0x09))
            else -> null
        }
    }

    /**
     * 终端设备通用控制指令,一般模组发回，见协议Key_Code
     */
    fun setData(opcode: Int, dat: ByteArray): MeshMessage? {
        return when (opcode) {    //终端设备通用控制指令
            // setMeshMessage fixes the opcode at 0xDA, so 218 and 221 both go out with opcode 0xDA
            // and differ only in payload.
            218 -> setMeshMessage(dat)
            221 -> setMeshMessage(dat)
            else -> null
        }
    }

    /**
     * 终端设备通用控制指令,一般模组发回，见协议Key_Code
     */
    fun queryData(opcode: Int, dat: ByteArray): MeshMessage? {
        return when (opcode) {    //终端设备通用控制指令
            // 220 is 0xDC, the opcode queryMeshMessage sends.
            220 -> queryMeshMessage(dat)
            else -> null
        }
    }

    /**
     * 通讯规范32.DevBindInfo里面的Entry format * max 8
     */
    fun queryDeviceBindInfo(): MeshMessage? {
        val byteArray = byteArrayOf(
            0x0D, 0x07, 0x07, 0x07, 0x04, 0x01,
            0x2C, 0x01, 0x2C, 0x02, 0x2C, 0x03, 0x2C, 0x04, 0x96,
            0x00, 0x6E, 0x01, 0x08, 0x5A, 0x00, 0x0A, 0x01
        )
        // This builds its own MeshManagerApi from the application context instead of using
        // BleMeshManagerImpl's. The `!!` on meshNetwork throws if that instance has no network
        // loaded.
        val mMeshManagerApi = MeshManagerApi(BaseApplication.app)
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        // 220 matches the 0xDC query opcode used by queryMeshMessage.
        return VendorModelMessageUnacked(appKey, meshModel.modelId, meshModel.companyIdentifier, 220, byteArray)
    }

    /**
     * 根据设备类型及名称第18、19位的型号码拼出特殊设备名称
     */
    private fun processSpecialName(deviceName: String, context: Context): String {
        val builder = StringBuilder()
        when (getDeviceType(deviceName)) {
            ZmjDeviceType.DUAL_CHANNEL_DRIVER -> {
                // This reads characters 18 and 19 of the name as the model code, so a name shorter
                // than 20 characters throws StringIndexOutOfBoundsException. A code with no
                // matching branch appends nothing, so this device type gets an empty name.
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
            // Here and for the camera lights below, unknown codes fall back to a generic resource
            // name rather than an empty string.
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
            ZmjDeviceType.FEILONG_SPOT_LIGHT -> {
                when (deviceName.substring(18, 20)) {
                    "00" -> builder.append(context.getString(R.string.feilong_uni_15w_tianhua_shedeng))
                    "01" -> builder.append(context.getString(R.string.feilong_uni_20w_tianhua_shedeng))
                    "02" -> builder.append(context.getString(R.string.feilong_uni_30w_tianhua_shedeng))
                }
            }
            ZmjDeviceType.SHELF_LIGHT_ONE, ZmjDeviceType.SHELF_LIGHT_TWO -> {
                when (deviceName.substring(18, 20)) {
                    "00", "02" -> builder.append("\u8d27\u67b6\u706f\u5355\u504f")
                    "01" -> builder.append("\u8d27\u67b6\u706f\u53cc\u504f")
                    "03", "04" -> builder.append("\u8d27\u67b6\u706f\u53cc\u504f\u6cdb\u5149")
                }
            }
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
        // Which set of camera-light names applies depends on whether DeviceType.SEVEN or
        // DeviceType.EIGHT has the type "App". Otherwise the localized resource names below are
        // used. The first `when` and this one match different device types, so at most one name is
        // appended.
        if ("App" == DeviceType.SEVEN.type) {
            when (getDeviceType(deviceName)) {
                ZmjDeviceType.ONE_CAMERA_LIGHT -> builder.append("Vision Track L Pro")
                ZmjDeviceType.NO_CAMERA_LIGHT -> builder.append("Vision Track L")
                else -> {}
            }
        } else if ("App" == DeviceType.EIGHT.type) {
            when (getDeviceType(deviceName)) {
                ZmjDeviceType.TWO_CAMERA_LIGHT -> builder.append("AIMIA-SC")
                ZmjDeviceType.ONE_CAMERA_LIGHT -> builder.append("AIMIA-S")
                else -> {}
            }
        } else {
            when (getDeviceType(deviceName)) {
                ZmjDeviceType.TWO_CAMERA_LIGHT -> {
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
        return builder.toString()
    }

    private fun queryMeshMessage(bytes: ByteArray): MeshMessage {
        // Both `!!` calls throw unless BleMeshManagerImpl has created its MeshManagerApi and a
        // mesh network is loaded. The message is signed with the app key at index 0.
        val mMeshManagerApi: MeshManagerApi = BleMeshManagerImpl.mMeshManagerApi!!
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        val modelId = meshModel.modelId
        val companyIdentifier = meshModel.companyIdentifier
        // Unacked vendor message: the mesh library waits for no status reply, so any response has
        // to arrive as a separate incoming message.
        return VendorModelMessageUnacked(appKey, modelId, companyIdentifier, 0xDC, bytes)
    }

    private fun setMeshMessage(bytes: ByteArray): MeshMessage {
        // Same preconditions as queryMeshMessage. Only the opcode differs.
        val mMeshManagerApi: MeshManagerApi = BleMeshManagerImpl.mMeshManagerApi!!
        val meshNetwork = mMeshManagerApi.meshNetwork
        val appKey = meshNetwork!!.getAppKey(0)
        val meshModel = MeshConstant.meshModel
        val modelId = meshModel.modelId
        val companyIdentifier = meshModel.companyIdentifier
        return VendorModelMessageUnacked(appKey, modelId, companyIdentifier, 0xDA, bytes)
    }
}
