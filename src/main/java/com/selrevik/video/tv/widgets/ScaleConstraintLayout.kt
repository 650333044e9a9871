/*
 * Grows to 110% over 150 ms when focused and shrinks back to normal size when focus leaves.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A button-like layout that grows a little while it has focus. */
class ScaleConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Calls super first so normal focus handling is kept; the scale animation is added on top.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val scale = if (gainFocus) 1.1f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
