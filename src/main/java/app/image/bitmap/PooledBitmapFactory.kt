/*
 * Supplies bitmaps from a pool that reuses them by byte size, so each request does not allocate a
 * new one. createBitmap computes the byte size for the requested dimensions and config and takes a
 * bitmap of that size from the pool. It reconfigures that bitmap in place and wraps it, together
 * with the pool and the factory's handler, in a DefaultPooledReference.
 */
package app.image.bitmap

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import com.facebook.imagepipeline.core.CloseableReferenceFactory
import com.facebook.imageutils.BitmapUtil
import memory.ReusableBitmapPool
import reference.DefaultPooledReference
import reference.PooledReference

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PooledBitmapFactory(val bitmapPool: ReusableBitmapPool, val closeableReferenceFactory: CloseableReferenceFactory) : BitmapFactoryBase() {
    override fun createBitmap(
        width: Int,
        height: Int,
        bitmapConfig: Bitmap.Config
    ): PooledReference<Bitmap> {
        val sizeInBytes = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig)
        val bitmap = bitmapPool[sizeInBytes]
        // Throws IllegalStateException if the pooled bitmap holds fewer bytes than width × height
        // × bytes per pixel, because reconfigure cannot grow a bitmap's buffer; for example,
        // 100×50 at 4 bytes per pixel needs at least 20,000.
        check(bitmap.allocationByteCount >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig))
        bitmap.reconfigure(width, height, bitmapConfig)
        val leakHandler = closeableReferenceFactory.a
        leakHandler.b()
        return DefaultPooledReference(bitmap, bitmapPool, leakHandler, null)
    }
}
