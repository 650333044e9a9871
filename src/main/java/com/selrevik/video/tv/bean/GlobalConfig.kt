package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Server switches: comma-separated search suggestions, the midnight (adult content) switch and
 * the page a phone opens to confirm a QR-code login.
 */
class GlobalConfig(val searchSuggestions: String?, val midNightSetting: Int?, val qrcodeLoginUrl: String?) : Parcelable {
    /**
     * readValue keeps a null switch apart from a number, which readInt could not do.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchSuggestions)
        // Paired with readValue above, so changing one means changing both.
        parcel.writeValue(midNightSetting)
        parcel.writeString(qrcodeLoginUrl)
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
