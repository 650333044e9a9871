/*
 * Parcelable response that reports a favorite value along with the base status and message.
 * favorite is a var, so callers can change it after the object is built. The code passed to
 * BaseResponse is always 0 and is not parcelled.
 */
package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.tv.netapi.BaseResponse

class ShowFavoriteCheck(status: Int, msg: String, var favorite: Int) :
    BaseResponse(status, 0, msg) {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Writes status, msg and favorite in the same order that the Parcel constructor reads them
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(msg)
        parcel.writeInt(favorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowFavoriteCheck> {
        override fun createFromParcel(parcel: Parcel): ShowFavoriteCheck {
            return ShowFavoriteCheck(parcel)
        }

        override fun newArray(size: Int): Array<ShowFavoriteCheck?> {
            return arrayOfNulls(size)
        }
    }
}
