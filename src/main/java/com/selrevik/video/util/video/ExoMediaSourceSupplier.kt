/*
 * One eagerly made instance serves all callers; getMediaUrl answers null for any URL it is given.
 */
package com.selrevik.video.util.video

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener

/** Media URLs are played as given. */
class ExoMediaSourceSupplier private constructor() : ExoMediaSourceInterceptListener {
    override fun getMediaUrl(url: String?): String? = null

    companion object {
        private val instance = ExoMediaSourceSupplier()

        @JvmStatic
        fun getInstance() = instance
    }
}
