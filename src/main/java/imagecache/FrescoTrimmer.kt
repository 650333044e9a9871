package imagecache

import com.facebook.common.disk.DiskTrimmableRegistry
import com.facebook.common.disk.NoOpDiskTrimmableRegistry

/** Disk caches are trimmed by their size limit alone. */
object FrescoTrimmer {
    /**
     * Registers nothing, so disk caches never trim on memory events.
     */
    @JvmStatic
    fun getInstance(): DiskTrimmableRegistry = NoOpDiskTrimmableRegistry.getInstance()
}
