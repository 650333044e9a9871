// Part of the stand-in for the on-screen T9 keyboard widget (a fork of a TV widget library that no
// registry serves): holds the keyboard view built from a key layout XML (<keyboard><row><key
// label="A"/>...</row></keyboard>) and the listener the screen gives it.
package com.selrevik.video.tv.widgets.keyboard

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import keyboard.OnSoftKeyBoardListener
import org.xmlpull.v1.XmlPullParser

class SkbContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var softKeyboardView: SoftKeyboardView
        private set
    var softKeyListener: OnSoftKeyBoardListener? = null
        private set
    private var moveDuration = 200
    private var selectPadding = RectF()

    /** The highlighted key, or null when none is. */
    var selectKey: SoftKey?
        get() = softKeyboardView.keyboardState.currentKey
        set(value) {
            val view = softKeyboardView
            if (value != null) view.keyboardState.setCurrentKey(value)
            view.invalidate()
        }

    fun setSkbLayout(xmlRes: Int) {
        val rows = ArrayList<KeyboardState.KeyRow>()
        var keys = ArrayList<SoftKey>()
        resources.getXml(xmlRes).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "row") keys = ArrayList()
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "key") {
                    keys.add(SoftKey().apply { keyLabel = parser.getAttributeValue(null, "label") ?: "" })
                }
                if (parser.eventType == XmlPullParser.END_TAG && parser.name == "row") rows.add(KeyboardState.KeyRow(keys))
            }
        }
        removeAllViews()
        softKeyboardView = SoftKeyboardView(context, SoftKeyboard(KeyboardState(rows))).also {
            it.animDuration = moveDuration
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** Puts the highlight back on the first key. */
    fun clearSelectKey() {
        val view = softKeyboardView
        val state = view.keyboardState
        state.rowIndex = 0
        state.colIndex = 0
        state.setCurrentKey(state.getRow(0).keys[0])
        view.invalidate()
    }

    fun setSoftKeySelectPadding(padding: RectF) {
        selectPadding = padding
    }

    fun setSoftKeySelectPadding(padding: Int) {
        selectPadding = RectF(padding.toFloat(), padding.toFloat(), padding.toFloat(), padding.toFloat())
    }

    fun setMoveDuration(duration: Int) {
        moveDuration = duration
        if (::softKeyboardView.isInitialized) softKeyboardView.animDuration = duration
    }

    fun setMoveSoftKey(move: Boolean) {
        softKeyboardView.isAnimateBounds = move
    }

    fun setSelectSofkKeyFront(front: Boolean) {}

    fun setOnSoftKeyBoardListener(listener: OnSoftKeyBoardListener) {
        softKeyListener = listener
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (::softKeyboardView.isInitialized) softKeyboardView.invalidate()
    }
}
