/*
 * Holds one Tag object, created when Singletons is first initialized.
 */
package com.selrevik.framework.util

object Singletons {
    val instance = Tag()

    class Tag
}
