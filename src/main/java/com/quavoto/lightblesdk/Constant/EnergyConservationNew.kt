package com.quavoto.lightblesdk.Constant

/**
 * 呼吸状态: 普通状态, 展示一级, 展示二级
 */
enum class EnergyConservationNew {
    /**
     * Level only; unlike EnergyConservation, no switch state or protection variant.
     */
    GENERAL,
    PRIMARY,
    SECOND,
}
