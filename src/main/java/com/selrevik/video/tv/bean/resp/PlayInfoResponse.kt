/*
 * Returns a PlayInfo entity with the base status and message. writeToParcel and the Parcel
 * constructor share the order status, msg, entity, so adding a field means changing both.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.bean.PlayInfo
import com.selrevik.video.tv.netapi.BaseResponse

class PlayInfoResponse(
    status: Int,
    msg: String,
    val entity: PlayInfo?
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<PlayInfo>(PlayInfo::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(msg)
        // The entity is written with flags 0. Null is allowed and reads back as null.
        writeParcelable(entity, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayInfoResponse> = object : Parcelable.Creator<PlayInfoResponse> {
            override fun createFromParcel(source: Parcel): PlayInfoResponse = PlayInfoResponse(source)
            override fun newArray(size: Int): Array<PlayInfoResponse?> = arrayOfNulls(size)
        }
    }
}
