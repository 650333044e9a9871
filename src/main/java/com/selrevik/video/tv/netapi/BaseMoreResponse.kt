/*
 * Extends the base status, code and message with paging data: a start marker, a more counter and a
 * typed list. These are parceled right after the base fields. Subclasses supply creator() so the
 * list elements can be rebuilt from a parcel.
 */
package com.selrevik.video.tv.netapi

import android.os.Parcel
import android.os.Parcelable

abstract class BaseMoreResponse<T : Parcelable> : BaseResponse {
    open var start: String? = null
    open var more: Int = 0
    open var list: List<T>? = null

    /**
     * True only when more is positive, so 0 or a negative count both mean there is no further
     * page.
     */
    val hasMore: Boolean
        get() = more > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(start)
        parcel.writeInt(more)
        parcel.writeTypedList(list)
    }

    constructor()

    constructor(
        status: Int,
        code: Int,
        msg: String,
        start: String?,
        more: Int,
        list: List<T>?
    ) : super(status, code, msg) {
        this.start = start
        this.more = more
        this.list = list
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null start string read from the parcel becomes an empty string.
        start = parcel.readString() ?: ""
        more = parcel.readInt()
        list = parcel.createTypedArrayList(creator())
    }

    override fun describeContents(): Int {
        return 0
    }

    abstract fun creator(): Parcelable.Creator<T>

}
