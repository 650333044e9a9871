/*
 * A startup task that settles the app channel, moves a pending auto-upload log into
 * FeedbackViewModel, starts ConnectivityMonitor and then queues IdleInitHandler on the main
 * thread, where statistics start once the thread goes idle.
 */
package com.selrevik.video.tv.startup

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import channelreader.ChannelReader
import com.selrevik.framework.util.ConnectivityMonitor
import com.selrevik.framework.util.FileUtils
import com.selrevik.video.tv.TvApplication
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.utils.PathConfig
import com.selrevik.video.tv.vm.FeedbackViewModel
import java.io.File
import task.InitTask

object HighPriorityInitTask : InitTask("AsyncHighPriorityInitTask", false, false){
    override fun run() {
        // Channel: packaged channel first, then the manifest meta-data, then the default
        synchronized(AppConfig.lock) {
            var channel = ChannelReader.getChannel(AppConfig.context)
            if (channel.isNullOrEmpty()) {
                val context = AppConfig.context
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                val metaChannel = applicationInfo.metaData.getString("tv_channel")
                if (metaChannel != null) {
                    channel = metaChannel
                }
            }
            // An empty packaged channel with no meta-data entry leaves channel empty, so it
            // becomes "tv_default".
            AppConfig.channel = if (channel.isNullOrEmpty()) "tv_default" else channel
        }
        AppConfig.context.run {
            // The also block runs before delete gets the file, so the log text is kept in memory
            // and the file is then removed.
            FileUtils.delete(File(PathConfig.autoUploadPath).also {
                if (it.exists()) {
                    FeedbackViewModel.hasAutoUpload = true
                    FeedbackViewModel.autoUploadLog = "[AutoUpload]" + it.readText()
                }
            })
            ConnectivityMonitor.init(this)
        }
        val app = TvApplication.app
        // Posting runs the registration on the main looper, so Looper.myQueue() is the main queue
        // and the handler waits for the main thread to idle.
        Handler(Looper.getMainLooper()).post {
            Looper.myQueue().addIdleHandler(IdleInitHandler(app))
        }
    }
}
