/*
 * Parcels an episode's play code, URL and resolution in a fixed order that the Parcel constructor
 * reads back.
 */
package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

/** Where an episode plays from. */
class PlayInfo(val playIdCode: String?, val playUrl: String?, val resolution: String?) : Parcelable {
    /**
     * Any of the three strings may come back null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playIdCode)
        parcel.writeString(playUrl)
        parcel.writeString(resolution)
    }

    override fun describeContents() = 0

    /**
     * Leaves out the resolution, so two entries that differ only there print the same.
     */
    override fun toString() = "PlayInfo($playIdCode, $playUrl)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayInfo> {
            override fun createFromParcel(parcel: Parcel) = PlayInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PlayInfo>(size)
        }
    }
}
