package com.selrevik.video.util.video

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.util.Log

/**
 * The pieces the Exo player is built with: cache size, logger and HTTP data source, each set once.
 */
object ExoComponentProvider {
    /**
     * Stays at zero until it is set.
     */
    var playCacheSize = 0L
    var loggerFactory: (() -> Log.Logger)? = null
        private set
    var httpDataSourceFactory: OkHttpDataSource.Factory? = null
        private set

    /**
     * The setters overwrite earlier values; these checks let callers set each value only once.
     */
    fun hadSetLoggerFactory() = loggerFactory != null

    fun setLoggerFactory(factory: () -> Log.Logger) {
        loggerFactory = factory
    }

    fun hadHttpDataSourceFactory() = httpDataSourceFactory != null

    fun setHttpDataSourceFactory(factory: OkHttpDataSource.Factory) {
        httpDataSourceFactory = factory
    }
}
