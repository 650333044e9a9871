// Stand-in for the statistics (analytics) module, which is not part of this tree and talks to an
// analytics service: it keeps what the app reports in memory.
package com.selrevik.video.statistics

import android.app.Application

object Statistics {
    @Volatile
    var initialized = false
        private set
    val appInfo = HashMap<String, String>()
    val userInfo = HashMap<String, String>()
    val userProperties = HashMap<String, String>()
    var channel: String? = null
        private set

    fun init(app: Application, channel: String, userId: () -> String?) {
        this.channel = channel
        userId()?.let { userProperties["user"] = it }
        initialized = true
    }

    val events = ArrayList<Pair<String, Map<String, String>>>()

    fun logEvent(name: String, params: Map<String, String>) = synchronized(this) { events.add(name to params.toMap()) }

    fun setAppInfo(info: Map<String, String>) = synchronized(this) { appInfo.putAll(info) }
    fun setUserInfo(info: Map<String, String>) = synchronized(this) { userInfo.putAll(info) }
    fun setUserProperty(key: String, value: String) = synchronized(this) { userProperties[key] = value }
    fun removeUserProperty(key: String) = synchronized(this) { userProperties.remove(key) }
}
