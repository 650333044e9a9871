package com.selrevik.video.util.video

/**
 * The decoder mode the player's renderers use: 0 prefers the device's hardware decoders, 2 the
 * extension (software) decoders.
 */
object ExoDecoderSettings {
    @Volatile
    var renderMode = 0
        private set

    @JvmStatic
    fun setRenderMode(mode: Int) {
        // Volatile, so other threads see the new mode.
        renderMode = mode
    }
}
