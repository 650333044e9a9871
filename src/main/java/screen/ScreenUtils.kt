/*
 * Screen width in pixels, read from the provided context's display metrics.
 */
package screen

import appcontext.ContextProvider

object ScreenUtils {
    fun screenWidth(): Int = ContextProvider.contextGetter().resources.displayMetrics.widthPixels
}
