package com.selrevik.video.util.video

/** The Exo-based cache manager the player is configured with. */
class ExoCacheManager
