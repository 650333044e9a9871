/*
 * Makes a config ad Parcelable, writing id, media URL, remark and image size in one fixed order
 * that the Parcel constructor reads back.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/** An ad of the global config; "POPUP_WINDOW" ads are shown as a popup image. */
class Ad(val id: Int, val mediaUrl: String, val remark: String?, var imgWidth: Int = 0, var imgHeight: Int = 0) : Parcelable {
    /**
     * A null media URL comes back as an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readString(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mediaUrl)
        parcel.writeString(remark)
        // The image size is var, so a size set after construction is what gets parcelled.
        parcel.writeInt(imgWidth)
        parcel.writeInt(imgHeight)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel) = Ad(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Ad>(size)
        }
    }
}
