/*
 * Installs a custom TLS socket factory on an OkHttp builder, passing the same TrustManager
 * instance to both the factory and the builder.
 */
package com.selrevik.framework.util

import okhttp3.OkHttpClient

object SslUtil {
    @Synchronized
    fun setupSsl(builder: OkHttpClient.Builder) {
        try {
            val trustManager = TrustManager()
            builder.sslSocketFactory(TlsSocketFactory(trustManager), trustManager)
        } catch (e: Exception) {
            // Any setup exception is rethrown unchecked, wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }
}
