/*
 * Parcels the same three base fields in the same order as BaseResponse, with its own creator so
 * parceled instances come back as this type.
 */
package com.selrevik.video.tv.netapi

import android.os.Parcel
import android.os.Parcelable

/**
 * 通用实体，无返回实体数据的也用这个类接收即可
 */
class SimpleResponse : BaseResponse {
    constructor(status: Int, code: Int, msg: String) : super(status, code, msg)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeInt(code)
        dest.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin evaluates the arguments left to right, which matches the status, code, msg write
     * order; a null msg in the parcel throws NullPointerException.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readString()!!)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleResponse> = object : Parcelable.Creator<SimpleResponse> {
            override fun createFromParcel(source: Parcel): SimpleResponse {
                return SimpleResponse(source)
            }

            override fun newArray(size: Int): Array<SimpleResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
