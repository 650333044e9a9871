/*
 * Parcelable response that wraps an optional VersionInfo along with status, code and message.
 * Unlike the other responses here, it writes the code value too, so the code survives a Parcel
 * round trip. Fields go out and come back in the order status, code, msg, entity.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.VersionInfo
import com.selrevik.video.tv.netapi.BaseResponse

class VersionResponse(status: Int, code: Int, msg: String,
                      val entity: VersionInfo?
) :
    BaseResponse(status, code, msg) {
    /**
     * readParcelable rebuilds entity with VersionInfo's class loader. A null entity written by
     * writeParcelable reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<VersionInfo>(VersionInfo::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeInt(code)
        dest.writeString(msg)
        dest.writeParcelable(entity, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionResponse> =
            object : Parcelable.Creator<VersionResponse> {
                override fun createFromParcel(source: Parcel): VersionResponse =
                    VersionResponse(source)

                override fun newArray(size: Int): Array<VersionResponse?> = arrayOfNulls(size)
            }

        /**
         * These helpers on the companion build objects the same way CREATOR does.
         */
        fun createFromParcel(parcel: Parcel): VersionResponse = VersionResponse(parcel)

        fun newArray(size: Int): Array<VersionResponse?> = arrayOfNulls(size)
    }
}
