package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Server switches: comma-separated search suggestions and the midnight (adult content) switch.
 */
class GlobalConfig(val searchSuggestions: String?, val midNightSetting: Int?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readValue(Int::class.java.classLoader) as Int?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchSuggestions)
        parcel.writeValue(midNightSetting)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalConfig> {
            override fun createFromParcel(parcel: Parcel) = GlobalConfig(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GlobalConfig>(size)
        }
    }
}
