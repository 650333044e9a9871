/*
 * Removes the listener given to the constructor from ConnectivityMonitor's listener set while
 * holding the monitor's lock.
 */
package com.selrevik.framework.util

class ListenerRemover(private val callback: NetworkListener) : (NetworkListener) -> Unit {
    override fun invoke(listener: NetworkListener) {
        synchronized(ConnectivityMonitor) {
            ConnectivityMonitor.listeners.remove(callback)
        }
    }
}
