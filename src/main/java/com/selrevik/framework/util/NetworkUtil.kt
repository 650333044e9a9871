/*
 * Reports whether a usable network is up, optionally requiring Wi-Fi, checking network
 * capabilities on API 23 and up and falling back to the legacy network info.
 */
package com.selrevik.framework.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

object NetworkUtil {

    @SuppressLint("MissingPermission", "WrongConstant")
    fun isNetworkAvailable(context: Context, wifiOnly: Boolean): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, no active network, a failed capabilities lookup or null
            // capabilities all return false without reaching the legacy path.
            val network = cm.activeNetwork ?: return false
            val caps = try {
                cm.getNetworkCapabilities(network)
            } catch (e: Exception) {
                return false
            }
            if (caps == null) return false

            // The first capability check answers true even when wifiOnly is set; the second
            // answers true only when wifiOnly is false, and if neither matches the legacy path
            // decides.
            if (android.support.v4.media.c_2.A(caps)) return true
            if (android.support.v4.media.d_2.z(caps)) return !wifiOnly
        }
        // Anything not decided above falls back to the legacy network info
        val netInfo = cm.activeNetworkInfo
        if (netInfo == null) return false

        @Suppress("DEPRECATION")
        return if (wifiOnly) {
            netInfo.type == ConnectivityManager.TYPE_WIFI && netInfo.isConnected
        } else {
            netInfo.isConnected
        }
    }
}
