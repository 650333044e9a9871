/*
 * Holds a swappable library-loading function that defaults to System.loadLibrary.
 */
package com.selrevik.framework.util

object NativeLoaderHolder {
    /**
     * Volatile so a replacement loader set on one thread is seen by other threads.
     */
    @Volatile
    var libraryLoader: (String) -> Unit = LibraryLoader

    object LibraryLoader : (String) -> Unit {
        override fun invoke(name: String) {
            System.loadLibrary(name)
        }
    }
}
