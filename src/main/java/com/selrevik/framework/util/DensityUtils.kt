package com.selrevik.framework.util

import android.content.Context
import android.content.res.Resources

/**
 * A null context falls back to system metrics; 2 dp at density 1.5 gives 3 px.
 */
object DensityUtils {
    /** [dp] density-independent pixels in the context's pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
