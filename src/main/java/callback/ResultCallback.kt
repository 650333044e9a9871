package callback

/** Asks its owner for a result, e.g. whether a list is in delete mode. */
fun interface ResultCallback<T, R> {
    /**
     * data may be null, and the owner decides what that means.
     */
    fun invoke(data: T?): R
}
