/*
 * A tab layout that moves focus to an assigned downView on a D-pad down press that its base
 * handling leaves unconsumed.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.View

import com.selrevik.leanback.tab.LeanbackTabLayout
import com.selrevik.video.tv.R

class FlexibleFocusLeanbackTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.leanbackTabLayoutStyle
) : LeanbackTabLayout(context, attrs, defStyleAttr) {

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Falls back to executeKeyEvent only when the base dispatch returns false.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event)
    }

    var downView: View? = null

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        if (event.action == ACTION_DOWN) {
            when (event.keyCode) {
                KEYCODE_DPAD_DOWN -> {
                    // Returns false when downView is null or refuses focus, so the press stays
                    // unconsumed.
                    return downView?.requestFocus() ?: false
                }
            }
        }
        return false
    }
}
