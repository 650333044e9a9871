// Part of the stand-in for the on-screen T9 keyboard widget (a fork of a TV widget library that no
// registry serves): the keyboard of one layout.
package com.selrevik.video.tv.widgets.keyboard

class SoftKeyboard(val state: KeyboardState) {
    val currentKey: SoftKey get() = state.currentKey
}
