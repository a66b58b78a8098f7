package com.quavoto.lightblesdk.Constant

/**
 * Device categories; inserting or reordering entries shifts every later ordinal.
 */
enum class DeviceType {
    LAMP,//灯
    RELAY,//继电器
    CONTROLLER,//控制器
    PANEL,//面板
    MATTRESS,//床垫
    PASSENGER_FLOW_STATISTIC,//客流统计
    HOT_MAP,//hot map
    SCENE_RECOGNITION,//场景识别
    DESK_LAMP,//台灯
    LINE_LAMP,//线条灯
    RADAR_SENSOR,//雷达开关
    SMART_CURTAIN,//智能窗帘
    SMART_SOCKET,//智能快插
    AIR_CONDITION,//智能空调
    MUSIC, // 音响
}
