package com.quavoto.smartlight.utils

import android.os.ParcelUuid
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshScanRecord
import com.quavoto.lightblesdk.ble.nocamera.UUIDInfo
import com.quavoto.lightblesdk.util.Arrays
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.MeshMessage
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.support.v18.scanner.ScanResult

// Device-type predicates and helpers for groups and mesh nodes.
object MeshAppUtils {


    /**
     * 判断是否是灯具设备（按枚举序号匹配）
     */
    fun isLightDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Matching is by ordinal, so inserting, removing or reordering ZmjDeviceType constants
        // silently changes which types count as lights.
        return when (zmjDeviceType.ordinal) {
            56, 62, 63, 101,
            9, 10, 11, 42, 13, 15, 17, 19, 35, 36, 39, 24, 27, 44, 46, 32, 34, 30, 47, 58, 102,
            14, 40, 41, 25, 29, 60, 61, 57, 59,
            12, 18, 0, 1, 3, 2, 4, 5, 7, 6, 8, 16, 20, 21, 22, 23, 38, 37, 26, 28, 43, 45, 31, 33, 48,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否带摄像头（按枚举序号匹配）
     */
    fun hasCamera(zmjDeviceType: ZmjDeviceType): Boolean {
        // Ordinal-based like the other lists, so enum order must stay fixed for this camera list
        // to stay right.
        return when (zmjDeviceType.ordinal) {
            9, 10, 27, 44, 32, 18, 0, 3, 2, 7, 6, 28, 43, 31,
            17, 19, 35, 36,
            20, 21, 22, 23,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否走蓝牙升级（按枚举序号匹配）
     */
    fun isBluetoothUpgradeMode(zmjDeviceType: ZmjDeviceType): Boolean {
        // Ordinal-based; the list covers types beyond the light list, such as 49 to 55 and 66 to
        // 76, so a type can upgrade over Bluetooth without being a light.
        return when (zmjDeviceType.ordinal) {
            39, 24, 46, 1, 4, 5, 16, 45, 33, 48,
            49, 50, 51, 52, 53, 54, 55, 56, 62, 63, 101,
            66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76,
            11, 42, 13, 15,
            34, 30, 47, 58, 102, 14, 40, 41, 25, 29, 60, 61, 57, 59, 98, 100, 103, 99, 12,
            38, 37, 26,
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
        // This check takes a ProductType, not a ZmjDeviceType, so it works on the SDK's product
        // classification.
        return when (productType) {
            ProductType.REMOTE_CONTROL -> true
            else -> false
        }
    }

    /**
     * 面板的
     */
    fun isPanelDevice(productType: ProductType): Boolean {
        // This check uses ProductType and includes single-fire panels and knobs, unlike
        // isScenePanelDevice.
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
        return when (zmjDeviceType) {
            // Only the scene panels count here; single-fire and LingHuo panels are excluded.
            ZmjDeviceType.SCENE_PANEL_1, //智能面板1路
            ZmjDeviceType.SCENE_PANEL_2, //智能面板2路
            ZmjDeviceType.SCENE_PANEL_3, //智能面板3路
            ZmjDeviceType.SCENE_PANEL, //智能调光面板
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是双温的（按枚举序号匹配）
     */
    fun isDualTemperatureDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Ordinal-based, and every ordinal here is also in the light list.
        return when (zmjDeviceType.ordinal) {
            45,
            9, 10, 11, 42, 13, 15, 17, 19, 35, 36, 39, 24, 27, 44, 46, 32, 34, 30, 47, 58, 102,
            -> true
            else -> false
        }
    }

    /**
     * 判断是否是那个没有摄像头的luna
     */
    fun isLunaWWNoCamera(zmjDeviceType: ZmjDeviceType): Boolean {
        return ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA == zmjDeviceType
    }

    /**
     * 判断是否是luna
     */
    fun isLunaDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            // All three no-camera Luna variants count, while isLunaWWNoCamera matches only one of
            // them.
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
        // Both the one-camera and the no-camera Meta1 count here.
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
        var isLow: Boolean = false
        // The device type comes from the node held by BleMeshManagerImpl, not from the caller, so
        // the answer follows whichever node that field holds at call time.
        var mProvisionedMeshNode = BleMeshManagerImpl.mProvisionedMeshNode
        val deviceType: ZmjDeviceType = getDeviceType(mProvisionedMeshNode)
        // Any type other than the one-camera Meta1 returns false without looking at the version.
        if (ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA == deviceType) {
            // Each dot becomes a "0" and the result is parsed as one integer, so "0.6.7" gives 607
            // and "0.6.5" gives 605, which counts as low. parseInt throws NumberFormatException
            // when the version holds anything other than digits and dots.
            if ((Integer.parseInt("0.6.7".replace(".", "0")) > Integer.parseInt(
                    firmwareVersion.replace(".", "0")
                ))
            ) {
                isLow = true
            }
        }
        return isLow
    }

    /**
     * 判断是否是 Rk 的设备
     */
    fun isRKDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        return when (zmjDeviceType) {
            // This is the widest list, covering the mattress, passenger-flow and heat-map sensors,
            // all all-in-one types, nurse-station and corridor lamps, and both radars.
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
        return when (zmjDeviceType) {
            // All RK and embedded all-in-one types, first and second generation including plus,
            // but not the ordinals in isAllInOneSecondPlusDevice.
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
            // First generation only, one RK and one embedded type.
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
            // Plus variants are not included; isAllInOneSecondPlusDevice and the RK/embedded plus
            // constants are checked separately.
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
            // Second-generation and second-generation plus types both count, so one such node
            // anywhere in the group is enough.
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
        val deviceList = getGroupNode(group)
        // An empty group or an empty type list gives false, not true.
        if (deviceList.isEmpty() || zmjDeviceType.isEmpty()) {
            return false
        }
        // The types go into a set so each node's type check is a single lookup regardless of how
        // many types are passed.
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
            // One node of any other type makes the whole group fail.
            if (!set.contains(deviceTypeReal)) {
                return false
            }
        }
        return true
    }

    /**
     * 是否是 第二代plus All in One 设备（按枚举序号匹配）
     */
    fun isAllInOneSecondPlusDevice(zmjDeviceType: ZmjDeviceType): Boolean {
        // Ordinal-based; these four types are not named in the second-generation or all-in-one
        // enum lists.
        return when (zmjDeviceType.ordinal) {
            92, 90, 91, 93,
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
        val mScanRecord = MeshScanRecord.parseFromBytes(result.scanRecord?.bytes)
        var bytes: ByteArray?
        if (isHasName) {
            bytes = mScanRecord.getServiceData(ParcelUuid.fromString(UUIDInfo.SERVICE_PROVISION.toString()))
        } else {
            bytes = mScanRecord.getServiceData(ParcelUuid.fromString(UUIDInfo.SERVICE_PROXY.toString()))
        }
        val uuidBytes = ByteArray(16)
        // arraycopy throws when the service data is absent or shorter than 16 bytes, so only
        // results that carry the chosen service data should reach this call.
        System.arraycopy(bytes, 0, uuidBytes, 0, uuidBytes.size)
        // The returned hex is built from the whole service data array.
        return Arrays.bytesToHexString(bytes)
    }

    /**
     * 批量删除 分组
     */
    fun groupBatchDeleteDevice(provisionedMeshNode: ProvisionedMeshNode, group: Group): MeshMessage {
        // The element is looked up by the node's own unicast address, which is the key of its
        // primary element.
        val mainElement = provisionedMeshNode.elements.get(provisionedMeshNode.unicastAddress)
        val mainModel = mainElement?.meshModels?.get(MeshConstant.meshModel.modelId)
        // The !! operators throw NullPointerException when the node has no element at its unicast
        // address or that element lacks the model. The message is only built here, and the caller
        // has to send it.
        return ConfigModelSubscriptionDelete(mainElement!!.elementAddress, group.address, mainModel!!.modelId)
    }
}
