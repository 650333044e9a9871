/*
 * Turns the platform's default-network callbacks into one connected flag and one transport code.
 * Both are cached in volatile fields and pushed to listeners on the main thread. init must run
 * first: it reads the current network at once, then registers for changes. Each update writes the
 * fields before posting, so a reader may see a state the listeners have not yet been told.
 */
package com.selrevik.framework.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Follows the default network and tells the registered [NetworkListener]s, on the main thread,
 * whether the device is connected and over which transport (a NetworkCapabilities.TRANSPORT_*
 * value, -1 when offline).
 */
object ConnectivityMonitor {
    /**
     * Delivery iterates over a copy taken while locked on this object, so a listener may
     * unregister itself inside its callback.
     */
    val listeners = LinkedHashSet<NetworkListener>()

    @Volatile
    var lastConnected = false

    @Volatile
    var lastNetworkType = -1

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        update(manager.getNetworkCapabilities(manager.activeNetwork))
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = update(caps)
            override fun onLost(network: Network) = update(null)
        })
    }

    private fun update(caps: NetworkCapabilities?) {
        val connected = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        // Ethernet wins over Wi-Fi, and Wi-Fi over cellular: a network with both Wi-Fi and
        // cellular reports TRANSPORT_WIFI, and any other transport gives -1.
        val type = when {
            caps == null -> -1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkCapabilities.TRANSPORT_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
            else -> -1
        }
        lastConnected = connected
        lastNetworkType = type
        mainHandler.post {
            synchronized(this) { listeners.toList() }.forEach { it.onNetworkChanged(connected, type) }
        }
    }
}
