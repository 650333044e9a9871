package com.selrevik.video.tv.utils

/**
 * Response bodies come as hex text of the payload's bytes.
 */
class CryptoHelper {
    fun decodeFrom(hex: String): ByteArray {
        val text = hex.trim()
        if (text.length % 2 != 0) throw IllegalArgumentException("odd hex length")
        // Each byte comes from two hex digits: "0aff" gives 2 bytes, 10 and -1, since 255 wraps as
        // a signed byte.
        return ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
