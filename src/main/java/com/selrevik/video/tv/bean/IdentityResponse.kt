package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.netapi.BaseResponse

class IdentityResponse(
    status: Int,
    msg: String,
    val oid: String
) : BaseResponse(status, 0, msg), Parcelable {

    /**
     * The middle BaseResponse value is never written, so a parcelled copy always carries 0 there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.status)
        dest.writeString(this.msg)
        dest.writeString(this.oid)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityResponse> =
            object : Parcelable.Creator<IdentityResponse> {
                override fun createFromParcel(source: Parcel): IdentityResponse = IdentityResponse(source)
                override fun newArray(size: Int): Array<IdentityResponse?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads fields in the order writeToParcel wrote them: status, msg, oid. A null string becomes
     * "", so a null msg or oid doesn't survive a round trip.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: ""
    )
}
