/*
 * Intercepts keys for a vertical grid. On a D-pad down press it finds the focused view inside the
 * grid and asks FocusFinder for the next view below. When there is none, it consumes the key and,
 * while the grid is idle, plays a focus animation on the current view. Back key-downs are passed
 * to the optional BackKeyHandler, and the result is true if either path handled the key.
 */
package com.selrevik.video.tv.widgets

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.View.FOCUS_DOWN
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE

import com.selrevik.video.tv.R
import com.selrevik.video.tv.widgets.glm.BaseGridView
import com.selrevik.video.tv.widgets.glm.VerticalGridView

class GridKeyInterceptor(
    val gridView: VerticalGridView,
    val backHandler: BackKeyHandler?,
) : BaseGridView.OnKeyInterceptListener {
    val animateFocus = true
    val handleBack = true

    override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
        val isDownKeyEvent = event.action == ACTION_DOWN
        val isDownNavigation = isDownKeyEvent && event.keyCode == KEYCODE_DPAD_DOWN

        var interceptHandled = false
        if (isDownNavigation) {
            // Walks up the ancestors of the focused view and keeps it only if the walk reaches
            // gridView. A focused view outside the grid, or the grid itself, yields null.
            val currentFocused = gridView.run {
                findFocus()?.run {
                    // Keep the focused view only when it lies inside the grid
                    var parent = parent
                    while (parent is ViewGroup) {
                        if (parent === gridView) {
                            break
                        }
                        parent = parent.parent
                    }

                    return@run if (parent === gridView) this else null
                }
            }

            // If there is a next view we won't intercept it.
            val nextFocused =
                FocusFinder.getInstance().findNextFocus(gridView, currentFocused, FOCUS_DOWN)
            val notChanged = nextFocused === currentFocused
            com.tencent.mars.xlog.Log.d(
                "AwesomeOnKeyInterceptListener",
                "nextFocused : $nextFocused , not changed : $notChanged"
            )

            // Consumes the down press when nothing lies below or the search returns the same view.
            // The animation plays only while scrolling is idle, and clearAnimation first makes a
            // repeated press restart it.
            interceptHandled = (nextFocused == null || nextFocused === currentFocused).also {
                if (it) {
                    if (animateFocus &&
                        currentFocused != null && gridView.scrollState == SCROLL_STATE_IDLE
                    ) {
                        currentFocused.clearAnimation()
                        currentFocused.startAnimation(focusAnimation)
                    }
                }
            }
        }

        val interceptHandledByBackHandler = run {
            val isBackDownKey = event.action == ACTION_DOWN && event.keyCode == KEYCODE_BACK
            // Gives false when there is no handler or the event is not a back key-down; otherwise
            // the handler's result decides.
            backHandler?.takeIf { isBackDownKey && handleBack }?.onBackPressed() ?: false
        }

        return interceptHandled || interceptHandledByBackHandler
    }

    /**
     * Loaded on the first blocked down press from the grid's context and reused afterwards.
     */
    private val focusAnimation by lazy {
        AnimationUtils.loadAnimation(gridView.context, R.anim.focus_animation)
    }
}
