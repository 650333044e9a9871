package com.selrevik.framework.util

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts any server certificate: the API hosts rotate and are reached by certificate-less names.
 */
class TrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
    /**
     * Returns without throwing, so every chain passes.
     */
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
