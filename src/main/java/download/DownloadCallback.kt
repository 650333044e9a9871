/*
 * How one download ends: a body stream, an error, or cancellation.
 */
package download

import java.io.InputStream

interface DownloadCallback {
    fun onSuccess(inputStream: InputStream)
    fun onFailure(e: Exception)
    fun onCancel()
}
