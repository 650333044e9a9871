/*
 * Edits the search activity's query text from soft keyboard input: delete removes the last
 * character, other keys append their label, and a back action finishes the activity.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import com.selrevik.video.tv.widgets.keyboard.SoftKey
import softkey.SoftKeyListener

class SearchKeyListener(private val activity: SearchActivity) :
    SoftKeyListener {
    override fun onKeyInput(key: SoftKey) {
        val textString = activity.mSearchKeyTextView.text.toString()
        val newText = if (key.keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on empty text returns early, leaving the field untouched.
            if (textString.isEmpty()) return
            textString.dropLast(1)
        } else {
            textString + key.keyLabel
        }
        activity.mSearchKeyTextView.setText(newText)
    }

    override fun onKeyFocus(key: SoftKey) {
    }

    override fun onKeyAction(key: SoftKey) {
        if (key.keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish()
        }
    }

}
