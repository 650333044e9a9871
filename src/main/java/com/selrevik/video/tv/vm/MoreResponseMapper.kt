/*
 * Maps a BaseMoreResponse of T items into a list of R, given a source string.
 */
package com.selrevik.video.tv.vm

import android.os.Parcelable
import com.selrevik.video.tv.netapi.BaseMoreResponse

interface MoreResponseMapper<T : Parcelable, R : Parcelable, PR : BaseMoreResponse<T>> {
    fun mapItems(response: PR, source: String): List<R>
}
