package com.selrevik.video.tv.vm

import android.graphics.BitmapFactory
import com.selrevik.framework.util.Md5Util
import com.selrevik.framework.util.FileUtils
import com.selrevik.video.bean.parcel.Ad
import com.tencent.mars.xlog.Log
import download.DownloadCallback
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

internal class AdImageDownloadCallback(
    private val dirPath: String,
    private val ad: Ad,
    private val adToUpdate: Ad,
    private val allSucceeded: Ref.BooleanRef
) : DownloadCallback {

    override fun onSuccess(inputStream: InputStream) {
        // The file name comes from Md5Util.md5 applied to the media URL, so the same URL maps to the
        // same saved file.
        val savePath = File(dirPath, Md5Util.md5(ad.mediaUrl))
        val result = FileUtils.saveStream(inputStream, savePath)
        Log.i(
            AdImageDownloadCallback::class.java.simpleName,
            "download ad : {${adToUpdate.id}} image result ${result}"
        )
        // Shared across callbacks: a single failed save keeps the flag false even if later saves
        // succeed.
        allSucceeded.element = allSucceeded.element && result
        if (result) {
            val options = BitmapFactory.Options()
            // Reads only the image bounds, filling outWidth and outHeight without allocating a
            // bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(savePath.absolutePath, options)
            adToUpdate.run {
                imgWidth = options.outWidth
                imgHeight = options.outHeight
            }
            // Only ads whose image was saved are added to popupAds.
            GlobalConfigViewModel.popupAds.add(ad)
        }
    }

    /**
     * A failed download clears allSucceeded, so the popup is not marked ready without its image.
     */
    override fun onFailure(e: Exception) {
        allSucceeded.element = false
        Log.printErrStackTrace(
            AdImageDownloadCallback::class.java.simpleName,
            e,
            "download update ad : {${adToUpdate.id}}  image failed!"
        )
    }

    override fun onCancel() {}
}
