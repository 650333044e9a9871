package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * A leanback grid that knows whether more rows can be loaded and who loads them, and can go back
 * to its first row.
 */
open class VerticalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    androidx.leanback.widget.VerticalGridView(context, attrs, defStyle) {

    fun interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * The owner sets these; this class only holds them.
     */
    var hasMore = false
    var loadMoreListener: OnLoadMoreListener? = null

    fun scrollToTop() {
        // Selection and scroll both move, so focus and the view reach row 0.
        selectedPosition = 0
        scrollToPosition(0)
    }
}
