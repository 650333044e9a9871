package com.selrevik.video.util.video

/** The Exo-based player manager the player is configured with. */
class Exo2PlayerManager
