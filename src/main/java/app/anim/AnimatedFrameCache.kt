/*
 * Serves animation frames from a frame set shared through drawableCache.frameCache, under a key
 * taken from sourceKey or, when that is null, from the image's hashCode. bitmapRef holds this
 * instance's ref to the set. It is filled at construction when the key is already present, and
 * again after each successful store. While it is null, every read looks the key up again. Frames
 * arrive only as a whole set through onAnimationPrepared; the per-frame callbacks do nothing, and
 * no reuse or fallback bitmap is offered.
 */
package app.anim

import android.graphics.Bitmap
import animcache.AnimatedDrawableCache
import animcache.CachedFrames
import framecache.FrameCache
import imageresult.AnimatedResult
import ref.CloseableRef
import ref.DefaultRef

class AnimatedFrameCache(animatedImageResult: AnimatedResult, animatedDrawableCache: AnimatedDrawableCache) :
    FrameCache {

    val drawableCache: AnimatedDrawableCache = animatedDrawableCache
    val key: String = animatedImageResult.sourceKey ?: animatedImageResult.image.hashCode().toString()
    var bitmapRef: DefaultRef<CachedFrames>? = null

    init {
        // Reuses a set that another instance stored under the same key; a stored value that is not
        // a DefaultRef makes this cast throw ClassCastException.
        bitmapRef = animatedDrawableCache.frameCache.get(key) as DefaultRef<CachedFrames>?
    }

    @Synchronized
    fun getCachedFrames(): CachedFrames? {

        val cachedFrames =
            bitmapRef ?: drawableCache.frameCache.get(key) as DefaultRef<CachedFrames>? ?: return null
        synchronized(cachedFrames)
        {
            return when {
                cachedFrames.isValid() -> cachedFrames.get() as CachedFrames
                else -> null
            }
        }
    }

    override fun clear() {
        bitmapRef?.close()
        bitmapRef = null
    }


    override fun contains(i: Int): Boolean {
        return cachedFrame(i) != null
    }

    override fun bitmapToReuse(): CloseableRef<Bitmap>? {
        return null
    }

    override fun cachedFrame(i: Int): CloseableRef<Bitmap>? {
        val frames = getCachedFrames()
        val bitmapReference = frames?.bitmaps?.get(i)
        return when {
            bitmapReference?.isValid() == true -> bitmapReference
            else -> null
        }
    }

    override fun onFrameRendered(i: Int, bitmapReference: CloseableRef<Bitmap>) = Unit

    override fun isAnimationReady(): Boolean {
        val frames = getCachedFrames()
        return (frames?.bitmaps ?: emptyMap()).size > 1
    }

    override fun onFramePrepared(i: Int, bitmapReference: CloseableRef<Bitmap>) = Unit

    override fun fallbackFrame(): CloseableRef<Bitmap>? {
        return null
    }

    // 新帧数不少于已缓存帧数时替换缓存
    override fun onAnimationPrepared(frameBitmaps: LinkedHashMap<Int, CloseableRef<Bitmap>>): Boolean {
        val frameCount = getCachedFrames()?.bitmaps?.size ?: 0
        return when {
            // A smaller set leaves the stored one in place but still reports success: 10 cached
            // frames against 6 new ones keeps the 10, while an equal count replaces them.
            frameBitmaps.size < frameCount -> {
                true
            }
            else -> {
                val frameCache = drawableCache.frameCache
                val result = CachedFrames(frameBitmaps).let { cachedFrames ->
                    frameCache.put(
                        key,
                        CloseableRef.of(cachedFrames),
                        frameCache.observer
                    )
                }
                when (result) {
                    null -> {
                        false
                    }
                    else -> {
                        // The old ref is closed only once put has succeeded; a null result keeps
                        // it and returns false.
                        bitmapRef?.close()
                        bitmapRef = result
                        true
                    }
                }
            }
        }
    }
}
