/*
 * Holds a wealth entry (id, score, name) and makes it Parcelable so it can be passed between
 * Android components. Fields are written and read back in one fixed order: id, score, name.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class Wealth(val wealthId: Int, val score: Int, val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wealthId)
        parcel.writeInt(score)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same order writeToParcel wrote; a null name becomes empty text.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")

    companion object CREATOR : Parcelable.Creator<Wealth> {
        override fun createFromParcel(parcel: Parcel): Wealth {
            return Wealth(parcel)
        }

        override fun newArray(size: Int): Array<Wealth?> {
            return arrayOfNulls(size)
        }
    }

}
