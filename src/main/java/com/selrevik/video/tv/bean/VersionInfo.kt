/*
 * Holds one app version's package metadata and passes it between Android components as a
 * Parcelable. The Parcel constructor reads the fields back in the exact order that writeToParcel
 * writes them, so the two must always change together.
 */
package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionInfo(
    val url: String = "",
    val packageSize: Long,
    val packageMd5: String = "",
    val versionName: String = "",
    val versionCode: Long,
    val content:String ="",
    val packageName:String ="",
    val marketId:String ="",
    val name:String,
    val updateType:Int
) : Parcelable {
    /**
     * A null string read from the Parcel becomes an empty string. This keeps defaults such as url
     * = "" after a round trip, and name is never null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeLong(packageSize)
        writeString(packageMd5)
        writeString(versionName)
        writeLong(versionCode)
        writeString(content)
        writeString(packageName)
        writeString(marketId)
        writeString(name)
        // updateType is written last as an Int, so it must also stay the last value read in the
        // Parcel constructor.
        writeInt(updateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfo> = object : Parcelable.Creator<VersionInfo> {
            override fun createFromParcel(source: Parcel): VersionInfo = VersionInfo(source)
            override fun newArray(size: Int): Array<VersionInfo?> = arrayOfNulls(size)
        }
    }
}
