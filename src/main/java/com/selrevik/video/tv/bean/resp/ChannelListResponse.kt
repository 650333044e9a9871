/*
 * Wraps a channel list that comes with a status and message. It is parceled as status, msg, then
 * the typed channel list, and the Parcel constructor reads them back in that same order.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.netapi.BaseResponse

class ChannelListResponse(
    status: Int,
    msg: String,
    val list: List<Channel> = listOf(),
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Channel.CREATOR) ?: listOf()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(msg)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelListResponse> {
        override fun createFromParcel(parcel: Parcel): ChannelListResponse {
            return ChannelListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChannelListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
