package com.selrevik.video.tv.startup

import android.app.Application
import appcontext.ContextProvider
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.utils.AppConfigInfo
import me.jessyan.autosize.R
import startupkit.StartupManager
import startupkit.StartupProject

object AppStartup {
    lateinit var app: Application
        private set

    @Volatile
    var asyncInitDone = false

    fun init(app: Application) {
        this.app = app
        ContextProvider.setContextGetter { app }
        AppConfig.initialize(AppConfigInfo(AppConfigInfo.Builder().apply {
            this.app = app
            appName = app.getString(R.string.app_name)
            debug = false
            versionCode = 123
            versionName = "2.2.2"
        }))

        val manager = StartupManager.getInstance(app)
        val builder = StartupProject.Builder()
        // Basic runs first; Core waits for Basic, Video for Basic and Core (it reads DecoderPref),
        // HighPriority waits for Core, and Delay waits for HighPriority.
        builder.add(BasicComponentsInitTask)
        builder.add(CoreComponentsInitTask)
        builder.after(BasicComponentsInitTask)
        builder.add(VideoComponentsInitTask)
        builder.after(BasicComponentsInitTask)
        builder.after(CoreComponentsInitTask)
        builder.add(HighPriorityInitTask)
        builder.after(CoreComponentsInitTask)
        builder.add(DelayComponentsInitTask)
        builder.after(HighPriorityInitTask)
        val project = builder.create()
        // Mode 3: the project runs in every process
        manager.addProject(project, 3)

        // Runs only after the project is registered, so every task is in the graph.
        StartupManager.getInstance(app).start()
    }
}
