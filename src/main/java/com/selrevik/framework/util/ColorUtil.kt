/*
 * Resolves a color resource through the app-wide context, using the context call on API 23 and up
 * and the resources call below that.
 */
package com.selrevik.framework.util

import android.os.Build
import androidx.annotation.ColorRes
import appcontext.ContextProvider

object ColorUtil {

    fun getColorCompat(@ColorRes colorRes: Int): Int {
        val ctx = ContextProvider.contextGetter()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ctx.getColor(colorRes)
        } else {
            ctx.resources.getColor(colorRes)
        }
    }
}
