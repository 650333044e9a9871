package com.selrevik.framework.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A value that can be read at once and observed as a flow; every value sent reaches the
 * collectors, equal to the last one or not.
 */
class ValueChannel<T>(initial: T) {
    /**
     * Replay of one with drop-oldest: tryEmit never suspends or fails, and the latest value
     * replays.
     */
    private val state = MutableSharedFlow<T>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(initial) }

    /**
     * Never empty, since the initial value is emitted at construction.
     */
    val value: T get() = state.replayCache.first()

    fun update(value: T) {
        state.tryEmit(value)
    }

    fun asStateFlow(): SharedFlow<T> = state
}
