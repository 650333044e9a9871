/*
 * Returns a UserInfo entity with the base status and message. It parcels status, msg, then the
 * nullable entity, in the order the Parcel constructor reads them back.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.netapi.BaseResponse

class LoginResponse(
    status: Int,
    msg: String,
    // user info
    val entity: UserInfo?
) : BaseResponse(status, msg = msg), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<UserInfo>(UserInfo::class.java.classLoader)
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
        val CREATOR: Parcelable.Creator<LoginResponse> = object : Parcelable.Creator<LoginResponse> {
            override fun createFromParcel(source: Parcel): LoginResponse = LoginResponse(source)
            override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
        }
    }
}
