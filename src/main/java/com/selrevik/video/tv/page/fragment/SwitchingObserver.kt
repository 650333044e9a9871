package com.selrevik.video.tv.page.fragment

import androidx.lifecycle.Observer

class SwitchingObserver(private val kind: Int, private val handler: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every kind forwards the value to the handler in the same way.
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
