package com.quavoto.smartlight.utils

class MeshAppUtils {

    companion object {

        val vendor_client_model: Int = 0x00030002
        val vendor_server2_model: Int = 0x00030001
        /**
         * val fixes only the reference. The bytes of the array stay writable.
         */
        private val REFRESH_STATUS = byteArrayOf(0x20, 0x00, 0x0a)

        /**
         * 小程序不添加 Hidden 字段
         */
        private val WeChatMiniApp_HIDDEN = 0xef
    }

    // Numeric type code of each device model.
    //网关 0x08
    //情景面板 0x09
    //单火线 0x0a
    enum class ZmjDeviceType(val value: Int) {
        //室外系列
        ZMJ_DEVICE_META1_1_CAMERA(0x01),
        /**
         * Codes are not unique and not declared in numeric order, so neither ordinal nor
         * declaration position follows the type code. 0x03 alone is used by QIE_XIANG,
         * RGB_CONTROLL, DAIL, MONOCHROME and TWO_TONE.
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
         * Shares 0x30 with the constant above, so a search of the entries by value finds whichever
         * is declared first.
         */
        ZMJ_DEVICE_HALO_NO_CAMERA_WW(0x30),
        ZMJ_DEVICE_HALO_META2_NO_CAMERA(0x31),
        ZMJ_DEVICE_HALO_META_UNI_2_CAMERA(0x32),
        ZMJ_DEVICE_HALO_META2_2_CAMERA(0x33),
        ZMJ_DEVICE_WU_JING_DENG_SINGLE(0x35),
        /**
         * Shares 0x35 with the single variant, so the code alone does not tell single from double.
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

        C15_18WWCW(0x2a),
        /**
         * All five 0x2a constants have one code. Telling them apart needs data beyond the value.
         */
        C15_20WW(0x2a),
        JIA_JING_DOUBLE(0x2a),
        JIA_JING_SINGLE(0x2a),
        ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW(0x2a),

        LXX1CHANNEL(0x2b),
        /**
         * The three LXX constants share 0x2b in the same way.
         */
        LXX1TW1CHANNEL(0x2b),
        LXX1TW2CHANNEL(0x2b),

        //逻辑控制
        RELAY(0x08),
        /**
         * RELAY and GATEWAY share 0x08, and SCENE_PANEL_1 to 3 share 0x09, while SCENE_PANEL has
         * its own 0x2d.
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
         * The three single-fire variants share 0x0a.
         */
        SINGLE_FIRE_1(0x0a),
        SINGLE_FIRE_2(0x0a),
        SINGLE_FIRE_3(0x0a),

        //传感器
        SCENE_RECOGNITION_WIRELESS(0x00),
        /**
         * Every sensor, both radars and ZMJ_DEVICE_NO use 0x00, so a zero code matches all of
         * them.
         */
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

        SMART_CURTAIN(0x3e),
        AIR_CONDITION(0x3f),
        SMART_SOCKET(0x41),
        YUN_SHU_XIDING(0x42),
        CI_XI(0x43),
        HUAN_CAI_CONTROLLER(0x46),

    }

}
