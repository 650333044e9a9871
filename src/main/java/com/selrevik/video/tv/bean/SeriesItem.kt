/*
 * Holds a series' title, subtitle, episode groups, episodes and recommended series, and lets it
 * travel in a Parcel. Only title, subTitle and groups are written and read back, so a copy rebuilt
 * from a Parcel starts with empty episodes and recommend lists.
 */
package com.selrevik.video.tv.bean

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.tv.bean.ShowItem

class SeriesItem() : Parcelable {
    var title: String? = null
    var subTitle: String? = null
    var groups: ArrayList<EpisodeGroup> = arrayListOf()
    var episodes = arrayListOf<Episode>()
    var recommend = arrayListOf<Series>()

    /**
     * Reads the fields in the same order writeToParcel writes them; a null group list becomes an
     * empty one.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        subTitle = parcel.readString()
        groups = parcel.createTypedArrayList(EpisodeGroup.CREATOR) ?: arrayListOf()
    }


    /**
     * The order here must stay in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeTypedList(groups)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeriesItem> {
        override fun createFromParcel(parcel: Parcel): SeriesItem {
            return SeriesItem(parcel)
        }

        override fun newArray(size: Int): Array<SeriesItem?> {
            return arrayOfNulls(size)
        }
    }
}
