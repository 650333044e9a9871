// Part of the stand-in for the on-screen T9 keyboard widget (a fork of a TV widget library that no
// registry serves): the keys by row, and which one is current.
package com.selrevik.video.tv.widgets.keyboard

class KeyboardState(private val rows: List<KeyRow>) {
    class KeyRow(val keys: List<SoftKey>)

    var rowIndex = 0
    var colIndex = 0
    var wrapHorizontal = false
    var wrapVertical = false
    var currentKey: SoftKey = rows[0].keys[0]
        private set

    fun setCurrentKey(key: SoftKey) {
        currentKey = key
    }

    fun getRow(index: Int): KeyRow = rows[index]

    fun rowCount() = rows.size

    /** A key of the rows [from] down to [to] (exclusive) that covers the current key's column from above. */
    fun findUpKey(from: Int, to: Int): SoftKey? {
        var row = from
        while (row >= to && row >= 0 && row < rows.size) {
            find(row)?.let { return it }
            row--
        }
        return null
    }

    /** A key of the rows [from] up to [to] (exclusive) that covers the current key's column from below. */
    fun findDownKey(from: Int, to: Int): SoftKey? {
        var row = from
        while (row < to && row < rows.size) {
            find(row)?.let { return it }
            row++
        }
        return null
    }

    private fun find(row: Int): SoftKey? {
        val center = (currentKey.left + currentKey.right) / 2
        val keys = rows[row].keys
        val col = keys.indexOfFirst { center >= it.left && center <= it.right }
        if (col < 0) return null
        rowIndex = row
        colIndex = col
        return keys[col]
    }
}
