// Part of the stand-in for the on-screen T9 keyboard widget (a fork of a TV widget library that no
// registry serves): what the keyboard tells its screen.
package keyboard

import com.selrevik.video.tv.widgets.keyboard.SoftKey

interface OnSoftKeyBoardListener {
    fun onSoftKeySelected(key: SoftKey)
    fun onBackPressed(key: SoftKey)
    fun onDeletePressed(key: SoftKey)
}
