package com.selrevik.video.tv.utils

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.provider.Settings

/**
 * Process-wide application facts: build info from AppStartup, the channel from HighPriorityInitTask
 * and the device values every API request carries.
 */
object AppConfig {
    /**
     * Reading any property below that goes through config before initialize throws, as config is
     * lateinit.
     */
    lateinit var config: AppConfigInfo
        private set

    val lock = Any()

    /** Set once by HighPriorityInitTask under [lock]; "tv_default" until then. */
    var channel: String = "tv_default"

    fun initialize(info: AppConfigInfo) {
        config = info
    }

    val context: Context get() = config.app
    val isDebug: Boolean get() = config.debug
    val versionCode: Int get() = config.versionCode
    val versionName: String get() = config.versionName
    val tag: String get() = config.appName
    const val client = "tv"

    /**
     * Read under lock to see the value HighPriorityInitTask writes.
     */
    fun currentChannel(): String = synchronized(lock) { channel }

    /** The market the app was distributed through, i.e. its channel. */
    val marketId: String get() = currentChannel()

    @get:SuppressLint("HardwareIds")
    val deviceCode: String by lazy {
        // Read once and then cached; "" when the system returns null.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    val isTvDevice: Boolean
        get() {
            val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Either signal is enough: a television UI mode or the leanback feature.
            return uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        }
}
