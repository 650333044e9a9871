package com.selrevik.video.tv.bean

/** A playback speed and its label. */
class SpeedOption(val speed: Float, val name: String)
