/*
 * Interface with two calls, start and stop, for implementers to define.
 */
package app.callback

interface Callback {
    fun start()
    fun stop()
}
