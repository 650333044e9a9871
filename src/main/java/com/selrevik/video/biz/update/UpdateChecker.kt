/*
 * Single shared holder for app-update state: the version check result and the downloaded apk file.
 * Each is kept in a ValueChannel and exposed as a SharedFlow. checkUpdate runs the request on the
 * io dispatcher and publishes either a success or a failure result. downloadUpdateTask writes
 * downloadedApkChannel, updateApkFile and isDownloading. It uses getUpdateApkFile's marker path to
 * decide whether a cached apk is still fresh.
 */
package com.selrevik.video.biz.update

import api.ApiService
import com.selrevik.framework.util.ValueChannel
import com.selrevik.video.bean.netapi.ApiError
import com.selrevik.video.bean.netapi.ApiResult
import com.selrevik.video.tv.bean.resp.VersionResponse
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import framework.StringUtils
import api.get
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

object UpdateChecker {
    private val checkResultFlow: ValueChannel<ApiResult<VersionResponse>?>
    val checkStateFlow: SharedFlow<ApiResult<VersionResponse>?>

    val downloadedApkChannel: ValueChannel<File?>
    val downloadStateFlow: SharedFlow<File?>

    var updateApkFile: File? = null

    private var isChecking = false
    var isDownloading = false

    init {
        val scope = CoroutineScope(AppDispatchers.io)
        checkResultFlow = com.selrevik.framework.util.ValueChannel<ApiResult<VersionResponse>?>(null)
        // Eagerly starts collecting at once in the io scope. With replay 0, subscribers receive
        // only values emitted after they subscribe.
        checkStateFlow = checkResultFlow.asStateFlow().shareIn(scope, SharingStarted.Eagerly, 0)
        downloadedApkChannel = com.selrevik.framework.util.ValueChannel<File?>(null)
        downloadStateFlow = downloadedApkChannel.asStateFlow().shareIn(scope, SharingStarted.Eagerly, 0)
    }

    fun checkUpdate() {
        // Calls made while a check is running return without starting a second request.
        if (isChecking) return
        isChecking = true
        CoroutineScope(AppDispatchers.io).launch {
            try {
                StringUtils.path.start()
                val response = ApiService.client.get<VersionResponse>(
                    "version/update/check/TV/1.0"
                )
                val result = ApiResult.success(response)
                // The flag is reset here only when the result is not an ApiError; the result is
                // published in both cases.
                if (result !is ApiError) {
                    isChecking = false
                }
                checkResultFlow.update(result)
            } catch (e: Exception) {
                // On an exception the flag is always reset, so a later call can retry.
                isChecking = false
                checkResultFlow.update(ApiResult.failure(e))
                Log.printErrStackTrace("UpdateChecker", e, "update check failed.")
            }
        }
    }

    // Marker file that sits next to a fully downloaded apk.
    fun getUpdateApkFile(versionName: String): File {
        // Same folder as downloadUpdateTask, so clearing that folder also removes this marker.
        val cacheDir = StringUtils.app.externalCacheDir ?: StringUtils.app.filesDir
        val dir = File(cacheDir, "update-version")
        return File(dir, "update-${versionName}.apk.suc")
    }
}
