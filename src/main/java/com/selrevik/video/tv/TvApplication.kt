package com.selrevik.video.tv

import android.app.Application
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.startup.AppStartup
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The manifest's application: runs the startup graph once the process has a context.
 */
class TvApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before startup, so code run by AppStartup can already read app.
        app = this
        AppStartup.init(this)
        // Hooked only after startup has run.
        GSYVideoManager.playErrorListener = Runnable { onPlayError() }
    }

    /** A player failed: the software decoders are tried, and the screens that play video retry. */
    private fun onPlayError() {
        // Mode 2 is software decoding, as in defaultDecoder.
        switchDecoder(2)
        // Copied so a host may unregister while being told.
        sPlayerHost.toList().forEach { it.onPlayError() }
    }

    /** Whether the device's own (hardware) decoders play video; off uses the software decoders. */
    val playerCoreEnabled: Boolean
        get() = DecoderPref.prefs.getInt("player_core", 1) == 1

    /** The decoder mode the player core setting gives: 0 hardware, 2 software. */
    val defaultDecoder: Int
        get() = if (playerCoreEnabled) 0 else 2

    fun updatePlayerCore(enabled: Boolean) {
        DecoderPref.prefs.putInt("player_core", if (enabled) 1 else 0)
        // Applies the new setting at once, not only on the next start.
        switchDecoder(defaultDecoder)
    }

    fun switchDecoder(mode: Int) = DecoderPref.switchDecoderMode(mode)

    companion object {
        lateinit var app: TvApplication
            private set

        /** Screens that play video, told when the player fails or idles. */
        val sPlayerHost = LinkedHashSet<app.PlayerHost>()

        @JvmStatic
        fun instance(): TvApplication = app
    }
}
