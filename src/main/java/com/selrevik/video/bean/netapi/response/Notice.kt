/*
 * Makes a config notice Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

/** A notice of the global config; [jumpUri] is where its action leads, if anywhere. */
class Notice(val id: Int, val content: String, val jumpUri: String?, val priority: Int) : Parcelable {
    /**
     * A null content comes back as an empty string, while jumpUri keeps its null.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readString(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(content)
        parcel.writeString(jumpUri)
        parcel.writeInt(priority)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel) = Notice(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Notice>(size)
        }
    }
}
