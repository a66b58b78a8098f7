package com.quavoto.smartlight.utils

import android.content.Context
import com.quavoto.smartlight.R
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.*

object MeshAppUtils {

    // This String shares its name with an enum entry brought in by the star import. Inside this
    // object the member name wins, so the AIR_CONDITION branch of getDeviceName must name the enum
    // entry as ZmjDeviceType.AIR_CONDITION.
    const val AIR_CONDITION: String = "DD44"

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
        // getDeviceType and every variant lookup below read the dash-free, upper-case form.
        // Variant codes such as "0A" or "6A" are matched as upper-case literals, so a lower-case
        // uuid that skipped uppercase() would fall through to the default name.
        val deviceType: ZmjDeviceType = getDeviceType(upperUuid)
        // Characters 18..20 of the UUID hold the model variant code
        return when (deviceType) {
            QIE_XIANG -> context.getString(R.string.control_qie_xiang_name)
            RGB_CONTROLL -> context.getString(R.string.control_rgb_name)
            RGB_CONTROLL_NFC -> {
                // The variant code is two characters of the dash-free string, not of the uuid as
                // passed in. For "12345678-9ABC-DEF0-1234-56789ABCDEF0" the dash-free form is
                // "123456789ABCDEF0123456789ABCDEF0", and substring(18, 20) gives "34", the last
                // two characters of the fourth dashed group. "34" matches neither "01" nor "02",
                // so the L10 name is used. A dash-free string shorter than 20 characters makes
                // substring throw StringIndexOutOfBoundsException. That happens only in branches
                // that read the code.
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.control_rgb_name_nfc_L10)
                    "02" -> context.getString(R.string.control_rgb_name_nfc_L11)
                    else -> context.getString(R.string.control_rgb_name_nfc_L10)
                }
            }

            // Literal names like this are returned as written, whatever the locale. Only the
            // getString branches follow the app's string resources.
            BULUCE -> "步路思灯带"
            DAIL -> context.getString(R.string.control_dail_name)
            MONOCHROME, TWO_TONE -> context.getString(R.string.control_single_or_two_tone_name)
            // processSpecialName receives the already normalised uuid, so it sees the same
            // characters that the substring lookups here see.
            C15_18WWCW, C15_20WW -> {
                processSpecialName(upperUuid, context)
            }

            LXX1TW1CHANNEL -> {
                when (upperUuid.substring(18, 20)) {
                    "09" -> context.getString(R.string.xianjing_uni_diao_deng_40w)
                    else -> "LEDTW1Channel"
                }
            }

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
            SCENE_PANEL -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.caimeta_scene_switch)
                    else -> "Scene Switch Max"
                }
            }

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
            // Only code "00" selects the dedicated radar sensor name. Every other code shares the
            // generic radar name used by SIDE_RADAR_SENSOR.
            TOP_RADAR_SENSOR -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.radar_sensor_dd38)
                    else -> context.getString(R.string.radar_sensor)
                }
            }

            SIDE_RADAR_SENSOR -> context.getString(R.string.radar_sensor)
            // Any code other than "01" or "02" uses the "_00" name resource, not a literal
            // fallback.
            ZMJ_DEVICE_META1_1_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.light_one_camera_name)
                    "02" -> context.getString(R.string.light_one_camera_name_35w)
                    else -> context.getString(R.string.light_one_camera_name_00)
                }
            }

            ZMJ_DEVICE_META1_NO_CAMERA -> context.getString(R.string.light_no_camera_name)
            ZMJ_DEVICE_META2_2_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_META2_1_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_META2_NO_CAMERA -> {
                processSpecialName(upperUuid, context)
            }

            // Codes "01", "03" and "04" have their own names. "02" and anything else share the
            // generic no-camera name used by ZMJ_DEVICE_META1_NO_CAMERA.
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
                // A when without a subject tests its conditions from top to bottom. The
                // DeviceType.ELEVEN check comes first, so when it holds, the fixed name is
                // returned and the variant code is never read.
                when {
                    "App".equals(DeviceType.ELEVEN.type) -> "KamAI Demo"
                    upperUuid.substring(18, 20).equals("00") -> context.getString(R.string.metag2_1s)
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.metag2_1s_7w)
                    else -> "MetaG2-1S"
                }
            }

            ZMJ_DEVICE_METAG2_NO_CAMERA -> context.getString(R.string.metag2)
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

            // The one-camera Meta Uni name comes entirely from processSpecialName, with no local
            // variant table.
            ZMJ_DEVICE_META_UNI_1_CAMERA -> processSpecialName(upperUuid, context)
            // Codes "02" and anything outside "01" and "03" to "07" fall back to "LunaUni".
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

            // Code "02" has no entry and falls back to "LunaW", like any other code outside "01"
            // and "03" to "05".
            ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "01" -> context.getString(R.string.beiduofen_0f_01)
                    "03" -> context.getString(R.string.beiduofen_0f_03)
                    "04" -> "贝多芬E 12W小孔出光射灯"
                    "05" -> "贝多芬E 15W小孔出光射灯"
                    else -> "LunaW"
                }
            }

            // "01" is checked before "00", but the codes are distinct, so the order of these
            // branches does not change the result.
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
                when {
                    "App".equals(DeviceType.ELEVEN.type) -> "KamAI Sensor"
                    upperUuid.substring(18, 20).equals("00") -> context.getString(R.string.zhousi_20w)
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.zhousi_35w)
                    else -> "Kano-1S"
                }
            }

            // Unlike the one-camera and no-camera Kano branches, this one has no DeviceType.ELEVEN
            // check and always goes by the variant code.
            ZMJ_DEVICE_KANO_2_CAMERA -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zhousi_20w_two_camera)
                    "01" -> context.getString(R.string.zhousi_35w_two_camera)
                    else -> "Kano-2S"
                }
            }

            ZMJ_DEVICE_KANO_NO_CAMERA -> {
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

            // "6A" can match only because the uuid was upper-cased. The codes are compared as
            // strings, not parsed as numbers.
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

            // Both types share one table, so a given code yields the same name whichever of the
            // two types was detected. Codes with a letter, such as "0A" to "1A", rely on the
            // upper-case normalisation. "08" has no entry and falls to the default.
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

            // Codes "0A" to "0D" match only in upper case, like the other tables.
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

            // Both shelf-light types go to processSpecialName, so any distinction between them has
            // to be made from the uuid there.
            ZMJ_DEVICE_SHELF_LIGHT, ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                processSpecialName(upperUuid, context)
            }

            ZMJ_DEVICE_HALO_NO_CAMERA_WW -> {
                when (upperUuid.substring(18, 20)) {
                    "00" -> context.getString(R.string.zunlong_xiqiangdeng_40w)
                    else -> "HaloW"
                }
            }

            // Only "02" and "03" map to resources. Any other code, "00" and "01" included, gets
            // the fixed English literal.
            ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW -> {
                when (upperUuid.substring(18, 20)) {
                    "02" -> context.getString(R.string.bianselong_23_02)
                    "03" -> context.getString(R.string.bianselong_23_03)
                    else -> "Lumi E BLE 20W Recessed  Spotlight"
                }
            }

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
                when {
                    // Each condition takes its own substring, so a uuid too short for the variant
                    // code throws at the first condition, before any default name can be returned.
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

            // Qualified because the bare name AIR_CONDITION resolves to the String constant of
            // this object, not to the enum entry.
            ZmjDeviceType.AIR_CONDITION -> {
                when {
                    upperUuid.substring(18, 20).equals("01") -> "智能空调伴侣94010"
                    upperUuid.substring(18, 20).equals("02") -> "16A空调伴侣94009"
                    else -> "空调伴侣"
                }
            }

            // Only code "01" has a resource name. Every other code returns "Luna".
            ZMJ_DEVICE_LUNA_WRGB_NO_CAMERA -> {
                when {
                    upperUuid.substring(18, 20).equals("01") -> context.getString(R.string.beiduofen_0b_01)
                    else -> "Luna"
                }
            }
            RELAY -> context.getString(R.string.relay)
            // Any device type without a branch here falls to the else branch and yields an empty
            // string, not an exception.
            GATEWAY -> context.getString(R.string.device_gate_way)
            else -> ""
        }
    }

}
