/*
 * Hands a downloaded APK to the system installer.
 */
package com.selrevik.video.tv.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object PackageManagerUtils {
    /** Opens the system installer on the APK at [path]. */
    fun install(context: Context, path: String) {
        // The authority must be the package name plus ".fileprovider", and the file must lie under
        // that provider's paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
