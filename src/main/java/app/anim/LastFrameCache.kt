/*
 * Keeps a single bitmap, the last rendered frame, with its index; while empty, frameIndex is -1
 * and bitmapRef is null. Reads hand out clones so the cache's own ref stays open. bitmapToReuse
 * gives away a clone and then empties the cache, and the animation is never reported as ready.
 */
package app.anim

import android.graphics.Bitmap
import framecache.FrameCache
import ref.CloseableRef

class LastFrameCache : FrameCache {

    var bitmapRef: CloseableRef<Bitmap>? = null
    var frameIndex: Int = -1

    @Synchronized
    fun releaseBitmap() {
        val i = frameIndex
        CloseableRef.closeSafely(bitmapRef)
        bitmapRef = null
        frameIndex = -1
    }

    @Synchronized
    override fun clear() {
        releaseBitmap()
    }

    
    @Synchronized
    override fun contains(i: Int): Boolean {
        return when {
            i == frameIndex -> CloseableRef.isValidRef(bitmapRef)
            else -> false
        }
    }

    @Synchronized
    override fun bitmapToReuse(): CloseableRef<Bitmap>? {
        return try {
            CloseableRef.cloneOrNull(bitmapRef)
        } finally {
            // Runs after the clone is taken, so the returned clone outlives the release.
            releaseBitmap()
        }
    }

    @Synchronized
    override fun cachedFrame(i: Int): CloseableRef<Bitmap>? {
        return when {
            i == frameIndex -> CloseableRef.cloneOrNull(bitmapRef)
            else -> null
        }
    }

    @Synchronized
    override fun onFrameRendered(i: Int, bitmapReference: CloseableRef<Bitmap>) {
        when {
            // A frame backed by the same bitmap as the stored one keeps the existing ref;
            // otherwise the old ref is closed and a clone replaces it.
            bitmapRef == null || bitmapReference.get() != bitmapRef?.get() -> {
                CloseableRef.closeSafely(bitmapRef)
                bitmapRef = CloseableRef.cloneOrNull(bitmapReference)
                frameIndex = i
            }
        }
    }

    override fun isAnimationReady(): Boolean {
        return false
    }

    override fun onFramePrepared(i: Int, bitmapReference: CloseableRef<Bitmap>) = Unit

    @Synchronized
    override fun fallbackFrame(): CloseableRef<Bitmap>? {
        return CloseableRef.cloneOrNull(bitmapRef)
    }

    override fun onAnimationPrepared(frameBitmaps: LinkedHashMap<Int, CloseableRef<Bitmap>>): Boolean {
        return true
    }
}
