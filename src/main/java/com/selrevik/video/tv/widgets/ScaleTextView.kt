/*
 * Scales the text view to 110% over 150 ms on gaining focus and back to 100% on losing it.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text button that grows a little while it has focus. */
class ScaleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyle) {

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Calls super first so the text view's usual focus handling stays; the scale is only added
        // on top.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val scale = if (gainFocus) 1.1f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
