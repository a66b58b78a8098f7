/*
 * Holds decoded light effect fields as plain ints with no range checks; the codec masks them to
 * their bit widths.
 */
package com.quavoto.smartlight.device.bean

data class HuancaiLightEffectPayload(
    val effectType: Int,
    val transitionMode: Int,
    val direction: Int,
    val effectControl: Int,
    val effectId: Int,
    val duration: Int,
    val speed: Int,
    val brightness: Int,
    val intensity: Int,
) {
    enum class EffectType(val code: Int) {
        STATIC(0),
        DYNAMIC(1),
        MUSIC(2),
        CUSTOM(3),
        UNKNOWN(-1);

        companion object {
            /**
             * Any code without a matching entry, such as 7 or -5, maps to UNKNOWN.
             */
            fun fromCode(code: Int): EffectType {
                return entries.firstOrNull { it.code == code } ?: UNKNOWN
            }
        }
    }

    /**
     * Recomputed from effectType on every access.
     */
    val effectTypeEnum: EffectType
        get() = EffectType.fromCode(effectType)
}
