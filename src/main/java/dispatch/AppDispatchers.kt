/*
 * Names the kotlinx coroutine dispatchers the app uses, read fresh on each access.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The app's coroutine dispatchers, in one place. */
object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val Default: CoroutineDispatcher get() = Dispatchers.Default
    /**
     * The same dispatcher as Default under another name.
     */
    val background: CoroutineDispatcher get() = Dispatchers.Default
}
