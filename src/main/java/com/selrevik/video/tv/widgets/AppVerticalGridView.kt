package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet

/** The app's vertical leanback grid, as the navigation lists use it. */
class AppVerticalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    androidx.leanback.widget.VerticalGridView(context, attrs, defStyle)
