package app

/** A screen that plays video: told when the player fails, or has gone idle. */
interface PlayerHost {
    /**
     * Called after the app has switched to software decoding, so the host can retry playback.
     */
    fun onPlayError()
    fun onPlaybackIdle()
}
