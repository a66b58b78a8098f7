package com.quavoto.lightblesdk.Constant

/**
 * Breathing states, each level with a general and a display-protection variant.
 */
enum class EnergyConservation {
    SWITCH,//准备切换
    GENERAL,//普通呼吸
    PRIMARY_GENERAL_MODE,//一级普通呼吸
    PRIMARY_COMMODITY_PROTECTION,//一级展示保护
    SECOND_GENERAL_MODE, //二级普通呼吸
    SECOND_COMMODITY_PROTECTION, //二级展示保护
}
