/*
 * Encrypts and decrypts byte arrays with AES in CBC mode without padding. The key is the hexStart
 * prefix joined with a hex uid, and the IV is the shared iv. Because nothing is padded, input must
 * be a multiple of 16 bytes, which padData provides.
 */
package com.quavoto.smartlight.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private const val ALGORITHM = "AES/CBC/NoPadding"

    /**
     * Decoded from hexIv into 16 bytes. Both encrypt and decrypt read this mutable var on every
     * call, so replacing it changes both.
     */
    var iv: ByteArray = hexStringToByteArray(hexIv)

     fun padData(data: ByteArray): ByteArray {
        val blockSize = 16  // AES 块长度
        // Rounds the size up to a multiple of 16 and fills the extra bytes with zeros. For
        // example, 20 bytes gives (20 + 15) / 16 * 16 = 32, with 12 zeros added; empty input gives
        // an empty array.
        val paddedData = ByteArray((data.size + blockSize - 1) / blockSize * blockSize)
        System.arraycopy(data, 0, paddedData, 0, data.size)
        return paddedData
    }

    fun encrypt(data: ByteArray, uid: String): ByteArray {
        // hexStart yields 8 key bytes, so uid must add 16, 32 or 48 hex digits to make a 16, 24 or
        // 32 byte AES key; any other length makes init throw.
        val keyText = hexStart+uid
        // 将密钥字符串转换为字节数组
        val keyBytes = hexStringToByteArray(keyText)
        // 创建密钥对象
        val key = SecretKeySpec(keyBytes, "AES")
        // 创建加密算法对象
        val cipher = Cipher.getInstance(ALGORITHM)
        // 使用密钥和初始向量初始化加密算法对象
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // 加密数据
        return cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray, uid: String): ByteArray {
        val keyText = hexStart+uid
        // 将密钥字符串转换为字节数组
        val keyBytes = hexStringToByteArray(keyText)
        // 创建密钥对象
        val key = SecretKeySpec(keyBytes, "AES")
        // 创建解密算法对象
        val cipher = Cipher.getInstance(ALGORITHM)
        // 使用密钥和初始向量初始化解密算法对象
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        // 解密数据
        return cipher.doFinal(data)
    }

    fun hexStringToByteArray(hex: String): ByteArray {
        val len = hex.length
        val bytes = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Two hex digits make one byte, e.g. "A1" gives (10 shl 4) + 1 = 161, stored as -95.
            // An odd length reads past the end and throws.
            bytes[i / 2] = ((Character.digit(hex[i], 16) shl 4)
                    + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }
        return bytes
    }

    const val hexStart = "4B696E676C756D69"
    private const val hexIv = "857D3A5FCA54219A068A5C4DD9615AFB"
}
