package com.quavoto.lightblesdk.Constant

/**
 * Unlike SceneProductType, these entries carry no protocol code, and some, such as RELAY, have no
 * counterpart there.
 */
enum class ProductType {
    LAMP,//双色温
    DUAL_TEMPERATURE,//双色温
    QIE_XIANG,//切相
    RGB_CONTROLL_LOADTYPE_1,//rgb加载模式1
    RGB_CONTROLL_LOADTYPE_2,//rgb加载模式2
    RGB_CONTROLL_LOADTYPE_3,//rgb加载模式3
    RGB_CONTROLL_LOADTYPE_4,//rgb加载模式4
    RGB_CONTROLL_LOADTYPE_5,//rgb加载模式5
    RGB_CONTROLL_LOADTYPE_NO,//rgb没加载模式
    DAIL,//可调模式
    MONOCHROME,//单色温
    TWO_TONE,//双色
    TWO_TONE_TWO,//双色2
    RELAY,//继电器
    SCENE_PANEL_1,//场景面板非3代
    SCENE_PANEL_2,//场景面板3代
    SCENE_PANEL_3,//场景面板支持部分设置
    /**
     * SCENE_PANEL covers both generations, alongside the per-generation entries above.
     */
    SCENE_PANEL,//场景面板非3代的,3代的
    LING_HUO_PANEL,//灵活面板
    REMOTE_CONTROL,//遥控器
    SINGLE_FIRE_1,//单火加载模式1
    SINGLE_FIRE_2,//单火加载模式2
    SINGLE_FIRE_3,//单火加载模式3
    MATTRESS_WIRELESS,//床垫无线
    MATTRESS_WIRED,//床垫有线
    PASSENGER_FLOW_WIRELESS,//客流统计和防区识别无线
    PASSENGER_FLOW_WIRED,//客流统计和防区识别有线
    HOT_MAP_WIRELESS,//hot map无线
    HOT_MAP_WIRED,//hot map有线
    RK_SCENE_RECOGNITION,//RK场景识别
    RK_CUSTOM_COUNT,//RK自定义计数
    RK_MATTRESS,//RK床垫
    RK_HEATMAP,//RK热力图
    RK_NO,//RK不接
    DESK_LAMP_WIRELESS,//无线台灯
    LINE_LAMP_WIRELESS,//无线条灯

    TOP_RADAR_SENSOR,//俯视雷达感应开关
    SIDE_RADAR_SENSOR,//侧视雷达感应开关

    /**
     * NONE sits mid-list with ordinal 38, so ordinal zero is LAMP, not NONE.
     */
    NONE,
    ZMJ_DEVICE_LUNA_WW_NO_CAMERA,//无摄像头_单色温
    ZMJ_DEVICE_SHELF_LIGHT,//隔板灯

    ZMJ_DEVICE_WALL_LIGHT_WW,//壁灯_单色温
    SMART_CURTAIN,
    SMART_SOCKET,
    TWO_TONE_TWO_YUN_SHU,
    HUAN_CAI,
    AIR_CONDITION,
    XUAN_NIU,
    XUAN_NIU_BASE,
}
