package com.selrevik.framework.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A value that can be read at once and observed as a flow.
 */
class ValueChannel<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val value: T get() = state.value

    fun update(value: T) {
        state.value = value
    }

    fun asStateFlow(): StateFlow<T> = state
}
