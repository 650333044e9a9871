package imagecache

import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import kotlin.jvm.internal.Ref

/**
 * The bitmap memory cache is sized from the reclaimable memory found at start ([cacheSize]).
 */
class MemorySupplier(private val cacheSize: Ref.LongRef) : Supplier<MemoryCacheParams> {
    override fun get(): MemoryCacheParams {
        val size = cacheSize.element.toInt()
        // With 64 MB, the cache holds 64 MB and 256 entries, the eviction queue 16 MB, and params
        // are re-read every 60 s.
        return MemoryCacheParams(size, 256, size / 4, Int.MAX_VALUE, Int.MAX_VALUE / 4, 60_000L)
    }
}
