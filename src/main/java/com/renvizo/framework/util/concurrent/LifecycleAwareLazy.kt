/*
 * Lazily computes a value on first read and ties the cached result to a LifecycleOwner. The first
 * read of value runs the initializer, stores the result and registers this object as an observer
 * of the owner's lifecycle. An ON_DESTROY event then clears the cache and unregisters, so a later
 * read runs the initializer again and registers anew.
 */
package com.renvizo.framework.util.concurrent

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import sentinel.UninitializedValue

class LifecycleAwareLazy<T>(
    private val owner: LifecycleOwner,
    private val initializer: () -> T
) : Lazy<T>, LifecycleEventObserver {

    // Holds UninitializedValue until the value has been computed
    private var storedValue: Any? = UninitializedValue

    fun resolveOwner(): LifecycleOwner = owner

    @get:MainThread
    override val value: T
        get() {
            @Suppress("UNCHECKED_CAST")
            val value = if (storedValue === UninitializedValue) {
                // If the initializer throws, nothing is stored or registered, and the next read
                // tries again.
                storedValue = initializer()
                resolveOwner().lifecycle.addObserver(this)
                storedValue as T
            } else {
                storedValue as T
            }
            return value
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            resetValue()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun resetValue() {
        storedValue = UninitializedValue
        resolveOwner().lifecycle.removeObserver(this)
    }

    override fun toString(): String {
        // Checks isInitialized first so that printing never runs the initializer.
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
