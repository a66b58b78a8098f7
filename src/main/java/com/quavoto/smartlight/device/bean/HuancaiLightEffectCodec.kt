/*
 * Converts a six-byte light effect payload to and from its fields. Byte 0 packs effect type (bits
 * 0-1), transition mode (bit 2), direction (bit 3) and control (bits 4-7). Bytes 1-5 hold a
 * little-endian 40-bit value with effect id, duration, speed, brightness and intensity. encode and
 * parse share the same masks and shifts, so a field round-trips only if it fits its width.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.utils.MeshParserUtils

object HuancaiLightEffectCodec {

    const val PAYLOAD_LENGTH = 6

    @JvmStatic
    fun encode(payload: HuancaiLightEffectPayload): ByteArray {
        val bytes = ByteArray(PAYLOAD_LENGTH)
        // Each field is masked before shifting, so out-of-range values are cut short instead of
        // spilling into neighbouring bits; e.g. effectType 5 becomes 1.
        bytes[0] = (payload.effectType and MASK_EFFECT_TYPE or ((payload.transitionMode and 0x01) shl 2)
                or ((payload.direction and 0x01) shl 3)
                or ((payload.effectControl and 0x0F) shl 4)).toByte()
        // Long is needed because intensity ends at bit 39: bits 0-6 effect id, 7-18 duration,
        // 19-25 speed, 26-32 brightness, 33-39 intensity.
        val packed = (payload.effectId.toLong() and MASK_EFFECT_ID.toLong()) or
                ((payload.duration.toLong() and MASK_DURATION.toLong()) shl 7) or
                ((payload.speed.toLong() and MASK_7BIT.toLong()) shl 19) or
                ((payload.brightness.toLong() and MASK_7BIT.toLong()) shl 26) or
                ((payload.intensity.toLong() and MASK_7BIT.toLong()) shl 33)
        // Writes the packed value into bytes 1 to 5, least significant byte first; e.g. effectId 3
        // with duration 1 packs to 0x83, so byte 1 is 0x83.
        for (i in 1 until PAYLOAD_LENGTH) {
            val shift = (i - 1) * 8
            bytes[i] = ((packed shr shift) and 0xFF).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun parse(bytes: ByteArray): HuancaiLightEffectPayload {
        // Shorter input throws IllegalArgumentException; bytes past the sixth are ignored.
        require(bytes.size >= PAYLOAD_LENGTH) {
            "灯效载荷需要 $PAYLOAD_LENGTH 字节，实际 ${bytes.size}"
        }
        // Read unsigned so the right shifts below see 0-255, not a sign-extended negative value.
        val byte0 = MeshParserUtils.unsignedByteToInt(bytes[0])
        val packed = packBytes1To5(bytes)
        return HuancaiLightEffectPayload(
            effectType = byte0 and MASK_EFFECT_TYPE,
            transitionMode = (byte0 shr 2) and 0x01,
            direction = (byte0 shr 3) and 0x01,
            effectControl = (byte0 shr 4) and 0x0F,
            effectId = (packed and MASK_EFFECT_ID.toLong()).toInt(),
            duration = ((packed shr 7) and MASK_DURATION.toLong()).toInt(),
            speed = ((packed shr 19) and MASK_7BIT.toLong()).toInt(),
            brightness = ((packed shr 26) and MASK_7BIT.toLong()).toInt(),
            intensity = ((packed shr 33) and MASK_7BIT.toLong()).toInt(),
        )
    }

    /**
     * The mesh library converts the hex string, and parse then checks its length.
     */
    @JvmStatic
    fun parseHex(hex: String): HuancaiLightEffectPayload = parse(MeshParserUtils.toByteArray(hex))

    /**
     * These byte 0 helpers repeat encode's bit layout and are also used by the music rhythm codec.
     */
    @JvmStatic
    fun getEffectType(byte0: Int): Int = byte0 and MASK_EFFECT_TYPE

    @JvmStatic
    fun getTransitionMode(byte0: Int): Int = (byte0 shr 2) and 0x01

    @JvmStatic
    fun getDirection(byte0: Int): Int = (byte0 shr 3) and 0x01

    @JvmStatic
    fun getEffectControl(byte0: Int): Int = (byte0 shr 4) and 0x0F

    private fun packBytes1To5(bytes: ByteArray): Long {
        var packed = 0L
        for (i in 1 until PAYLOAD_LENGTH) {
            val shift = (i - 1) * 8
            // Unsigned conversion stops a byte like 0xFF from sign-extending into higher bits
            // before the OR.
            packed = packed or (MeshParserUtils.unsignedByteToInt(bytes[i]).toLong() shl shift)
        }
        return packed
    }

    private const val MASK_EFFECT_TYPE = 0x03
    private const val MASK_EFFECT_ID = 0x7F
    private const val MASK_DURATION = 0xFFF
    private const val MASK_7BIT = 0x7F
}
