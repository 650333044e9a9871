/*
 * Runnable that builds a CustomToast from the app context with the given view, gravity and
 * offsets, and shows it with duration 0 on whichever thread runs it.
 */
package com.selrevik.framework.util

import android.view.View
import appcontext.ContextProvider

class ToastViewTask(private val gravity: Int, private val view: View, private val xOffset: Int, private val verticalOffset: Int) : Runnable {
    override fun run() {
        val context = ContextProvider.contextGetter()
        val toast = CustomToast(context)
        toast.setGravity(gravity, xOffset, verticalOffset)
        toast.setView(view)
        toast.setDuration(0)
        toast.show()
    }
}
