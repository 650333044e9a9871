package com.selrevik.video.tv.utils

/** Told of player events by the video components. */
interface VideoListener
