package com.selrevik.video.bean.netapi.response

import android.os.Parcelable
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.netapi.BaseMoreResponse

/** One page of shows found for a keyword. */
class SearchResponse : BaseMoreResponse<ShowItem>() {
    /**
     * The creator the base class is given for its items.
     */
    override fun creator(): Parcelable.Creator<ShowItem> = ShowItem.CREATOR
}
