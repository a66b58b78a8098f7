/*
 * Converts a four-byte music rhythm payload. Byte 0 uses the light effect codec's bit layout, byte
 * 1 is the switch, byte 2 the rhythm effect id and byte 3 the sensitivity. encodeMusicOn and
 * encodeMusicOff build a payload with transition, direction and control cleared and hand it to
 * encode. parse reads byte 0 back through the light effect codec's helpers.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.utils.MeshParserUtils

object HuancaiMusicRhythmCodec {

    const val PAYLOAD_LENGTH = 4
    const val SWITCH_OFF = 0x00
    const val SWITCH_ON = 0x01
    /**
     * encodeMusicOn sends 0xFF as id and sensitivity unless told otherwise; isDeviceDefaultByte
     * tests for it.
     */
    const val DEVICE_DEFAULT_BYTE = 0xFF
    /**
     * These bounds are not applied by encode or parse.
     */
    const val SENSITIVITY_MIN = 0x00
    const val SENSITIVITY_MAX = 0x0A

    @JvmStatic
    fun encode(payload: HuancaiMusicRhythmPayload): ByteArray = byteArrayOf(
        (payload.effectType and 0x03 or ((payload.transitionMode and 0x01) shl 2)
                or ((payload.direction and 0x01) shl 3)
                or ((payload.effectControl and 0x0F) shl 4)).toByte(),
        (if (payload.switchOn) SWITCH_ON else SWITCH_OFF).toByte(),
        payload.rhythmEffectId.toByte(),
        payload.sensitivity.toByte(),
    )

    @JvmStatic
    fun parse(bytes: ByteArray): HuancaiMusicRhythmPayload {
        // Bytes past the fourth are ignored.
        require(bytes.size >= PAYLOAD_LENGTH) {
            "音乐律动载荷需要 $PAYLOAD_LENGTH 字节，实际 ${bytes.size}"
        }
        val byte0 = MeshParserUtils.unsignedByteToInt(bytes[0])
        return HuancaiMusicRhythmPayload(
            effectType = HuancaiLightEffectCodec.getEffectType(byte0),
            transitionMode = HuancaiLightEffectCodec.getTransitionMode(byte0),
            direction = HuancaiLightEffectCodec.getDirection(byte0),
            effectControl = HuancaiLightEffectCodec.getEffectControl(byte0),
            switchOn = MeshParserUtils.unsignedByteToInt(bytes[1]) == SWITCH_ON,
            rhythmEffectId = MeshParserUtils.unsignedByteToInt(bytes[2]),
            sensitivity = MeshParserUtils.unsignedByteToInt(bytes[3]),
        )
    }

    @JvmStatic
    fun parseHex(hex: String): HuancaiMusicRhythmPayload =
        parse(MeshParserUtils.toByteArray(hex))

    @JvmStatic
    fun defaultByte0(
        effectType: Int = HuancaiLightEffectPayload.EffectType.MUSIC.code,
        transitionMode: Int = 0,
        direction: Int = 0,
        effectControl: Int = 0,
    ): Int = (effectType and 0x03) or ((transitionMode and 0x01) shl 2) or
            ((direction and 0x01) shl 3) or ((effectControl and 0x0F) shl 4)

    @JvmStatic
    fun encodeMusicOn(
        rhythmEffectId: Int = DEVICE_DEFAULT_BYTE,
        sensitivity: Int = DEVICE_DEFAULT_BYTE,
        effectType: Int = HuancaiLightEffectPayload.EffectType.MUSIC.code,
    ): ByteArray = encode(
        HuancaiMusicRhythmPayload(
            effectType = effectType,
            transitionMode = 0,
            direction = 0,
            effectControl = 0,
            switchOn = true,
            rhythmEffectId = rhythmEffectId,
            sensitivity = sensitivity,
        )
    )

    @JvmStatic
    fun encodeMusicOff(
        effectType: Int = HuancaiLightEffectPayload.EffectType.MUSIC.code,
    ): ByteArray = encode(
        HuancaiMusicRhythmPayload(
            effectType = effectType,
            transitionMode = 0,
            direction = 0,
            effectControl = 0,
            switchOn = false,
            rhythmEffectId = 0,
            sensitivity = 0,
        )
    )

    /**
     * Masks to the low byte first, so both 255 and -1 match.
     */
    @JvmStatic
    fun isDeviceDefaultByte(value: Int): Boolean = (value and 0xFF) == DEVICE_DEFAULT_BYTE
}
