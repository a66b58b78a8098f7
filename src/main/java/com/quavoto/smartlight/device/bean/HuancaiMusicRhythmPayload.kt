/*
 * Carries a music-rhythm setting as raw integers plus a switch flag; three computed properties
 * re-read these values on each access to give the effect type and device-default checks.
 */
package com.quavoto.smartlight.device.bean

data class HuancaiMusicRhythmPayload(
    val effectType: Int,
    val transitionMode: Int,
    val direction: Int,
    val effectControl: Int,
    val switchOn: Boolean,
    val rhythmEffectId: Int,
    val sensitivity: Int
) {
    val effectTypeEnum: HuancaiLightEffectPayload.EffectType
        get() = HuancaiLightEffectPayload.EffectType.fromCode(effectType)

    val isRhythmEffectDeviceDefault: Boolean
        get() = HuancaiMusicRhythmCodec.isDeviceDefaultByte(rhythmEffectId)

    val isSensitivityDeviceDefault: Boolean
        get() = HuancaiMusicRhythmCodec.isDeviceDefaultByte(sensitivity)
}
