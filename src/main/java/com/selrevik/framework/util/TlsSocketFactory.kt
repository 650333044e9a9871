/*
 * Wraps the platform TLS socket factory so that each socket it makes also has TLS 1.1 and 1.2 on
 * where they are supported. The inner factory comes from a TLS context set up with the given trust
 * manager only. Every createSocket overload delegates, then passes its socket through enable.
 * Cipher suites pass through unchanged.
 */
package com.selrevik.framework.util

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS sockets that trust through [trustManager] and have TLS 1.1 and 1.2 on, which old devices
 * support but leave off.
 */
class TlsSocketFactory(trustManager: X509TrustManager) : SSLSocketFactory() {
    /**
     * Null key managers and a null SecureRandom leave those parts at the context's defaults.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").run {
        init(null, arrayOf(trustManager), null)
        socketFactory
    }

    private fun enable(socket: Socket): Socket = socket.apply {
        if (this is SSLSocket) {
            // Keeps the protocols already on and adds the two versions only if the socket supports
            // them, so nothing unsupported is enabled. Non-SSL sockets pass through untouched.
            enabledProtocols = (enabledProtocols.toSet() + supportedProtocols.filter { it == "TLSv1.1" || it == "TLSv1.2" }).toTypedArray()
        }
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enable(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String?, port: Int): Socket = enable(delegate.createSocket(host, port))
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enable(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress?, port: Int): Socket = enable(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enable(delegate.createSocket(address, port, localAddress, localPort))
}
