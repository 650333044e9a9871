package com.selrevik.video.tv.page

import androidx.lifecycle.Observer

class LiveDataObserver2(private val type: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Both branches forward the value unchanged, so type has no effect on delivery.
        when (type) {
            0 -> {
                callback.invoke(value)
            }

            else -> {
                callback.invoke(value)
            }
        }
    }
}
