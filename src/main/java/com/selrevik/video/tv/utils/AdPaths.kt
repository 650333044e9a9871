package com.selrevik.video.tv.utils

import java.io.File

/** Where popup ad images are cached. */
object AdPaths {
    /**
     * The path is rebuilt on each read from the app's files directory, so AppConfig must be
     * initialized first.
     */
    val dir: String get() = AppConfig.context.filesDir.absolutePath + File.separator + "ads"
}
