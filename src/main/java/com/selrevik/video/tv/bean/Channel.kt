/*
 * Parcels a home-screen channel as id, name, category code and notice, and reads them back in that
 * order.
 */
package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A channel of the home screen; a "cat2" channel holds adult content and is behind the lock.
 */
class Channel(
    val channelId: Int,
    val channelName: String?,
    val catCode: String?,
    val notice: String?
) : Parcelable {
    /**
     * Matches case-sensitively, so a null catCode or "CAT2" is not cat2.
     */
    val isCat2: Boolean get() = catCode == "cat2"

    /**
     * The order must mirror writeToParcel. isCat2 is derived from catCode, so it is never
     * parcelled.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeString(channelName)
        parcel.writeString(catCode)
        parcel.writeString(notice)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel) = Channel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
        }
    }
}
