/*
 * Configures video playback at startup. It routes ExoPlayer logging to xlog, sets the play cache
 * size and installs an OkHttp data source factory that bypasses the HTTP cache. It also selects
 * the Exo player and cache managers, resets the player pool to an empty list, and enables
 * MediaCodec decoding with the saved decoder mode.
 */
package com.selrevik.video.tv.startup

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.util.Log
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.utils.VideoListener
import com.selrevik.video.util.video.Exo2PlayerManager
import com.selrevik.video.util.video.ExoCacheManager
import com.selrevik.video.util.video.ExoComponentProvider
import com.selrevik.video.util.video.ExoDecoderSettings
import com.selrevik.video.util.video.ExoMediaSourceSupplier
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import okhttp3.CacheControl
import task.InitTask
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import playerconfig.PlayerConfig
import playerpool.PlayerPool
import java.util.ArrayList

object VideoComponentsInitTask: InitTask("VideoComponentsInitTask", true, true) {
    val listeners = hashSetOf<VideoListener>()

    override fun run() {
        // set exo logger
        Log.setLogger(LoggerAdapter())
        ExoComponentProvider.playCacheSize = 10000000L
        // The logger factory and the HTTP data source factory are installed only when none has
        // been set yet, so a value set earlier is kept.
        if (!ExoComponentProvider.hadSetLoggerFactory()) {
            ExoComponentProvider.setLoggerFactory { LoggerAdapter() }
        }
        if (!ExoComponentProvider.hadHttpDataSourceFactory()) {
            // CacheControl.FORCE_NETWORK makes every media request skip OkHttp's own response
            // cache.
            ExoComponentProvider.setHttpDataSourceFactory(
                OkHttpDataSource.Factory(NetClients.client)
                    .setCacheControl(CacheControl.FORCE_NETWORK)
            )
        }
        // 使用 Exo 播放器和缓存管理
        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        PlayerConfig.cacheManagerClass = ExoCacheManager::class.java
        ExoSourceManager.setExoMediaSourceInterceptListener(ExoMediaSourceSupplier.getInstance())
        PlayerPool.get().items = ArrayList()

        GSYVideoType.enableMediaCodec()
        GSYVideoType.enableMediaCodecTexture()

        ExoDecoderSettings.setRenderMode(
            DecoderPref.decoderMode
        )
    }
}
