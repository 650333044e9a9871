/*
 * Parcelable response for a paged ShowItem list. The class adds no fields, so its Parcel
 * constructor passes everything to BaseMoreResponse, and creator() returns ShowItem.CREATOR.
 * CREATOR only forwards to the Parcel constructor.
 */
package com.selrevik.video.tv.bean.resp.filter

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.netapi.BaseMoreResponse

/**
 * 筛选条件视频列表
 */
class FilterListResponse(parcel: Parcel) : BaseMoreResponse<ShowItem>(parcel) {

    override fun creator() = ShowItem.CREATOR

    companion object CREATOR : Parcelable.Creator<FilterListResponse> {
        override fun createFromParcel(parcel: Parcel): FilterListResponse {
            return FilterListResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
