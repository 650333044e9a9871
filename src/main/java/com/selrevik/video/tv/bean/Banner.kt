/*
 * Parcels a banner as id, image, title and show code, and reads them back in the same order.
 */
package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

/** A banner of a channel's page: a picture that opens a show. */
class Banner(val id: Int, val img: String?, val title: String?, val showIdCode: String?) : Parcelable {
    /**
     * All three strings may come back null. Reordering these reads without changing writeToParcel
     * would swap the values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(title)
        parcel.writeString(showIdCode)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel) = Banner(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
        }
    }
}
