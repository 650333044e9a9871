/*
 * Carries the global config and optional notice and ad lists alongside the base status and
 * message. It rebuilds itself from a Parcel in the same order that writeToParcel uses. Every
 * payload field may be null, and the defaults let an empty instance be built with no arguments.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.response.Notice
import com.selrevik.video.bean.parcel.Ad
import com.selrevik.video.tv.bean.GlobalConfig
import com.selrevik.video.tv.netapi.BaseResponse

class GlobalConfigResponse(
    status: Int = 0,
    msg: String = "",
    val configs: GlobalConfig? = null,
    val notices: List<Notice>? = null,
    val commercials: List<Ad>? = null
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<GlobalConfig>(GlobalConfig::class.java.classLoader),
        source.createTypedArrayList(Notice.CREATOR),
        source.createTypedArrayList(Ad.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(msg)
        writeParcelable(configs, 0)
        writeTypedList(notices)
        writeTypedList(commercials)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfigResponse> = object : Parcelable.Creator<GlobalConfigResponse> {
            override fun createFromParcel(source: Parcel): GlobalConfigResponse = GlobalConfigResponse(source)
            override fun newArray(size: Int): Array<GlobalConfigResponse?> = arrayOfNulls(size)
        }
    }
}
