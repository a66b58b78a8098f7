package com.quavoto.lightblesdk.Constant

/**
 * 屏蔽协控命令
 */
enum class SceneProductType(var type: Int) {
    /**
     * NONE uses 0, which no device entry here uses.
     */
    NONE(0),
    LAMP(0x01),//灯
    DUAL_TEMPERATURE(0x0F),//双色温常规模式
    RGB_CONTROLL_LOADTYPE_1(0x02),//rgb rgbcw加载模式
    RGB_CONTROLL_LOADTYPE_2(0x03),//rgb rgbc加载模式
    RGB_CONTROLL_LOADTYPE_3(0x04),//rgb rgbw 加载模式
    RGB_CONTROLL_LOADTYPE_4(0x05),//rgb rgb加载模式
    RGB_CONTROLL_LOADTYPE_5(0x06),//rgb 单色加载模式
    DAIL(0x07),//可调模式
    QIE_XIANG(0x08),//切相
    MONOCHROME(0x09),//单色温常规模式
    TWO_TONE(0x0A),//双色常规模式
    TWO_TONE_TWO(0x12),//双色新常规模式
    /**
     * All three single-fire modes share code 0x0B, so a lookup by code cannot tell them apart.
     */
    SINGLE_FIRE_1(0x0B),//：单火加载模式1
    SINGLE_FIRE_2(0x0B),//：单火加载模式2
    SINGLE_FIRE_3(0x0B),//：单火加载模式3
    MATTRESS(0x0E),//：床垫
    LUNA_WW_NO_CAMERA(0x10),//：无摄像头_单色温0x10
    ZMJ_DEVICE_SHELF_LIGHT(0x11),//：隔板灯0x11
    WALL_LIGHT_WW(0x13),//：壁灯_单色温 0x13
    SMART_CURTAIN(0x14),//：智能窗帘0x14
    AIR_CONDITIONING(0x15),//：智能空调0x15
    LING_HUO_PANEL(0x16),//：灵活面板0x16
    RECOGNISE_SECOND(0x17),//：场景自识别2阶0x17
    SMART_SOCKET(0x18),//：智能快插0x18
    TWO_TONE_TWO_YUNSHU(0x19),//双色新常规模式0x19
    HUAN_CAI(0x1a),//环材0x1a
    LINE_LAMP(0x1b),//条灯0x1b
    RECOGNISE_SECOND_PLUS(0x1C),//：新人体识别模块0x1c
}
