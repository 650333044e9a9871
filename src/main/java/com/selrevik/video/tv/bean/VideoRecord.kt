/*
 * Pairs a playback id with a saved position, compared by value.
 */
package com.selrevik.video.tv.bean

data class VideoRecord(val playIdCore: String, val position: Long)
