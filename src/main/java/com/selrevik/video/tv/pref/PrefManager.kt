/*
 * Gives each store name one cached KeyValueStore, built as a FallbackKeyValueStore on its first
 * request, and every call first checks that MmkvHolder.rootDir is set.
 */
package com.selrevik.video.tv.pref

import com.selrevik.framework.util.Preconditions
import com.selrevik.video.tv.utils.AppConfig
import java.util.concurrent.ConcurrentHashMap
import kv.storage.FallbackKeyValueStore
import kv.storage.KeyValueStore
import kv.storage.MmkvHolder

object PrefManager {

    private val prefCache = ConcurrentHashMap<String, KeyValueStore>()

    fun getPref(name: String): KeyValueStore {
        Preconditions.check(MmkvHolder.rootDir != null, "Must init manager first!")
        val pref = prefCache[name] ?: FallbackKeyValueStore(AppConfig.context, 0, name)
        prefCache[name] = pref
        return pref
    }
}
