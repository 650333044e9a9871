/*
 * Parcelable response that holds an adult value along with the base status and message. The code
 * passed to BaseResponse is always 0 and is not written to the Parcel.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.netapi.BaseResponse

class SettingsResponse(status: Int, msg: String, val adult: Int) : BaseResponse(status, 0, msg) {
    /**
     * Reads the fields in the same order that writeToParcel writes them: status, msg, adult. A
     * null message becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(msg)
        dest.writeInt(adult)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsResponse> = object : Parcelable.Creator<SettingsResponse> {
            override fun createFromParcel(source: Parcel): SettingsResponse = SettingsResponse(source)
            override fun newArray(size: Int): Array<SettingsResponse?> = arrayOfNulls(size)
        }
    }
}
