package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet

/** The search results grid, beside the keyword column. */
class LeftTabVerticalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    VerticalGridView(context, attrs, defStyle) {

    /** The list beside this one that focus goes back to on the left. */
    var tabView: android.view.View? = null

    /** True when no row is cut by the grid's bottom edge. */
    val isFullyDisplayLine: Boolean
        get() {
            val last = getChildAt(childCount - 1) ?: return true
            return last.bottom <= height - paddingBottom
        }
}
