package com.selrevik.video.tv.vm

import androidx.lifecycle.ViewModel

class FeedbackViewModel : ViewModel() {
    companion object {
        /** Set at start when the last run left a crash marker to upload with feedback. */
        @Volatile
        var hasAutoUpload = false
        @Volatile
        var autoUploadLog = ""
    }
}
