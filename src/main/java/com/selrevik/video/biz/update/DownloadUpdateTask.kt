package com.selrevik.video.biz.update

import com.selrevik.framework.util.FileUtils
import com.tencent.mars.xlog.Log
import coroutine.AppDispatchers
import downloader.OkDownloader
import env.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.DownloadListener
import java.io.File
import java.io.InputStream

fun CoroutineScope.downloadUpdateTask(
    versionName: String,
    okDownloader: OkDownloader,
    url: String
) {
    val cacheDir = StringUtils.host.externalCacheDir ?: StringUtils.host.filesDir
    val dir = File(cacheDir, "update-version")
    val file = File(dir, "update-${versionName}.apk")
    if (file.exists()) {
        val updateSucFile = UpdateChecker.getUpdateApkFile(versionName)
        if (updateSucFile.exists() &&
            updateSucFile.lastModified() + 60 * 60 * 1000 > System.currentTimeMillis()
        ) {
            UpdateChecker.isDownloading = false
            UpdateChecker.updateApkFile = file
            UpdateChecker.downloadedApkChannel.send(file)
            return
        }
    }
    okDownloader.reset(url)
    okDownloader.download(url, object : DownloadListener {
        override fun onError(exception: Exception) {
            UpdateChecker.isDownloading = false
            UpdateChecker.updateApkFile = null
            Log.printErrStackTrace(
                "UpdateChecker",
                exception,
                "download update apk failed!"
            )
            launch(AppDispatchers.main) {
                UpdateChecker.downloadedApkChannel.send(null)
            }
        }

        override fun onSuccess(inputStream: InputStream) {
            FileUtils.clearDir(dir)
            dir.listFiles().forEach { FileUtils.delete(it) }
            val result = FileUtils.saveStream(inputStream, file)
            if (result) {
                launch(AppDispatchers.main) {
                    UpdateChecker.isDownloading = false
                    FileUtils.createFile(UpdateChecker.getUpdateApkFile(versionName))
                    UpdateChecker.updateApkFile = file
                    UpdateChecker.downloadedApkChannel.send(file)
                }
            } else {
                launch(AppDispatchers.main) {
                    UpdateChecker.isDownloading = false
                    UpdateChecker.updateApkFile = null
                    UpdateChecker.downloadedApkChannel.send(null)
                }
            }
        }

        override fun onCancel() {

        }
    })
}
