package com.selrevik.video.tv.bean.resp

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.tv.bean.GlobalConfig
import com.selrevik.video.tv.netapi.BaseResponse

class GlobalConfigResponse(
    status: Int,
    msg: String,
    val configs: GlobalConfig?
) : BaseResponse(status, msg = msg), Parcelable {
    /**
     * Reading with GlobalConfig's class loader lets the nested type resolve. configs may come back
     * null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readParcelable<GlobalConfig>(GlobalConfig::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(msg)
        // A null configs is written as a null marker, and readParcelable returns it as null.
        writeParcelable(configs, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfigResponse> = object : Parcelable.Creator<GlobalConfigResponse> {
            override fun createFromParcel(source: Parcel): GlobalConfigResponse = GlobalConfigResponse(source)
            override fun newArray(size: Int): Array<GlobalConfigResponse?> = arrayOfNulls(size)
        }
    }
}
