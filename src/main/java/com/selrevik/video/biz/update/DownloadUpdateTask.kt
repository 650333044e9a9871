/*
 * Downloads the update apk for one version into a cache folder and reports the outcome through
 * UpdateChecker's shared state. A new download is skipped when the apk exists and its success
 * marker is less than an hour old. Otherwise the downloader is reset for the url, and the callback
 * saves the stream and writes the marker. It then publishes either the file or null to
 * downloadedApkChannel, with final updates posted on the main dispatcher.
 */
package com.selrevik.video.biz.update

import com.selrevik.framework.util.FileUtils
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import download.DownloadCallback
import download.OkDownloader
import framework.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream

fun CoroutineScope.downloadUpdateTask(
    versionName: String,
    okDownloader: OkDownloader,
    url: String
) {
    // Falls back to internal storage when external cache is unavailable; getUpdateApkFile resolves
    // the same folder.
    val cacheDir = StringUtils.app.externalCacheDir ?: StringUtils.app.filesDir
    val dir = File(cacheDir, "update-version")
    val file = File(dir, "update-${versionName}.apk")
    if (file.exists()) {
        val updateSucFile = UpdateChecker.getUpdateApkFile(versionName)
        // A marker modified at time t stays valid until t + 3,600,000 ms; after that the apk is
        // downloaded again.
        if (updateSucFile.exists() &&
            updateSucFile.lastModified() + 60 * 60 * 1000 > System.currentTimeMillis()
        ) {
            // The cached apk is reused without network access, and the result is published
            // directly on the caller's thread.
            UpdateChecker.isDownloading = false
            UpdateChecker.updateApkFile = file
            UpdateChecker.downloadedApkChannel.update(file)
            return
        }
    }
    okDownloader.reset(url)
    okDownloader.download(url, object : DownloadCallback {
        override fun onFailure(exception: Exception) {
            UpdateChecker.isDownloading = false
            UpdateChecker.updateApkFile = null
            Log.printErrStackTrace(
                "UpdateChecker",
                exception,
                "download update apk failed!"
            )
            // The channel update is posted to the main dispatcher, while the flags above are set
            // on the callback's thread.
            launch(AppDispatchers.main) {
                UpdateChecker.downloadedApkChannel.update(null)
            }
        }

        override fun onSuccess(inputStream: InputStream) {
            // The folder is emptied first so only the newest apk and its marker remain.
            FileUtils.clearDir(dir)
            dir.listFiles().forEach { FileUtils.delete(it) }
            val result = FileUtils.saveStream(inputStream, file)
            if (result) {
                launch(AppDispatchers.main) {
                    UpdateChecker.isDownloading = false
                    // The marker is created only after saveStream reports success, so a partly
                    // written apk is never treated as fresh.
                    FileUtils.createFile(UpdateChecker.getUpdateApkFile(versionName))
                    UpdateChecker.updateApkFile = file
                    UpdateChecker.downloadedApkChannel.update(file)
                }
            } else {
                launch(AppDispatchers.main) {
                    UpdateChecker.isDownloading = false
                    UpdateChecker.updateApkFile = null
                    UpdateChecker.downloadedApkChannel.update(null)
                }
            }
        }

        override fun onCancel() {

        }
    })
}
