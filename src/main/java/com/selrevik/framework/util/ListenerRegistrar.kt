/*
 * Registers a listener with ConnectivityMonitor under its lock, then at once replays the last
 * known connection state to it.
 */
package com.selrevik.framework.util

class ListenerRegistrar(private val listener: NetworkListener) : () -> NetworkListener {
    override fun invoke(): NetworkListener {
        synchronized(ConnectivityMonitor) {
            ConnectivityMonitor.listeners.add(listener)
        }
        // The replay runs after the synchronized block, so the listener's callback executes
        // without the monitor lock held.
        listener.onNetworkChanged(ConnectivityMonitor.lastConnected, ConnectivityMonitor.lastNetworkType)
        return listener
    }
}
