package appcontext

import android.content.Context

/**
 * Hands the application context to code that has none; AppStartup installs the getter.
 */
object ContextProvider {
    private var getter: (() -> Context)? = null

    /**
     * Throws until setContextGetter has run, so read it only after startup.
     */
    val contextGetter: () -> Context
        get() = getter ?: throw IllegalStateException("ContextProvider is not initialised")

    fun setContextGetter(getter: () -> Context) {
        this.getter = getter
    }
}
