package com.quavoto.smartlight.utils

import com.quavoto.smartlight.R
import com.quavoto.smartlight.constant.DeviceType

/**
 * Maps a device code to a drawable resource id for the device list. Lookups only read the code and
 * keep no state.
 */
object MeshAppUtils {
    const val AIR_CONDITION = "DD44"


    /**
     * 根据设备编号获得对应的设备图标
     */
    fun getDeviceIcon(deviceCode: String?): Int {
        // Dashes are stripped and letters upper-cased before any lookup. Every variant label below
        // is written in upper-case hex, such as "0A" or "6A", so a lower-case code still matches.
        // Example: "0000-1111-2222-3333-44a1" becomes "000011112222333344A1".
        val deviceCodeF = deviceCode?.replace("-", "")?.uppercase()
        // A null code leaves this default in place. No branch below names it, so it falls to the
        // final else and yields ic_device. This means the inner branches always see a non-null
        // deviceCodeF, and the ?. there never short-circuits.
        var result = ZmjDeviceType.ZMJ_DEVICE_NO
        if (null != deviceCodeF) {
            // getType receives the normalized form, not the raw input.
            result = getType(deviceCodeF)
        }
        // The first matching branch wins. Types that share one picture are grouped into a single
        // branch. Any type not listed here falls to the final else and gets ic_device.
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
                // Characters 18 and 19 of the normalized code pick the model variant. For example,
                // "00001111222233334409" gives "09". substring throws if the normalized code is
                // shorter than 20 characters, so every type that reads this slice needs a code at
                // least that long. Unmatched variants show ic_c18.
                when (deviceCodeF?.substring(18, 20)) {
                    "C0", "C1", "C2", "C3" -> R.drawable.ic_g3
                    "69" -> R.drawable.ic_c69
                    "67" -> R.drawable.ic_c67
                    "05,0A" -> R.drawable.ic_c20
                    "64" -> R.drawable.ic_c64
                    "63，68" -> R.drawable.ic_c63
                    "62", "66" -> R.drawable.ic_c62
                    "61", "65" -> R.drawable.ic_c61
                    "60" -> R.drawable.ic_c60
                    "0D,0E" -> R.drawable.ic_c11
                    "0B,0F" -> R.drawable.ic_c5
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
                // Variant "09" gets the pendant picture. Every other variant of both channel types
                // shows the surface-mounted picture.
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

            ZmjDeviceType.LINGHUO_PANEL -> {
                // The variant selects the panel picture for 1, 2, 3, 4, 6 or 8. Any other value
                // shows the generic scene panel icon.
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
                // Only variant "01" has its own picture. All other variants share the generic
                // embedded icon.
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
                // Variants "03" and "05" share one picture, and so do "04" and "06". Unknown
                // variants show ic_device.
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
                // Variants "01" and "02" both show the track picture. Both operands read the same
                // two-character slice.
                if (deviceCodeF?.substring(18, 20) == "01" || deviceCodeF?.substring(
                        18,
                        20
                    ) == "02" ) {
                   R.drawable.ic_meta2_2_camera_guidao
                } else {
                   R.drawable.ic_device
                }

            }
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
                // This type accepts "06" and "07" in addition to the variants of the warm-white
                // type below. It falls back to the generic luna picture, not ic_device.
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
                // "61" to "66" and "67" to "6A" are two contiguous hex runs, each mapped to one
                // picture.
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
                // The variants form hex runs, such as "09" to "0D" followed by "12" to "16". Any
                // value outside the listed runs, including "08", shows ic_device.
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
                // "01" to "03" share a picture. "04" to "0B" each have their own.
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
                // Same mapping as the WWCW type above, minus variants "06" and "07", which fall to
                // the luna picture here.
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


            ZmjDeviceType.ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA -> {
                // Only "01" reuses the 12 W luna picture. Everything else shows the generic luna
                // picture.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_beiduofen_12w_0146
                    else -> R.drawable.luna
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA -> {
                // Variants "01" and "02" share the one-camera picture. Any other variant shows
                // ic_device.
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
                // When DeviceType.EIGHT's type string equals "App", the variant is not read and
                // every code of this type shows the track picture.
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
                // When DeviceType.EIGHT's type string equals "App", every code of this type shows
                // the 30 W spotlight picture regardless of variant.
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
            ZmjDeviceType.ZMJ_DEVICE_META2_NO_CAMERA -> {
                // The variants pair up four apart, for example "01" with "05" and "04" with "08",
                // each pair sharing one picture.
                when (deviceCodeF?.substring(18, 20)) {
                    "04" , "08" ->  R.drawable.ic_30w_bianselong_tian_hua_she_deng
                    "03" , "07" ->  R.drawable.ic_bianselong_qie_guang_deng
                    "02" , "06" ->  R.drawable.ic_30w_bianselong_diaozhuang_shedeng
                    "01" , "05" ->  R.drawable.ic_30s_bianselong_shedeng
                    else ->  R.drawable.ic_device
                }
            }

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

            ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA -> { // 单摄像头
                // The one-camera and two-camera types use the same variant pictures. They differ
                // only in the fallback, sara_1 here and sara_2 below.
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
                // Every variant, listed or not, yields sara_no.
                when (deviceCodeF?.substring(18, 20)) {
                    "01", "02", "03", "04", "05", "06" -> R.drawable.sara_no
                    else -> R.drawable.sara_no
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_NO_CAMERA -> {
                // "00" shows the same picture the uni halo type uses as its fallback. All other
                // variants show ic_halo.
                when (deviceCodeF?.substring(18, 20)) {
                    "00" ->  R.drawable.ic_zunlong_uni_dd1a_00
                    else -> R.drawable.ic_halo
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA ->{
                // Same mapping as the two-camera uni halo type above.
                when (deviceCodeF?.substring(18, 20)) {
                    "00" ->  R.drawable.ic_zunlong_dda4_00
                    else ->  R.drawable.ic_halo_camera
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA,
            ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_NO_CAMERA ->{
                // Both types read the variant. "01" shows the ceiling-mounted picture and
                // everything else shows the track-mounted one.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_bianselong_xiding_32w
                    else -> R.drawable.ic_bianselong_daogui_32w
                }
            }

            ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA ->{
                // Only "01" gets the chameleon picture. Other variants show the black elephant
                // light picture rather than ic_device.
                when (deviceCodeF?.substring(18, 20)) {
                    "01" ->  R.drawable.ic_bian_se_long
                    else -> R.drawable.ic_elephant_light_black
                }
            }

            else ->  R.drawable.ic_device
        }
    }

}
