package com.selrevik.video.tv.utils

import java.io.File

/**
 * Working paths: the crash marker that is auto-uploaded with feedback on the next start.
 */
object PathConfig {
    val autoUploadPath: String get() = AppConstants.crashDir

    /** Makes sure the working directories exist. */
    fun start() {
        // Only the parent directory of the crash path is created, not the path itself.
        File(autoUploadPath).parentFile?.mkdirs()
    }
}
