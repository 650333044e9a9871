package com.selrevik.framework.util

import java.security.MessageDigest

/** The MD5 digest of a text, as upper-case hex: request signs, cache file names, password hashes. */
object Md5Util {
    /**
     * Each byte becomes two hex digits, so the result is always 32 characters.
     */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02X", it) }
}
