/*
 * Parcelable response that adds a list of banners to a BaseMoreResponse of RecommendBlock items.
 * Reading and writing both handle the base class's part first and the banners last, so the two
 * sides stay in the same order.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.Banner
import com.selrevik.video.tv.bean.RecommendBlock
import com.selrevik.video.tv.netapi.BaseMoreResponse

class RecommendResponse : BaseMoreResponse<RecommendBlock> {
    val banners: List<Banner>

    constructor(parcel: Parcel) : super(parcel) {
        // If the banner list reads back as null, it becomes an empty ArrayList, so banners is
        // never null.
        banners = parcel.createTypedArrayList(Banner.CREATOR) ?: ArrayList()
    }

    override fun creator() = RecommendBlock.CREATOR

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(banners)
    }

    companion object CREATOR : Parcelable.Creator<RecommendResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendResponse {
            return RecommendResponse(parcel)
        }

        override fun newArray(size: Int): Array<RecommendResponse?> {
            return arrayOfNulls(size)
        }
    }

}
