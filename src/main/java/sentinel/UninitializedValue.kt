package sentinel

/** Stands in a lazy holder for a value that has not been computed yet. */
object UninitializedValue
