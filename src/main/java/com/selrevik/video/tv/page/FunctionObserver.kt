/*
 * Wraps a function as a lifecycle Observer, passing each changed value to it.
 */
package com.selrevik.video.tv.page

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
