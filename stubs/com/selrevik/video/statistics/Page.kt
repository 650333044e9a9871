// Part of the stand-in for the statistics (analytics) module: the page a view or click is
// reported from.
package com.selrevik.video.statistics

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

enum class PageType { HOME, HISTORY, FAVORITE, SEARCH, FILTER, DETAIL, SETTINGS }

class Page(val type: PageType, val attachment: Bundle? = null) : Parcelable {
    constructor(parcel: Parcel) : this(PageType.valueOf(parcel.readString()!!), parcel.readBundle(Page::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeBundle(attachment)
    }

    override fun describeContents() = 0

    override fun toString() = "Page($type, $attachment)"

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel) = Page(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Page>(size)
    }
}
