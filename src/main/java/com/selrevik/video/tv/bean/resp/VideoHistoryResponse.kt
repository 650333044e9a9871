/*
 * Parcelable response for a paged list of ShowItem entries with no extra fields. The Parcel
 * constructor passes the whole Parcel to BaseMoreResponse, and creator() supplies ShowItem.CREATOR
 * for the item type.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.netapi.BaseMoreResponse

class VideoHistoryResponse(parcel: Parcel) : BaseMoreResponse<ShowItem>(parcel) {
    override fun creator() = ShowItem.CREATOR

    companion object CREATOR : Parcelable.Creator<VideoHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): VideoHistoryResponse {
            return VideoHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<VideoHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
