/*
 * Stores per-show data as JSON in the "video_record" store under two keys: "key_show_id_" plus the
 * show code holds a ShowItem, and the bare code holds a VideoRecord.
 */
package com.selrevik.video.tv.pref

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.bean.VideoRecord

object VideoRecordPref {
    val prefs = PrefManager.getPref("video_record")
    val gson: Gson = GsonBuilder().create()
    /**
     * Each call reads and parses every matching entry.
     */
    @WorkerThread
    fun getHistorySeries(): List<ShowItem> {
        val keyPrefix = "key_show_id_"
        // With no keys it returns an empty list. Blank values are skipped, and the rest become
        // ShowItems sorted with the newest clientHistoryTs first.
        val keys = prefs.getAllKeys()?.filter { it.startsWith(keyPrefix) } ?: return emptyList()
        val seriesStringList = keys.map { key -> prefs.getString(key) }.filter {
            !it.isNullOrEmpty()
        }
        val seriesList = seriesStringList.map { gson.fromJson(it, ShowItem::class.java) }
        return seriesList.sortedByDescending { it.clientHistoryTs }
    }

    /** Where the show was left: its episode and position. */
    fun getVideoRecord(showIdCode: String): VideoRecord? =
        prefs.getString(showIdCode)?.let { runCatching { gson.fromJson(it, VideoRecord::class.java) }.getOrNull() }

    /** Forgets a show: its record and its resume point. */
    fun remove(show: ShowItem) {
        prefs.remove("key_show_id_" + show.showIdCode)
        prefs.remove(show.showIdCode)
    }
}
