/*
 * Caps a scroll view's height by rewriting its height measure spec.
 */
package com.selrevik.framework.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A scroll view that wraps its content up to [maxHeight] pixels (0: no limit). */
class WrapContentScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    var maxHeight = 0
        set(value) {
            field = value
            // Remeasures at once, so a new cap takes effect without another layout change.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced entirely, so the cap holds even where the parent
        // offers an exact size.
        val heightSpec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
