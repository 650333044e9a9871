/*
 * Returns one ShowItem with the base status and message. It is written to a Parcel as status, msg,
 * then the nullable item, and the Parcel constructor reads them back in that same order.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.netapi.BaseResponse

class PlayDetailResponse(
    status: Int,
    msg: String,
    val entity: ShowItem?
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<ShowItem>(ShowItem::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(msg)
        writeParcelable(entity, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayDetailResponse> = object : Parcelable.Creator<PlayDetailResponse> {
            override fun createFromParcel(source: Parcel): PlayDetailResponse = PlayDetailResponse(source)
            override fun newArray(size: Int): Array<PlayDetailResponse?> = arrayOfNulls(size)
        }
    }
}
