/*
 * Parcels the signed-in user as id, key and name, and reads them back in that order.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/** The signed-in user; [key] is the session key every request carries. */
class UserInfo(val userId: Long, val key: String?, val username: String?) : Parcelable {
    /**
     * Both strings may come back null. The id is a long, so the read and the write must stay
     * readLong and writeLong.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(key)
        parcel.writeString(username)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel) = UserInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
        }
    }
}
