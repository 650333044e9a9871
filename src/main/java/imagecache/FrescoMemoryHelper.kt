/*
 * Keeps the Fresco trimmables registered with one shared Trimmer and, on each system trim
 * callback, trims them all with a type chosen from the level.
 */
package imagecache

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

/**
 * Passes the system's memory-trim callbacks on to Fresco's caches and pools.
 */
object FrescoMemoryHelper {
    private val trimmer = Trimmer()

    fun getTrimmer(): Trimmer = trimmer

    class Trimmer : MemoryTrimmableRegistry, ComponentCallbacks2 {
        private val trimmables = LinkedHashSet<MemoryTrimmable>()

        @Synchronized
        override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
            trimmables.add(trimmable)
        }

        @Synchronized
        override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
            trimmables.remove(trimmable)
        }

        override fun onTrimMemory(level: Int) {
            // Highest first: 80 and up means low memory, 40 to 79 backgrounded, 10 to 39 near the
            // heap limit; for example 60 trims as backgrounded, and below 10 nothing is trimmed.
            val type = when {
                level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
                level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> MemoryTrimType.OnAppBackgrounded
                level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> MemoryTrimType.OnCloseToDalvikHeapLimit
                else -> return
            }
            // Copies the set under the lock and trims outside it, so trimming neither blocks
            // registration nor trips over a set changed meanwhile.
            synchronized(this) { trimmables.toList() }.forEach { it.trim(type) }
        }

        override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

        override fun onConfigurationChanged(newConfig: Configuration) {}
    }
}
