package com.selrevik.video.tv.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.log.LogFileFilter
import com.selrevik.video.tv.utils.AppConstants
import com.selrevik.video.tv.vm.repo.CommentApiHolder
import com.tencent.mars.xlog.Log
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedbackViewModel : ViewModel() {

    /** The newest xlog file, or null when there is none. */
    fun getLogFile(): File? {
        // Buffered log lines are flushed first so the newest file holds them.
        Log.appenderFlush(true)
        val dir = File(AppConstants.logNamePrefix)
        // This is null when the directory can't be listed or no file matches the filter.
        return dir.listFiles(LogFileFilter(1))?.maxByOrNull { it.lastModified() }
    }

    /** Uploads the log file with [description]; the result says whether the server took it. */
    fun uploadLog(description: String): LiveData<Boolean> = liveData {
        val file = getLogFile()
        // The crash marker text goes first, on its own line.
        val log = if (hasAutoUpload) autoUploadLog + "\n" else ""
        // Any error, including a failed file read, gives false.
        emit(runCatching {
            val part = MultipartBody.Part.createFormData(
                "log", file?.name ?: "log.txt",
                RequestBody.create(MediaType.get("text/plain"), log.toByteArray() + (file?.readBytes() ?: ByteArray(0)))
            )
            CommentApiHolder.api.uploadFeedback(description, part).isSucceed
        }.getOrDefault(false))
    }

    companion object {
        /** Set at start when the last run left a crash marker to upload with feedback. */
        @Volatile
        var hasAutoUpload = false
        @Volatile
        var autoUploadLog = ""
    }
}
