package com.quavoto.smartlight.utils

import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.MeshData
import java.util.Locale

// Maps device types and mesh nodes to product types.
class MeshAppUtils {
    companion object {
        /**
         * Log tag for CHLogUtils entries written by this class.
         */
        private val TAG = MeshAppUtils::class.java.simpleName


        const val AIR_CONDITION = "DD44"

    }

    fun getDeviceType(node: MeshData.Node?): ZmjDeviceType {
        // A null node yields ZMJ_DEVICE_NO. A non-null node with a blank uuid still goes through
        // getType.
        if (node == null) {
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        // The uuid is upper-cased with the default locale before lookup. The String overload below
        // passes its argument unchanged, so the two overloads can classify the same id differently
        // if its case differs.
        return getType(node.uuid.toUpperCase(Locale.getDefault()))

    }


    fun getDeviceType(deviceUUId: String?): ZmjDeviceType{
        // Null, empty or whitespace-only ids yield ZMJ_DEVICE_NO without calling getType.
        if (deviceUUId.isNullOrBlank()) {
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        return getType(deviceUUId)
    }

    /**
     * Any device type not listed, including ZMJ_DEVICE_NO from a blank or unmatched uuid, ends in
     * the else branch as LAMP.
     */
    fun getProductType(node: MeshData.Node): ProductType {
        return when (getDeviceType(node)) {
            // BULUCE is fixed to load type 2 and ignores node.loadType, unlike RGB_CONTROLL.
            ZmjDeviceType.BULUCE -> ProductType.RGB_CONTROLL_LOADTYPE_2
            ZmjDeviceType.LXX1TW1CHANNEL -> ProductType.TWO_TONE
            ZmjDeviceType.DAIL -> ProductType.DAIL
            ZmjDeviceType.MONOCHROME -> ProductType.MONOCHROME
            ZmjDeviceType.TWO_TONE, ZmjDeviceType.C15_18WWCW -> ProductType.TWO_TONE
            ZmjDeviceType.LXX1TW2CHANNEL -> ProductType.TWO_TONE_TWO
            ZmjDeviceType.YUN_SHU_XIDING -> ProductType.TWO_TONE_TWO_YUN_SHU
            ZmjDeviceType.QIE_XIANG -> ProductType.QIE_XIANG
            ZmjDeviceType.RGB_CONTROLL, ZmjDeviceType.RGB_CONTROLL_NFC -> {
                // The raw loadType is logged before mapping, so unexpected values that fall into
                // LOADTYPE_NO can be traced.
                CHLogUtils.saveAPPLog(TAG, "loadType ${node.loadType}")
                // Only loadType values 1 to 5 select a specific RGB product; 0, negatives and
                // anything above 5 give RGB_CONTROLL_LOADTYPE_NO.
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
                // allInOneType picks the RK sub-product: 1 scene recognition, 2 custom count, 3
                // mattress, 4 heatmap. Any other value gives RK_NO.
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
                // Unlike the RK branch above, an unknown allInOneType here falls back to
                // RK_SCENE_RECOGNITION, not RK_NO. Keep this difference if the two branches are
                // ever merged.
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
            // All of these share the DUAL_TEMPERATURE product; adding a new warm/cool model here
            // needs the same entry in the type-only table.
            ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_C5_UNI_LIGHT, ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA, ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA, ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE, ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA, ZmjDeviceType.JIA_JING_DOUBLE, ZmjDeviceType.CI_XI -> ProductType.DUAL_TEMPERATURE
            ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA
            // Old and new shelf light types deliberately share one product type.
            ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> ProductType.ZMJ_DEVICE_SHELF_LIGHT
            // Single-channel warm-white models of different names all map to
            // ZMJ_DEVICE_WALL_LIGHT_WW.
            ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, ZmjDeviceType.LXX1CHANNEL, ZmjDeviceType.C15_20WW, ZmjDeviceType.JIA_JING_SINGLE -> ProductType.ZMJ_DEVICE_WALL_LIGHT_WW
            ZmjDeviceType.SMART_CURTAIN -> ProductType.SMART_CURTAIN
            ZmjDeviceType.SMART_SOCKET -> ProductType.SMART_SOCKET
            ZmjDeviceType.HUAN_CAI_CONTROLLER -> ProductType.HUAN_CAI
           ZmjDeviceType.AIR_CONDITION -> ProductType.AIR_CONDITION
            else -> ProductType.LAMP
        }
    }

    /**
     * Type-only variant with no node, so loadType and allInOneType are unknown. RGB controllers
     * always map to RGB_CONTROLL_LOADTYPE_NO, and RK or embedded all-in-ones map to RK_NO except
     * RK_RECOGNISE_PLUS. All other rows must stay in step with the node-based table above.
     */
    fun getProductType(type: ZmjDeviceType): ProductType {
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
            // This is the one all-in-one type given a concrete product without a node; its
            // siblings fall back to RK_NO.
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

}
