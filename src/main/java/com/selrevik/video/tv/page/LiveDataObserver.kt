/*
 * Passes each LiveData value, null included, to the given function; both type branches do the
 * same.
 */
package com.selrevik.video.tv.page

import androidx.lifecycle.Observer

/***
 * 订阅监听
 */
class LiveDataObserver(
    private val type: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // 0: MainActivity, otherwise HomeFragment
        when (type) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
