/*
 * Holds the status, code and message shared by network responses and parcels them in a fixed
 * order: status, then code, then msg. The companion is named CREATOR so Android finds it as the
 * static Parcelable creator.
 */
package com.selrevik.video.tv.netapi

import android.os.Parcel
import android.os.Parcelable

open class BaseResponse : Parcelable {

    /** status, 1 means succeeded */
    open var status: Int = 0
    open var code: Int = 0
    /**
     * Reading msg before a constructor or setter assigns it throws
     * UninitializedPropertyAccessException, including when toString or writeToParcel reads it.
     */
    open lateinit var msg: String

    val isSucceed: Boolean
        get() = status == 1

    override fun toString(): String {
        return StringBuilder()
            .append("BaseResponse(status=").append(status)
            .append(", code=").append(code)
            .append(", msg='").append(msg).append("')")
            .toString()
    }

    constructor()

    constructor(status: Int, code: Int = 0, msg: String) {
        this.status = status
        this.code = code
        this.msg = msg
    }

    constructor(parcel: Parcel) {
        status = parcel.readInt()
        code = parcel.readInt()
        // A null string in the parcel becomes an empty message.
        msg = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(code)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }

    }

}
