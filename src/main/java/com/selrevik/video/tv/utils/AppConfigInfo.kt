/*
 * Immutable build facts, copied from a Builder when constructed.
 */
package com.selrevik.video.tv.utils

import android.app.Application

/**
 * The application's build facts, fixed once at start.
 */
class AppConfigInfo(builder: Builder) {
    val app: Application = builder.app
    val appName: String = builder.appName
    val debug: Boolean = builder.debug
    val versionCode: Int = builder.versionCode
    val versionName: String = builder.versionName

    class Builder {
        /**
         * Must be set before AppConfigInfo is built, or reading it throws. The other fields fall
         * back to empty, false and 0.
         */
        lateinit var app: Application
        var appName: String = ""
        var debug: Boolean = false
        var versionCode: Int = 0
        var versionName: String = ""
    }
}
