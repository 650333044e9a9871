/*
 * Shows a text toast, creating it directly on the main looper and otherwise posting the work to a
 * main-thread handler.
 */
package com.selrevik.framework.util

import android.os.Handler
import android.os.Looper
import appcontext.ContextProvider

object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun toast(text: String) {
        toastInternal(text)
    }

    private fun toastInternal(message: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // UiRunnable with type 0 and arg 0 shows the same toast as the direct branch once it
            // runs on the main thread.
            mainHandler.post(UiRunnable(0, 0, message))
        } else {
            CustomToast.create(ContextProvider.contextGetter(), 0, message).show()
        }
    }
}
