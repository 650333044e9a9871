package com.selrevik.video.tv.utils

import java.io.File

/**
 * Fixed locations under the app's files directory.
 */
object AppConstants {
    /**
     * Every path is rebuilt on each read, for example filesDir + "/mmkv" for mmkvDir.
     */
    private val filesDir: String get() = AppConfig.context.filesDir.absolutePath

    val mmkvDir: String get() = filesDir + File.separator + "mmkv"
    /**
     * This ends in the prefix itself, with no trailing separator.
     */
    val logNamePrefix: String get() = filesDir + File.separator + "xlog_cache"
    /** The crash marker file written by the crash callbacks and uploaded on the next start. */
    val crashDir: String get() = filesDir + File.separator + "crash" + File.separator + "last_crash.txt"
    val crashLogDir: String get() = filesDir + File.separator + "tombstones"
}
