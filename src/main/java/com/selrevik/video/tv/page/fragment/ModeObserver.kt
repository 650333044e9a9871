package com.selrevik.video.tv.page.fragment

import androidx.lifecycle.Observer

class ModeObserver(
    private val kind: Int,
    private val handler: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Both branches pass the value to the handler unchanged, so kind does not affect the
        // result.
        when (kind) {
            0 -> {
                handler.invoke(value)
            }

            else -> {
                handler.invoke(value)
            }
        }
    }
}
