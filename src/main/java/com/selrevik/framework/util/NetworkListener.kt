/*
 * ConnectivityMonitor's callback, called on the main thread with the connected flag and the
 * transport code.
 */
package com.selrevik.framework.util

interface NetworkListener {
    fun onNetworkChanged(connected: Boolean, type: Int)
}
