/*
 * A vertical grid that works with a tab view above it. A D-pad up press on the first position
 * moves focus to the tab, and a back press elsewhere returns to the tab and scrolls to the top
 * when backToTab is set. Other keys go to the base grid first. A down press it leaves unconsumed
 * is consumed here when no view lies below the focused one, with a short focus animation while the
 * grid is idle. The animation is loaded once and cached in a private field.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.Group

import com.selrevik.video.tv.R

class TabVerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {

    var tabView: View? = null
    var group: Group? = null

    /**
     * Shows the group if it is hidden before focusing the tab, so the tab can take focus. The
     * scroll to position 0 happens even when no tab view is set.
     */
    override fun focusTabAndScrollTop() {
        if (tabView != null) {
            if (group != null && group!!.visibility != View.VISIBLE) {
                group!!.visibility = View.VISIBLE
            }

            tabView!!.requestFocus()
        }

        scrollToPosition(0)
    }

    var backToTab = false

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var interceptHandled: Boolean
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Only a back press away from the first position is taken over, and only when
                    // backToTab is set; otherwise the key continues to the base grid.
                    if (selectedPosition != 0 && backToTab) {
                        focusTabAndScrollTop()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // An up press on the first position jumps to the tab instead of letting the
                    // grid search for focus.
                    if (selectedPosition == 0 && tabView != null) {
                        tabView!!.requestFocus()
                        return true
                    }
                }
            }
        }

        // When the base grid consumed the event this returns true. Otherwise only an unconsumed
        // down key can be consumed here, and every other key returns false.
        if (!super.dispatchKeyEvent(event)) {
            interceptHandled = false
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Keeps the focused view only if its ancestor chain reaches this grid, so focus
                // outside the grid counts as null.
                val currentFocused = findFocus()?.run {
                    // Keep the focused view only when it lies inside this grid
                    var parent = parent
                    while (parent is ViewGroup) {
                        if (parent === this@TabVerticalGridView) {
                            break
                        }
                        parent = parent.parent
                    }

                    return@run if (parent === this@TabVerticalGridView) this else null
                }

                // If there is a next view we won't intercept it.
                val nextFocused = FocusFinder.getInstance()
                    .findNextFocus(this, currentFocused, View.FOCUS_DOWN)
                val notChanged = nextFocused === currentFocused
                com.tencent.mars.xlog.Log.d(
                    "TabVerticalGridView", "nextFocused : $nextFocused , not changed : $notChanged"
                )
                // The press is consumed whenever nothing lies below, even when no animation plays
                // because focus is outside the grid or a scroll is running.
                if (nextFocused == null || nextFocused === currentFocused) {
                    if (currentFocused != null) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            // Loads the animation on the first use and stores it, so later presses
                            // reuse the same instance.
                            var focusAnimation = focusAnimation
                            if (focusAnimation == null) {
                                focusAnimation = AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.focus_animation,
                                )
                                this.focusAnimation = focusAnimation
                            }

                            currentFocused.clearAnimation()
                            currentFocused.startAnimation(focusAnimation)
                        }
                    }
                    interceptHandled = true
                }
            } else {
                interceptHandled = false
            }
        } else {
            interceptHandled = true
        }
        return interceptHandled
    }

    private var focusAnimation: Animation? = null
}
