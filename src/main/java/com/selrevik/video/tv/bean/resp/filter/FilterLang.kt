/*
 * Language filter option that is both Parcelable and Serializable. Only langName and langId travel
 * through a Parcel. The reserve fields are outside the primary constructor, so Parcel round trips
 * drop them, and the data class copy and toString leave them out.
 */
package com.selrevik.video.tv.bean.resp.filter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FilterLang(val langName: String, val langId: Int, ) : AbstractFilterOption(), Parcelable, Serializable {

    var reserve1: String? = null
    var reserve2: String? = null
    var reserve3: String? = null
    var reserve4: String? = null
    var reserve5: String? = null

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Equality uses langId alone, so FilterLang("A", 3) equals FilterLang("B", 3). hashCode
     * returns langId to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterLang

        if (langId != other.langId) return false

        return true
    }

    override fun hashCode(): Int {
        return langId
    }

    /**
     * Gives the numeric id as a string; for example, 3 becomes "3".
     */
    override fun id(): String {
        return langId.toString()
    }

    override fun text(): String {
        return langName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(langName)
        parcel.writeInt(langId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterLang> {
        override fun createFromParcel(parcel: Parcel): FilterLang {
            return FilterLang(parcel)
        }

        override fun newArray(size: Int): Array<FilterLang?> {
            return arrayOfNulls(size)
        }
    }
}
