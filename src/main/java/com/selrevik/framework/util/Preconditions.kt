/*
 * Throws IllegalStateException with the given message when a required condition is false.
 */
package com.selrevik.framework.util

object Preconditions {
    fun check(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
