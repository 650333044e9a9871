/*
 * Keeps app-wide configuration state in one singleton. fetchGlobalConfig requests the global
 * config on the IO dispatcher. On success it queues search suggestions for rotation, stores the
 * midnight setting, replaces notices with a sorted copy, and caches popup ad images under
 * AdPaths.dir, pruning files that no current popup ad needs. Rotation runs on the main looper and
 * pushes one suggestion into currentSuggestion every ten seconds. The response itself is published
 * through globalConfigLiveData only after all these steps.
 */
package com.selrevik.video.tv.vm

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.selrevik.framework.util.Md5Util
import com.selrevik.framework.util.FileUtils
import com.selrevik.video.tv.bean.resp.GlobalConfigResponse
import com.selrevik.video.bean.netapi.response.Notice
import com.selrevik.video.bean.parcel.Ad
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.pref.PrefManager
import com.selrevik.video.tv.utils.AdPaths
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import java.io.File
import java.io.IOException
import app.json.GsonHolder
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

object GlobalConfigViewModel {

    val prefs = PrefManager.getPref("system")
    /**
     * Bound lazily to the main looper, so rotation callbacks and currentSuggestion updates run on
     * the main thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Rotating suggestion queue; entries cycle from head to tail and are never removed for good.
     */
    private val searchSuggestionQueue: ArrayDeque<String> = ArrayDeque()
    val currentSuggestion = MutableLiveData<String>()
    val globalConfigLiveData =
        MutableLiveData<GlobalConfigResponse>()

    /**
     * Set to true once the popup ads have been stored in preferences.
     */
    val popupReady = MutableStateFlow(false)
    val notices = ArrayList<Notice>()
    val popupAds = ArrayList<Ad>()

    @JvmStatic
    val identity: String get() = prefs.getString("identity", "")!!

    init {
        popupReady.shareIn(GlobalScope, SharingStarted.Eagerly, 1)
    }

    suspend fun fetchGlobalConfig() {
        // Returns at once when a succeeded response is already published; failed responses leave
        // later calls free to retry.
        if (globalConfigLiveData.value?.isSucceed == true) {
            return
        }

        val response = withContext(AppDispatchers.io) {
            val response = try {
                ContentApiHolder.api.getGlobalConfig()
            } catch (e: Throwable) {
                Log.e(this.javaClass.simpleName, "fetch global config failed.", e)
                GlobalConfigResponse()
            }
            AdultSettingManager.fetchSettings()
            response
        }

        if (response.isSucceed) {
            // A value such as "a,b,c" queues three entries, then a first rotation is posted to the
            // main thread.
            response.configs?.searchSuggestions?.split(",")?.takeIf { it.isNotEmpty() }?.let {
                val queue = searchSuggestionQueue
                queue.addAll(it)
                mainHandler.post(SuggestionRotateRunnable())
            }
            response.configs?.midNightSetting?.let {
                prefs.putInt("midnight_setting", it)
            }
            response.notices?.let { list ->
                list.sortedWith(NoticeComparator()).let {
                    notices.clear()
                    notices.addAll(it)
                }
            }
            response.commercials?.takeIf { it.isNotEmpty() }
                ?.filter { it.remark == "POPUP_WINDOW" }
                ?.takeIf { it.isNotEmpty() }?.let {
                    withContext(AppDispatchers.io) {
                        val dir = AdPaths.dir
                        try {
                            FileUtils.ensureDir(File(dir))
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Delete cached files that belong to none of the current popup ads
                        val files = File(dir).listFiles()
                        // Cached files are named by Md5Util.md5 of the ad's media URL, so a file
                        // survives only while some current popup ad maps to its name.
                        files.filter { file ->
                            !it.any { ad -> Md5Util.md5(ad.mediaUrl) == file.name }
                        }.forEach { f ->
                            FileUtils.delete(f)
                        }

                        // Passed by reference into every download callback, so the outcome of the
                        // downloads can be read here.
                        val succeed = Ref.BooleanRef()
                        succeed.element = true
                        it.forEach { ad ->
                            var file: File? = null
                            File(dir).listFiles().forEach { f ->
                                if (f.name == Md5Util.md5(ad.mediaUrl)) {
                                    file = f
                                    // inJustDecodeBounds reads only the image size into the ad
                                    // without decoding pixels; return@forEach ends just this
                                    // file's lambda.
                                    val opts = BitmapFactory.Options().apply {
                                        inJustDecodeBounds = true
                                    }
                                    BitmapFactory.decodeFile(f.absolutePath, opts)
                                    ad.imgWidth = opts.outWidth
                                    ad.imgHeight = opts.outHeight
                                    popupAds.add(ad)
                                    return@forEach
                                }
                            }
                            if (file == null) {
                                // Cancels any pending download of the same URL before requesting
                                // it again.
                                NetClients.downloader.cancel(ad.mediaUrl)
                                NetClients.downloader.download(ad.mediaUrl, AdImageDownloadCallback(dir, ad, ad, succeed))
                            }
                        }
                        // Each download has told its callback by now; the ads are saved and the
                        // popup marked ready only while every image was saved.
                        if (succeed.element) {
                            prefs.putString("popup_ad", GsonHolder.toJson(it, GsonHolder.defaultGson.value))
                            popupReady.value = true
                        }
                    }
                }
        }

        // Published after the side effects; setting value needs the main thread, so this must be
        // called from a main-thread coroutine.
        globalConfigLiveData.value = response
    }

    private class SuggestionRotateRunnable : Runnable {
        override fun run() {
            rotateSuggestion()
        }
    }

    fun rotateSuggestion() {
        // Moves the head to the tail: ["a","b","c"] shows "a" and becomes ["b","c","a"].
        searchSuggestionQueue.removeFirst().let {
            currentSuggestion.value = it
            searchSuggestionQueue.addLast(it)
        }
        // Reschedules itself every 10,000 ms on the main handler, so rotation continues
        // indefinitely once started.
        mainHandler.postDelayed({ rotateSuggestion() }, 10000L)
    }
}
