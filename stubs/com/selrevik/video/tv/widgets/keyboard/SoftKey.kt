// Part of the stand-in for the on-screen T9 keyboard widget (a fork of a TV widget library that no
// registry serves): one key, its bounds in the keyboard view, and the neighbour found last time in
// each direction.
package com.selrevik.video.tv.widgets.keyboard

import android.graphics.Rect

class SoftKey {
    /** A neighbour of a key: the key and where it sits. */
    class Neighbour(var key: SoftKey? = null, var row: Int = 0, var column: Int = 0)

    var keyLabel: String = ""
    var keyCode: Int = 0
        private set
    val rect = Rect()
    val nextRightKey = Neighbour()
    val nextLeftKey = Neighbour()
    val nextTopKey = Neighbour()
    val nextBottomKey = Neighbour()

    fun setKeyCode(code: Int) {
        keyCode = code
    }

    val left: Int get() = rect.left
    val right: Int get() = rect.right
    val top: Int get() = rect.top
    val bottom: Int get() = rect.bottom
    val width: Int get() = rect.width()
    val height: Int get() = rect.height()

    // Animated by the screen's focus move.
    fun setLeft(value: Float) { rect.left = value.toInt() }
    fun setRight(value: Float) { rect.right = value.toInt() }
    fun setTop(value: Float) { rect.top = value.toInt() }
    fun setBottom(value: Float) { rect.bottom = value.toInt() }
    fun setWidth(value: Float) { rect.right = rect.left + value.toInt() }
    fun setHeight(value: Float) { rect.bottom = rect.top + value.toInt() }

    fun setNextRightKey(key: SoftKey, row: Int, column: Int) = set(nextRightKey, key, row, column)
    fun setNextLeftKey(key: SoftKey, row: Int, column: Int) = set(nextLeftKey, key, row, column)
    fun setNextTopKey(key: SoftKey, row: Int, column: Int) = set(nextTopKey, key, row, column)
    fun setNextBottomKey(key: SoftKey, row: Int, column: Int) = set(nextBottomKey, key, row, column)

    private fun set(neighbour: Neighbour, key: SoftKey, row: Int, column: Int) {
        neighbour.key = key
        neighbour.row = row
        neighbour.column = column
    }

    override fun toString() = "SoftKey($keyLabel)"
}
