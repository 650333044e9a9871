/*
 * Parcelable response for a paged list of ShowItem entries. It has no fields of its own, so the
 * Parcel constructor hands everything to BaseMoreResponse. creator() returns ShowItem.CREATOR,
 * which matches the item type.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.netapi.BaseMoreResponse

class VideoFavoriteResponse(parcel: Parcel): BaseMoreResponse<ShowItem>(parcel) {
    override fun creator() = ShowItem.CREATOR

    companion object CREATOR : Parcelable.Creator<VideoFavoriteResponse> {
        override fun createFromParcel(parcel: Parcel): VideoFavoriteResponse {
            return VideoFavoriteResponse(parcel)
        }

        override fun newArray(size: Int): Array<VideoFavoriteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
