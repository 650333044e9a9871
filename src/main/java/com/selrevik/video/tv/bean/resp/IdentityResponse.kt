/*
 * Returns an oid together with the base status and message, parceled as Int, String, String in
 * that fixed order.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.netapi.BaseResponse

class IdentityResponse(
    status: Int,
    msg: String,
    val oid: String
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(msg)
        // oid is the last field written, and the Parcel constructor's third read depends on it.
        writeString(oid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityResponse> = object : Parcelable.Creator<IdentityResponse> {
            override fun createFromParcel(source: Parcel): IdentityResponse = IdentityResponse(source)
            override fun newArray(size: Int): Array<IdentityResponse?> = arrayOfNulls(size)
        }
    }
}
