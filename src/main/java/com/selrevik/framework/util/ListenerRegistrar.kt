package com.selrevik.framework.util

class ListenerRegistrar(private val listener: NetworkListener) : () -> NetworkListener {
    override fun invoke(): NetworkListener {
        val listenerRef = listener
        synchronized(ConnectivityMonitor) {
            // Locks on ConnectivityMonitor, the same monitor ListenerRemover uses.
            ConnectivityMonitor.listeners.add(listenerRef)
        }
        // The new listener is told the last known state right away, outside the lock.
        listenerRef.onNetworkChanged(ConnectivityMonitor.lastConnected, ConnectivityMonitor.lastNetworkType)
        return listenerRef
    }
}
