package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

/** The search results grid, beside the keyword column. */
class LeftTabVerticalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    VerticalGridView(context, attrs, defStyle) {

    /** The list beside this one that focus goes back to on the left. */
    var tabView: android.view.View? = null

    // LEFT at the left edge, where focus would stay or leave the results, goes to tabView.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val focused = findFocus()
            val next = focused?.focusSearch(FOCUS_LEFT)
            // Focus is at the edge when the left search finds nothing, finds the same view, or
            // finds a view outside this grid's items.
            val atEdge = focused != null && (next == null || next === focused || findContainingItemView(next) == null)
            // If tabView can't take focus, the key goes on to the grid as usual.
            if (atEdge && tabView?.requestFocus() == true) return true
        }
        return super.dispatchKeyEvent(event)
    }
}
