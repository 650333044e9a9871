/*
 * Parcelable response that lists the filter choices: languages, channels, sorts, regions and year
 * ranges, plus a map from Int keys to lists of FilterShowType. writeToParcel and the Parcel
 * constructor must handle the lists in the same order: status, msg, langs, channels, sorts,
 * regions, yearRanges. Adding a field means changing both sides.
 */
package com.selrevik.video.tv.bean.resp.filter

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.netapi.BaseResponse

class FilterConditionResponse(
    status: Int,
    msg: String,
    val langs: List<FilterLang> = emptyList(),
    val typesMap: Map<Int, List<FilterShowType>>,
    val channels: List<Channel> = emptyList(),
    val sorts: List<FilterSort> = emptyList(),
    val regions: List<FilterRegion> = emptyList(),
    val yearRanges: List<FilterYearRange> = emptyList()
) :
    BaseResponse(status, 0, msg) {
    /**
     * typesMap is never written to the Parcel, so a rebuilt copy always has an empty map, whatever
     * the original held. Each list that reads back null becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(FilterLang.CREATOR) ?: emptyList(),
        emptyMap(),
        parcel.createTypedArrayList(Channel.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(FilterSort.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(FilterRegion.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(FilterYearRange.CREATOR) ?: emptyList()
    ) {
    }

    /**
     * The code is fixed at 0 and is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(msg)
        parcel.writeTypedList(langs)
        parcel.writeTypedList(channels)
        parcel.writeTypedList(sorts)
        parcel.writeTypedList(regions)
        parcel.writeTypedList(yearRanges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterConditionResponse> {
        override fun createFromParcel(parcel: Parcel): FilterConditionResponse {
            return FilterConditionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FilterConditionResponse?> {
            return arrayOfNulls(size)
        }
    }

}
