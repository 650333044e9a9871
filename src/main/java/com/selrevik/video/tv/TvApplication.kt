package com.selrevik.video.tv

import android.app.Application
import com.selrevik.video.tv.startup.AppStartup

/**
 * The manifest's application: runs the startup graph once the process has a context.
 */
class TvApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        AppStartup.init(this)
    }

    companion object {
        lateinit var app: TvApplication
            private set
    }
}
