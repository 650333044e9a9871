package com.selrevik.framework.util

import android.content.Context
import android.widget.Toast

/** The app's toast of a text, shown for [Toast.LENGTH_SHORT] (0) or [Toast.LENGTH_LONG] (1). */
class CustomToast private constructor(private val toast: Toast) {
    fun show() = toast.show()

    companion object {
        // duration is passed to Toast.makeText unchanged.
        fun create(context: Context, duration: Int, text: String): CustomToast =
            CustomToast(Toast.makeText(context, text, duration))
    }
}
