package task

/**
 * One step of the startup graph. A task with [runOnMainThread] runs on the thread that starts the
 * graph; any other runs in the background, and [mainWaits] makes the start wait for it.
 */
abstract class InitTask(
    val name: String,
    val runOnMainThread: Boolean,
    val mainWaits: Boolean
) {
    abstract fun run()

    /**
     * The name is what the cycle error message shows.
     */
    override fun toString(): String = name
}
